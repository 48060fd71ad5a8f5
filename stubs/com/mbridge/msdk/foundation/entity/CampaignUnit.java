// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the data of a campaign response: its ads ("ads", or
// the "ads" of each of the "frames" in v5), "msg" and "jm_do".
package com.mbridge.msdk.foundation.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class CampaignUnit {
    private final List<CampaignEx> ads = new ArrayList<>();
    private final String msg;
    private final int jmDo;

    private CampaignUnit(JSONObject data) {
        msg = data.optString("msg");
        jmDo = data.optInt("jm_do");
    }

    public static CampaignUnit parseCampaignUnit(JSONObject data) {
        return data == null ? null : new CampaignUnit(data).addAds(data);
    }

    public static CampaignUnit parseV5CampaignUnit(JSONObject data) {
        if (data == null) {
            return null;
        }
        CampaignUnit unit = new CampaignUnit(data);
        JSONArray frames = data.optJSONArray("frames");
        for (int i = 0; frames != null && i < frames.length(); i++) {
            unit.addAds(frames.optJSONObject(i));
        }
        return unit;
    }

    private CampaignUnit addAds(JSONObject holder) {
        JSONArray list = holder == null ? null : holder.optJSONArray("ads");
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.optJSONObject(i) != null) {
                ads.add(CampaignEx.parse(list.optJSONObject(i)));
            }
        }
        return this;
    }

    public List<CampaignEx> getAds() {
        return ads;
    }

    public String getMsg() {
        return msg;
    }

    public int getJmDo() {
        return jmDo;
    }
}
