/*
 * STAND-IN for the Hippo chat SDK's notification helper (the app maker's own SDK, served by no
 * registry). Written from the app's calls only: it takes a push as Hippo's when the push's data names
 * a chat channel ("channel_id"), and shows it as a system notification on a channel of its own with
 * the small icon, sound and priority set on it. The real SDK also opens its chat screens.
 */
package com.hippoagent;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Map;

public class HippoNotificationConfig {

    private static final String CHANNEL_ID = "hippo_chat";
    private int smallIcon = android.R.drawable.stat_notify_chat;
    private boolean soundEnabled;
    private int priority = NotificationCompat.PRIORITY_DEFAULT;

    public boolean isHippoNotification(Context context, Map<String, String> data) {
        return data.containsKey("channel_id");
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setNotificationSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void showNotification(Context context, Map<String, String> data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setPriority(priority)
            .setContentTitle(data.get("title"))
            .setContentText(data.get("message"))
            .setAutoCancel(true);
        if (soundEnabled) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        manager.notify(data.get("channel_id").hashCode(), builder.build());
    }
}
