/*
 * Keeps the host's activity and settings in static fields and derives from them the strings, theme
 * and screen facts that other screens read. Every getter reads the values last passed to init, so
 * init must come first. Before it, getters return null or false, and getString, isLargeScreen and
 * getScreenInfo fail on the null activity. A second init replaces every value.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * What the community module needs from its host: the activity it runs in and its settings. The host
 * hands them over once, with init, before any screen of the module is shown.
 */
public class SdkContext {
    private static Activity activity;
    private static String communityUrl;
    private static String apiUrl;
    private static boolean translationEnabled;

    /**
     * @param communityUrl the community's web address, where navigation out of the module goes
     * @param apiUrl the address of the community API that requests go to
     */
    public static void init(Activity activity, String communityUrl, String apiUrl, boolean translationEnabled) {
        SdkContext.activity = activity;
        SdkContext.communityUrl = communityUrl;
        SdkContext.apiUrl = apiUrl;
        SdkContext.translationEnabled = translationEnabled;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static String getCommunityUrl() {
        return communityUrl;
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static ThemeManager.Theme getTheme() {
        return ThemeManager.current();
    }

    public static boolean isTranslationEnabled() {
        return translationEnabled;
    }

    public static String getString(int resId, Object... formatArgs) {
        return activity.getString(resId, formatArgs);
    }

    public static boolean isLargeScreen() {
        // The size bits of screenLayout rise from small through normal and large to xlarge, so
        // large and xlarge screens both count; undefined (zero) and normal do not.
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static ScreenInfo getScreenInfo() {
        // A new snapshot on each call: a later rotation does not change a ScreenInfo already
        // handed out.
        return new ScreenInfo(activity.getResources().getDisplayMetrics().widthPixels);
    }

    public static class ScreenInfo {
        private final int width;

        ScreenInfo(int width) {
            this.width = width;
        }

        /** The display's width in pixels. */
        public int getWidth() {
            return width;
        }
    }
}
