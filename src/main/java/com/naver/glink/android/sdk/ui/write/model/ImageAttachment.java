/*
 * Holds an article image's size and, for an animated GIF, a flag and the address of its animation;
 * the getters return the public fields as they are, and getGifUri parses gifUrl again on every
 * call.
 */
package com.naver.glink.android.sdk.ui.write.model;

import android.net.Uri;

import com.naver.glink.android.sdk.api.response.ArticleMedia;

/** An image of an article; a GIF has a still image and its animation. */
public class ImageAttachment extends ArticleMedia {
    public int width;
    public int height;
    public boolean gif;
    public String gifUrl;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isGif() {
        return gif;
    }

    public Uri getGifUri() {
        return Uri.parse(gifUrl);
    }
}
