/*
 * Robolectric tests of push handling: data reaches an open screen as a local broadcast or arrives
 * through the messaging service's onMessageReceived, and the tests check the alert dialog it
 * shows, that dialog's sound player, the screen started next, or a posted system notification and
 * its channel sound. The helpers send broadcasts, build RemoteMessages and idle the main looper,
 * so posted work has run before each assertion. Every test depends on freshProcess clearing the
 * broadcast manager singleton and registering the foreground sound with the media shadow.
 * Background tests follow a notification's content intent through SplashActivity to the details
 * screen it opens.
 */
package com.example.yelomerchantappp.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.billingPlan.activity.BillingPlanActivity;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.orderDetails.activity.OrderDetailsActivity;
import com.example.yelomerchantappp.projectDetails.activity.ProjectDetailsActivity;
import com.example.yelomerchantappp.splash.activity.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * The URI the foreground dialog's MediaPlayer is expected to load; it is built from the raw
     * resource id so it compares equal to the data source the player actually received.
     */
    private final Uri foregroundSound = Uri.parse("android.resource://com.tupuca.merchant/" + R.raw.notif);

    /** Screens of earlier tests stay registered with the process-wide manager; each test starts a fresh one. */
    @Before
    public void freshProcess() throws Exception {
        // Nulling the static singleton through reflection matters because receivers registered by
        // activities from earlier tests would otherwise still get broadcasts and open extra
        // dialogs.
        Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        manager.set(null, null);
        // ShadowMediaPlayer only prepares a data source that has registered media info; a 300 ms
        // duration with zero preparation delay lets the player reach the playing state at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, foregroundSound), new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /**
     * Sends the action and extra that open screens listen for, then idles the main looper so the
     * receiver and any dialog it opens have run before the caller asserts.
     */
    private void broadcast(String pushData) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            new Intent("EVENT_PROJECT_POSTED").putExtra("EXTRA_PUSH_DATA", pushData));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields null both when no dialog was ever shown and when the latest one is dismissed, so
        // one assertNull covers "no visible dialog"; the cast assumes the latest dialog is an
        // AlertDialog.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static String message(AlertDialog dialog) {
        // AlertDialog puts its setMessage text in the platform view android.R.id.message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks OK on the open dialog and gives the screen it opened, or null. */
    private static Intent clickOk(BaseActivity screen) {
        // A dialog must be showing here, or dialog() returns null and this throws;
        // getNextStartedActivity removes the intent from the queue and gives null when the click
        // started nothing.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private Notification onlyNotification() {
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Requiring exactly one notification also catches a push that was posted twice.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static void receive(Map<String, String> data) {
        // setupService creates the service and runs its onCreate; the sender string only fills the
        // message's recipient, and idling afterwards runs anything the service posted to the main
        // thread, such as a dialog.
        Robolectric.setupService(MyFirebaseMessagingService.class)
            .onMessageReceived(new RemoteMessage.Builder("sender@fcm").setData(data).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MediaPlayer player(BaseActivity screen) throws Exception {
        // The private player is read through reflection on BaseActivity, and callers fetch it
        // again after a push because a new push can replace it.
        Field field = BaseActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(screen);
    }

    @Test
    public void pushOnAnOpenScreenShowsADialogThatOpensItsDetails() throws Exception {
        // Traced case: socket_type 10 with job_id 42 gives "New order #42" and a playing sound; OK
        // stops the player and starts OrderDetailsActivity with integer extra 42.
        ActivityController<BillingPlanActivity> controller = Robolectric.buildActivity(BillingPlanActivity.class).setup();
        BaseActivity screen = controller.get();
        broadcast("{\"text\":\"New order\",\"socket_type\":\"10\",\"job_id\":\"42\"}");
        assertEquals("New order #42", message(dialog()));
        assertEquals("OK", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        MediaPlayer player = player(screen);
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(app, foregroundSound), shadowOf(player).getDataSource());

        Intent opened = clickOk(screen);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        assertEquals(OrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(42, opened.getIntExtra("EXTRA_ORDER_ID", 0));

        // A second push releases the previous player (END), and socket_type 25 with job_id 7 makes
        // OK open ProjectDetailsActivity with id 7.
        broadcast("{\"text\":\"New project\",\"socket_type\":\"25\",\"job_id\":\"7\"}");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        opened = clickOk(screen);
        assertEquals(ProjectDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra("EXTRA_PROJECT_ID", 0));

        // With socket_type 3 and no job_id the message is the bare text, and OK only closes the
        // dialog.
        broadcast("{\"text\":\"Note\",\"socket_type\":\"3\"}");
        assertEquals("Note", message(dialog()));
        assertNull(clickOk(screen));
        assertNull(dialog());
        player = player(screen);
        // Destroying the screen releases its current player.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void billingPushesMalformedDataAndPausedScreensShowNoDialog() {
        ActivityController<BillingPlanActivity> screen = Robolectric.buildActivity(BillingPlanActivity.class).setup();
        broadcast("{\"text\":\"Plan renewed\",\"socket_type\":\"22\"}");
        broadcast("{text=New order, socket_type=10}");
        broadcast("{\"text\":\"New order\",\"socket_type\":\"new\"}");
        assertNull(dialog());

        broadcast("{\"text\":\"New order\",\"socket_type\":\"10\"}");
        assertTrue(dialog().isShowing());
        Dialog shown = dialog();
        screen.pause();
        assertFalse(shown.isShowing());
        broadcast("{\"text\":\"New order\",\"socket_type\":\"10\"}");
        assertNull(dialog());
    }

    @Test
    public void messagesAreRoutedToHippoTheOpenScreenOrANotification() {
        // Data naming a channel_id goes to the chat notification helper, which posts on its own
        // "hippo_chat" channel.
        receive(Map.of("channel_id", "c-1", "title", "Chat", "message", "Hi"));
        assertEquals("hippo_chat", onlyNotification().getChannelId());

        // A set-up activity makes Foreground report the app in front, so the next push becomes a
        // dialog; the notification count stays at the single chat one.
        Robolectric.buildActivity(ProjectDetailsActivity.class).setup();
        assertTrue(Foreground.get(app).isForeground());
        receive(Map.of("text", "New order", "socket_type", "10", "job_id", "42"));
        assertEquals("New order #42", message(dialog()));
        assertEquals(1, shadowOf(notifications).size());
    }

    private Uri channelSound() {
        // The channel is created by the service while posting, so this is only meaningful after
        // receive.
        return notifications.getNotificationChannel(app.getString(R.string.notification_channel_id)).getSound();
    }

    /** Starts the splash screen as the notification does and gives the screen it opened. */
    private static Intent open(Notification notification) {
        // getSavedIntent unwraps the PendingIntent; launching SplashActivity with it reproduces a
        // tap on the notification.
        Intent pushIntent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), pushIntent.getComponent().getClassName());
        return shadowOf(Robolectric.buildActivity(SplashActivity.class, pushIntent).setup().get()).getNextStartedActivity();
    }

    @Test
    public void inTheBackgroundAPushPostsANotificationThatOpensItsDetails() {
        // With no screen open the push becomes a notification titled from "title", its text
        // formatted as in the dialog, on a channel whose sound for socket_type 10 is the alert
        // resource.
        receive(Map.of("title", "Order", "text", "New order", "socket_type", "10", "job_id", "42"));
        Notification notification = onlyNotification();
        assertEquals(app.getString(R.string.notification_channel_id), notification.getChannelId());
        assertEquals("Order", shadowOf(notification).getContentTitle());
        assertEquals("New order #42", shadowOf(notification).getContentText());
        assertEquals(Uri.parse("android.resource://com.tupuca.merchant/" + R.raw.alert), channelSound());

        Intent opened = open(notification);
        assertEquals(OrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(42, opened.getIntExtra("EXTRA_ORDER_ID", 0));
    }

    @Test
    public void aBackgroundPushWithoutJobOrOwnSound() {
        // Without job_id the text stays plain, the channel keeps the default sound, and
        // socket_type 22 leads to BillingPlanActivity.
        receive(Map.of("title", "Plan", "text", "Plan renewed", "socket_type", "22"));
        Notification notification = onlyNotification();
        assertEquals("Plan renewed", shadowOf(notification).getContentText());
        assertEquals(Uri.parse("android.resource://com.tupuca.merchant/" + R.raw.notif), channelSound());
        assertEquals(BillingPlanActivity.class.getName(), open(notification).getComponent().getClassName());
    }

    @Test
    public void aBackgroundPushWithoutSocketTypeGetsTheDefaultSound() {
        // Without socket_type the channel falls back to the default sound.
        receive(Map.of("title", "Note", "text", "Hello"));
        assertEquals("Hello", shadowOf(onlyNotification()).getContentText());
        assertEquals(Uri.parse("android.resource://com.tupuca.merchant/" + R.raw.notif), channelSound());
    }

    @Test
    public void theSplashScreenDropsUnreadablePushData() {
        // Splash receives non-JSON push data and starts no further screen.
        Intent pushIntent = new Intent(app, SplashActivity.class).putExtra("EXTRA_PUSH_DATA", "{text=New order, socket_type=10}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, pushIntent).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aRefreshedTokenIsSaved() {
        // The refreshed token is stored where CommonData.readDeviceToken reads it back.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", CommonData.readDeviceToken());
    }
}
