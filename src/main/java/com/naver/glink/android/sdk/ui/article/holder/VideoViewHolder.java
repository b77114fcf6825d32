/*
 * Shows a video attachment as a thumbnail with a gradient overlay. bind gives the whole row the
 * screen width minus the side margins, with a height of 0.56 times that width, and makes the
 * gradient half that height. It loads the thumbnail through Glide, skipping a repeat request for a
 * URL whose load is still pending. A tap notifies the fragment and opens the media viewer for the
 * article and attachment.
 */
package com.naver.glink.android.sdk.ui.article.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.ui.article.ArticleFragmentView;
import com.naver.glink.android.sdk.ui.article.ArticleItem;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerLauncher;
import com.naver.glink.android.sdk.ui.write.model.VideoAttachment;
import com.naver.glink.android.sdk.util.ViewUtils;

public class VideoViewHolder {

  private final View videoGradient;
  /**
   * Holds the video's thumbnail image.
   */
  private final ImageView videoLog;
  private final View itemView;

  public VideoViewHolder(View itemView) {
    this.itemView = itemView;
    videoLog = (ImageView) itemView.findViewById(R.id.video_log);
    videoGradient = itemView.findViewById(R.id.video_gradient);
  }

  public void bind(final ArticleFragmentView fragmentView, final VideoAttachment attachment, final ArticleItem article) {
    if (fragmentView == null) {
      return;
    }

    // The height depends only on the screen width, not on the attachment. Every video row
    // therefore has the same height on a given screen.
    int height = calculateHeight(fragmentView.getContext());
    ViewUtils.setSize(itemView, ViewGroup.LayoutParams.MATCH_PARENT, height);
    ViewUtils.setSize(videoGradient, ViewGroup.LayoutParams.MATCH_PARENT, height / 2);

    // 로그 로딩
    String url = attachment.getThumbnailUrl();
    // The tag holds the URL while its load is pending. Both callbacks clear it, so a failed load
    // is retried and a finished one reloads on the next bind.
    if (!TextUtils.equals(url, (String) videoLog.getTag(R.id.glide_image_url_tag))) {
      videoLog.setTag(R.id.glide_image_url_tag, url);
      Glide.with(fragmentView.getContext()).load(url).dontAnimate().listener(new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
          videoLog.setTag(R.id.glide_image_url_tag, null);
          return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
          videoLog.setTag(R.id.glide_image_url_tag, null);
          return false;
        }
      }).into(videoLog);
    }
    videoLog.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        fragmentView.onMediaItemClick();
        MediaViewerLauncher.open(article, attachment);
      }
    });
  }

  /**
   * The height is the screen width minus twice the item margin, times 0.56, truncated. For
   * example, a 1080 screen with a 24 margin gives (1080-48)*0.56 = 577.92, so 577.
   */
  private int calculateHeight(Context context) {
    int space = (int) (context.getResources().getDimension(R.dimen.article_media_item_margin) * 2);
    double aspectRatio = 0.56;
    return (int) ((SdkContext.getScreenInfo().getWidth() - space) * aspectRatio);
  }
}
