/*
 * Binds one list row that can show either a live streaming or a recorded video, and the row's
 * views are shared by both kinds. bindStreaming and bindVideo each set visibility, text and icons
 * on the views that differ between the kinds, so a row recycled from the other kind shows no
 * leftover icons, overlays or duration. Both paths load the thumbnail through loadThumbnail, which
 * keeps the image hidden until Glide reports the bitmap ready. Video rows also show a duration, an
 * encoding notice and the relative creation time next to the nickname.
 */
package com.naver.glink.android.sdk.ui.streaming.streamings.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.util.CountFormat;
import com.naver.glink.android.sdk.util.RelativeDateFormat;
import com.naver.glink.android.sdk.util.TimeFormat;
import com.naver.glink.android.sdk.api.streaming.StreamingVideosResponse;
import com.naver.glink.android.sdk.api.streaming.StreamingsResponse;

import java.util.concurrent.TimeUnit;

public class StreamingItemHolder {
    private final ImageView thumbnail;
    private final TextView title;
    private final ImageView liveIcon;
    private final TextView playTime;
    private final TextView nickname;
    private final TextView viewCount;
    private final TextView likeCount;
    private final View encodingView;
    private final View playThumb;

    public StreamingItemHolder(View view) {
        thumbnail = (ImageView) view.findViewById(R.id.streaming_thumbnail);
        liveIcon = (ImageView) view.findViewById(R.id.live_icon);
        playTime = (TextView) view.findViewById(R.id.play_time);
        nickname = (TextView) view.findViewById(R.id.streamer_nickname_time);
        title = (TextView) view.findViewById(R.id.streaming_title);
        viewCount = (TextView) view.findViewById(R.id.view_count);
        likeCount = (TextView) view.findViewById(R.id.like_count);
        encodingView = view.findViewById(R.id.live_encoding);
        playThumb = view.findViewById(R.id.play_thumb);
    }

    /**
     * For a live streaming, the live icon is shown and the duration, encoding notice and play
     * overlay are hidden; the nickname line carries no date.
     */
    public void bindStreaming(Context context, StreamingsResponse.Streaming streaming) {
        loadThumbnail(context, streaming.thumbnailImage);
        playTime.setVisibility(View.GONE);
        liveIcon.setVisibility(View.VISIBLE);
        nickname.setText(streaming.nickName);
        title.setText(streaming.title);
        viewCount.setText(CountFormat.format(context, streaming.viewCount, Integer.MAX_VALUE));
        likeCount.setText(CountFormat.format(context, streaming.likeCount, Integer.MAX_VALUE));
        encodingView.setVisibility(View.GONE);
        playThumb.setVisibility(View.GONE);

        // Compound icons are set on every bind because the same TextViews carry different icons
        // for live and video rows.
        viewCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cf_icon_liveread_s, 0, 0, 0);
        likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cf_icon_dublelike_3_s, 0, 0, 0);
    }

    public void bindVideo(Context context, StreamingVideosResponse.StreamingVideo video) {
        loadThumbnail(context, video.thumbnailImage);
        playTime.setVisibility(View.VISIBLE);
        // playTime is multiplied by the milliseconds in one second, so a playTime of 95 reaches
        // formatDuration as 95000 ms, and the result is cast to int.
        playTime.setText(TimeFormat.formatDuration((int) (video.playTime * TimeUnit.SECONDS.toMillis(1))));
        liveIcon.setVisibility(View.GONE);
        title.setText(video.title);
        viewCount.setText(CountFormat.format(context, video.viewCount, Integer.MAX_VALUE));
        likeCount.setText(CountFormat.format(context, video.videoLikeCount, Integer.MAX_VALUE));
        // The encoding notice is visible only while the video is not yet encoded.
        encodingView.setVisibility(video.encoded ? View.GONE : View.VISIBLE);
        playThumb.setVisibility(View.VISIBLE);
        // The author and the relative creation time are joined with a middle dot, e.g. the
        // nickname followed by " · " and RelativeDateFormat's output.
        nickname.setText(video.nickName + " · " + RelativeDateFormat.format(video.createDateTime));

        viewCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cf_icon_vod_play_s, 0, 0, 0);
        likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cf_icon_like_3_s, 0, 0, 0);
    }

    private void loadThumbnail(Context context, String imageUrl) {
        // Hiding first keeps a recycled row from showing the previous thumbnail while the new one
        // loads; only onResourceReady makes it visible again.
        thumbnail.setVisibility(View.INVISIBLE);
        Glide.with(context).load(imageUrl).asBitmap().listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String url, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false leaves Glide's default failure handling in place; since no error
                // drawable is set, the thumbnail simply stays invisible.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, String url, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                thumbnail.setVisibility(View.VISIBLE);
                return false;
            }
        }).into(thumbnail);
    }
}
