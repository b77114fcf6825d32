/*
 * Turns an epoch time into relative text through the platform's DateUtils, measured against the
 * current clock.
 */
package com.naver.glink.android.sdk.util;

import android.text.format.DateUtils;

public class RelativeDateFormat {

    /** "5 minutes ago" and the like, for a time in milliseconds since the epoch. */
    public static String format(long time) {
        return DateUtils.getRelativeTimeSpanString(time).toString();
    }
}
