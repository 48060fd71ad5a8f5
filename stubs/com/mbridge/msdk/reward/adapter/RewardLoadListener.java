// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): hears how a reward video load ends.
package com.mbridge.msdk.reward.adapter;

public interface RewardLoadListener {
    void onLoadStart();

    void onLoadSuccess(String unitId);

    void onLoadFailed(String unitId);
}
