/*
 * Nests the Streaming record, one per live streaming, with its picture, streamer nickname, title
 * and counts.
 */
package com.naver.glink.android.sdk.api.streaming;

/** Live streamings as the server sends them. */
public class StreamingsResponse {

    public static class Streaming {
        public String thumbnailImage;
        public String nickName;
        public String title;
        public int viewCount;
        public int likeCount;
    }
}
