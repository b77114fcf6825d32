/*
 * A plain holder that the article screen edits in place on a like tap.
 */
package com.naver.glink.android.sdk.api.requests.article.model;

/** An article's counts and whether the reader likes it. */
public class ArticleCount {
    public int comment;
    public int like;
    public boolean liked;
}
