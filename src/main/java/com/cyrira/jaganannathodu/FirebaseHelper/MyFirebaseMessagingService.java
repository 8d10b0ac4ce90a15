/*
 * Turns each incoming push message into a visible notification. It gets the notification manager
 * and, on Android 8.0 and later, makes sure a high-importance channel exists. It then posts a
 * notification built from the message's data payload.
 */
package com.cyrira.jaganannathodu.FirebaseHelper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyrira.jaganannathodu.R;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String ADMIN_CHANNEL_ID = "100";
    NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification must name a registered channel, and creating a channel
            // whose id already exists does no harm, so this runs on every message.
            notificationManager.createNotificationChannel(new NotificationChannel(ADMIN_CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH));
        }
        // Ids fall in 0..59999, and a repeated id replaces the earlier notification instead of
        // adding a new one.
        int notificationID = new Random().nextInt(60000);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                        .setSmallIcon(R.drawable.jaganannathodu)
                        .setContentTitle(remoteMessage.getData().get("title"))
                        .setContentText(remoteMessage.getData().get("message"))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri);
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

}
