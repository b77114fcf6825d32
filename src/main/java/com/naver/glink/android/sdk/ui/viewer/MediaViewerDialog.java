/*
 * Shows one medium full screen in a dialog. The constructor builds the page for the medium and
 * stacks the close button over it. onStart and onStop bracket the page's life. ViewerEvents posted
 * through EventDispatcher drive the close button while the dialog is started.
 */
package com.naver.glink.android.sdk.ui.viewer;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.ui.viewer.media.MediaPage;
import com.naver.glink.android.sdk.ui.viewer.media.MediaPages;
import com.naver.glink.android.sdk.ui.widget.dragviewer.DragView;
import com.naver.glink.android.sdk.util.event.EventDispatcher;

/**
 * The full-screen media viewer: one page and a close button. A tap on the page shows or hides the
 * close button; an error shows it.
 */
public class MediaViewerDialog extends Dialog implements EventDispatcher.Listener {
    private final From from;
    private final ArticleMedia media;
    private final MediaPage page;
    private final Button closeButton;

    public MediaViewerDialog(Context context, From from, ArticleMedia media) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.from = from;
        this.media = media;
        // The page goes in first so the button, added later, draws above it in the FrameLayout.
        page = MediaPages.create(context, media);
        FrameLayout root = new FrameLayout(context);
        root.addView(page.getView());
        closeButton = new Button(context);
        closeButton.setText(R.string.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Only a page whose root is a DragView gets the drag-to-close hook.
        if (page.getView() instanceof DragView) {
            ((DragView) page.getView()).setOnDragClose(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
        setContentView(root);
        // The page decides whether a touch outside it cancels the dialog; the video page always
        // allows it.
        setCanceledOnTouchOutside(page.isDismissible());
    }

    public MediaPage getPage() {
        return page;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listening starts together with the page's show, and onStop stops it before release, so
        // events reach the dialog only while it is started; each start shows the page again.
        EventDispatcher.register(this);
        page.show(getContext(), from, media, true);
    }

    @Override
    protected void onStop() {
        EventDispatcher.unregister(this);
        page.release();
        super.onStop();
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof ViewerEvent) {
            boolean error = ((ViewerEvent) event).type == ViewerEvent.ERROR;
            boolean shown = closeButton.getVisibility() == View.VISIBLE;
            // Only ERROR forces the button on; any other type toggles it, so a TAP hides a shown
            // button and shows a hidden one.
            closeButton.setVisibility(error || !shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Where the viewer was opened from. */
    public enum From {
        ARTICLE
    }

    public static class ViewerEvent {
        /** A tap on the page: the viewer shows or hides its controls. */
        public static final int TAP = -1;
        /** The page shows an error: the viewer shows its controls. */
        public static final int ERROR = 0;

        public final int type;

        public ViewerEvent(int type) {
            this.type = type;
        }
    }
}
