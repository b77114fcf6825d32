/*
 * Nests the StreamingVideo record, one per recorded video, with its counts and encoded flag; a
 * playTime of 90 means one minute thirty, and createDateTime fits java.util.Date as it is.
 */
package com.naver.glink.android.sdk.api.streaming;

/** Recorded streaming videos as the server sends them. */
public class StreamingVideosResponse {

    public static class StreamingVideo {
        public String thumbnailImage;
        /** In seconds. */
        public int playTime;
        public String title;
        public int viewCount;
        public int videoLikeCount;
        public boolean encoded;
        public String nickName;
        /** In milliseconds since the epoch. */
        public long createDateTime;
    }
}
