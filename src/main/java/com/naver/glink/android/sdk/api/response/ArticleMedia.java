/*
 * Carries one medium's fields as received and answers whether it may be shown; the media viewer
 * builds its page from it and chooses a video page when videoId is set.
 */
package com.naver.glink.android.sdk.api.response;

import android.net.Uri;

/**
 * One medium of an article as the server sends it: an image, or a video with its thumbnail. The
 * server names a medium that may not be shown (deleted or blocked) with a message.
 */
public class ArticleMedia {
    public String imageUrl;
    public String videoId;
    public String thumbnailUrl;
    public String unavailableMessage;

    /** @param inViewer asked by the media viewer */
    public boolean isUnavailable(boolean inViewer) {
        // Any non-null message marks the medium unavailable, whichever value inViewer has.
        return unavailableMessage != null;
    }

    public String getUnavailableMessage(boolean inViewer) {
        return unavailableMessage;
    }

    public Uri getImageUri() {
        return Uri.parse(imageUrl);
    }

    public String getVideoId() {
        return videoId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
