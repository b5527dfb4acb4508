/*
 * Counts resumed activities to tell whether any screen of the app is in front. MyApplication calls
 * get() at startup, which registers the single instance for lifecycle callbacks, and only resume
 * and pause change the count. When another Application object asks, a new instance replaces the
 * old one and is registered.
 */
package com.example.yelomerchantappp.fcm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether any activity of the app is resumed, so pushes can go to the open screen.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;
    private final Application application;
    private int resumed;

    private Foreground(Application application) {
        this.application = application;
    }

    public static Foreground get(Application application) {
        if (instance == null || instance.application != application) {
            instance = new Foreground(application);
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isForeground() {
        // When one screen replaces another, the old one pauses before the new one resumes, so this
        // is briefly false during the switch.
        return resumed > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
