/*
 * Binds the header of an article screen: the writer's circular profile photo, staff icon,
 * nickname, level and write date, plus the read, like and comment counts. The constructor looks up
 * the child views once, and bind fills them from an ArticleItem and from like and comment data
 * passed in separately. Taps on the photo or nickname open the writer's profile through the
 * fragment, and taps on the like count toggle the like. When type is "R", the read count is hidden
 * and the like and comment numbers are blanked, but the like icon and the click handlers are still
 * set.
 */
package com.naver.glink.android.sdk.ui.article.holder;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.requests.article.model.ArticleCount;
import com.naver.glink.android.sdk.ui.article.ArticleFragmentView;
import com.naver.glink.android.sdk.ui.article.ArticleItem;
import com.naver.glink.android.sdk.util.FormatUtils;
import com.naver.glink.android.sdk.util.OnViewClickListener;

public class ArticleHeaderViewHolder {

  private final ImageView writerProfileImage;
  private final ImageView staffImage;
  private final TextView writerNickname;
  private final TextView writerLevel;
  private final TextView writeDate;
  private final TextView readCount;
  private final TextView likeCount;
  private final TextView commentsCount;

  public ArticleHeaderViewHolder(View root) {
    writerProfileImage = (ImageView) root.findViewById(R.id.writer_profile_image);
    staffImage = (ImageView) root.findViewById(R.id.staff_image);
    writerNickname = (TextView) root.findViewById(R.id.writer_nickname);
    writerLevel = (TextView) root.findViewById(R.id.writer_level);
    writeDate = (TextView) root.findViewById(R.id.write_date);
    readCount = (TextView) root.findViewById(R.id.read_count);
    likeCount = (TextView) root.findViewById(R.id.like_count);
    commentsCount = (TextView) root.findViewById(R.id.comments_count);
  }

  /**
   * Does nothing when fragmentView is null, but article is dereferenced without a check, so it
   * must be non-null. A likeCountNum of -1 leaves the like text and icon untouched, and a null
   * replyInfo leaves the comment count untouched. In both cases the view keeps whatever it showed
   * before this bind.
   */
  public void bind(final ArticleFragmentView fragmentView, final ArticleItem article, ArticleCount replyInfo,
      boolean liked,
      int likeCountNum, String type) {
    if (fragmentView == null) {
      return;
    }
    // 작성자 프로필 이미지
    Glide.with(fragmentView.getContext()).load(article.getWriterProfileImageUrl()).asBitmap()
        .placeholder(R.drawable.cf_img_pfdefault).fitCenter().into(new BitmapImageViewTarget(writerProfileImage) {
      // Wraps the decoded bitmap in a RoundedBitmapDrawable set to circular, so the photo is drawn
      // as a circle. The placeholder shown while loading is not rounded.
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
        fragmentView.showProfile(article.getWriterId(), article.isMine());
      }
    });

    // 관리자 아이콘
    ArticleFragmentView.setStaffIconResource(staffImage, article.getWriterStaffType());

    // 작성자 닉네임
    writerNickname.setText(article.getWriterNickname());
    writerNickname.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        fragmentView.showProfile(article.getWriterId(), article.isMine());
      }
    });

    // 작성자 레벨
    writerLevel.setText(article.getWriterLevel());

    // 글 쓴 시간 텍스트
    writeDate.setText(article.getWriteDate());

    // 조회수 ("R" 타입은 숨김)
    if ("R".equals(type)) {
      // Type "R" removes the read count from the layout (GONE) instead of showing an empty text.
      readCount.setVisibility(View.GONE);
    } else {
      readCount.setText(FormatUtils.formatCount(fragmentView.getContext(), article.getReadCount()));
    }

    // 좋아요 수와 아이콘
    if (likeCountNum != -1) {
      // Reached only when a like count was supplied. Type "R" keeps the icon but shows no number.
      if ("R".equals(type)) {
        likeCount.setText("");
      } else {
        likeCount.setText(FormatUtils.formatCount(fragmentView.getContext(), likeCountNum));
      }
      // setCompoundDrawablesWithIntrinsicBounds takes (left, top, right, bottom), so the pressed
      // or normal heart goes to the left of the count, depending on liked.
      int likeIcon =
          liked ? R.drawable.cf_icon_like1_pressed : R.drawable.cf_icon_like1_normal;
      likeCount.setCompoundDrawablesWithIntrinsicBounds(likeIcon, 0, 0, 0);
    }
    // Set outside the likeCountNum check, so tapping works even when the count was not updated in
    // this bind.
    likeCount.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        fragmentView.toggleLike();
      }
    });

    if (replyInfo != null) {
      if ("R".equals(type)) {
        commentsCount.setText("");
      } else {
        // replyInfo.comment is the number of comments. FormatUtils.formatCount turns it into
        // display text using the fragment's context.
        commentsCount.setText(FormatUtils.formatCount(fragmentView.getContext(), replyInfo.comment));
      }
    }
  }

}
