/*
 * Sets a view's width and height through its layout params, and reuses the params the view already
 * has.
 */
package com.naver.glink.android.sdk.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view whose params were never set returns null, so new params are built with the
        // requested size.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
