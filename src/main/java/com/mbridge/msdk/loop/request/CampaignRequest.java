/*
 * Turns a JSON campaign response into onSuccess or onFailure calls for subclasses. A status-1
 * response is parsed with the v5 or the older parser according to its version field. A unit with
 * at least one ad goes to onSuccess, and anything else goes to onFailure. Other statuses and
 * network errors also go to onFailure, with a null unit.
 */
package com.mbridge.msdk.loop.request;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.error.NetError;
import com.mbridge.msdk.foundation.same.net.http.HttpHeader;
import com.mbridge.msdk.foundation.same.net.utils.ErrorMessages;
import com.mbridge.msdk.foundation.tools.LogTool;

import java.util.List;

import org.json.JSONObject;

/**
 * Response listener of the campaign requests.
 */
public abstract class CampaignRequest extends ResponseListener<JSONObject> {

    private static final String TAG = CampaignRequest.class.getSimpleName();

    /**
     * The start time of request.
     */
    private long requestStartTime;

    @Override
    public final void onStart() {
        super.onStart();
        requestStartTime = System.currentTimeMillis();
    }

    @Override
    public final void handleResponse(NetResponse<JSONObject> response) {

        // A missing response or network response produces no callback at all.
        if (response != null && response.networkResponse != null) {
            List<HttpHeader> headers = response.networkResponse.headers;

            JSONObject responseObject = response.result;

            int status = responseObject.optInt("status");

            if (1 == status) {
                // Response time is recorded only for status 1, before parsing.
                recordResponseTime(System.currentTimeMillis());

                CampaignUnit cu = null;
                if ("v5".equals(responseObject.optString("version"))) {
                    cu = CampaignUnit.parseV5CampaignUnit(responseObject.optJSONObject("data"));
                } else {
                    cu = CampaignUnit.parseCampaignUnit(responseObject.optJSONObject("data"));
                }

                if (cu == null || cu.getAds() == null || cu.getAds().size() <= 0) {
                    // The message is the unit's own msg when non-empty, else the response's msg;
                    // when cu is null, the empty string selects the response msg. The status
                    // passed is always 1 here.
                    onFailure(status, TextUtils.isEmpty(cu != null ? cu.getMsg()
                            : "") ? responseObject.optString("msg") : cu.getMsg(), cu);
                    return;
                }
                onSuccess(headers, cu);
                // The result count is recorded after the subclass has handled the unit.
                recordResultCount(cu.getAds().size());
            } else {
                onFailure(status, responseObject.optString("msg"), null);
            }
        }
    }

    @Override
    public final void handleError(NetError error) {
        LogTool.d(TAG, "errorCode = " + error.code);

        // The message text comes from ErrorMessages for the error code.
        onFailure(
                error.code,
                ErrorMessages.getMessage(error.code),
                null
        );
    }

    public abstract void onSuccess(List<HttpHeader> headers, CampaignUnit campaignUnit);

    public abstract void onFailure(int errorCode, String errorMessage, CampaignUnit campaignUnit);
}
