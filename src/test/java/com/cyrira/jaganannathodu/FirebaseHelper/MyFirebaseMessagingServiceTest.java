/*
 * Checks that the messaging service turns a data-only message into a posted notification. A
 * Robolectric-built service receives a message carrying title and message data keys. The test then
 * reads the shadow NotificationManager for what was posted and on which channel.
 */
package com.cyrira.jaganannathodu.FirebaseHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void dataMessagePostsItsTitleAndTextOnAnExistingChannel() {
        // setupService creates the service and runs its onCreate before the message arrives.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("title", "Loan sanctioned")
                .addData("message", "The bank has sanctioned the loan.")
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification: the message must be posted once.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Loan sanctioned", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The bank has sanctioned the loan.", notification.extras.getString(Notification.EXTRA_TEXT));
        // getNotificationChannel gives null for an id no channel was created with. This assert
        // therefore proves the service registers the channel it posts on.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
    }
}
