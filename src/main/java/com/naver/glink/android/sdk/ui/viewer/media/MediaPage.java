/*
 * Sets the contract between the viewer dialog and a page: the dialog adds getView's view, calls
 * show on start and calls release on stop.
 */
package com.naver.glink.android.sdk.ui.viewer.media;

import android.content.Context;
import android.view.View;

import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;

/** One page of the media viewer. */
public interface MediaPage {

    View getView();

    /** Called with isVisible true when the page comes into view, false when it leaves it. */
    void show(Context context, MediaViewerDialog.From from, ArticleMedia media, boolean isVisible);

    void release();

    /** Whether a tap outside the page closes the viewer. */
    boolean isDismissible();
}
