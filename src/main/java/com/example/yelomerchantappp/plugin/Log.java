package com.example.yelomerchantappp.plugin;

/**
 * The app's log entry point.
 */
public class Log {

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
