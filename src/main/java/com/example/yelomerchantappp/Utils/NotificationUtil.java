package com.example.yelomerchantappp.Utils;

import com.example.yelomerchantappp.R;

public class NotificationUtil {

    /** String resource holding the id of the channel that pushes are posted on. */
    public static int getChannelId() {
        return R.string.notification_channel_id;
    }

    /** Raw resource played for a push while a screen is open. */
    public static int getNotificationSound() {
        return R.raw.notif;
    }
}
