/*
 * Builds the module's theme from the colour resource, reading it afresh through the host activity
 * on each call, and lets views take that colour as text, background or tint.
 */
package com.naver.glink.android.sdk;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The community's theme: one colour, taken from the colour resource, applied to text, tints and
 * backgrounds.
 */
public class ThemeManager {

    public static Theme current() {
        return new Theme(ContextCompat.getColor(SdkContext.getActivity(), R.color.glink_theme));
    }

    public static class Theme {
        public final int color;

        Theme(int color) {
            this.color = color;
        }

        /** Colours the view's background, or, when background is false, a text view's text. */
        public void applyThemeColor(View view, boolean background) {
            if (background) {
                view.setBackgroundColor(color);
            } else if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        }

        public void applyTextColor(TextView view, boolean background) {
            // Goes through applyThemeColor, so background true colours the text view's background,
            // not its text.
            applyThemeColor(view, background);
        }

        public void applyTint(ImageView view) {
            // setColorFilter with a colour alone uses SRC_ATOP mode, so the colour replaces the
            // drawn pixels and keeps their transparency.
            view.setColorFilter(color);
        }
    }
}
