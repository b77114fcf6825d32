/*
 * Small text helpers: an uncapped count and the "@" form of a nickname.
 */
package com.naver.glink.android.sdk.util;

import android.content.Context;

public class FormatUtils {

    public static String formatCount(Context context, int count) {
        // No int is above Integer.MAX_VALUE, so this cap never adds the "+".
        return CountFormat.format(context, count, Integer.MAX_VALUE);
    }

    /** How a mentioned member's nickname reads in a text. */
    public static String toMentionText(String nickname) {
        return "@" + nickname;
    }
}
