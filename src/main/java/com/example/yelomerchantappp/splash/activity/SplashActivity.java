/*
 * Shows the app name as the whole launch screen. If the launch intent carries push JSON, it reads
 * socket_type and job_id from it and passes them to navigateToPushDetails.
 */
package com.example.yelomerchantappp.splash.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.plugin.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. Started from a push notification, it opens that push's details.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView appName = new TextView(this);
        appName.setText(getStrings(R.string.app_name));
        setContentView(appName);

        String pushData = getIntent().getStringExtra("EXTRA_PUSH_DATA");
        if (pushData != null) {
            try {
                JSONObject jsonObject = new JSONObject(pushData);
                // socket_type is required, since its absence throws JSONException and skips
                // navigation, while a missing job_id becomes 0.
                navigateToPushDetails(jsonObject.getInt("socket_type"), jsonObject.optInt("job_id"));
            } catch (JSONException e) {
                // Unreadable JSON is only logged, and the splash screen stays as it is.
                Log.e("SplashActivity", "Unreadable push data: " + pushData);
            }
        }
    }
}
