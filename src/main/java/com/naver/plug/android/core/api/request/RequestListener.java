/*
 * Takes the base Response type, so a listener casts the result to the class its request was built
 * with.
 */
package com.naver.plug.android.core.api.request;

import com.naver.plug.android.core.api.Response;

public interface RequestListener {
    void onSuccess(Response result);
}
