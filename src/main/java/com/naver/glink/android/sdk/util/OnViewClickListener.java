/*
 * Passes each click from onClick to the subclass's onViewClick, with the same view.
 */
package com.naver.glink.android.sdk.util;

import android.view.View;

public abstract class OnViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
