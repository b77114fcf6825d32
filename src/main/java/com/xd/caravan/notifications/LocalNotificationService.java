/*
 * Schedules local notifications with the Android alarm service and records each request in shared
 * preferences. The context-free sendNotification takes the application context from the current
 * Unity activity and forwards every argument to the full overload. That overload first appends the
 * parameters to a JSON array cached under one preferences key. It then packs the same values as
 * extras into a broadcast intent for LocalNotificationReceiver and sets a wake-up alarm that
 * delivers it. The service itself only logs when started and does not allow binding.
 */
package com.xd.caravan.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("AndroidNative", "LocalNotificationService Started");
        // Logs, then falls back to the default Service behavior; no scheduling work happens here.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to this service.
        return null;
    }

    // Notification body
    private static final String titleKey = "TITILE_KEY";
    /**
     * The same key strings name both the intent extras and the fields of each cached JSON object.
     */
    private static final String messageKey = "MESSAGE_KEY";
    private static final String idKey = "ID_KEY";
    private static final String iconNameKey = "ICON_NAME";
    private static final String soundNameKey = "SOUND_NAME";
    private static final String vibrationKey = "VIBRATION";
    private static final String showIfAppForegroundKey = "SHOW_IF_APP_FOREGROUND";
    private static final String repeatingKey = "REPEATING_KEY";
    private static final String repeatDelayKey = "REPEAT_DELAY_KEY";
    private static final String largeIconKey = "LARGE_ICON";
    private static final String bigPictureKey = "BIG_PICTURE";
    private static final String colorKey = "COLOR";
    private static final String wakeLockDurationKey = "WAKE_LOCK_TIME";


    public static void sendNotification(String title, String message, int seconds, int id, String iconNames, String soundName, boolean vibration,
                                        boolean showIfAppForeground, boolean repeating, int repeatDelay, String largeIcon,
                                        String bigPicture, String color, int wakeLockTime)
    {
        // Relies on UnityPlayer.currentActivity being set; the application context is used rather
        // than the activity itself.
        sendNotification(UnityPlayer.currentActivity.getApplicationContext(), title, message, seconds, id, iconNames, soundName,
                vibration, showIfAppForeground, repeating, repeatDelay, largeIcon, bigPicture, color, wakeLockTime);
    }

    public static void sendNotification(Context context, String title, String message, int seconds, final int id, String iconName, String soundName,
                                        boolean vibration, boolean showIfAppForeground, boolean repeating, int repeatDelay, String largeIcon,
                                        String bigPicture, String color, int wakeLockTime)
    {
        Log.d("AndroidNative","LocalNotificationService - send notification");

        // Keep the notification params cached in shared prefs
        CacheNotification(context, title, message, seconds, id, iconName, soundName, vibration, showIfAppForeground, repeating, repeatDelay, largeIcon, bigPicture, color, wakeLockTime);

        Intent intent = new Intent(context, LocalNotificationReceiver.class);
        intent.putExtra(titleKey, title);
        intent.putExtra(messageKey, message);
        intent.putExtra(idKey, id);
        intent.putExtra(iconNameKey, iconName);
        intent.putExtra(soundNameKey, soundName);
        intent.putExtra(vibrationKey, vibration);
        intent.putExtra(showIfAppForegroundKey, showIfAppForeground);
        intent.putExtra(repeatingKey, repeating);
        intent.putExtra(repeatDelayKey, repeatDelay);
        intent.putExtra(largeIconKey, largeIcon);
        intent.putExtra(bigPictureKey, bigPicture);
        intent.putExtra(colorKey, color);
        intent.putExtra(wakeLockDurationKey, wakeLockTime);

        // The trigger time is now plus seconds: for example, 30 fires the alarm 30 seconds after
        // this call, while a negative value gives a time already past.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, seconds);

        // The id is the request code, and FLAG_UPDATE_CURRENT refreshes the extras of a matching
        // pending intent, so a later call with the same id replaces that id's earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // ALARM_SERVICE is the Context constant inherited through Service, which is why it
        // resolves in this static method.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);

        if (repeating)
        {
            // repeatDelay is in seconds, e.g. 60 gives 60000 ms; the product is a long, so large
            // delays do not wrap.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), repeatDelay * 1000L, pendingIntent);
        } else
        {
            // One-shot alarm; RTC_WAKEUP wakes the device at that wall-clock time.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }

        Log.d("AndroidNative","Local Notification was set with id: " + id);
    }

    /**
     * Preferences key whose value is the JSON array string of all cached requests.
     */
    private static final String cachedNotificationsKey = "notifications_cache";

    private static void CacheNotification(Context context, String title, String message, int seconds, int id, String iconName, String soundName,
                                          boolean vibration, boolean showIfAppForeground, boolean repeating, int repeatDelay, String largeIcon,
                                          String bigPicture, String color, int wakeLockTime)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String savedPreferences = prefs.getString(cachedNotificationsKey, "");
        JSONArray jsonArray = null;
        if (!savedPreferences.isEmpty())
        {
            try
            {
                jsonArray = new JSONArray(savedPreferences);
            } catch (JSONException e)
            {
                // On a parse failure jsonArray stays null, so the whole caching step is skipped
                // and the stored string is left unchanged.
                Log.w("AndroidNative", e.getMessage());
            }
        } else {
            // No cache stored yet, so start from an empty array.
            jsonArray = new JSONArray();
        }

        if (jsonArray != null)
        {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put(titleKey, title);
                jsonObject.put(messageKey, message);
                // Unlike the intent extras, the cached entry keeps the requested delay in seconds.
                jsonObject.put("SECONDS_DELAY", seconds);
                jsonObject.put(idKey, id);
                jsonObject.put(iconNameKey, iconName);
                jsonObject.put(soundNameKey, soundName);
                jsonObject.put(vibrationKey, vibration);
                jsonObject.put(showIfAppForegroundKey, showIfAppForeground);
                jsonObject.put(repeatingKey, repeating);
                jsonObject.put(repeatDelayKey, repeatDelay);
                jsonObject.put(largeIconKey, largeIcon);
                jsonObject.put(bigPictureKey, bigPicture);
                jsonObject.put(colorKey, color);
                jsonObject.put(wakeLockDurationKey, wakeLockTime);

                Calendar calendar = Calendar.getInstance();
                // Epoch milliseconds are turned into whole seconds and cast to int: for example,
                // 1,700,000,000,000 ms becomes 1,700,000,000. The cast only holds while the value
                // stays below 2,147,483,647.
                int currentTime = (int) (calendar.getTimeInMillis() / 1000);

                Log.d("AndroidNative", "Current schedule time (in seconds): " + currentTime);
                jsonObject.put("SCHEDULE_TIME", currentTime);

                // Entries are only appended here, so repeated calls with one id leave several
                // entries for it.
                jsonArray.put(jsonObject);

            } catch (JSONException e)
            {
                // A failed put skips the append, but the unchanged array is still written back
                // below.
                e.printStackTrace();
            }

            Log.d("AndroidNative", "Scheduled Local Notifications collection:\n" + jsonArray.toString());

            // Cache schedules notification to shared prefs
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(cachedNotificationsKey, jsonArray.toString());
            // apply writes the preferences asynchronously and does not report failure.
            editor.apply();
        }
    }
}
