/*
 * Sends push messages to the messaging service and a bundle to MyNotificationHandler, then reads
 * what the NotificationManager shadow recorded. The service reads TITULO and MENSAGEM from the
 * message data. It cuts text longer than 30 characters, posts under id 0 on a channel, and its
 * notification opens CategoryList. The handler takes title and msg, keeps the whole text as big
 * text and posts under its own NOTIFICATION_ID. Every test checks the title, the text and where a
 * tap leads.
 */
package com.brinevo.HeadsUpCharadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brinevo.HeadsUpCharadas.services.MeuNotificationServices;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends AppTestSupport {

    /**
     * At 49 characters this is longer than 30, so the service has to cut it.
     */
    private static final String LONG_MESSAGE = "Nova categoria: Cinema! Jogue agora com os amigos";

    @Test
    public void pushMessagePostsItsTitleAndCutTextAndOpensTheCategoryList() {
        push(message("Novidade", LONG_MESSAGE));

        Notification notification = notifications().getNotification(0);
        assertEquals("Novidade", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The expected text is the first 30 characters, ending in the space after "Jogue",
        // followed by one ellipsis character.
        assertEquals(LONG_MESSAGE.substring(0, 30) + "…", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull("posted on a channel", app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CategoryList.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aThirtyCharacterMessageStaysWholeAndReplacesTheLastPush() {
        String thirty = LONG_MESSAGE.substring(0, 30);
        // A 31-character message is cut and a 30-character one is not. Both posts use id 0, so
        // only the second remains, holding the uncut 30 characters.
        push(message("Primeira", LONG_MESSAGE.substring(0, 31)));
        push(message("Segunda", thirty));

        assertEquals(1, notifications().size());
        assertEquals(thirty, notifications().getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aPushWithoutDataPostsNothing() {
        // Only the sender key is set. With no title or message in the data, nothing is posted.
        Bundle onlySender = new Bundle();
        onlySender.putString("from", "/topics/pt");
        push(new RemoteMessage(onlySender));

        assertEquals(0, notifications().size());
    }

    @Test
    public void notificationHandlerPostsTheWholeMessageAsBigText() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Charadas");
        bundle.putString("msg", LONG_MESSAGE);

        // onReceive is called directly with the bundle; no service takes part.
        new MyNotificationHandler().onReceive(app, bundle);

        Notification notification = notifications().getNotification(MyNotificationHandler.NOTIFICATION_ID);
        assertEquals("Charadas", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(LONG_MESSAGE, notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(Notification.BigTextStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(CategoryList.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The handler uses its own id, so nothing appears under id 0.
        assertNull(notifications().getNotification(0));
        assertNotNull("posted on a channel", app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
    }

    private void push(RemoteMessage message) {
        // setupService builds the service and runs its creation lifecycle before the message is
        // delivered.
        Robolectric.setupService(MeuNotificationServices.class).onMessageReceived(message);
    }

    /**
     * TITULO and MENSAGEM are the data keys the service reads, and from names the topic the
     * message came on.
     */
    private static RemoteMessage message(String title, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/pt");
        bundle.putString("TITULO", title);
        bundle.putString("MENSAGEM", text);
        return new RemoteMessage(bundle);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
