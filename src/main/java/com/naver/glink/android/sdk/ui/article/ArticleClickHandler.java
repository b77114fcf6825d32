/*
 * Holds the immutable TranslationState that the article screen builds afresh for each comment row
 * it binds.
 */
package com.naver.glink.android.sdk.ui.article;

/** State that taps on an article screen change. */
public class ArticleClickHandler {

    /** Whether a text shows its translation, and the translation. */
    public static class TranslationState {
        public final boolean translated;
        /**
         * The server's translation, passed along even while translated is false.
         */
        public final String translatedContent;

        public TranslationState(boolean translated, String translatedContent) {
            this.translated = translated;
            this.translatedContent = translatedContent;
        }
    }
}
