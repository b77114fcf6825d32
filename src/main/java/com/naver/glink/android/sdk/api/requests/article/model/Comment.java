/*
 * A comment record filled from the server; the article screen groups comments into threads by
 * matching parentCommentNo to commentNo, and sets deleted locally.
 */
package com.naver.glink.android.sdk.api.requests.article.model;

import java.util.Map;

/** A comment, or a reply to the comment numbered parentCommentNo, as the server sends it. */
public class Comment {
    public int commentNo;
    public int parentCommentNo;
    public String userIdNo;
    public String userName;
    public String userProfileImage;
    public int staffType;
    public String writeDate;
    public String content;
    /** The translation that came with the comment, if any. */
    public String translatedContent;
    public boolean mine;
    public boolean deleted;
    public int replyCount;
    /** Mentioned member ids ("@id" in the content) and their nicknames. */
    public Map<String, String> mentions;

    public int getStaffType() {
        return staffType;
    }

    public String getWriteDate() {
        return writeDate;
    }

    public String getContent() {
        return content;
    }

    public boolean isReply() {
        // Zero or a negative number marks a top-level comment; any positive number names the
        // parent.
        return parentCommentNo > 0;
    }
}
