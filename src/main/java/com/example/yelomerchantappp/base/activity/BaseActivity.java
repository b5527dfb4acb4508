/*
 * Base activity that shows foreground push alerts and provides small navigation and UI helpers.
 * While it is resumed, it listens through LocalBroadcastManager for "EVENT_PROJECT_POSTED"
 * broadcasts whose EXTRA_PUSH_DATA string holds JSON. It plays a sound, shows a single-button
 * dialog, and on OK routes by socket_type to the project, order or billing screen. The receiver is
 * registered in onResume and unregistered in onPause, so alerts appear only while the screen is in
 * the foreground. mediaPlayer is shared by the sound method, the dialog callback and onDestroy.
 */
package com.example.yelomerchantappp.base.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.yelomerchantappp.BuildConfig;
import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.NotificationUtil;
import com.example.yelomerchantappp.Utils.OrderUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.dialog.SingleBtnDialog;
import com.example.yelomerchantappp.billingPlan.activity.BillingPlanActivity;
import com.example.yelomerchantappp.plugin.Log;
import com.example.yelomerchantappp.projectDetails.activity.ProjectDetailsActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private MediaPlayer mediaPlayer;

    /**
     * When nothing has focus it creates a new View, so getWindowToken() is still called on a
     * non-null view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
            activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * "text" and a numeric "socket_type" are required, and JSONException is thrown without them.
     * "job_id" is optional: when present it is appended after the empty_space and hash strings,
     * otherwise jobId stays 0.
     */
    public void handlePushNotification(final JSONObject jsonObject) throws JSONException {
        String message = jsonObject.getString("text");
        int jobId = 0;
        if (jsonObject.has("job_id")) {
            jobId = jsonObject.getInt("job_id");
            message += getStrings(R.string.empty_space) + getStrings(R.string.hash) + jobId;
        }
        final int pushType = jsonObject.getInt("socket_type");
        // billing plan pushes (22) get no foreground dialog
        if (pushType != 22) {
            playSoundInForegroundNotification();
            final int finalJobId = jobId;
            SingleBtnDialog.with(this)
                .setMessage(message)
                .setOptionPositive(getStrings(R.string.text_ok))
                .setCallback(new SingleBtnDialog.OnActionPerformed() {
                    @Override
                    public void positive() {
                        // Stops the sound started by playSoundInForegroundNotification before
                        // leaving for the target screen.
                        mediaPlayer.stop();
                        navigateToPushDetails(pushType, finalJobId);
                    }
                })
                .show();
        }
    }

    /**
     * Type 25 opens project details with orderId used as the project id. Types 10, 4, 44, 47 and
     * 46 open order details. Type 22 opens the billing plan, though handlePushNotification never
     * reaches it because it skips 22. Any other type only dismisses the dialog.
     */
    public void navigateToPushDetails(int pushType, int orderId) {
        if (pushType == 25) {
            openProjectDetails(orderId);
        } else if (pushType == 10
            || pushType == 4
            || pushType == 44
            || pushType == 47
            || pushType == 46) {
            openOrderDetails(orderId);
        } else if (pushType == 22) {
            openBillingPlan();
        } else {
            SingleBtnDialog.with(this).dismiss();
        }
    }

    /**
     * Empty default so subclasses that use this activity as a click listener override only what
     * they need.
     */
    @Override
    public void onClick(View v) {
    }

    private void openOrderDetails(int orderId) {
        // The order details screen class comes from OrderUtil, and the id travels under
        // EXTRA_ORDER_ID.
        Intent intent = new Intent(this, OrderUtil.getOrderDetailsActivity());
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        startActivity(intent);
    }
    private  void openBillingPlan(){
        Intent intent =new Intent(this, BillingPlanActivity.class);
        startActivity(intent);
    }
    private void openProjectDetails(int projectId) {
        Intent intent = new Intent(this, ProjectDetailsActivity.class);
        intent.putExtra("EXTRA_PROJECT_ID", projectId);
        startActivity(intent);
    }

    public String getStrings(int stringId) {
        return getStrings(this, stringId);
    }

    private String getStrings(Context context, int stringId) {
        return TextUtil.getString(context, stringId);
    }

    /**
     * Passes the URL list and starting index to ViewImagesActivity under EXTRA_IMAGE_LIST and
     * EXTRA_CURRENT_POS.
     */
    public void viewImages(ArrayList<String> imageList, int index) {
        Intent intent = new Intent(this, ViewImagesActivity.class);
        intent.putExtra("EXTRA_IMAGE_LIST", imageList);
        intent.putExtra("EXTRA_CURRENT_POS", index);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps at most one registration for each
        // resumed period.
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        // Frees the player if a sound was ever played.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        // Dismisses any open push dialog so it does not stay on a paused screen.
        SingleBtnDialog.with(this).dismiss();
        super.onPause();
    }

    /**
     * Parse errors or missing "text" or "socket_type" fields surface as JSONException and are only
     * printed, so a bad push is dropped.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("===========", "==========");
            try {
                JSONObject jsonObject = new JSONObject(intent.getStringExtra("EXTRA_PUSH_DATA"));
                handlePushNotification(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only this action is delivered, whatever the push type inside the payload.
        intentFilter.addAction("EVENT_PROJECT_POSTED");
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, intentFilter);
    }

    private void playSoundInForegroundNotification() {
        // Builds an android.resource URI from this package and the sound given by
        // NotificationUtil; each call releases and replaces mediaPlayer.
        String soundURI = "android.resource://" +
            BuildConfig.APPLICATION_ID + "/" + NotificationUtil.getNotificationSound();
        // Releases the previous player before creating a new one, so repeated pushes never leave
        // more than one player alive.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, Uri.parse(soundURI));
        mediaPlayer.start();
    }
}
