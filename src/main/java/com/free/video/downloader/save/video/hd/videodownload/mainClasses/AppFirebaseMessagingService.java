/*
 * Receives push messages and shows each one that has a notification title and body as a system
 * notification that opens SplashAppActivity. When the token is renewed, it subscribes the device
 * to a fixed topic. Messages lacking a title or body are ignored.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // All three checks are needed; a message without a notification part, a title or a body
        // posts nothing.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getTitle() != null && remoteMessage.getNotification().getBody() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();
            try {
                Intent intent = new Intent(this, SplashAppActivity.class);
                // NEW_TASK is needed to start an activity from a service, and CLEAR_TOP removes
                // activities above an existing SplashAppActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_IMMUTABLE is required for pending intents on Android 12 and later;
                // FLAG_ONE_SHOT lets the intent fire only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // The channel id here must match the one created below, or the notification is not
                // shown on Android 8 and later.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "s2downloader-app-channel").setSmallIcon(R.drawable.ic_notification_img).setContentTitle(title).setContentText(message).setAutoCancel(true).setSound(sound).setContentIntent(pendingIntent);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel that already exists has no effect, so repeating this for
                    // each message changes nothing.
                    notificationManager.createNotificationChannel(new NotificationChannel("s2downloader-app-channel", "Video Download App Channel", NotificationManager.IMPORTANCE_DEFAULT));
                }
                // Because the id is always 102, each new notification replaces the previous one.
                notificationManager.notify(102, notificationBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        try {
            // The token value is not used here; its renewal only triggers the topic subscription.
            FirebaseMessaging.getInstance().subscribeToTopic("s2downloaderapp");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
