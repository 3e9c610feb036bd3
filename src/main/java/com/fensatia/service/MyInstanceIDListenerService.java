/*
 * Handles incoming Firebase Cloud Messaging messages: for each one that carries a notification
 * body, it posts a system notification titled with the app name that opens SplashActivity when
 * tapped. On Android O and later it first creates a high-importance channel and routes the tap
 * through a TaskStackBuilder back stack; on older versions it uses a plain activity PendingIntent.
 * Both branches post under the same fixed id, so a new message replaces the previous notification
 * instead of stacking beside it.
 */
package com.fensatia.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.smatlifetube.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fensatia.videostatus.SplashActivity;

public class MyInstanceIDListenerService extends FirebaseMessagingService {

    /**
     * Request code for the pre-O PendingIntent; with FLAG_UPDATE_CURRENT, reusing it updates the
     * existing pending intent rather than creating a separate one.
     */
    private static final int REQUEST_CODE = 1;
    private static int NOTIFICATION_ID = 6578;


    private String TAG = "MyInstanceIDListenerService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages have no Notification part, so message becomes null and nothing is
        // shown.
        String message = notification != null ? notification.getBody() : null;
        Log.e("Notification_message", "==" + message);

        if (message != null) {
            showNotifications(MyInstanceIDListenerService.this, getString(R.string.app_name),
                    remoteMessage);

        }
    }

    private void showNotifications(Context context, String strHeader, RemoteMessage remoteMessage) {

        Intent intent = new Intent(context, SplashActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing SplashActivity to the front and drops the
        // activities above it, instead of pushing a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        NotificationManager mNotification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Log.e("mNotification===","===");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("mNotification===","==111=");

            // Creating a channel whose id already exists keeps the existing one, so repeating this
            // on every message does not produce duplicate channels.
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);


            mNotification.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel-01")
                    .setSmallIcon(R.drawable.ic_notfication_img)
                    .setAutoCancel(true)
                    .setContentTitle(strHeader)
                    .setContentText(" " + remoteMessage.getNotification().getBody());

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntent(intent);

            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                    0, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(resultPendingIntent);
            mNotification.notify(NOTIFICATION_ID, builder.build());


        } else {
            Log.e("mNotification===","==222=");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notificationBuilder = new NotificationCompat.Builder(this)
                    .setContentText(remoteMessage.getNotification().getBody())
                    .setContentTitle(strHeader)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_notfication_img)
                    .build();

            mNotification.notify(NOTIFICATION_ID, notificationBuilder);
        }
    }



}
