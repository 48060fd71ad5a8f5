package com.gallavik.hcrzzrr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gallavik.hcrzzrr";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gromoreRangerPro";
  public static final String FLAVOR_AD = "gromore";
  public static final String FLAVOR_PROMO = "ranger";
  public static final String FLAVOR_VERSION = "pro";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
