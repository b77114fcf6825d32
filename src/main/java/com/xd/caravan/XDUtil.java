/*
 * Writes debug lines under one fixed tag.
 */
package com.xd.caravan;

import android.util.Log;

public class XDUtil {
    private static final String TAG = "XDUtil";

    // Logs a line; with arguments the message is a String.format pattern.
    public static void L(String format, Object... args) {
        // With no arguments the text is logged as it is, so a lone "%" in it cannot make
        // String.format throw.
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
