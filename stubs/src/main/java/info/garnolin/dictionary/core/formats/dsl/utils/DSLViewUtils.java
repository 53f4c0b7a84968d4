/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.formats.dsl.utils;

/**
 * Turns the HTML of converted DSL into HTML 4 that Swing's HTML kit shows.
 */
public final class DSLViewUtils {

    private DSLViewUtils() {
    }

    /** Self-closed tags, such as &lt;br/&gt; and &lt;img .../&gt;, lose their slash. */
    public static String convertDSLHtmlToHtml4(String html) {
        return html.replaceAll("\\s*/>", ">");
    }
}
