/*
 * Subclasses the PhotoView library's view unchanged, so layouts can name it within the module's
 * package.
 */
package com.naver.glink.android.sdk.ui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

/** A zoomable image view: the PhotoView library's. */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
