/*
 * Drives an ArticleFragmentView under Robolectric with the fixture's article, counts and comments,
 * then checks what the list rows show and how taps change them. Each test starts on a new screen
 * with menu type "N". The helpers first idle the main looper so that posted work has run, then
 * find a view by id and index across every row. The tall, wide screen qualifier lays out every row
 * at once, so list children can be counted and searched.
 */
package com.naver.glink.android.sdk;

import static com.naver.glink.android.sdk.CommunityFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.naver.glink.android.sdk.api.requests.article.model.ArticleCount;
import com.naver.glink.android.sdk.api.requests.article.model.Comment;
import com.naver.glink.android.sdk.ui.article.ArticleFragmentView;
import com.naver.glink.android.sdk.ui.article.ArticleItem;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h9000dp")
public class ArticleFragmentViewTest {
    private CommunityFixture host;
    private ArticleFragmentView screen;

    @Before
    public void show() throws Exception {
        // The API base is port 1 on the loopback address, so these tests call no outside server.
        host = new CommunityFixture("http://127.0.0.1:1/");
        screen = showArticle("N");
    }

    /**
     * Builds a new view on every call and makes it the activity's content, so a second call, as
     * with menu type "R", replaces the screen.
     */
    private ArticleFragmentView showArticle(String menuType) {
        ArticleFragmentView view = new ArticleFragmentView(host.activity);
        // The TypeToken keeps the List<Comment> element type, which a plain class literal would
        // lose to erasure.
        List<Comment> comments = new com.google.gson.Gson().fromJson(CommunityFixture.COMMENTS_JSON,
                new TypeToken<List<Comment>>() { }.getType());
        view.setArticle(CommunityFixture.parse(host.articleJson(menuType), ArticleItem.class),
                CommunityFixture.parse(CommunityFixture.COUNT_JSON, ArticleCount.class), comments);
        host.activity.setContentView(view);
        CommunityFixture.idle();
        return view;
    }

    /**
     * The index counts matches in layout order over all rows, so index 1 is the second view with
     * that id anywhere in the list.
     */
    private View view(int id, int index) {
        CommunityFixture.idle();
        return find(screen.getListView(), id).get(index);
    }

    private String text(int id, int index) {
        return ((TextView) view(id, index)).getText().toString();
    }

    /**
     * Idling after the click lets the updates posted by the click handler show before the next
     * check.
     */
    private void tap(int id, int index) {
        view(id, index).performClick();
        CommunityFixture.idle();
    }

    @Test
    public void showsEveryRowBound() throws Exception {
        ListView list = screen.getListView();
        assertEquals(2 + 3 + 1 + 2, list.getChildCount());
        // readCount 12345 is grouped as "12,345"; like 7 and comment 2 come from COUNT_JSON.
        assertEquals("12,345", text(R.id.read_count, 0));
        assertEquals("7", text(R.id.like_count, 0));
        assertEquals("2", text(R.id.comments_count, 0));
        assertEquals(View.VISIBLE, view(R.id.staff_image, 0).getVisibility());
        assertEquals("Caravan update", text(R.id.subject, 0));

        // The comment "Hi @u2!" shows u2's nickname from the mentions map, and a colour span runs
        // from index 3 to 7 over the four characters of that @-mention.
        Spanned mention = (Spanned) ((TextView) view(R.id.contents, 0)).getText();
        assertEquals("Hi @Bob!", mention.toString());
        ForegroundColorSpan span = mention.getSpans(0, mention.length(), ForegroundColorSpan.class)[0];
        assertEquals(3, mention.getSpanStart(span));
        assertEquals(7, mention.getSpanEnd(span));
        // The second comment has deleted set, so its text is replaced by the deleted_comment
        // string.
        assertEquals(host.activity.getString(R.string.deleted_comment), text(R.id.contents, 1));
        assertEquals(View.GONE, view(R.id.writer_nickname, 2).getVisibility());

        // screen 1080 less 2 x 12 margin, large screen: 1056 x 180 / 540 = 352, and 0.56 of 1056 for the video
        assertEquals(352, view(R.id.image_view, 0).getLayoutParams().width);
        // The height keeps the 180:90 ratio of the first image: 352 / 2 = 176.
        assertEquals(176, view(R.id.image_view, 0).getLayoutParams().height);
        // 0.56 × 1056 = 591.36, which the check takes as 591 once 24 is added to the measured
        // height, so the view itself is 567 tall.
        assertEquals(591, view(R.id.video_log, 0).getHeight() + 24);
        // The play button's visibility can change after the first layout, so the test polls before
        // it asserts.
        CommunityFixture.waitFor(() -> view(R.id.gif_play, 1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(R.id.gif_play, 1).getVisibility());
        assertEquals(View.GONE, view(R.id.gif_play, 0).getVisibility());

        screen = showArticle("R");
        assertEquals(View.GONE, view(R.id.read_count, 0).getVisibility());
        assertEquals("", text(R.id.comments_count, 0));
    }

    @Test
    public void likeTranslationAndRepliesChangeTheScreen() {
        // liked starts as false, so the first tap raises 7 to 8 and the second tap takes it back
        // to 7.
        tap(R.id.like_count, 0);
        assertEquals("8", text(R.id.like_count, 0));
        tap(R.id.like_count, 0);
        assertEquals("7", text(R.id.like_count, 0));

        // The first translate control swaps in translatedSubject and becomes activated; the second
        // switches the first comment to translatedContent, where the mention is still resolved to
        // the nickname.
        tap(R.id.translate, 0);
        assertEquals("New caravans", text(R.id.subject, 0));
        assertTrue(view(R.id.translate, 0).isActivated());
        tap(R.id.translate, 1);
        assertEquals("Hello @Bob!", text(R.id.contents, 0));
        assertEquals("View original", text(R.id.translate, 1));

        // Replying opens the first comment's replies: 4 texts now show, the first reply sits right
        // after its parent, and tapping more_replies adds one more.
        tap(R.id.reply, 0);
        assertEquals(4, find(screen.getListView(), R.id.contents).size());
        assertEquals("r1", text(R.id.contents, 1));
        assertEquals(View.VISIBLE, view(R.id.more_replies, 0).getVisibility());
        assertEquals("View 1 more replies", text(R.id.more_replies_message, 0));
        assertEquals(View.VISIBLE, view(R.id.comment_divider, 1).getVisibility());
        assertEquals(View.GONE, view(R.id.reply, 1).getVisibility());
        tap(R.id.more_replies, 0);
        assertEquals(5, find(screen.getListView(), R.id.contents).size());
    }

    @Test
    public void actionsShareAndNavigationLeaveOrChangeTheScreen() {
        // The menu of the second more-actions button acts on the first comment, which is marked
        // mine; its first item leaves the deleted message in place of the comment's text.
        tap(R.id.more_actions, 1);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        assertEquals(host.activity.getString(R.string.deleted_comment), text(R.id.contents, 0));

        // Sharing starts a chooser that wraps a text intent carrying the article's shareUrl.
        tap(R.id.share, 0);
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(CommunityFixture.COMMUNITY + "/10",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The writer's nickname and the menu name open community pages built from writerId w1 and
        // menuId 3.
        tap(R.id.writer_nickname, 0);
        assertEquals(CommunityFixture.COMMUNITY + "/members/w1", shadowOf(host.activity).getNextStartedActivity().getDataString());
        tap(R.id.menu_name, 0);
        assertEquals(CommunityFixture.COMMUNITY + "/menus/3", shadowOf(host.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void gifPlayResetsOtherGifsAndMediaTapsOpenTheViewer() throws Exception {
        // Waits until the second GIF's play button shows, so that both GIFs are ready before any
        // tap.
        CommunityFixture.waitFor(() -> view(R.id.gif_play, 2).getVisibility() == View.VISIBLE);
        tap(R.id.gif_play, 1);
        CommunityFixture.waitFor(() -> view(R.id.gif_image_view, 1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(R.id.gif_image_view, 1).getVisibility());
        // Starting the second GIF stops the first: its animated view hides and its play button
        // comes back.
        tap(R.id.gif_play, 2);
        assertEquals(View.GONE, view(R.id.gif_image_view, 1).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.gif_play, 1).getVisibility());

        // An image tap opens a MediaViewerDialog holding one full image, and a video tap opens one
        // holding one video view.
        tap(R.id.image_view, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MediaViewerDialog);
        assertEquals(1, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.full_image).size());
        tap(R.id.video_log, 0);
        assertEquals(1, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.video_view).size());
    }
}
