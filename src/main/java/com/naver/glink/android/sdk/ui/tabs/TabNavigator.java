/*
 * Builds a path for each target and opens it under the community URL with a view intent started
 * from the host activity.
 */
package com.naver.glink.android.sdk.ui.tabs;

import android.content.Intent;
import android.net.Uri;

import com.naver.glink.android.sdk.SdkContext;

/**
 * Navigation out of the module: each target opens on the community's web site.
 */
public class TabNavigator {

    /** @param videos opens the streamer's recorded videos rather than the streamer's page */
    public static void openStreamer(int streamerId, boolean videos) {
        open("streamers/" + streamerId + (videos ? "/videos" : ""));
    }

    public static void openProfile(String memberId) {
        open("members/" + Uri.encode(memberId));
    }

    public static void openMenu(int menuId) {
        open("menus/" + menuId);
    }

    public static void openArticle(int articleId) {
        open("articles/" + articleId);
    }

    private static void open(String path) {
        // appendEncodedPath adds the path as it is, so each caller must encode its own segments,
        // as openProfile does; a path such as streamers/7/videos lands under the community URL
        // unchanged.
        Uri uri = Uri.parse(SdkContext.getCommunityUrl()).buildUpon().appendEncodedPath(path).build();
        SdkContext.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
