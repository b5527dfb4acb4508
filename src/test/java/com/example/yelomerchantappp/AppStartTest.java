/*
 * Starts the app under Robolectric, checks that the splash screen's first content view reads
 * "Merchant", then round-trips a JSON string through CommonData storage.
 */
package com.example.yelomerchantappp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.splash.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: the app comes up in its host as on a device. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensWithStorageReady() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // setup() drives create, start and resume, so the layout exists before lookup.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Casting throws unless the content root's first child is a TextView.
        TextView screen = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Screen shows: " + screen.getText() + " (" + splash.getClass().getSimpleName() + ")");
        assertEquals("Merchant", screen.getText().toString());

        // Reading back must return the saved string exactly.
        CommonData.saveIPData("{\"country_code\":\"MY\"}");
        assertEquals("{\"country_code\":\"MY\"}", CommonData.getIpData());
    }
}
