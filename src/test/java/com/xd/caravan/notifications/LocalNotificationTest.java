/*
 * Tests scheduling, firing and tapping of local notifications with Robolectric's alarm,
 * notification and activity manager shadows on the test application. schedule() registers a
 * notification due in 30 seconds. fire() takes the next scheduled alarm's pending intent and feeds
 * its saved intent straight to LocalNotificationReceiver, then reads what was posted under that
 * id. setForeground() makes the app's process look foreground or cached, which decides whether a
 * fired alarm is shown and whether a tap starts the app. The last test checks PermissionsChecker
 * against granted and declared permissions.
 */
package com.xd.caravan.notifications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.soldevel.passport.xdsdk.permission.PermissionsChecker;
import com.unity3d.player.UnityPlayer;
import com.xd.caravan.OverseasActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private void schedule(int id, boolean showIfAppForeground) {
        // The delay of 30 is in seconds, matching the 30000 ms checked below; id doubles as the
        // notification id, and the flag chooses whether to show it while the app is in front.
        LocalNotificationService.sendNotification(app, "Title " + id, "Text " + id, 30, id, "none", "none",
                true, showIfAppForeground, false, 0, "", "", "#ff0000", 1);
    }

    /** Fires the alarm's own pending intent and returns what the receiver posted for that id. */
    private Notification fire(int id) {
        Intent alarm = shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent();
        new LocalNotificationReceiver().onReceive(app, alarm);
        return shadowOf(nm).getNotification(id);
    }

    private void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void sendNotificationSetsAlarmAndCachesRequest() throws Exception {
        // now is taken before scheduling, and the trigger time must lie within 2 s of now plus
        // 30000 ms.
        long now = System.currentTimeMillis();
        schedule(7, true);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(now + 30000, alarm.triggerAtTime, 2000);

        // This overload takes no context, so an activity is put in UnityPlayer.currentActivity
        // first.
        UnityPlayer.currentActivity = Robolectric.buildActivity(OverseasActivity.class).get();
        LocalNotificationService.sendNotification("T", "M", 60, 8, "", "", false, true, true, 3000000, "", "", "", 0);
        alarm = alarms().getScheduledAlarms().get(1);
        // A repeat argument of 3000000 becomes an interval of 3000000000 ms, so the argument is
        // scaled by 1000, from seconds to milliseconds.
        assertEquals(3000000000L, alarm.interval);
        assertEquals(8, shadowOf(alarm.operation).getRequestCode());

        // Both requests are kept, in scheduling order, as a JSON array in default shared
        // preferences; keys are read exactly as stored, including TITILE_KEY.
        JSONArray cache = new JSONArray(PreferenceManager.getDefaultSharedPreferences(app).getString("notifications_cache", ""));
        assertEquals(2, cache.length());
        assertEquals("Title 7", cache.getJSONObject(0).getString("TITILE_KEY"));
        assertEquals(8, cache.getJSONObject(1).getInt("ID_KEY"));
    }

    @Test
    public void firedAlarmPostsNotificationUnlessHiddenInFront() {
        setForeground(false);
        schedule(5, false);
        Notification posted = fire(5);
        assertEquals("Title 5", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text 5", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Notification", posted.getChannelId());

        // cancelAll clears the first posting so that the null below comes only from the second
        // firing.
        nm.cancelAll();
        setForeground(true);
        assertNull(fire(5));
    }

    @Test
    public void tapCancelsAndStartsAppWhenNotInFront() throws Exception {
        setForeground(false);
        schedule(3, true);
        // The content intent's saved intent is what a tap delivers to LocalNotificationClick.
        Intent tap = shadowOf(fire(3).contentIntent).getSavedIntent();
        new LocalNotificationClick().onReceive(app, tap);
        assertNull(shadowOf(nm).getNotification(3));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OverseasActivity.class.getName(), started.getComponent().getClassName());

        // In the foreground neither a plain tap nor an unrelated action carrying the tap under
        // "bundle" may start an activity.
        setForeground(true);
        new LocalNotificationClick().onReceive(app, tap);
        new LocalNotificationClick().onReceive(app, new Intent("other").putExtra("bundle", tap));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void permissionsCheckerSeesGrantsAndDeclaredPermissions() {
        PermissionsChecker checker = new PermissionsChecker(app);
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // lacksPermissions stays true while any one of the given permissions is missing.
        assertTrue(checker.lacksPermission(write));
        shadowOf(app).grantPermissions(write);
        assertFalse(checker.lacksPermission(write));
        assertTrue(checker.lacksPermissions(write, read));
        shadowOf(app).grantPermissions(read);
        assertFalse(checker.lacksPermissions(write, read));

        String[] declared = {read, write};
        // The declared permissions come back in read, write order, and a second call returns the
        // same array contents.
        assertArrayEquals(declared, checker.GetPermissionsList());
        assertArrayEquals(declared, checker.GetPermissionsList());
    }
}
