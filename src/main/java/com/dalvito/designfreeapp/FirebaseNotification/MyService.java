/*
 * Builds and posts one notification that opens SplashActivity when tapped, then stops the service
 * at once. On Android O and later, notifications need a channel, so the "draw" channel is created
 * and the builder is rebuilt with its id. Creating an existing channel again is harmless. The
 * pending intent is immutable, and the fixed NOTIFICATION_ID means a newer notification replaces
 * an older one instead of stacking.
 */
package com.dalvito.designfreeapp.FirebaseNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dalvito.designfreeapp.Activity.SplashActivity;
import com.dalvito.designfreeapp.R;

/**
 * Started by HomeActivity's alarm: posts a local notification that opens the app, then stops.
 */
public class MyService extends Service {

    public static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("draw", getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, "draw");
        }
        builder.setSmallIcon(android.R.drawable.star_on)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.notification_text))
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
        // The service does all its work inside this call. It stops itself here, and
        // START_NOT_STICKY keeps the system from restarting it.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
