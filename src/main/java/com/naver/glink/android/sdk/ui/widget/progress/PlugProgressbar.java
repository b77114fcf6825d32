/*
 * A ProgressBar forced into indeterminate mode at construction, so it spins without a progress
 * value.
 */
package com.naver.glink.android.sdk.ui.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The module's spinning progress indicator. */
public class PlugProgressbar extends ProgressBar {

    public PlugProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
