package com.example.yelomerchantappp;

/**
 * Automatic generated class. do not modify
 */
public final class BuildConfig {

    public static final String APPLICATION_ID = "com.tupuca.merchant";
    public static final String BUILD_TYPE = "release";
    public static final String STRIPE_KEY = "STRIPE_PUBLISHABLE_KEY_PLACEHOLDER";// add stripe key
    public static final String DEVICE_TYPE = "ANDROID";
    public static final String SINGUP_DEVICE = "4";
    public static final int VERSION_CODE = 103;
    public static final String VERSION_NAME = "1.0.3";
    public static final boolean DEBUG = false;
    public static final String MARKETPLACE_REF_ID = "MARKETPLACE_REF_ID_PLACEHOLDER";
    public static final boolean isDemoApp = false;
    public static final String FUGU_APP_TYPE = "3";
    public static final String vertical_page = "yelo_business_app";
    public static final boolean isForking = false;

}
