/*
 * Binds the top bar of an article: the menu name, the subject, a more-actions button, a translate
 * toggle and a share button. The constructor finds the views and applies the SDK theme's text
 * colour and tint once. bind then fills the text from the ArticleItem and sends each tap back to
 * the ArticleFragmentView. The share tap is the exception: it builds a plain-text send chooser
 * itself.
 */
package com.naver.glink.android.sdk.ui.article.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.ui.article.ArticleFragmentView;
import com.naver.glink.android.sdk.ui.article.ArticleItem;
import com.naver.glink.android.sdk.util.OnViewClickListener;

public class ArticleMenuViewHolder {

  private final TextView menuName;
  private final View moreActions;
  private final TextView subject;
  private final ImageView translate;
  private final ImageView share;

  public ArticleMenuViewHolder(View root) {
    menuName = (TextView) root.findViewById(R.id.menu_name);
    moreActions = root.findViewById(R.id.more_actions);
    subject = (TextView) root.findViewById(R.id.subject);
    translate = (ImageView) root.findViewById(R.id.translate);
    share = (ImageView) root.findViewById(R.id.share);

    // Applied once per holder. The menu name's colour is also set again on every bind, at the line
    // that reads SdkContext.getTheme().color.
    SdkContext.getTheme().applyTextColor(menuName, false);
    SdkContext.getTheme().applyTint(translate);
  }

  public void bind(final ArticleFragmentView articleFragmentView, final ArticleItem article) {
    if (articleFragmentView == null) {
      return;
    }

    // 메뉴 이름
    menuName.setText(article.getMenuName());
    // Reading the theme colour at bind time means the name follows the current theme even when the
    // holder was created under an earlier one.
    menuName.setTextColor(SdkContext.getTheme().color);
    menuName.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        articleFragmentView.openMenu(article.getMenuId());
      }
    });

    // 제목
    subject.setText(article.getSubject());

    // 더 보기
    moreActions.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        articleFragmentView.showArticleActions(view);
      }
    });

    // 번역 버튼
    translate.setVisibility(SdkContext.isTranslationEnabled() ? View.VISIBLE : View.GONE);
    // The activated state mirrors whether the article is currently translated, so state-aware
    // drawables can show the toggled look.
    translate.setActivated(article.isTranslated());
    translate.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        articleFragmentView.toggleArticleTranslation();
      }
    });

    // 공유
    share.setVisibility(TextUtils.isEmpty(article.getShareUrl()) ? View.GONE : View.VISIBLE);
    // Hidden when the share URL is null or empty (TextUtils.isEmpty). Otherwise tapping sends that
    // URL.
    share.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        // Builds an ACTION_SEND intent of type text/plain that carries the share URL. It is
        // wrapped in a system chooser with no title and started from the fragment's context.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, article.getShareUrl());
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        articleFragmentView.getContext().startActivity(shareIntent);
      }
    });
  }
}
