/*
 * Routes a campaign response to the owning task's callback. A unit whose jmDo equals
 * LoopCampaignLoader.jmDoFlag is reported as skipped; otherwise its ads become a campaign list on
 * success, or the error is passed on. With no callback both paths do nothing.
 */
package com.mbridge.msdk.loop;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.http.HttpHeader;
import com.mbridge.msdk.loop.request.CampaignRequest;

import java.util.List;

final class LoopCampaignRequest extends CampaignRequest {

    final LoopCampaignLoadTask owner;

    LoopCampaignRequest(LoopCampaignLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(List<HttpHeader> headers, CampaignUnit campaignUnit) {
        if (owner.callback == null) {
            return;
        }

        // campaignUnit is non-null here because CampaignRequest calls onSuccess only with a parsed
        // unit that has ads.
        if (campaignUnit.getJmDo() == LoopCampaignLoader.jmDoFlag) {
            owner.callback.onSkipped();
        } else {
            owner.callback.onSuccess(LoopCampaignLoader.toCampaignList(owner.loader,
                    owner.context,
                    campaignUnit.getAds()));
        }
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage, CampaignUnit campaignUnit) {
        if (owner.callback == null) {
            return;
        }

        // The unit is null for non-1 statuses and network errors, hence this check.
        if (campaignUnit != null && campaignUnit.getJmDo() == LoopCampaignLoader.jmDoFlag) {
            owner.callback.onSkipped();
        } else {
            owner.callback.onFailure(errorCode, errorMessage);
        }
    }
}
