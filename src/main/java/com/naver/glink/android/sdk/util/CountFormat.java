/*
 * Turns a count into text grouped for the locale, with a cap, so a large count reads in digit
 * groups and a count past the cap reads as the cap plus a plus sign.
 */
package com.naver.glink.android.sdk.util;

import android.content.Context;
import android.support.v4.os.ConfigurationCompat;

import java.text.NumberFormat;

public class CountFormat {

    /** The count grouped for the app's locale; a count above max shows as max followed by "+". */
    public static String format(Context context, int count, int max) {
        NumberFormat format = NumberFormat.getIntegerInstance(
                ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0));
        // Only a count strictly above max gets the "+": with max 99, a count of 99 reads "99" and
        // a count of 100 reads "99+".
        return count > max ? format.format(max) + "+" : format.format(count);
    }
}
