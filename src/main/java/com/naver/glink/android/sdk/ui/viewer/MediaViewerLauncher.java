/*
 * Turns an article's attachment into a viewer dialog over the host activity; both overloads pass
 * the attachment on as ArticleMedia.
 */
package com.naver.glink.android.sdk.ui.viewer;

import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.ui.article.ArticleItem;
import com.naver.glink.android.sdk.ui.write.model.ImageAttachment;
import com.naver.glink.android.sdk.ui.write.model.VideoAttachment;

/** Opens the media viewer on an article's image or video. */
public class MediaViewerLauncher {

    public static void open(ArticleItem article, ImageAttachment attachment) {
        show(attachment);
    }

    public static void open(ArticleItem article, VideoAttachment attachment) {
        show(attachment);
    }

    private static void show(ArticleMedia media) {
        // Uses the activity given to SdkContext.init, so the viewer can open only after init.
        new MediaViewerDialog(SdkContext.getActivity(), MediaViewerDialog.From.ARTICLE, media).show();
    }
}
