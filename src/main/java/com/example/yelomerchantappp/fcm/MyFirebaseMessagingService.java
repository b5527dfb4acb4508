/*
 * Handles incoming push messages and token refreshes. onMessageReceived routes each message one of
 * three ways: the notification library shows messages that the HippoNotificationConfig check
 * claims, messages that arrive while Foreground reports the app in front are rebroadcast locally
 * as JSON under EXTRA_PUSH_DATA, and the rest become a system notification built by
 * sendNotification. That notification opens SplashActivity with the same JSON extra and takes its
 * sound from the message's socket_type through getNotificationSound. New tokens are stored through
 * CommonData, so later reads of the device token return them.
 */
package com.example.yelomerchantappp.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.NotificationUtil;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.database.NotificationSoundConstant;
import com.example.yelomerchantappp.splash.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hippoagent.HippoNotificationConfig;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements NotificationSoundConstant {

    private static final String TAG = "MyFirebaseMsgService";
    private static final String CHANNEL_DESC = "Firebase Cloud Messaging";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "FCM Notification Message: " + remoteMessage.getNotification());
        Log.d(TAG, "FCM Data Message: " + remoteMessage.getData());
        Log.d(TAG, "FCM Data Message field \"message\": " + remoteMessage.getData().get("message"));

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        Map<String, String> data = remoteMessage.getData();
        // Builds one JSON copy of the data map, used both for logging and as the broadcast extra;
        // every value stays a string.
        JSONObject pushJSONData = new JSONObject(remoteMessage.getData());

        Log.e("======", pushJSONData.toString());            // pushJSONData is the push message data JSONObject that you can read

        HippoNotificationConfig hippoConfig = new HippoNotificationConfig();

        // The library check runs first, so its messages never reach the local broadcast or the
        // system notification, even when the app is in front.
        if(hippoConfig.isHippoNotification(getApplication(), remoteMessage.getData())) {
            //hippo notification
            hippoConfig.setSmallIcon(R.mipmap.ic_notif);       //optional
            hippoConfig.setNotificationSoundEnabled(true);     //optional
            hippoConfig.setPriority(1);                        //optional
            hippoConfig.showNotification(getApplicationContext(), remoteMessage.getData());
        } else if (Foreground.get(getApplication()).isForeground()) {
            // Activity is in foreground so use a local broadcast message
            Intent intent = new Intent();
            intent.putExtra("EXTRA_PUSH_DATA", pushJSONData.toString());
            intent.setAction("EVENT_PROJECT_POSTED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            // Activity is in background, send the notification via the notification manager
            try {
                sendNotification(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param data FCM message body received.
     */
    private void sendNotification(Map<String, String> data) throws JSONException {
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        JSONObject pushData = new JSONObject(data);
        // The extra holds the data map as JSON, as the foreground broadcast does.
        notificationIntent.putExtra("EXTRA_PUSH_DATA", pushData.toString());
        // start the splash screen in a fresh task
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The request code is the current time in milliseconds cast to int, so each notification
        // gets its own PendingIntent and FLAG_UPDATE_CURRENT does not replace an earlier
        // notification's extras with the newest data.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                (int) Calendar.getInstance().getTimeInMillis(),
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        getString(NotificationUtil.getChannelId());

        // A missing or non-numeric socket_type reads as 0, which gets the default sound.
        Uri sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://com.tupuca.merchant/" + getNotificationSound(pushData.optInt("socket_type")));

        // The body is the text field; when job_id is present, the empty_space and hash string
        // resources and then the id are appended, so text "Order ready" with job_id "512" gives
        // "Order ready", those two strings, then "512".
        String message = data.get("text");
        if (data.get("job_id") != null) {
            message = data.get("text") + getString(R.string.empty_space) + getString(R.string.hash) + data.get("job_id");
        }
        // Below Android 8 the sound, lights and vibration defaults set on this builder take
        // effect; from Android 8 on, the channel created below governs them.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)) /*Notification icon image*/
                        .setSmallIcon(R.mipmap.ic_notif)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentTitle(data.get("title"))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(sound)
                        .setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setLights(Color.RED, 1000, 300);
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Tags the channel sound as a notification sonification so the system plays it on the
            // notification audio stream.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            NotificationChannel notificationChannel =
                    new NotificationChannel(getString(R.string.notification_channel_id), getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(true);
            notificationChannel.setDescription(CHANNEL_DESC);
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.setSound(sound, audioAttributes);
            // Android reads the pattern as alternating off and on durations in milliseconds,
            // starting with a 100 ms pause before the first vibration.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // The notification id is also the current time cast to int, so each call posts a new
        // notification instead of replacing the previous one.
        notificationManager.notify((int) Calendar.getInstance().getTimeInMillis()
                , notificationBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");
        // The token is only stored locally through CommonData; nothing on this path sends it to a
        // server.
        sendRegistrationToServer(token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Saves the token, so CommonData.readDeviceToken gives it.
     */
    private void sendRegistrationToServer(String token) {
        CommonData.saveDeviceToken(token);
    }

    /**
     * Returns a raw resource id that the caller puts into an android.resource URI. Socket types 2
     * through 9 map to noti2 through noti9 and 10 maps to alert; any other value, including 0 and
     * 1, gets notif. For example, socket_type "7" is read by optInt as 7 and plays noti7.
     */
    public static int getNotificationSound(int socketType) {
        switch (socketType) {
            case 2:
                return R.raw.noti2;
            case 3:
                return R.raw.noti3;
            case 4:
                return R.raw.noti4;
            case 5:
                return R.raw.noti5;
            case 6:
                return R.raw.noti6;
            case 7:
                return R.raw.noti7;
            case 8:
                return R.raw.noti8;
            case 9:
                return R.raw.noti9;
            case 10:
                return R.raw.alert;
            default:
                return R.raw.notif;
        }
    }

}
