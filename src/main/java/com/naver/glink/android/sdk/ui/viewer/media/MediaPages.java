/*
 * Chooses the page type from the medium and inflates the matching layout. A video page drives a
 * VideoViewHolder that binds when shown, pauses when hidden and stops playback on release.
 */
package com.naver.glink.android.sdk.ui.viewer.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;

/** Makes the viewer's page for a medium. */
public class MediaPages {

    public static MediaPage create(Context context, ArticleMedia media) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any medium without a video id, images included, gets the image page.
        if (media.getVideoId() == null) {
            // Inflating with a null root drops the layout root's layout_ attributes; the dialog's
            // FrameLayout then gives the page match_parent in both directions.
            return new ImageViewerHolder(inflater.inflate(R.layout.viewer_image_page, null));
        }
        return new VideoPage(inflater.inflate(R.layout.viewer_video_page, null));
    }

    /** The video page: a VideoViewHolder that plays the medium's video. */
    static class VideoPage implements MediaPage {
        private final View view;
        final VideoViewHolder holder;

        VideoPage(View view) {
            this.view = view;
            holder = new VideoViewHolder(view, false);
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void show(Context context, MediaViewerDialog.From from, ArticleMedia media, boolean isVisible) {
            if (isVisible) {
                holder.bind(context, media.getVideoId(), media.getThumbnailUrl());
            } else {
                holder.pauseIfPlaying();
            }
        }

        @Override
        public void release() {
            // Stops playback through the player's resetPlayer; a later show binds the video again.
            holder.videoView.resetPlayer();
        }

        @Override
        public boolean isDismissible() {
            return true;
        }
    }
}
