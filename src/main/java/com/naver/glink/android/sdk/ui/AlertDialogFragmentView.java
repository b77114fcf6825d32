/*
 * Builds, without showing, a dialog whose OK button has no listener, so a tap only dismisses it.
 */
package com.naver.glink.android.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;

/** A message with an OK button. */
public class AlertDialogFragmentView {

    public static AlertDialog create(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).create();
    }
}
