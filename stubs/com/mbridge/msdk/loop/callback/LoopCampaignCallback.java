// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): hears how the init check's campaign request ends.
package com.mbridge.msdk.loop.callback;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

public interface LoopCampaignCallback {
    void onSuccess(List<CampaignEx> list);

    void onFailure(int errorCode, String msg);

    void onSkipped();
}
