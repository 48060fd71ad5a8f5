package com.gallavik;

/**
 * 接入配置
 */
public class Config {

    // 友盟 appkey
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    // 启动时是否展示隐私协议
    public static final boolean SHOW_PRIVACY_AGREEMENT = true;

    // 是否不申请定位权限
    public static final boolean DO_NOT_REQUEST_LOCATION_PERMISSION = false;
}
