/*
 * Checks NotificationService against a server that holds one notification. After ten minutes of
 * looper time the service polls, posts the notification with the en_US texts, and does not post it
 * again on the next poll. A notification of type 1 with a url opens that url instead of the main
 * activity. serverData writes the notification field into the server data, so a test that edits
 * the field must restart the server.
 */
package com.study.relax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends AppTest {
    /**
     * Properties text in which each shown text is keyed with a locale suffix, here en_US, the test
     * device's language.
     */
    String notification = "add_time=1765000000\ntype=0\nhide_icon=false\nticker.en_US=New albums\ncontent_info.en_US=8\n"
            + "content_title.en_US=Relax Beauty\ncontent_text.en_US=Eight new albums\n";

    @Override
    File serverData() throws IOException {
        return sampleDataWith("", notification);
    }

    static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Ten minutes on, the service polls; waits up to the given time for a notification. */
    ShadowNotificationManager pollTenMinutesLater(long waitMillis) throws Exception {
        ShadowNotificationManager notifications = shadowOf(manager());
        // Ten minutes of looper time makes the service's poll fall due; the answer then takes real
        // time, hence the wait that follows.
        idleFor(600 * 1000);
        // This must return without failing when nothing comes, since the second poll below expects
        // no notification at all.
        phone.Phone.idleUntil(() -> notifications.size() > 0, waitMillis);
        return notifications;
    }

    @Test
    public void newNotificationIsPostedOnceWithTheDeviceLanguagesTexts() throws Exception {
        // Creating the service is enough to schedule its polling; it is not started with an
        // intent.
        Robolectric.buildService(NotificationService.class).create();
        ShadowNotificationManager notifications = pollTenMinutesLater(20000);
        Notification posted = notifications.getNotification(0);
        assertEquals("New albums", posted.tickerText.toString());
        assertEquals("Relax Beauty", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Eight new albums", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("8", posted.extras.getCharSequence(Notification.EXTRA_INFO_TEXT).toString());
        // A type 0 notification opens the main activity.
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // Cancelling brings the count to 0, so any post on the next poll would show up.
        manager().cancelAll();
        pollTenMinutesLater(1500);
        // The second poll finds the same notification again and posts nothing.
        assertEquals("shown already", 0, notifications.size());
    }

    @Test
    public void notificationOfAPositiveTypeOpensItsUrl() throws Exception {
        // Edits the field before the restart so the rebuilt data carries type 1 and the url.
        notification = notification.replace("type=0", "type=1\nurl=http://localhost:18080/home");
        restartServer();
        Robolectric.buildService(NotificationService.class).create();
        Intent opens = shadowOf(pollTenMinutesLater(20000).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("http://localhost:18080/home", opens.getDataString());
    }
}
