// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the reward video settings; campaigns keep an hour.
package com.mbridge.msdk.videocommon.setting;

public final class RewardSetting {
    public long getCacheTimeout() {
        return 60 * 60 * 1000L;
    }
}
