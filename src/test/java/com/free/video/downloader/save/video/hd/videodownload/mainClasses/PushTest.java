/*
 * Calls the Firebase messaging service's callbacks directly under Robolectric. A RemoteMessage
 * built from a Bundle is passed to onMessageReceived, and onNewToken is called with a token. The
 * posted notification is read back through the shadow NotificationManager. The topic subscription
 * is read from the preference store that Firebase keeps on its application context.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages and the topic (job S6). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Builds a RemoteMessage from a Bundle carrying a title and a body under notification keys. A
     * null body leaves that key holding null.
     */
    private static RemoteMessage message(String title, String body) {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", title);
        data.putString("gcm.n.body", body);
        return new RemoteMessage(data);
    }

    @Test
    public void messageWithTitleAndBodyPostsANotificationThatOpensTheSplash() {
        AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A title without a body posts nothing, so the manager still holds zero notifications.
        service.onMessageReceived(message("New videos", null));
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(message("New videos", "See what is new"));
        // The notification is posted under id 102 on the app's channel, and its content intent
        // opens the splash screen.
        Notification notification = shadowOf(manager).getNotification(102);
        assertEquals("New videos", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("See what is new", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("s2downloader-app-channel", notification.getChannelId());
        assertEquals(SplashAppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newTokenSubscribesToTheTopic() {
        AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        service.onNewToken("token");
        // Firebase queues the subscription in its store (of the context the first FirebaseApp got).
        assertTrue(String.valueOf(FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getAll()).contains("S!s2downloaderapp"));
    }
}
