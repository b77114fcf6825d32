/*
 * Builds the request for a video's play URL, with a Result that carries the URL.
 */
package com.naver.glink.android.sdk.api.requests;

import android.net.Uri;
import android.text.TextUtils;

import com.naver.plug.android.core.api.Response;
import com.naver.plug.android.core.api.request.Request;

public class PlayUrlRequests {

    /** Asks for the video's play URL when it starts to play; null when there is no video to ask for. */
    public static Request<Result> request(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        // Uri.encode also escapes slashes, so an id such as a/b becomes the single segment a%2Fb.
        return new Request<>("videos/" + Uri.encode(videoId) + "/play-url", Result.class);
    }

    public static class Result extends Response {
        public String playUrl;
    }
}
