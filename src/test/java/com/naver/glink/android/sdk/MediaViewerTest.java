/*
 * Drives the media viewer dialog under Robolectric against a local CommunityServer that is started
 * before each test and stopped after it. Each test parses an image or video attachment from JSON,
 * opens it through MediaViewerLauncher, and takes the newest dialog. It then clicks, taps and
 * waits on that dialog's views, and checks their visibility, the shown messages and the paths the
 * server recorded. open() must run before view() or message(), because those search the decor view
 * that open() stores in page. A second open() in the same test retargets page to the newer dialog.
 * network() sets the connectivity the viewer will find when a video is tapped.
 */
package com.naver.glink.android.sdk;

import static com.naver.glink.android.sdk.CommunityFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.naver.glink.android.sdk.ui.article.ArticleItem;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerLauncher;
import com.naver.glink.android.sdk.ui.widget.photoview.PhotoView;
import com.naver.glink.android.sdk.ui.write.model.ImageAttachment;
import com.naver.glink.android.sdk.ui.write.model.VideoAttachment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import server.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {
    private CommunityServer server;
    /**
     * Built on the running server's URL; the tests use its activity for context and strings, and
     * its image for a loadable picture.
     */
    private CommunityFixture host;
    /**
     * The same empty ArticleItem goes with every attachment a test opens.
     */
    private final ArticleItem article = new ArticleItem();
    /**
     * Decor view of the latest opened dialog, set by open(); null until the first open().
     */
    private View page;

    @Before
    public void start() throws Exception {
        server = new CommunityServer();
        host = new CommunityFixture(server.url());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The flag only picks which attachment class the JSON is parsed into. The dialog is then taken
     * from Robolectric's record of the latest shown dialog, after the fixture's idle(), not from a
     * return value.
     */
    private Dialog open(String json, boolean video) {
        if (video) {
            MediaViewerLauncher.open(article, CommunityFixture.parse(json, VideoAttachment.class));
        } else {
            MediaViewerLauncher.open(article, CommunityFixture.parse(json, ImageAttachment.class));
        }
        CommunityFixture.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        page = dialog.getWindow().getDecorView();
        return dialog;
    }

    private View view(int id) {
        // Takes the first match, so if an id occurs more than once only the first in find's order
        // is checked.
        return find(page, id).get(0);
    }

    private String message() {
        // R.id.message holds the text of the error view, either the attachment's unavailable
        // message or the network error string.
        return ((TextView) view(R.id.message)).getText().toString();
    }

    private void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With null the active network is cleared, so the viewer sees no connection at all;
        // otherwise it is a connected, available network of the given type with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void imagePageLoadsTogglesOnTapRestoresZoomAndReleases() throws Exception {
        Dialog dialog = open("{\"imageUrl\":\"" + host.image + "\"}", false);
        PhotoView photo = (PhotoView) view(R.id.full_image);
        // The image loads asynchronously, so the test polls for the drawable before checking that
        // the progress view has been hidden.
        CommunityFixture.waitFor(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());
        assertEquals(View.GONE, view(R.id.full_image_progress).getVisibility());

        // The close button is found by position, as the second child of the photo's grandparent; a
        // change to that layout breaks this lookup.
        View close = ((android.view.ViewGroup) photo.getParent().getParent()).getChildAt(1);
        // Each tap flips the controls: the first hides close and the second shows it again.
        photo.getOnViewTapListener().onViewTap(photo, 1, 1);
        assertEquals(View.GONE, close.getVisibility());
        photo.getOnViewTapListener().onViewTap(photo, 1, 1);
        assertEquals(View.VISIBLE, close.getVisibility());

        // The page is zoomed to 2x and then shown again; show() must bring the scale back to 1
        // within 0.01.
        photo.setScale(2f);
        ((MediaViewerDialog) dialog).getPage().show(host.activity, MediaViewerDialog.From.ARTICLE, null, false);
        assertEquals(1f, photo.getScale(), 0.01f);

        // Closing dismisses the dialog and also drops the photo's drawable.
        close.performClick();
        CommunityFixture.idle();
        assertFalse(dialog.isShowing());
        assertNull(photo.getDrawable());
    }

    @Test
    public void imagePageShowsUnavailableAndFailedLoadsWithRetry() throws Exception {
        // With unavailableMessage set, that text is shown verbatim and no retry is offered.
        open("{\"imageUrl\":\"" + host.image + "\",\"unavailableMessage\":\"Blocked by the staff\"}", false);
        assertEquals("Blocked by the staff", message());
        assertEquals(View.GONE, view(R.id.retry).getVisibility());

        File later = new File(host.activity.getCacheDir(), "later.png");
        open("{\"imageUrl\":\"file://" + later.getPath() + "\"}", false);
        CommunityFixture.waitFor(() -> view(R.id.viewer_error_view).getVisibility() == View.VISIBLE);
        assertEquals(host.activity.getString(R.string.network_error), message());
        assertEquals(View.VISIBLE, view(R.id.retry).getVisibility());

        assertTrue(new File(host.image.substring(7)).renameTo(later));
        view(R.id.retry).performClick();
        CommunityFixture.waitFor(() -> ((PhotoView) view(R.id.full_image)).getDrawable() != null);
        assertEquals(View.GONE, view(R.id.viewer_error_view).getVisibility());
    }

    @Test
    public void videoPageChecksTheNetworkBeforeAskingForStatus() throws Exception {
        String video = "{\"videoId\":\"v1\",\"thumbnailUrl\":\"" + host.image + "\"}";
        // The false flag marks v1 as not yet encoded, which is why the confirm below ends on the
        // encoding layout.
        server.addVideo("v1", false, "http://127.0.0.1:1/v1.mp4");
        // No active network: tapping the thumbnail only raises an alert with
        // internet_not_connected_error.
        network(null);
        open(video, true);
        view(R.id.video_thumb).performClick();
        assertEquals(host.activity.getString(R.string.internet_not_connected_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // On mobile data a data-use prompt appears first, and the server still has no request
        // until btn_confirm is clicked.
        network(ConnectivityManager.TYPE_MOBILE);
        view(R.id.video_thumb).performClick();
        assertEquals(View.VISIBLE, view(R.id.video_data_alert_layout).getVisibility());
        assertTrue(server.requests.isEmpty());
        view(R.id.btn_confirm).performClick();
        CommunityFixture.waitFor(() -> view(R.id.video_encoding_layout).getVisibility() == View.VISIBLE);
        // Confirming makes exactly one request, the status check.
        assertEquals("[/videos/v1/status]", server.requests.toString());
    }

    @Test
    public void videoPagePlaysEncodedVideoOrShowsEncoding() throws Exception {
        // v1 is encoded and v2 is not; both play URLs are only compared as strings and never
        // fetched.
        server.addVideo("v1", true, "http://127.0.0.1:1/v1.mp4");
        server.addVideo("v2", false, "http://127.0.0.1:1/v2.mp4");
        network(ConnectivityManager.TYPE_WIFI);
        open("{\"videoId\":\"v1\"}", true);
        view(R.id.video_thumb).performClick();
        // An encoded video needs two requests, status and then play-url, so the test waits for
        // both before reading the player.
        CommunityFixture.waitFor(() -> server.requests.size() == 2);
        // The VideoView is the first child of the R.id.video_view container.
        VideoView player = (VideoView) ((android.view.ViewGroup) view(R.id.video_view)).getChildAt(0);
        assertEquals("http://127.0.0.1:1/v1.mp4", shadowOf(player).getVideoURIString());
        assertEquals("[/videos/v1/status, /videos/v1/play-url]", server.requests.toString());
        assertEquals(View.GONE, view(R.id.video_encoding_layout).getVisibility());

        // The server's request log is not cleared here; the v2 check relies only on the encoding
        // layout showing and the thumbnail being hidden.
        open("{\"videoId\":\"v2\"}", true);
        view(R.id.video_thumb).performClick();
        CommunityFixture.waitFor(() -> view(R.id.video_encoding_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(R.id.video_encoding_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.video_thumb).getVisibility());
    }
}
