/*
 * Builds a notification from the extras of the broadcast it receives and posts it. The title,
 * text, icons, picture, sound, vibration, colour and wake lock each come from a named extra, and
 * each is skipped when its extra is absent or names no resource of the app's own package. The
 * notification id is also the request code of the tap intent, so a later broadcast with the same
 * id replaces both the notification and its tap extras.
 */
package com.xd.caravan.notifications;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.util.List;

/**
 * Posts the notification that LocalNotificationService scheduled, from the alarm intent's extras.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An app in front shows the notification only when the request asked for it.
        if (!intent.getBooleanExtra("SHOW_IF_APP_FOREGROUND", true) && isForegroundRunning(context)) {
            return;
        }
        // A missing ID_KEY gives 0, so all such notifications share one slot and replace one
        // another.
        int id = intent.getIntExtra("ID_KEY", 0);
        Resources res = context.getResources();
        String pkg = context.getPackageName();

        // getIdentifier returns 0 for an unknown or null name; the system's default app icon then
        // fills in, because a notification needs a small icon.
        int icon = res.getIdentifier(intent.getStringExtra("ICON_NAME"), "drawable", pkg);
        if (icon == 0) {
            icon = android.R.drawable.sym_def_app_icon;
        }
        // On Android 8 and later the notification is posted to the channel whose id is
        // "Notification".
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Notification");
        builder.setSmallIcon(icon)
                .setContentTitle(intent.getStringExtra("TITILE_KEY"))
                .setContentText(intent.getStringExtra("MESSAGE_KEY"))
                .setAutoCancel(true);

        int largeIcon = res.getIdentifier(intent.getStringExtra("LARGE_ICON"), "drawable", pkg);
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(res, largeIcon));
        }
        int bigPicture = res.getIdentifier(intent.getStringExtra("BIG_PICTURE"), "drawable", pkg);
        if (bigPicture != 0) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(BitmapFactory.decodeResource(res, bigPicture)));
        }
        int sound = res.getIdentifier(intent.getStringExtra("SOUND_NAME"), "raw", pkg);
        if (sound != 0) {
            builder.setSound(Uri.parse("android.resource://" + pkg + "/" + sound));
        }
        if (intent.getBooleanExtra("VIBRATION", false)) {
            // The pattern waits 0 ms, then vibrates once for 500 ms.
            builder.setVibrate(new long[]{0, 500});
        }
        String color = intent.getStringExtra("COLOR");
        // Color.parseColor takes forms like "#RRGGBB"; any other value throws, and no notification
        // is posted.
        if (!TextUtils.isEmpty(color)) {
            builder.setColor(Color.parseColor(color));
        }
        // The wake lock time is in seconds, like the other delays of a request.
        int wakeLockTime = intent.getIntExtra("WAKE_LOCK_TIME", 0);
        if (wakeLockTime > 0) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The timed acquire releases itself: a WAKE_LOCK_TIME of 3 holds the CPU for 3000 ms,
            // and the long multiply keeps large values from overflowing int.
            pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "caravan:notification").acquire(wakeLockTime * 1000L);
        }

        // A tap reaches LocalNotificationClick with this intent, whose ID_KEY it cancels.
        Intent click = new Intent(context, LocalNotificationClick.class);
        click.setAction("com.androidnative.local.intent.CLICK");
        // The whole received intent travels as the "bundle" extra, so the tap handler sees every
        // original extra.
        click.putExtra("bundle", intent);
        // FLAG_UPDATE_CURRENT keeps one pending intent per id and gives it the newest extras.
        builder.setContentIntent(PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, builder.build());
    }

    /**
     * Finds this app's process by package name and reports whether it is foreground; a null
     * process list or no match counts as background.
     */
    public static boolean isForegroundRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
