/*
 * Shows an image attachment sized to the screen width. A GIF first appears as a still bitmap with
 * a play button and switches to the animation on tap. bind sizes both image views, loads the still
 * through Glide, and returns the holder to the still state. Tapping play calls reset on every
 * other visible list row whose tag is an ImageViewHolder, then loads the GIF into this row.
 * gifPlayVisible, set in bind, tells the load callbacks and reset whether the play button belongs
 * on the still.
 */
package com.naver.glink.android.sdk.ui.article.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.ui.article.ArticleFragmentView;
import com.naver.glink.android.sdk.ui.article.ArticleItem;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerLauncher;
import com.naver.glink.android.sdk.ui.write.model.ImageAttachment;

public class ImageViewHolder {

  /**
   * Reference widths: an attachment wider than the limit fills the available width, and a narrower
   * one gets a proportional share of it. Large screens use the 540 limit, others 360.
   */
  private static final int wideMaxWidth = 540;
  private static final int defaultMaxWidth = 360;

  private ImageView imageView;
  private ImageView gifImageView;
  private ImageView gifPlayButton;
  private ProgressBar gifProgressBar;
  /**
   * Remembered from the last bind because the asynchronous callbacks and reset, which may be
   * called by another holder, need it after bind has returned.
   */
  private boolean gifPlayVisible;

  public ImageViewHolder(View root) {
    imageView = (ImageView) root.findViewById(R.id.image_view);
    gifImageView = (ImageView) root.findViewById(R.id.gif_image_view);
    gifPlayButton = (ImageView) root.findViewById(R.id.gif_play);
    gifProgressBar = (ProgressBar) root.findViewById(R.id.gif_progress_bar);
  }

  public void bind(final ArticleFragmentView fragmentView, final ImageAttachment attachment, final ArticleItem article) {
    if (fragmentView == null) {
      return;
    }

    // 높이 또는 넓이가 없는 경우 그대로 리턴
    if (attachment.getWidth() <= 0 || attachment.getHeight() <= 0) {
      // A zero or negative dimension returns before any view is touched. This also keeps
      // calculateSize from dividing by a zero width. The views keep their previous state.
      return;
    }

    gifPlayVisible = attachment.isGif();
    Pair<Integer, Integer> sizeInfo = calculateSize(fragmentView.getContext(), attachment);
    final int width = sizeInfo.first;
    final int height = sizeInfo.second;

    // 이미지 영역 설정
    setSize(imageView, width, height);
    setSize(gifImageView, width, height);
    // Hidden at the start of every bind. It reappears only once the still image has loaded, and
    // only for GIFs.
    gifPlayButton.setVisibility(View.GONE);
    gifPlayButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        fragmentView.onMediaItemClick();
        // The GIF is requested at the same width and height computed for the still, so the frame
        // does not resize when it swaps in.
        loadGif(fragmentView, attachment, width, height);
      }
    });

    // 이미지 로딩
    String url = attachment.getImageUri().toString();
    // The tag holds the URL while a load is pending. A repeat bind with the same URL in that time
    // starts no second request. Both callbacks clear the tag, so a later bind loads again.
    if (!TextUtils.equals(url, (String) imageView.getTag(R.id.glide_image_url_tag))) {
      imageView.setTag(R.id.glide_image_url_tag, url);
      Glide.with(fragmentView.getContext()).load(url).asBitmap().override(width, height)
          .centerCrop().dontAnimate().listener(new RequestListener<String, Bitmap>() {
        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
          // Cleared on failure, so the next bind of this URL retries instead of being skipped.
          imageView.setTag(R.id.glide_image_url_tag, null);
          return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
          imageView.setTag(R.id.glide_image_url_tag, null);
          gifPlayButton.setVisibility(gifPlayVisible ? View.VISIBLE : View.GONE);
          return false;
        }
      }).into(imageView);
    }

    imageView.setVisibility(View.VISIBLE);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        fragmentView.onMediaItemClick();
        MediaViewerLauncher.open(article, attachment);
      }
    });

    // gif는 숨김
    Glide.clear(gifImageView);
    // Every bind starts in the still state. The gif view is cleared just before this, which
    // cancels any animation left from an earlier binding of this reused view.
    gifImageView.setVisibility(View.GONE);
    gifImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        fragmentView.onMediaItemClick();
        MediaViewerLauncher.open(article, attachment);
      }
    });

    gifProgressBar.setVisibility(View.GONE);
  }

  private void loadGif(final ArticleFragmentView articleFragmentView, ImageAttachment attachment, int width, int height) {
    // Resets the other rows before loading, then shows the still with a progress bar and no play
    // button. On success the gif view replaces the still. On failure reset restores the still and
    // the play button.
    stopOtherGifs(articleFragmentView.getListView());
    imageView.setVisibility(View.VISIBLE);
    gifImageView.setVisibility(View.GONE);
    gifPlayButton.setVisibility(View.GONE);
    gifProgressBar.setVisibility(View.VISIBLE);
    // skipMemoryCache(true) keeps the animation out of the memory cache, while the SOURCE disk
    // strategy keeps the downloaded original on disk. dontTransform leaves the frames
    // untransformed.
    Glide.with(articleFragmentView.getContext()).load(attachment.getGifUri()).asGif().dontAnimate().dontTransform()
        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(width, height)
        .listener(new RequestListener<Uri, GifDrawable>() {

          @Override
          public boolean onException(Exception e, Uri model, Target<GifDrawable> target, boolean isFirstResource) {
            reset();
            return false;
          }

          @Override
          public boolean onResourceReady(GifDrawable resource, Uri model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            imageView.setVisibility(View.GONE);
            gifImageView.setVisibility(View.VISIBLE);
            gifPlayButton.setVisibility(View.GONE);
            gifProgressBar.setVisibility(View.GONE);
            return false;
          }
        }).into(gifImageView);
  }

  private void stopOtherGifs(ListView listView) {
    for (int i = 0; i < listView.getChildCount(); i++) {
      View child = listView.getChildAt(i);
      // Only list children whose tag is an ImageViewHolder are touched. This holder is skipped so
      // its own load is not cancelled.
      if (child != null && child.getTag() instanceof ImageViewHolder) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) child.getTag();
        if (this != imageViewHolder) {
          imageViewHolder.reset();
        }
      }
    }
  }

  /**
   * Public so other holders can call it from stopOtherGifs. It cancels the GIF request and
   * restores the still view, hiding the progress bar.
   */
  public void reset() {
    Glide.clear(gifImageView);
    imageView.setVisibility(View.VISIBLE);
    gifImageView.setVisibility(View.GONE);
    gifPlayButton.setVisibility(gifPlayVisible ? View.VISIBLE : View.GONE);
    gifProgressBar.setVisibility(View.GONE);
  }

  private void setSize(View view, int width, int height) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Both views' layout params are rewritten in place, so the sizes must be known before loading.
    layoutParams.width = width;
    layoutParams.height = height;
    view.setLayoutParams(layoutParams);
  }

  /**
   * The available width is the screen width minus twice the item margin. For example, with a 1080
   * screen and a 24 margin it is 1032. A 180x120 image under the 360 limit becomes 1032*180/360 =
   * 516 wide and 516*120/180 = 344 high. An 800x600 image fills the width: 1032 by 774. Integer
   * division truncates.
   */
  private Pair<Integer, Integer> calculateSize(Context context, ImageAttachment attachment) {
    int maxWidth = SdkContext.isLargeScreen() ? wideMaxWidth : defaultMaxWidth;
    int space = (int) (context.getResources().getDimension(R.dimen.article_media_item_margin) * 2);
    int deviceWidth = SdkContext.getScreenInfo().getWidth() - space;

    int width = attachment.getWidth() > maxWidth ? deviceWidth : (deviceWidth * attachment.getWidth()) / maxWidth;
    int height = (width * attachment.getHeight()) / attachment.getWidth();
    return fitToLimit(width, height);
  }

  private Pair<Integer, Integer> fitToLimit(int width, int height) {
    final int LENGTH = 4096;
    if (width <= LENGTH && height <= LENGTH) {
      return Pair.create(width, height);
    }

    // Shrinks both sides by the share by which the longer side exceeds 4096. For example,
    // 2048x8192 gives scale (8192-4096)/8192 = 0.5, and the result is 1024x4096.
    float scale = (float) (Math.max(width, height) - LENGTH) / Math.max(width, height);
    return Pair.create(width - (int) (width * scale), height - (int) (height * scale));
  }
}
