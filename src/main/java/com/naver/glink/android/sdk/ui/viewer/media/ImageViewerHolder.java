/*
 * Acts as one page of the media viewer for a still or animated image. show loads the image into a
 * zoomable PhotoView when the page becomes visible and, when it is hidden, stops any GIF and
 * restores the scale recorded when the image finished loading. Unavailable media and load failures
 * show an error panel and post an ERROR viewer event, while taps post a TAP event through the same
 * dispatcher. If the root view is a DragView it receives each zoom change through ScaleListener.
 * release stops playback, clears the Glide request, recycles the bitmap and detaches the scale
 * callback, and the page reports itself as not dismissible.
 */
package com.naver.glink.android.sdk.ui.viewer.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.ThemeManager;
import com.naver.glink.android.sdk.util.event.EventDispatcher;
import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;
import com.naver.glink.android.sdk.ui.widget.dragviewer.DragView;
import com.naver.glink.android.sdk.ui.widget.photoview.PhotoView;
import com.naver.glink.android.sdk.ui.widget.progress.PlugProgressbar;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerHolder implements MediaPage {

    private static final String TAG = ImageViewerHolder.class.getSimpleName();
    private final PlugProgressbar progress;
    private final View errorView;
    private final PhotoView photoView;
    private final View retryButton;
    private final View rootView;

    private ScaleListener scaleListener;
    /**
     * Scale PhotoView chose for the freshly loaded image, written in onResourceReady and restored
     * when the page is hidden.
     */
    private float scale;

    public ImageViewerHolder(View root) {
        rootView = root;
        progress = (PlugProgressbar) root.findViewById(R.id.full_image_progress);
        errorView = root.findViewById(R.id.viewer_error_view);
        retryButton = root.findViewById(R.id.retry);
        ThemeManager.current().applyThemeColor(retryButton, true);

        photoView = (PhotoView) root.findViewById(R.id.full_image);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                EventDispatcher.post(new MediaViewerDialog.ViewerEvent(MediaViewerDialog.ViewerEvent.TAP));
            }
        });

        // Only a DragView root gets scale notifications, and it receives photoView.getScale(), the
        // absolute scale, rather than the incremental scaleFactor.
        if (root instanceof DragView) {
            scaleListener = (DragView) root;
            photoView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                @Override
                public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    // release sets scaleListener to null, so this guard drops any scale change
                    // reported after release.
                    if (scaleListener != null) {
                        scaleListener.onScaleChanged(photoView.getScale());
                    }
                }
            });
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void show(final Context context, final MediaViewerDialog.From from, final ArticleMedia media, boolean isVisible) {
        // A visible page reloads the image and arms retry; a hidden page stops its GIF and snaps
        // back to the load-time scale, so a page zoomed by the user returns unzoomed.
        if (isVisible) {
            loadImage(context, media);
            // Retry re-enters show with isVisible true, which reloads through loadImage and
            // registers this same listener again.
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(context, from, media, true);
                }
            });
        } else {
            stopGif();
            if (scale != photoView.getScale()) {
                photoView.setScale(scale);
            }
        }
    }

    private void loadImage(final Context context, ArticleMedia media) {
        // Unavailable media gets a non-retryable message and no Glide request is started.
        if (media.isUnavailable(true)) {
            showError(media.getUnavailableMessage(true), false);
            return;
        }
        // The error panel is hidden before each load so a retry clears the previous failure.
        errorView.setVisibility(View.GONE);
        // DiskCacheStrategy.SOURCE caches the downloaded original rather than a resized copy, and
        // dontTransform and dontAnimate hand PhotoView the image as decoded, without a fit
        // transform or crossfade.
        Glide.with(context)
                .load(media.getImageUri())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontTransform()
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Network failures are retryable, so the retry button is shown.
                        showError(context.getString(R.string.network_error), true);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        scale = photoView.getScale();
                        return false;
                    }
                }).into(photoView);
    }

    private void showError(String message, boolean isRetryable) {
        errorView.setVisibility(View.VISIBLE);
        ((TextView)errorView.findViewById(R.id.message)).setText(message);
        retryButton.setVisibility(isRetryable ? View.VISIBLE : View.GONE);
        // Every error, retryable or not, posts an ERROR viewer event.
        EventDispatcher.post(new MediaViewerDialog.ViewerEvent(MediaViewerDialog.ViewerEvent.ERROR));
    }

    private void stopGif() {
        Drawable drawable = photoView.getDrawable();
        // Only a GifDrawable animates; other drawables need no stopping.
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).stop();
        }
    }

    @Override
    public void release() {
        // The GIF is stopped and Glide's request on the view cleared before the bitmap is
        // recycled.
        stopGif();
        Glide.clear(photoView);
        recycleDrawable(photoView);
        photoView.setOnScaleChangeListener(null);
        scaleListener = null;
    }

    private static void recycleDrawable(ImageView view) {
        if (view == null) {
            return;
        }
        try {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    // After recycle the drawable's callback is dropped and the view's drawable set
                    // to null; any exception is only logged, so release still goes on to detach
                    // the scale listener.
                    bitmap.recycle();
                }
                drawable.setCallback(null);
            }
            view.setImageDrawable(null);
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }
    }

    @Override
    public boolean isDismissible() {
        return false;
    }

    public interface ScaleListener {
        void onScaleChanged(float scale);
    }
}
