package com.naver.glink.android.sdk.ui.widget.photoview;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/** PhotoView's listeners, each handing on to its one method a(...). */
public interface d {

    /** Scale changes. */
    interface e extends PhotoViewAttacher.OnScaleChangeListener {
        void a(float scaleFactor, float focusX, float focusY);

        @Override
        default void onScaleChange(float scaleFactor, float focusX, float focusY) {
            a(scaleFactor, focusX, focusY);
        }
    }

    /** Taps on the view. */
    interface f extends PhotoViewAttacher.OnViewTapListener {
        void a(View view, float x, float y);

        @Override
        default void onViewTap(View view, float x, float y) {
            a(view, x, y);
        }
    }
}
