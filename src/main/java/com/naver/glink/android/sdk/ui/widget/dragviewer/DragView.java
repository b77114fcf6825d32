/*
 * Watches vertical drags over its image. It takes the gesture from its children once the finger
 * moves past touch slop, then on release closes the viewer if the drag was long enough. The image
 * reports its zoom through onScaleChanged.
 */
package com.naver.glink.android.sdk.ui.widget.dragviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.naver.glink.android.sdk.ui.viewer.media.ImageViewerHolder;

/**
 * The root of an image page: a vertical drag longer than a quarter of its height closes the
 * viewer, but only while the image is not zoomed in.
 */
public class DragView extends FrameLayout implements ImageViewerHolder.ScaleListener {
    private final int touchSlop;
    private float scale = 1f;
    private float downY;
    private Runnable onDragClose;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragClose(Runnable onDragClose) {
        this.onDragClose = onDragClose;
    }

    @Override
    public void onScaleChanged(float scale) {
        this.scale = scale;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        // Returning true hands the rest of the gesture to onTouchEvent; at a scale above 1 the
        // children keep every event.
        return scale <= 1f && Math.abs(event.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, in a view 1600 pixels tall the finger must lift more than 400 pixels above
        // or below where it went down.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && scale <= 1f
                && Math.abs(event.getY() - downY) > getHeight() / 4f && onDragClose != null) {
            onDragClose.run();
        }
        return true;
    }
}
