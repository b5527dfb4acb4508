package com.example.yelomerchantappp.retrofit2;

public class ServerConfig {

    public enum AppMode {
        LIVE, BETA, DEV
    }

    /** The mode this build talks to: LIVE for this release build. */
    public static AppMode getDefaultAppMode() {
        return AppMode.LIVE;
    }
}
