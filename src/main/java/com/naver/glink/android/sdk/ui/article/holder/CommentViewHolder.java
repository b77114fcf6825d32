/*
 * Binds one comment or reply row. bind fills the writer's photo, name and date and builds the body
 * text, applying translation and highlighted mentions. It decides the visibility of the
 * more-actions, reply and translate controls, the more-replies link and the divider from four
 * things: whether the comment is deleted, whether it is the user's own, the isInnerReply flag, and
 * whether the comment is itself a reply. A deleted comment shows a fixed string in grey, hides its
 * nickname, staff icon, reply and translate controls, and ignores profile taps. In inner-reply
 * mode, a row that is a reply gets no action buttons. Instead, tapping the row or its text opens
 * the parent comment's replies.
 */
package com.naver.glink.android.sdk.ui.article.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.api.requests.article.model.Comment;
import com.naver.glink.android.sdk.ui.article.ArticleClickHandler;
import com.naver.glink.android.sdk.ui.article.ArticleFragmentView;
import com.naver.glink.android.sdk.util.FormatUtils;
import com.naver.glink.android.sdk.util.OnViewClickListener;

import java.util.Set;

public class CommentViewHolder {

  /**
   * Kept so bind can attach a row-wide click listener to the reply, or clear it, on every bind.
   */
  private final View root;
  private final ImageView writerProfileImage;
  private final ImageView staffImage;
  private final TextView writerNickname;
  private final TextView writeDate;
  private final TextView contents;
  private final View moreActions;
  private final TextView reply;
  private final TextView translate;
  private final View moreReplies;
  private final TextView moreRepliesMessage;
  private final View commentDivider;

  public CommentViewHolder(View root) {
    this.root = root;
    writerProfileImage = (ImageView) root.findViewById(R.id.writer_profile_image);
    staffImage = (ImageView) root.findViewById(R.id.staff_image);
    writerNickname = (TextView) root.findViewById(R.id.writer_nickname);
    writeDate = (TextView) root.findViewById(R.id.write_date);
    contents = (TextView) root.findViewById(R.id.contents);
    moreActions = root.findViewById(R.id.more_actions);
    reply = (TextView) root.findViewById(R.id.reply);
    translate = (TextView) root.findViewById(R.id.translate);
    moreReplies = root.findViewById(R.id.more_replies);
    moreRepliesMessage = (TextView) root.findViewById(R.id.more_replies_message);
    commentDivider = root.findViewById(R.id.comment_divider);
  }

  /**
   * @param fragmentView 아티클 화면
   * @param comment 현재 댓글 또는 대댓글
   * @param translationState 번역 상태
   */
  public void bind(final ArticleFragmentView fragmentView, final Comment comment, final Comment parentComment,
      final boolean isInnerReply, final ArticleClickHandler.TranslationState translationState) {
    // With no fragment, nothing is bound and the views keep their previous content.
    if (fragmentView == null) {
      return;
    }

    // 작성자 프로필 이미지
    Glide.with(fragmentView.getContext()).load(comment.userProfileImage).asBitmap()
        .error(R.drawable.cf_img_pfdefault).fitCenter().into(new BitmapImageViewTarget(writerProfileImage) {
      // Draws the loaded photo as a circle. This request sets only an error drawable, so the
      // default picture appears only if loading fails.
      @Override
      protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
            RoundedBitmapDrawableFactory.create(fragmentView.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        setDrawable(circularBitmapDrawable);
      }
    });
    writerProfileImage.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        // The deleted flag is checked at tap time on the comment captured by this bind, so
        // profiles of deleted comments cannot be opened.
        if (!comment.deleted) {
          fragmentView.showProfile(comment.userIdNo, comment.mine);
        }
      }
    });

    // 관리자 아이콘
    if (comment.deleted) {
      // Deleted comments never show a staff badge. For other comments, setStaffIconResource
      // decides from the comment's staff type.
      staffImage.setVisibility(View.GONE);
    } else {
      ArticleFragmentView.setStaffIconResource(staffImage, comment.getStaffType());
    }

    // 작성자 닉네임
    writerNickname.setVisibility(comment.deleted ? View.GONE : View.VISIBLE);
    writerNickname.setText(comment.userName);
    writerNickname.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        if (!comment.deleted) {
          fragmentView.showProfile(comment.userIdNo, comment.mine);
        }
      }
    });

    // 작성 시간
    writeDate.setText(comment.getWriteDate());

    // 본문
    int textColor =
        ContextCompat.getColor(fragmentView.getContext(), comment.deleted ? R.color.gray4 : R.color.gray7);
    // Body text is gray4 for deleted comments and gray7 otherwise.
    contents.setTextColor(textColor);
    contents.setText(buildContent(fragmentView, comment, translationState));

    // True only in inner-reply mode for a comment that reports isReply(). Such a row hides the
    // more-actions and reply buttons and links to its parent instead. More-actions is shown only
    // for the user's own, non-deleted comment that does not link to a parent.
    boolean replyLinksToParent = isInnerReply && comment.isReply();

    // 더보기
    moreActions.setVisibility(
        comment.mine && !comment.deleted && !replyLinksToParent ? View.VISIBLE : View.GONE);
    moreActions.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        fragmentView.showCommentActions(v, comment);
      }
    });

    // 답글
    reply.setVisibility(comment.deleted || replyLinksToParent ? View.GONE : View.VISIBLE);
    // Passes true to showReplies, whereas the more-replies link below passes false for the same
    // comment.
    reply.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        fragmentView.showReplies(comment, true);
      }
    });

    // 구분자
    boolean hasTranslation = !comment.deleted && SdkContext.isTranslationEnabled();
    // The small oval on the right of the reply label separates it from the translate label. It is
    // drawn only when that label is shown.
    reply.setCompoundDrawablesWithIntrinsicBounds(0, 0,
        hasTranslation ? R.drawable.oval_gray_2dp : 0, 0);

    // 번역
    translate.setVisibility(hasTranslation ? View.VISIBLE : View.GONE);
    // The label comes from the caller's TranslationState, not from the comment. It offers the
    // original once translated, and translation otherwise.
    translate.setText(translationState.translated ? SdkContext.getString(R.string.view_original)
        : SdkContext.getString(R.string.translation));
    translate.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        fragmentView.translateComment(comment);
      }
    });

    // 대댓글인 경우 부모 댓글에 대한 이동 링크 생성
    if (replyLinksToParent) {
      OnViewClickListener toParentCommentClickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View v) {
          // Navigates by the parent's comment number rather than by a Comment object.
          fragmentView.showReplies(comment.parentCommentNo, false);
        }
      };
      root.setOnClickListener(toParentCommentClickListener);
      contents.setOnClickListener(toParentCommentClickListener);
    } else {
      // Holders are reused for other comments, so the listeners are cleared here. Without this, a
      // row that once linked to a parent would keep navigating there.
      root.setOnClickListener(null);
      contents.setOnClickListener(null);
    }

    // 더보기
    int moreReplyCount = comment.replyCount - 3;
    // The hidden-reply count is replyCount minus 3. For example, replyCount 5 gives 2 and shows
    // the link, while 3 gives 0 and hides it. The link appears only in inner-reply mode.
    moreReplies.setVisibility(isInnerReply && moreReplyCount > 0 ? View.VISIBLE : View.GONE);
    // The message is built even when the link is hidden, so a negative count is formatted too.
    moreRepliesMessage.setText(buildRepliesMessage(moreReplyCount));
    moreReplies.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        fragmentView.showReplies(comment, false);
      }
    });

    // 댓글/대댓글 구분자
    commentDivider.setVisibility(isDividerNeeded(parentComment, isInnerReply) ? View.VISIBLE : View.GONE);
  }

  /**
   * 댓글의 아래에 구분자를 보여주어야하는지 판단한다.
   *
   * @return 구분자 노출 여부
   */
  private boolean isDividerNeeded(Comment parentComment, boolean isInnerReply) {
    // No parent means no divider. Otherwise the divider shows only in inner-reply mode, beneath a
    // parent that is not itself a reply.
    if (parentComment == null) {
      return false;
    }
    return isInnerReply && !parentComment.isReply();
  }

  private CharSequence buildContent(ArticleFragmentView fragmentView, Comment comment,
      ArticleClickHandler.TranslationState translationState) {
    if (comment.deleted) {
      return SdkContext.getString(R.string.deleted_comment);
    }
    String originalContent = translationState.translated ? translationState.translatedContent : comment.getContent();
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originalContent);
    // Without a mention map, the text is returned as a plain builder with no spans.
    if (comment.mentions != null) {
      Set<String> keys = comment.mentions.keySet();
      for (String key : keys) {
        String atKey = "@" + key;
        String replaceTo = FormatUtils.toMentionText(comment.mentions.get(key));
        // Searches the builder rather than the original string. Earlier replacements may have
        // changed the text's length, and this keeps each index valid.
        int index = TextUtils.indexOf(spannableStringBuilder, atKey);
        if (index != -1) {
          spannableStringBuilder.replace(index, index + atKey.length(), replaceTo);
          int color = ContextCompat.getColor(fragmentView.getContext(), R.color.black2);
          spannableStringBuilder.setSpan(new ForegroundColorSpan(color), index,
              index + replaceTo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
    }
    return spannableStringBuilder;
  }

  /**
   * Formats replies_more_view with the count, then colours the first place where the count's
   * digits appear in the message. With a count of 12, the first "12" gets the colour. If the
   * digits are not found, the message stays plain.
   */
  private CharSequence buildRepliesMessage(int moreReplyCount) {
    String message = SdkContext.getString(R.string.replies_more_view, moreReplyCount);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
    String endString = String.valueOf(moreReplyCount);
    int end = message.indexOf(endString);
    if (end != -1) {
      int color = Color.parseColor("#3b7adb");
      spannableStringBuilder.setSpan(new ForegroundColorSpan(color), end, end + endString.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spannableStringBuilder;
  }

}
