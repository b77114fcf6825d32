/*
 * Wraps a VideoView with a full-screen button and optional playback controls, passing listeners
 * through to it. The button only calls the registered OnFullScreenListener. setFullscreen moves
 * this view into a full-screen dialog and, when the dialog is dismissed, puts it back where it
 * was.
 */
package com.naver.glink.android.sdk.ui.widget.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.naver.glink.android.sdk.R;

/**
 * A video player with a full-screen button. Full screen moves the player into a full-screen
 * dialog and back.
 */
public class PlugVideoView extends FrameLayout {
    private final VideoView videoView;
    private final Button fullButton;
    private final MediaController controller;
    private boolean shouldAutoplay;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private OnFullScreenListener onFullScreenListener;
    /**
     * Non-null exactly while this view sits in the full-screen dialog.
     */
    private Dialog fullscreenDialog;

    public PlugVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // The VideoView is added first so the full-screen button, added next, draws over it at the
        // bottom end corner.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        fullButton = new Button(context);
        fullButton.setText(R.string.full_screen);
        addView(fullButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        fullButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFullScreenListener != null) {
                    onFullScreenListener.onFullScreen();
                }
            }
        });
        controller = new MediaController(context);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The outside listener runs before autoplay starts playback, so it sees the player
                // not yet started.
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                if (shouldAutoplay) {
                    videoView.start();
                }
            }
        });
    }

    public void setFullButtonVisibility(int visibility) {
        fullButton.setVisibility(visibility);
    }

    public void resetPlayer() {
        // stopPlayback releases the player, so the video must be set again before it can play.
        videoView.stopPlayback();
    }

    public void setShouldAutoplay(boolean shouldAutoplay) {
        this.shouldAutoplay = shouldAutoplay;
    }

    /** While enabled, a touch shows or hides the playback controls. */
    public void setControlsToggleEnabled(boolean enabled) {
        videoView.setMediaController(enabled ? controller : null);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        videoView.setOnErrorListener(listener);
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        onFullScreenListener = listener;
    }

    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public boolean isVideoPlaying() {
        return videoView.isPlaying();
    }

    public void pauseVideo() {
        videoView.pause();
    }

    public void setFullscreen(boolean fullscreen) {
        if (fullscreen && fullscreenDialog == null) {
            // Entering needs this view to be attached to a parent; its place there (index and
            // layout params) is saved for the way back.
            final ViewGroup parent = (ViewGroup) getParent();
            final int index = parent.indexOfChild(this);
            final ViewGroup.LayoutParams params = getLayoutParams();
            // A view can have only one parent, so it must leave its layout before setContentView
            // puts it in the dialog.
            parent.removeView(this);
            fullscreenDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            fullscreenDialog.setContentView(this);
            fullscreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Cleared first so a later setFullscreen(true) can enter again; a dismissal by
                    // the back key also runs this.
                    fullscreenDialog = null;
                    ((ViewGroup) getParent()).removeView(PlugVideoView.this);
                    // Going back at the saved index with the saved params restores the sibling
                    // order and size it had.
                    parent.addView(PlugVideoView.this, index, params);
                    setFullButtonVisibility(VISIBLE);
                }
            });
            setFullButtonVisibility(GONE);
            fullscreenDialog.show();
        } else if (!fullscreen && fullscreenDialog != null) {
            // Calls for the state already in place do nothing; leaving goes through dismiss so the
            // listener above restores the view.
            fullscreenDialog.dismiss();
        }
    }

    public interface OnFullScreenListener {
        void onFullScreen();
    }
}
