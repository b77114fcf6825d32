// Stand-in for the Unity engine's player, which is not rebuilt here: it keeps the current activity
// and records each message the Java side sends to the engine's scripts.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    /** Each message as "gameObject.method: message", in the order sent. */
    public static final List<String> sentMessages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs and records it, unlike Unity, which calls the named object's script method.
        String line = gameObject + "." + method + ": " + message;
        Log.d("Unity", line);
        sentMessages.add(line);
    }

    public void resume() {
        requestFocus();
    }
}
