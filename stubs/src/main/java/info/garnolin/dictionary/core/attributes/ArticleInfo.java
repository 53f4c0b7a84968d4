/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.attributes;

import info.garnolin.dictionary.core.formats.dsl.DSLConverter;

/**
 * The article of a word, as the base holds it: HTML, or DSL markup.
 */
public final class ArticleInfo {

    private final WordInfo wordInfo;
    private final String article;
    private final boolean dsl;

    public ArticleInfo(WordInfo wordInfo, String article, boolean dsl) {
        this.wordInfo = wordInfo;
        this.article = article;
        this.dsl = dsl;
    }

    public WordInfo getWordInfo() {
        return wordInfo;
    }

    /**
     * A whole HTML page of the article, its DSL markup turned into HTML, with the font as the CSS
     * of its body and the styles (may be null) in its head.
     */
    public String getFullArticle(FontInfo font, String title, String styles) {
        return "<html><head>" + (title == null ? "" : "<title>" + title + "</title>")
                + "<style type=\"text/css\">body { " + (font == null ? "" : font.toString()) + " } "
                + (styles == null ? "" : styles) + "</style></head><body>"
                + (dsl ? DSLConverter.toHtml(article) : article) + "</body></html>";
    }
}
