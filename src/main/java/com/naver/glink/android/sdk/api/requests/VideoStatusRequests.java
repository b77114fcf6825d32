/*
 * Builds the status request for one video; the answer is read into VideoStatusResponse.
 */
package com.naver.glink.android.sdk.api.requests;

import android.net.Uri;

import com.naver.glink.android.sdk.api.Responses;
import com.naver.plug.android.core.api.request.Request;

public class VideoStatusRequests {

    /** Whether the video is encoded, and its play URL once it is. */
    public static Request<Responses.VideoStatusResponse> getVideoStatus(String videoId) {
        // The id is percent-encoded so it stays one path segment.
        return new Request<>("videos/" + Uri.encode(videoId) + "/status", Responses.VideoStatusResponse.class);
    }
}
