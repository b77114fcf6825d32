/*
 * Formats a duration given in milliseconds as elapsed-time text.
 */
package com.naver.glink.android.sdk.util;

import android.text.format.DateUtils;

public class TimeFormat {

    /** "MM:SS", or "H:MM:SS" from an hour on. */
    public static String formatDuration(int millis) {
        // Integer division drops the part-second: 754999 ms becomes 754 s, which reads "12:34".
        return DateUtils.formatElapsedTime(millis / 1000);
    }
}
