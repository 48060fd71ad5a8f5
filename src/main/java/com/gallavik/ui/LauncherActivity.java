/*
 * Its only code forwards permission results to PermissionUtils, which needs them to run the
 * pending request callback.
 */
package com.gallavik.ui;

import android.app.Activity;

import com.gallavik.utils.PermissionUtils;

/**
 * 启动页：隐私协议、权限、SDK 初始化与开屏广告由 ActivityTracker 在此运行，之后打开游戏
 */
public class LauncherActivity extends Activity {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }
}
