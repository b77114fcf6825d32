/*
 * Groups answer types that extend the core Response, one static nested class per kind of reply.
 */
package com.naver.glink.android.sdk.api;

import com.naver.plug.android.core.api.Response;

/** The community API's answers. */
public class Responses {

    public static class VideoStatusResponse extends Response {
        public boolean isEncodingComplete;
        public String playUrl;
    }
}
