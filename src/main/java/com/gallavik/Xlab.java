/*
 * Keeps the application context in a static field and runs the SDK setup steps. init, called from
 * Application.onCreate, must run before anything reads getContext, because SPUtils and AppUtils
 * reach preferences and package info through it. initEvent saves the OAID under "oaid". On a
 * worker thread it also saves the city of the last known location under "city", which XlabHelper's
 * region checks read.
 */
package com.gallavik;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.gallavik.ad.AdSDK;
import com.gallavik.ad.BannerAdHelper;
import com.gallavik.ad.FeedInterstitialAdHelper;
import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.ad.NativeAdHelper;
import com.gallavik.ad.RewardVideoAdHelper;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.internal.Umeng;
import com.gallavik.promo.PromoSDK;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;

import java.util.List;

public class Xlab {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    /**
     * 在 Application.onCreate 中调用
     */
    public static void init(Application application) {
        sContext = application.getApplicationContext();
        // This must follow the assignment above, because SPUtils opens its preferences through
        // getContext, which is null until then.
        SPUtils.put("app_launch", System.currentTimeMillis());
        ActivityLifecycleTracker.startTrack(application);
        Umeng.preInit(sContext);
    }

    public static Context getContext() {
        return sContext;
    }

    public static void initUmeng(Context context) {
        Umeng.init(context);
    }

    public static void initPromoSDK(Context context) {
        PromoSDK.init(context);
    }

    public static void initAdSDK(Context context) {
        AdSDK.init(context);
    }

    /**
     * 事件上报所需的设备信息：OAID 与用户所在城市
     */
    public static void initEvent(Context context) {
        // The OAID is written whenever the callback fires, which may be after this method returns,
        // and isSupport is not consulted.
        MdidSdkHelper.InitSdk(context, AppUtils.isAppDebug(context), (isSupport, supplier) -> SPUtils.put("oaid", supplier.getOAID()));
        // Geocoder lookups block on I/O, so the city search runs off the calling thread.
        new Thread(() -> updateCity(context)).start();
    }

    /**
     * 预加载广告
     */
    public static void cacheAd() {
        BannerAdHelper.loadAd();
        NativeAdHelper.loadAd();
        InterstitialAdHelper.loadAd();
        RewardVideoAdHelper.loadAd();
        FeedInterstitialAdHelper.loadAd();
    }

    /**
     * 由设备最近一次定位得到用户所在城市
     */
    private static void updateCity(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are asked, and a provider with no cached fix is skipped.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location == null) {
                    continue;
                }
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    SPUtils.put("city", addresses.get(0).getLocality());
                }
                // The loop stops at the first provider that has a fix, even if no city came out of
                // it, so later providers are not tried.
                return;
            }
        } catch (Exception e) {
            // A failure, such as a SecurityException when location permission is missing or a
            // geocoder I/O error, is logged and leaves the saved city unchanged.
            LogUtils.e("updateCity: " + e);
        }
    }
}
