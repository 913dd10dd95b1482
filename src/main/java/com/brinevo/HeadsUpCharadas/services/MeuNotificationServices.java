/*
 * Receives Firebase Cloud Messaging messages and, when a data payload is present, posts a local
 * notification that opens CategoryList when tapped. The title and text come from the payload keys
 * TITULO and MENSAGEM, and the text is shortened before display.
 */
package com.brinevo.HeadsUpCharadas.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brinevo.HeadsUpCharadas.CategoryList;
import com.brinevo.HeadsUpCharadas.HeadsUpUtils;
import com.brinevo.HeadsUpCharadas.R;

import java.util.Map;

public class MeuNotificationServices extends FirebaseMessagingService {
    String TAG = "NOTIFICATION";

    private void showNotification(Map data) {
        Intent intent = new Intent(this, CategoryList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the intent fire only once. Android 12 and later require the
        // FLAG_IMMUTABLE mutability flag. CLEAR_TOP reuses an existing CategoryList by clearing
        // the activities above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String titulo = (String) data.get("TITULO");
        String msg = (String) data.get("MENSAGEM");
        // Keeps the first 30 characters and appends an ellipsis. For example, a 45-character
        // message becomes 31 characters.
        if (msg.length() > 30) {
            msg = msg.substring(0, 30) + "…";
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id is whatever HeadsUpUtils.createNotificationChannel returns. Auto-cancel
        // removes the notification once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, HeadsUpUtils.createNotificationChannel(this))
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(titulo)
                .setContentText(msg)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }


    @Override
    public void onDeletedMessages(){
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        Map data = remoteMessage.getData();

        // Messages with an empty data map only log their sender, and no notification is posted
        // here.
        if (data.size() > 0) {
            Log.d(TAG, "Message data payload: " + data);
            showNotification(data);
        }
    }
}
