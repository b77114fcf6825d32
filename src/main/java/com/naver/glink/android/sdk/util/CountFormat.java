package com.naver.glink.android.sdk.util;

import android.content.Context;

import java.text.NumberFormat;

public class CountFormat {

    /** The count grouped for the app's locale; a count above max shows as max followed by "+". */
    public static String format(Context context, int count, int max) {
        NumberFormat format = NumberFormat.getIntegerInstance(context.getResources().getConfiguration().getLocales().get(0));
        return count > max ? format.format(max) + "+" : format.format(count);
    }
}
