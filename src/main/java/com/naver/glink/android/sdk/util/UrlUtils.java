/*
 * Parses a URL after trimming the whitespace around it; a null url throws NullPointerException.
 */
package com.naver.glink.android.sdk.util;

import android.net.Uri;

public class UrlUtils {

    public static Uri toUri(String url) {
        return Uri.parse(url.trim());
    }
}
