// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): holds the reward video settings.
package com.mbridge.msdk.videocommon.setting;

public final class RewardSettingManager {
    private static final RewardSettingManager INSTANCE = new RewardSettingManager();
    private final RewardSetting rewardSetting = new RewardSetting();

    public static RewardSettingManager getInstance() {
        return INSTANCE;
    }

    public RewardSetting getRewardSetting() {
        return rewardSetting;
    }
}
