/*
 * Nests the Streamer record, one per streamer on the home, with its id, picture, nickname and live
 * flag.
 */
package com.naver.glink.android.sdk.api.streaming;

/** The streaming home as the server sends it. */
public class StreamingHomeResponse {

    public static class Streamer {
        public int streamerId;
        public String profileImageUrl;
        public boolean live;
        public String nickName;
    }
}
