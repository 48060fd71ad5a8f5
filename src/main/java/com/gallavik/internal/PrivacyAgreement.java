/*
 * Holds startup until the user has agreed to the privacy terms, then calls the caller's Callback.
 * If PromoSDK reports that no agreement is needed, the callback runs at once. If consent was
 * stored earlier, PromoSDK is set up and told of consent first. Otherwise a dialog on the current
 * activity shows tips text with four clickable bracketed titles, each opening a web page. Agree
 * stores consent, sets up PromoSDK and runs the callback, while Disagree finishes the activity
 * without calling it.
 */
package com.gallavik.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gallavik.R;
import com.gallavik.auth.ui.BaseDialog;
import com.gallavik.promo.PromoSDK;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.StringUtils;

public class PrivacyAgreement {
    public static void showPrivacyAgreement(Callback callback) {
        // On this path PromoSDK.init and onUserAgreed are not called from here.
        if (!PromoSDK.showPrivacyAgreement()) {
            if (callback != null) {
                callback.agree();
            }
            return;
        }

        boolean agree = SPUtils.getBoolean("agreePrivacyAgreement", false);
        if (agree) {
            Activity activity = ActivityLifecycleTracker.getCurrentActivity();
            // With no current activity the method returns, and the callback is never called.
            if (activity == null) {
                return;
            }

            // Both calls run on every entry with stored consent, not only the first time consent
            // is given.
            PromoSDK.init(activity.getApplicationContext());
            PromoSDK.onUserAgreed(activity);
            if (callback != null) {
                callback.agree();
            }
        } else {
            Activity currentActivity = ActivityLifecycleTracker.getCurrentActivity();
            if (currentActivity == null) {
                return;
            }
            String tips = currentActivity.getString(R.string.tips_privacy_agreement);
            // Each span starts at the index StringUtils.getIndex returns for an opening bracket
            // with counts 5 to 8. It ends 1 past the matching closing bracket's index, because
            // setSpan's end is exclusive. setSpan throws if an index falls outside the text, so
            // the string resource must contain the brackets these lookups expect.
            SpannableString spannableString = new SpannableString(tips);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Because super is not called, ClickableSpan's default underline and link
                    // color are dropped, and only this blue is applied.
                    ds.setColor(Color.parseColor("#2878ff"));
                }

                @Override
                public void onClick(View widget) {
                    openUrl(currentActivity, "https://privacy.example/pages/game1/用户协议.html");
                }
            }, StringUtils.getIndex(tips, '《', 5), StringUtils.getIndex(tips, '》', 5) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#2878ff"));
                }

                @Override
                public void onClick(View widget) {
                    openUrl(currentActivity, "https://privacy.example/pages/game1/隐私政策.html");
                }
            }, StringUtils.getIndex(tips, '《', 6), StringUtils.getIndex(tips, '》', 6) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#2878ff"));
                }

                @Override
                public void onClick(View widget) {
                    openUrl(currentActivity, "https://privacy.example/pages/game1/儿童隐私保护声明.html");
                }
            }, StringUtils.getIndex(tips, '《', 7), StringUtils.getIndex(tips, '》', 7) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#2878ff"));
                }

                @Override
                public void onClick(View widget) {
                    openUrl(currentActivity, "https://privacy.example/pages/game1/应用权限说明.html");
                }
            }, StringUtils.getIndex(tips, '《', 8), StringUtils.getIndex(tips, '》', 8) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The dialog is not cancelable, so Back or an outside tap cannot dismiss it and the
            // user must press one of the two buttons. Disagree stores nothing, so the dialog
            // appears again the next time this method runs.
            BaseDialog dialog = new BaseDialog(new BaseDialog.Builder(currentActivity)
                    .setTitle(currentActivity.getString(R.string.privacy_agreement_title))
                    .setContent(spannableString)
                    .setLeftClick(currentActivity.getString(R.string.privacy_agreement_disagree), v -> currentActivity.finish())
                    .setRightClick(currentActivity.getString(R.string.privacy_agreement_agree), v -> {
                        // Consent is saved before setup, so later calls take the stored-consent
                        // branch.
                        SPUtils.put("agreePrivacyAgreement", true);

                        PromoSDK.init(currentActivity.getApplicationContext());
                        PromoSDK.onUserAgreed(currentActivity);
                        if (callback != null) {
                            callback.agree();
                        }
                    }).setCancelable(false));
            dialog.showDialog();
        }
    }

    public interface Callback {
        void agree();
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a Context that is not an activity start the viewer activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
