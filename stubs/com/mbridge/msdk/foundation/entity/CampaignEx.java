// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): a campaign (an ad) as the server describes it.
package com.mbridge.msdk.foundation.entity;

import org.json.JSONObject;

public final class CampaignEx {
    private long id;
    private String clickUrl;

    public static CampaignEx parse(JSONObject json) {
        CampaignEx campaign = new CampaignEx();
        campaign.id = json.optLong("id");
        campaign.clickUrl = json.optString("click_url");
        return campaign;
    }

    public long getId() {
        return id;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
