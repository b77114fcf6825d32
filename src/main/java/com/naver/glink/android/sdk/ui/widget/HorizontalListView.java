/*
 * Extends the deprecated Gallery widget, keeping its layout and scrolling and adding a touch hook.
 */
package com.naver.glink.android.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * An adapter view that lays its items out in a row and scrolls them sideways; it tells a listener
 * whenever it is touched.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {
    private OnCustomTouchEventListener onCustomTouchEvent;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCustomTouchEvent(OnCustomTouchEventListener listener) {
        onCustomTouchEvent = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onCustomTouchEvent != null) {
            // Runs for every event that reaches this view, down, move and up alike, before Gallery
            // handles it; the listener cannot stop or change the event.
            onCustomTouchEvent.onCustomTouchEvent();
        }
        return super.onTouchEvent(event);
    }

    public interface OnCustomTouchEventListener {
        void onCustomTouchEvent();
    }
}
