// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the loader of the init check's campaigns; a response
// whose jm_do equals jmDoFlag asks for the fallback.
package com.mbridge.msdk.loop;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

final class LoopCampaignLoader {
    static final int requestType = 3;
    static final int jmDoFlag = 1;
    private static final LoopCampaignLoader INSTANCE = new LoopCampaignLoader();

    static LoopCampaignLoader getInstance() {
        return INSTANCE;
    }

    static List<CampaignEx> toCampaignList(LoopCampaignLoader loader, Context context, List<CampaignEx> ads) {
        return new ArrayList<>(ads);
    }
}
