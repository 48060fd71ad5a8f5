// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): loads a unit's reward video campaigns through the
// network stand-in, stores those it gets in the campaign table and tells its listener how the load ended.
package com.mbridge.msdk.reward.adapter;

import android.content.Context;

import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.NetClient;
import com.mbridge.msdk.foundation.same.net.http.HttpHeader;
import com.mbridge.msdk.loop.request.CampaignRequest;

import java.util.List;

public final class RewardVideoLoader {
    private final Context context;
    private final String placementId;
    private final String unitId;
    private boolean backup;
    private RewardLoadListener listener;

    public RewardVideoLoader(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setBackup(boolean backup) {
        this.backup = backup;
    }

    public void setListener(RewardLoadListener listener) {
        this.listener = listener;
    }

    public void load(int adType, int timeoutMillis, boolean refresh) {
        final RewardLoadListener current = listener;
        current.onLoadStart();
        NetClient.get("/openapi/ad/v3?placement_id=" + placementId + "&unit_id=" + unitId + "&backup=" + backup,
                new CampaignRequest() {
                    @Override
                    public void onSuccess(List<HttpHeader> headers, CampaignUnit campaignUnit) {
                        CampaignDao campaigns = CampaignDao.getInstance(DatabaseHelper.getInstance(context));
                        for (CampaignEx campaign : campaignUnit.getAds()) {
                            campaigns.insert(unitId, campaign.getId());
                        }
                        current.onLoadSuccess(unitId);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage, CampaignUnit campaignUnit) {
                        current.onLoadFailed(unitId);
                    }
                });
    }
}
