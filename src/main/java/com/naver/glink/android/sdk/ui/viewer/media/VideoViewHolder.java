/*
 * Drives an inline video player for one item. bind resets the player, shows a thumbnail with a
 * play overlay and installs listeners, the last being a PlayRequestListener that decides what a
 * play request does. Tapping the thumbnail requests play with data confirmation, and confirming
 * the mobile-data alert requests it again without. A request first checks connectivity, then asks
 * for a data warning on non-Wi-Fi networks, and only then calls loadVideo, which queries the video
 * status and either starts playback from the returned URL or shows the encoding notice. Until bind
 * has run the listener is null, so onPlayRequested does nothing.
 */
package com.naver.glink.android.sdk.ui.viewer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.util.UrlUtils;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.requests.PlayUrlRequests;
import com.naver.glink.android.sdk.api.requests.VideoStatusRequests;
import com.naver.glink.android.sdk.ui.AlertDialogFragmentView;
import com.naver.glink.android.sdk.ui.main.MainNavigator;
import com.naver.glink.android.sdk.ui.widget.video.PlugVideoView;
import com.naver.plug.android.core.util.NetworkUtils;
import com.naver.plug.android.core.api.Response;
import com.naver.plug.android.core.api.request.Request;

class VideoViewHolder {

    private static final String TAG = VideoViewHolder.class.getSimpleName();
    public PlugVideoView videoView;
    public View errorView;
    private View encodingLayout;
    private ImageView thumb;
    private ImageView thumbPlay;

    private View dataAlertLayout;
    private View confirmButton;
    private View cancelButton;

    private PlayRequestListener listener;

    public VideoViewHolder(View view, boolean isFull) {
        videoView = (PlugVideoView) view.findViewById(R.id.video_view);
        errorView = view.findViewById(R.id.video_error_view);
        encodingLayout = view.findViewById(R.id.video_encoding_layout);
        thumb = (ImageView) view.findViewById(R.id.video_thumb);
        thumbPlay = (ImageView) view.findViewById(R.id.video_thumb_play);

        dataAlertLayout = view.findViewById(R.id.video_data_alert_layout);
        confirmButton = view.findViewById(R.id.btn_confirm);
        cancelButton = view.findViewById(R.id.cancel);

        if (isFull) {
            videoView.setFullButtonVisibility(View.GONE);
        }
    }

    public void bind(final Context context, final String videoId, String thumbUrl) {
        // A missing context or player makes bind a no-op, leaving any listeners from an earlier
        // bind in place.
        if (context == null || videoView == null) {
            return;
        }

        // Overlays are reset on every bind because the holder may be bound again for another
        // video; the thumbnail and play overlay come back.
        dataAlertLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        encodingLayout.setVisibility(View.GONE);

        thumb.setVisibility(View.VISIBLE);
        thumbPlay.setVisibility(View.VISIBLE);

        // Autoplay stays off until loadVideo sets a URI, and control toggling stays off until the
        // media is prepared.
        videoView.resetPlayer();
        videoView.setShouldAutoplay(false);
        videoView.setControlsToggleEnabled(false);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.setControlsToggleEnabled(true);
            }
        });
        // Setting a click listener makes the player clickable, so taps on it are consumed here.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        videoView.setOnFullScreenListener(new PlugVideoView.OnFullScreenListener() {
            @Override
            public void onFullScreen() {
                MainNavigator.showFullScreen(videoView);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On a playback error the player leaves full screen before showing the error;
                // returning false means MediaPlayer also calls its completion listener.
                videoView.setFullscreen(false);
                showError(context.getString(R.string.unable_load_videos));
                return false;
            }
        });

        // The tag holds the URL currently loading into thumb, so a bind with the same URL while
        // that load is pending sends no second request; both outcomes clear the tag. Example: bind
        // with URL A sets the tag and loads; another bind with A before it finishes is skipped;
        // after it finishes the tag is null and a third bind loads A again.
        if (!TextUtils.equals(thumbUrl, (String) thumb.getTag(R.id.glide_image_url_tag))) {
            thumb.setTag(R.id.glide_image_url_tag, thumbUrl);
            Glide.with(context).load(thumbUrl).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    thumb.setTag(R.id.glide_image_url_tag, null);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // The player becomes visible only once the thumbnail is ready.
                    videoView.setVisibility(View.VISIBLE);
                    thumb.setTag(R.id.glide_image_url_tag, null);
                    return false;
                }
            }).dontAnimate().into(thumb);
        }

        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayRequested(true);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataAlertLayout.setVisibility(View.GONE);
                // Confirmation has been given, so the request skips the mobile-data check.
                onPlayRequested(false);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataAlertLayout.setVisibility(View.GONE);
            }
        });

        setListener(new PlayRequestListener() {
            @Override
            public void onRequest(boolean isDataChargeConfirmed) {
                // Checks run in order: no connection shows an alert dialog; connected without
                // Wi-Fi while confirmation is required shows the data alert and waits; otherwise
                // the video loads. Example: on mobile data a thumbnail tap shows the alert, and
                // confirm calls back with false and reaches loadVideo.
                if (!NetworkUtils.isConnected(context)) {
                    AlertDialogFragmentView.create(context, context.getString(R.string.internet_not_connected_error)).show();
                } else if (isDataChargeConfirmed && !NetworkUtils.isWifiConnected(context)) {
                    dataAlertLayout.setVisibility(View.VISIBLE);
                } else {
                    loadVideo(context, videoId);
                }
            }
        });
    }

    public void onPlayRequested(boolean shouldConfirm) {
        if (listener != null) {
            listener.onRequest(shouldConfirm);
        }
    }

    public void showThumbnail() {
        thumb.setVisibility(View.VISIBLE);
        thumbPlay.setVisibility(View.VISIBLE);
    }

    public void showError(String message) {
        ((TextView) errorView.findViewById(R.id.message)).setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    private void loadVideo(final Context context, final String videoId) {
        // With no context or an empty id nothing happens and the thumbnail stays visible.
        if (context == null || TextUtils.isEmpty(videoId)) {
            return;
        }

        // The thumbnail is hidden before the status request, since either outcome replaces it with
        // the player or the encoding notice.
        thumb.setVisibility(View.GONE);
        thumbPlay.setVisibility(View.GONE);

        VideoStatusRequests.getVideoStatus(videoId).execute(context, new com.naver.plug.android.core.api.request.RequestListener() {
            @Override
            public void onSuccess(Response result) {
                Responses.VideoStatusResponse response = (Responses.VideoStatusResponse) result;

                // Playback needs both a finished encoding and a non-empty play URL; a finished
                // encoding with an empty URL also shows the encoding notice.
                if (response.isEncodingComplete && !TextUtils.isEmpty(response.playUrl)) {
                    Uri uri = UrlUtils.toUri(response.playUrl);
                    // An exception from setVideoURI shows the error view; the play URL request
                    // below is still sent.
                    try {
                        videoView.setVideoURI(uri);
                        videoView.setShouldAutoplay(true);
                        dataAlertLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Log.d(TAG, "", e);
                        showError(context.getString(R.string.unable_load_videos));
                    }

                    // The play URL request is sent without a listener, and a null request from
                    // PlayUrlRequests is skipped.
                    requestPlayUrl(context, videoId);
                } else {
                    encodingLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void requestPlayUrl(Context context, String videoId) {
        Request<PlayUrlRequests.Result> request = PlayUrlRequests.request(videoId);
        if (request != null) {
            request.execute(context);
        }
    }

    public void pauseIfPlaying() {
        // Pausing happens only while playing, so an idle or unprepared player is left alone.
        if (videoView.isVideoPlaying()) {
            videoView.pauseVideo();
        }
    }

    public PlayRequestListener getListener() {
        return listener;
    }

    /**
     * bind replaces any listener set here with its own.
     */
    public void setListener(PlayRequestListener listener) {
        this.listener = listener;
    }

    public interface PlayRequestListener {
        void onRequest(boolean shouldConfirmData);
    }
}
