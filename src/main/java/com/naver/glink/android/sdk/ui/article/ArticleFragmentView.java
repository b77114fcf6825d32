/*
 * Renders an article as one ListView whose rows are rebuilt from the model on every change.
 * setArticle stores the article, counts and flat comment list. Each tap handler edits that state
 * (like count, translation flags, open thread, deleted flag) and calls refresh, which rebuilds
 * rows and notifies the adapter. The adapter maps each row object to one of five view types and
 * lets the matching holder bind it, handing the holder this view so its taps come back here.
 * setArticle must run before any other call.
 */
package com.naver.glink.android.sdk.ui.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.requests.article.model.ArticleCount;
import com.naver.glink.android.sdk.api.requests.article.model.Comment;
import com.naver.glink.android.sdk.ui.article.holder.ArticleHeaderViewHolder;
import com.naver.glink.android.sdk.ui.article.holder.ArticleMenuViewHolder;
import com.naver.glink.android.sdk.ui.article.holder.CommentViewHolder;
import com.naver.glink.android.sdk.ui.article.holder.ImageViewHolder;
import com.naver.glink.android.sdk.ui.article.holder.VideoViewHolder;
import com.naver.glink.android.sdk.ui.tabs.TabNavigator;
import com.naver.glink.android.sdk.ui.write.model.ImageAttachment;
import com.naver.glink.android.sdk.ui.write.model.VideoAttachment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The article screen: a list of the header, the menu, one row per image or video and one per
 * comment, or, while a comment's replies are shown, that comment and its replies. Each row's tag is
 * its holder.
 */
public class ArticleFragmentView extends FrameLayout {
    /**
     * The constants serve as view types and as indexes into LAYOUTS, and HEADER and MENU go into
     * rows as boxed Integers, so the order of the two lists must stay in step.
     */
    private static final int HEADER = 0, MENU = 1, IMAGE = 2, VIDEO = 3, COMMENT = 4;
    private static final int[] LAYOUTS = {R.layout.article_header, R.layout.article_menu, R.layout.article_image,
            R.layout.article_video, R.layout.article_comment};
    private static final int REPLIES_SHOWN_COLLAPSED = 3;

    private final ListView listView;
    private final RowAdapter adapter = new RowAdapter();
    /**
     * Mixed row objects: Integer markers, image and video attachments, and comments;
     * getItemViewType tells them apart by class.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Numbers of the comments that show their translation; a comment missing from the set shows
     * its original text.
     */
    private final Set<Integer> translatedComments = new HashSet<>();
    private ArticleItem article;
    private ArticleCount count;
    private List<Comment> comments = new ArrayList<>();
    /** The comment whose replies are shown, or null while all comments are. */
    private Comment thread;
    private boolean threadCollapsed;

    public ArticleFragmentView(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        addView(listView);
    }

    /** Shows an article with its counts and comments (replies included) as the server sent them. */
    public void setArticle(ArticleItem article, ArticleCount count, List<Comment> comments) {
        this.article = article;
        this.count = count;
        this.comments = comments;
        // A new article always opens with the full comment list, not a thread left over from the
        // last one.
        thread = null;
        refresh();
    }

    public ListView getListView() {
        return listView;
    }

    public void toggleLike() {
        // Flips liked and moves the count with it: 5 likes, not liked, becomes 6 and liked; a
        // second tap gives 5 again.
        count.liked = !count.liked;
        count.like += count.liked ? 1 : -1;
        refresh();
    }

    public void toggleArticleTranslation() {
        // Turns on only when a translated subject came with the article, and always turns off when
        // on, so after this call getSubject never returns a missing translation.
        article.translated = !article.translated && article.translatedSubject != null;
        refresh();
    }

    public void translateComment(Comment comment) {
        // When remove returns true the comment was translated and goes back to the original;
        // otherwise it is added, but only when the server sent a translation.
        if (!translatedComments.remove(comment.commentNo) && comment.translatedContent != null) {
            translatedComments.add(comment.commentNo);
        }
        refresh();
    }

    /** Shows the comment and its replies, only the first three of them when collapsed. */
    public void showReplies(Comment comment, boolean collapsed) {
        thread = comment;
        threadCollapsed = collapsed;
        refresh();
    }

    /**
     * Finds the parent among the loaded comments by number; an unknown number leaves the screen as
     * it is.
     */
    public void showReplies(int parentCommentNo, boolean collapsed) {
        for (Comment comment : comments) {
            if (comment.commentNo == parentCommentNo) {
                showReplies(comment, collapsed);
                return;
            }
        }
    }

    public void showCommentActions(View anchor, final Comment comment) {
        showActions(anchor, R.string.delete, new Runnable() {
            @Override
            public void run() {
                // Only the local flag changes; the comment keeps its row and is redrawn with
                // deleted set.
                comment.deleted = true;
                refresh();
            }
        });
    }

    public void showArticleActions(View anchor) {
        showActions(anchor, R.string.view_in_browser, new Runnable() {
            @Override
            public void run() {
                TabNavigator.openArticle(article.getArticleId());
            }
        });
    }

    /**
     * The popup has a single item, so any item click runs the action; returning true marks the
     * click as handled.
     */
    private void showActions(View anchor, int title, final Runnable action) {
        PopupMenu popup = new PopupMenu(getContext(), anchor);
        popup.getMenu().add(title);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                action.run();
                return true;
            }
        });
        popup.show();
    }

    public void showProfile(String writerId, boolean isMine) {
        TabNavigator.openProfile(writerId);
    }

    public void openMenu(int menuId) {
        TabNavigator.openMenu(menuId);
    }

    /** A tapped image, GIF or video stops every GIF that plays on the screen. */
    public void onMediaItemClick() {
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (listView.getChildAt(i).getTag() instanceof ImageViewHolder) {
                ((ImageViewHolder) listView.getChildAt(i).getTag()).reset();
            }
        }
    }

    /** 0: none, 1: manager, 2: staff. */
    public static void setStaffIconResource(ImageView view, int staffType) {
        // Any nonzero type other than 1 gets the staff icon; type 0 also gets that icon but stays
        // hidden.
        view.setVisibility(staffType == 0 ? View.GONE : View.VISIBLE);
        view.setImageResource(staffType == 1 ? R.drawable.cf_icon_manager : R.drawable.cf_icon_staff);
    }

    private void refresh() {
        // Rebuilds the rows in order: header, menu, images, videos, then either every top-level
        // comment or the thread comment followed by its direct replies.
        rows.clear();
        rows.add(HEADER);
        rows.add(MENU);
        rows.addAll(article.images);
        rows.addAll(article.videos);
        if (thread == null) {
            for (Comment comment : comments) {
                if (!comment.isReply()) {
                    rows.add(comment);
                }
            }
        } else {
            rows.add(thread);
            int shown = 0;
            for (Comment comment : comments) {
                // With threadCollapsed false, the || stops before shown++, so nothing is counted.
                // When collapsed, replies one to three pass (shown 0, 1, 2); the fourth meets 3 <
                // 3 and is skipped, as is every later one.
                if (comment.parentCommentNo == thread.commentNo && (!threadCollapsed || shown++ < REPLIES_SHOWN_COLLAPSED)) {
                    rows.add(comment);
                }
            }
        }
        // Without this the ListView keeps the old row count and reports that the adapter changed
        // without notice.
        adapter.notifyDataSetChanged();
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Five types let the ListView recycle a row only into a row of the same type, so a
            // convertView's tag always holds the holder class that type needs.
            return LAYOUTS.length;
        }

        @Override
        public int getItemViewType(int position) {
            Object row = rows.get(position);
            if (row instanceof Integer) {
                return (Integer) row;
            }
            return row instanceof ImageAttachment ? IMAGE : row instanceof VideoAttachment ? VIDEO : COMMENT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(LAYOUTS[type], parent, false);
                convertView.setTag(type == HEADER ? new ArticleHeaderViewHolder(convertView)
                        : type == MENU ? new ArticleMenuViewHolder(convertView)
                        : type == IMAGE ? new ImageViewHolder(convertView)
                        : type == VIDEO ? new VideoViewHolder(convertView) : new CommentViewHolder(convertView));
            }
            Object holder = convertView.getTag();
            Object row = rows.get(position);
            ArticleFragmentView screen = ArticleFragmentView.this;
            if (type == HEADER) {
                ((ArticleHeaderViewHolder) holder).bind(screen, article, count, count.liked, count.like, article.menuType);
            } else if (type == MENU) {
                ((ArticleMenuViewHolder) holder).bind(screen, article);
            } else if (type == IMAGE) {
                ((ImageViewHolder) holder).bind(screen, (ImageAttachment) row, article);
            } else if (type == VIDEO) {
                ((VideoViewHolder) holder).bind(screen, (VideoAttachment) row, article);
            } else {
                // The thread comment itself is bound with a null thread and its replies with the
                // thread; the boolean tells every comment row whether a thread is open.
                Comment comment = (Comment) row;
                ((CommentViewHolder) holder).bind(screen, comment, comment == thread ? null : thread, thread != null,
                        new ArticleClickHandler.TranslationState(translatedComments.contains(comment.commentNo),
                                comment.translatedContent));
            }
            return convertView;
        }
    }
}
