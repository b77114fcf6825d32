package com.naver.plug.android.core.api;

/** What the community API answers to a request; each request names its subclass. */
public class Response {
}
