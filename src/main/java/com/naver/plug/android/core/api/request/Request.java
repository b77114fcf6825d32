/*
 * Each execute starts its own thread, which builds the address from SdkContext's API base and the
 * path, checks the status, and lets Gson read the body into the class given at construction. The
 * result reaches the main looper through a Handler that is created before the thread starts. Every
 * failure ends in the catch, so a listener hears only of success and never of an error; with no
 * listener the answer is still parsed, then dropped.
 */
package com.naver.plug.android.core.api.request;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.plug.android.core.api.Response;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A GET on the community API, sent off the main thread; the JSON answer is parsed into the response
 * type and handed to the listener on the main thread. A failed request is logged.
 */
public class Request<T extends Response> {
    private static final String TAG = "Request";
    private final String path;
    private final Class<T> responseType;

    public Request(String path, Class<T> responseType) {
        this.path = path;
        this.responseType = responseType;
    }

    public void execute(Context context) {
        execute(context, null);
    }

    public void execute(Context context, final RequestListener listener) {
        final Handler mainHandler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T response = send();
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(response);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w(TAG, "request failed: " + path, e);
                }
            }
        }).start();
    }

    private T send() throws Exception {
        String base = SdkContext.getApiUrl();
        URL url = new URL(base.endsWith("/") ? base + path : base + "/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // Calling getResponseCode sends the request; any status other than 200, such as 204 or
            // 404, becomes an exception and reaches only the log.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, responseType);
            }
        } finally {
            // The connection is released whether parsing returned or threw.
            connection.disconnect();
        }
    }
}
