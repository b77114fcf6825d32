/*
 * Handles a local-notification click broadcast: it cancels the notification whose id travels in a
 * wrapped intent, then launches the app's launcher activity when the app is not in the foreground.
 * Broadcasts with any other action, or with no action, are ignored.
 */
package com.xd.caravan.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LocalNotificationClick extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals("com.androidnative.local.intent.CLICK")) {
            // The "bundle" extra is itself an Intent, and its extras carry ID_KEY; getInt returns
            // 0 when that key is absent.
            Intent notify = intent.getExtras().getParcelable("bundle");
            if (notify != null) {
                Bundle extras = notify.getExtras();
                int id = extras.getInt("ID_KEY");
                NotificationManager ns = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                ns.cancel(id);
            }
            if (!LocalNotificationReceiver.isForegroundRunning(context)) {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launchIntent != null) {
                    // NEW_TASK is required when starting an activity from a receiver's
                    // non-activity context.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }
            }
        }
	}
}
