/*
 * Renders sample screens of the community module under Robolectric and prints what each one shows;
 * it is a runnable example with no assertions. A local CommunityServer serves one video, and the
 * fixture points the SDK at that server. Popular streamers, a streaming video row, every article
 * row, the image viewer and the video viewer are shown in turn. For each, print walks the view
 * tree and writes one line of its visible non-empty texts and its named images with their sizes.
 * At the end the requests the server recorded are printed, after a wait of up to five seconds for
 * two of them.
 */
package com.naver.glink.android.sdk;

import static com.naver.glink.android.sdk.CommunityFixture.find;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.naver.glink.android.sdk.api.requests.article.model.ArticleCount;
import com.naver.glink.android.sdk.api.requests.article.model.Comment;
import com.naver.glink.android.sdk.api.streaming.StreamingHomeResponse;
import com.naver.glink.android.sdk.api.streaming.StreamingVideosResponse;
import com.naver.glink.android.sdk.ui.article.ArticleFragmentView;
import com.naver.glink.android.sdk.ui.article.ArticleItem;
import com.naver.glink.android.sdk.ui.streaming.streamings.items.PopularStreamersHolder;
import com.naver.glink.android.sdk.ui.streaming.streamings.items.StreamingItemHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.CommunityServer;

/** The community module's example: streaming rows, an article screen and the media viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h9000dp")
public class CommunityExample {

    /**
     * Prints one line: the title "Row" and a visible TextView reading "Hi" give "Row: [Hi]".
     */
    private static void print(String title, View root) {
        StringBuilder line = new StringBuilder(title).append(":");
        collect(root, line);
        System.out.println(line);
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE cuts off its whole subtree, and
     * an ImageView is listed only when it has a drawable and an id, as "[video_log WxH]".
     */
    private static void collect(View view, StringBuilder line) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.getId() != View.NO_ID) {
            line.append(" [").append(view.getResources().getResourceEntryName(view.getId())).append(' ')
                    .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }

    @Test
    public void run() throws Exception {
        CommunityServer server = new CommunityServer();
        // The video is registered before the fixture is built with the server's URL as its API
        // base.
        server.addVideo("v1", true, "http://127.0.0.1:1/v1.mp4");
        CommunityFixture host = new CommunityFixture(server.url());
        Gson gson = new Gson();

        View streamers = LayoutInflater.from(host.activity).inflate(R.layout.item_streamings_popular_streamers, null);
        host.activity.setContentView(streamers);
        // Two streamers are parsed through a TypeToken, and only the first has live set.
        new PopularStreamersHolder(host.activity, streamers).setStreamers(gson.fromJson(
                "[{\"streamerId\":1,\"nickName\":\"Ann\",\"live\":true},{\"streamerId\":2,\"nickName\":\"Bob\"}]",
                new TypeToken<List<StreamingHomeResponse.Streamer>>() { }.getType()));
        CommunityFixture.idle();
        print("Popular streamers", streamers);
        View item = LayoutInflater.from(host.activity).inflate(R.layout.item_streaming, null);
        // createDateTime is 7200000 ms, two hours, before the shadow clock, so the row's date is
        // two hours in the past.
        new StreamingItemHolder(item).bindVideo(host.activity, gson.fromJson("{\"playTime\":754,\"title\":\"Raid night\","
                + "\"viewCount\":15200,\"videoLikeCount\":42,\"encoded\":true,\"nickName\":\"Ann\",\"createDateTime\":"
                + (ShadowSystem.currentTimeMillis() - 7200000) + "}",
                StreamingVideosResponse.StreamingVideo.class));
        print("Streaming video", item);

        ArticleFragmentView article = new ArticleFragmentView(host.activity);
        article.setArticle(gson.fromJson(host.articleJson("N"), ArticleItem.class),
                gson.fromJson(CommunityFixture.COUNT_JSON, ArticleCount.class),
                gson.fromJson(CommunityFixture.COMMENTS_JSON, new TypeToken<List<Comment>>() { }.getType()));
        host.activity.setContentView(article);
        CommunityFixture.idle();
        // Waits until the video thumbnail has a drawable, so the printout includes it.
        CommunityFixture.waitFor(() -> ((ImageView) find(article, R.id.video_log).get(0)).getDrawable() != null);
        for (int i = 0; i < article.getListView().getChildCount(); i++) {
            View row = article.getListView().getChildAt(i);
            // The simple class name of each row's tag labels its line.
            print("Article row " + i + " (" + row.getTag().getClass().getSimpleName() + ")", row);
        }

        // Tapping the first image opens the viewer, and the wait ends once its progress view is
        // gone.
        find(article, R.id.image_view).get(0).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        CommunityFixture.waitFor(() -> find(viewer.getWindow().getDecorView(), R.id.full_image_progress).get(0)
                .getVisibility() == View.GONE);
        print("Image viewer", viewer.getWindow().getDecorView());
        // Dismissing the viewer leaves the video dialog as the latest one once it opens.
        viewer.dismiss();

        find(article, R.id.video_log).get(0).performClick();
        View videoPage = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(videoPage, R.id.video_thumb).get(0).performClick();
        // This printout comes before btn_confirm is tapped and is labelled as the mobile-data
        // state; after confirming, the example waits for the server to record two requests.
        print("Video viewer on mobile data", videoPage);
        find(videoPage, R.id.btn_confirm).get(0).performClick();
        CommunityFixture.waitFor(() -> server.requests.size() == 2);
        print("Video viewer", videoPage);
        System.out.println("Community server got: " + server.requests);
        // Stops the local server started at the beginning of the run.
        server.stop();
    }
}
