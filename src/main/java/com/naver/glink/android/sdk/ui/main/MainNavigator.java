/*
 * Sends a video player to full screen through the player's own full-screen dialog.
 */
package com.naver.glink.android.sdk.ui.main;

import com.naver.glink.android.sdk.ui.widget.video.PlugVideoView;

public class MainNavigator {

    public static void showFullScreen(PlugVideoView videoView) {
        videoView.setFullscreen(true);
    }
}
