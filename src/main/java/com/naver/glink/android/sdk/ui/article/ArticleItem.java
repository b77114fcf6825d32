/*
 * Its fields have package access, and the article screen in this package flips translated
 * directly; getSubject reads that flag to choose which subject to return.
 */
package com.naver.glink.android.sdk.ui.article;

import com.naver.glink.android.sdk.ui.write.model.ImageAttachment;
import com.naver.glink.android.sdk.ui.write.model.VideoAttachment;

import java.util.ArrayList;
import java.util.List;

/** An article as the server sends it. */
public class ArticleItem {
    int articleId;
    int menuId;
    String menuName;
    /** "R" hides the read, like and comment counts. */
    String menuType;
    String subject;
    /** The translation of the subject that came with the article, if any. */
    String translatedSubject;
    boolean translated;
    String writerId;
    String writerNickname;
    String writerLevel;
    String writerProfileImageUrl;
    int writerStaffType;
    boolean mine;
    String writeDate;
    int readCount;
    String shareUrl;
    /**
     * Start as empty lists, so an article built without media gives the article screen no media
     * rows.
     */
    List<ImageAttachment> images = new ArrayList<>();
    List<VideoAttachment> videos = new ArrayList<>();

    public int getArticleId() {
        return articleId;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getSubject() {
        // Returns translatedSubject whenever translated is set, even if it is null, so translated
        // must be true only while translatedSubject is non-null or the subject reads null.
        return translated ? translatedSubject : subject;
    }

    public boolean isTranslated() {
        return translated;
    }

    public String getWriterId() {
        return writerId;
    }

    public String getWriterNickname() {
        return writerNickname;
    }

    public String getWriterLevel() {
        return writerLevel;
    }

    public String getWriterProfileImageUrl() {
        return writerProfileImageUrl;
    }

    public int getWriterStaffType() {
        return writerStaffType;
    }

    public boolean isMine() {
        return mine;
    }

    public String getWriteDate() {
        return writeDate;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
