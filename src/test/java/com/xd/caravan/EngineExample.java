/*
 * Runs the engine's calls end to end and prints what came out instead of asserting. It registers
 * two products with SDKTxwyPassport, then calls sign-in, product query, purchase and event
 * tracking on a set-up OverseasActivity, and prints each message UnityPlayer recorded. It then
 * schedules one notification and takes the pending intent of the next scheduled alarm. Instead of
 * waiting, it hands that intent to LocalNotificationReceiver and prints the title and text posted.
 */
package com.xd.caravan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.soldevel.passport.sdk.SDKTxwyPassport;
import com.unity3d.player.UnityPlayer;
import com.xd.caravan.notifications.LocalNotificationReceiver;
import com.xd.caravan.notifications.LocalNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The README's start: the engine's calls on OverseasActivity, and one local notification. */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {
    @Test
    public void run() {
        OverseasActivity activity = Robolectric.buildActivity(OverseasActivity.class).setup().get();
        SDKTxwyPassport.addProduct("caravan_gem1", "₩1,200", 1200f);
        SDKTxwyPassport.addProduct("caravan_gold1", "₩5,900", 5900f);
        activity.NSignIn();
        activity.NQueryWithProducts();
        activity.NPayWithProductId("caravan_gem1", "0", "device-1", 1);
        activity.EvtTrack("tutorial_done");
        for (String message : UnityPlayer.sentMessages) {
            System.out.println("UnitySendMessage " + message);
        }

        LocalNotificationService.sendNotification("Caravan", "Your caravan is back", 60, 1, "", "", false, true,
                false, 0, "", "", "", 0);
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(android.app.AlarmManager.class));
        Intent alarm = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        new LocalNotificationReceiver().onReceive(activity, alarm);
        // Id 1 is the id passed to sendNotification above.
        Notification posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        System.out.println("Notification posted: " + posted.extras.getString(Notification.EXTRA_TITLE) + " / "
                + posted.extras.getString(Notification.EXTRA_TEXT));
    }
}
