package com.naver.glink.android.sdk.ui.write.model;

import com.naver.glink.android.sdk.api.response.ArticleMedia;

/** A video of an article: its id and thumbnail. */
public class VideoAttachment extends ArticleMedia {
}
