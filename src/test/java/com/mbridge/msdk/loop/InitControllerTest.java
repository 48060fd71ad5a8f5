/*
 * Tests the settings, init-check and loop-campaign tasks with InitController's hooks overridden to
 * record into got, and with the test class itself as the LoopCampaignCallback. Settings come from
 * the mbridge_setting preferences and responses from a fake NetClient.server, so each test checks
 * which hook fired and with what.
 */
package com.mbridge.msdk.loop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.SDKController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.NetClient;
import com.mbridge.msdk.loop.callback.LoopCampaignCallback;
import com.mbridge.msdk.task.Setting;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitControllerTest implements LoopCampaignCallback {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<>();
    private final InitController owner = new InitController(app) {
        @Override
        void settingLoaded(int type, String placementId) {
            got.add(placementId + ":" + setting.getInitCheckSwitch());
        }

        @Override
        void onCampaignLoaded(CampaignEx campaign, String requestId) {
            got.add(campaign.getId());
        }

        @Override
        void fallback(Context context, Setting setting) {
            got.add("fallback");
        }
    };

    {
        // This is an instance block, so setup runs again for each test's fresh instance.
        SDKController.getInstance().setup(app, "app");
    }

    private void answer(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        // org.json accepts the unquoted keys and single quotes in these answers, and every request
        // then gets this one parsed object.
        NetClient.server = path -> json;
    }

    @Test
    public void placementSettingElseDefaultReachesControllerThroughMessage10000() {
        // p1 has a stored init_check of 0. p2 has none, so the default is used, and its switch
        // reads 1.
        app.getSharedPreferences("mbridge_setting", 0).edit().putString("p1", "{init_check:0}").commit();
        for (String placementId : new String[]{"p1", "p2"}) {
            new SettingLoadTask(owner, placementId, 0).run();
            // settingLoaded arrives as a main-looper message, so the looper is idled before the
            // next placement.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[p1:0, p2:1]", got.toString());
    }

    @Test
    public void campaignWithAdsReachesOnCampaignLoadedAndJmDoFlagAsksForFallback() throws Exception {
        answer("{status:1,version:'v5',data:{frames:[{ads:[{id:42}]},{ads:[{id:43}]}]}}");
        new InitCheckTask(owner, app).run();
        // The first event is id 42, the first frame's ad; poll waits up to 5 s in case the hook
        // runs later.
        assertEquals(42L, got.poll(5, TimeUnit.SECONDS));
        // jm_do 1 sends the task to fallback even though data holds an ad.
        answer("{status:1,data:{jm_do:1,ads:[{id:5}]}}");
        new InitCheckTask(owner, app).run();
        assertEquals("fallback", got.poll(5, TimeUnit.SECONDS));
        NetClient.server = null;
    }

    @Test
    public void failuresCarryTheResponseMsgOrTheErrorCodesMessage() throws Exception {
        LoopCampaignLoadTask task = new LoopCampaignLoadTask(null, app, this, 3);
        for (String response : new String[]{"{status:1,data:{ads:[],msg:'no fill'}}",
                "{status:0,msg:'bad app'}", "{status:1,data:{jm_do:1}}"}) {
            answer(response);
            task.run();
        }
        NetClient.server = null;
        task.run();
        // Empty ads give code 1 with data's msg, status 0 gives code 0 with the top-level msg,
        // jm_do 1 gives onSkipped, and no server gives code 10.
        assertEquals("[1 no fill, 0 bad app, skipped, 10 No ad server is configured]", got.toString());
    }

    @Override
    public void onSuccess(List<CampaignEx> list) {
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        got.add(errorCode + " " + msg);
    }

    @Override
    public void onSkipped() {
        got.add("skipped");
    }
}
