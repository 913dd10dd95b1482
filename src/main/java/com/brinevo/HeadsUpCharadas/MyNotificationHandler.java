/*
 * Turns a bundle carrying a title and message into a system notification. Tapping the notification
 * opens CategoryList. The notification uses the app icon, the default sound, and expandable text
 * for long messages.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

public class MyNotificationHandler {
        /**
         * Every notification uses this fixed ID, so a new one replaces the previous one instead of
         * stacking.
         */
        public static final int NOTIFICATION_ID = 1;
        NotificationCompat.Builder builder;
        Context ctx;

        private void sendNotification(Context context, String title, String message) {
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher);

            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, CategoryList.class), PendingIntent.FLAG_IMMUTABLE);

            // The channel ID comes from HeadsUpUtils.createNotificationChannel, which is called on
            // every send.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, HeadsUpUtils.createNotificationChannel(context))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(bm)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().
                            bigText(message))
                    .setContentText(message).setSound(
                            Settings.System.DEFAULT_NOTIFICATION_URI);

            mBuilder.setContentIntent(contentIntent);
            mNotifyMgr.notify(NOTIFICATION_ID, mBuilder.build());
        }

    /**
     * Reads the "msg" and "title" keys; a missing key leaves that text null.
     */
    public void onReceive(Context context, Bundle bundle) {
        ctx = context;
        String msg =bundle.getString("msg");
        String title=bundle.getString("title");
        sendNotification(ctx,title,msg);
    }

}
