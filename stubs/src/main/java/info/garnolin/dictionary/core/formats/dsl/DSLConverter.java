/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.formats.dsl;

import info.garnolin.dictionary.core.utils.FileTypeUtils;
import info.garnolin.dictionary.core.utils.FileUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns DSL markup into HTML: [b] [i] [u] [sup] [sub] as themselves, [c] and [c color], [m1]..[m9],
 * [ex] [com] [trn] as elements of the classes of DSLStyles, [ref]w[/ref] and &lt;&lt;w&gt;&gt; as
 * links to w, [p]a[/p] as a link to abbr/a, [s]x[/s] as a sound link or an image; \[ and \] are
 * brackets, and other tags are dropped with their text kept.
 */
public final class DSLConverter {

    private static final Pattern TOKEN = Pattern.compile(
            "\\\\(.)|<<(.*?)>>|\\[(ref|p|s)(?: [^\\]]*)?\\](.*?)\\[/\\3\\]|\\[(/?)([a-z]+)(\\d?)(?: ([^\\]]*))?\\]|\n",
            Pattern.DOTALL);

    private DSLConverter() {
    }

    public static String toHtml(String dsl) {
        StringBuilder html = new StringBuilder();
        Matcher m = TOKEN.matcher(dsl);
        int position = 0;
        while (m.find()) {
            html.append(escape(dsl.substring(position, m.start())));
            position = m.end();
            if (m.group(1) != null) {
                html.append(escape(m.group(1)));
            } else if (m.group(2) != null) {
                html.append(link(encode(m.group(2)), m.group(2)));
            } else if (m.group(3) != null) {
                String text = m.group(4).replaceAll("\\\\(.)", "$1");
                if (m.group(3).equals("ref")) {
                    html.append(link(encode(text), text));
                } else if (m.group(3).equals("p")) {
                    html.append(link("abbr/" + encode(text), text));
                } else if (FileTypeUtils.isAudioExtension(FileUtils.getFileExtension(text))) {
                    html.append("<a href=\"aud/").append(encode(text)).append("\"><img src=\"img-ext/sound_32\"/></a>");
                } else {
                    html.append("<img src=\"img/").append(encode(text)).append("\"/>");
                }
            } else if (m.group(6) != null) {
                html.append(tag(!m.group(5).isEmpty(), m.group(6), m.group(7), m.group(8)));
            } else {
                html.append("<br/>");
            }
        }
        html.append(escape(dsl.substring(position)));
        return html.toString().replace("</div><br/>", "</div>");
    }

    private static String tag(boolean closing, String name, String level, String argument) {
        switch (name) {
            case "b": case "i": case "u": case "sup": case "sub":
                return level.isEmpty() ? (closing ? "</" : "<") + name + ">" : "";
            case "m":
                return closing ? "</div>" : "<div class=\"m" + (level.isEmpty() ? "1" : level) + "\">";
            case "c":
                if (closing) {
                    return "</span>";
                }
                return argument == null ? "<span class=\"c\">" : "<span style=\"color: " + escape(argument) + "\">";
            case "ex": case "com": case "trn":
                return closing ? "</span>" : "<span class=\"" + name + "\">";
            default:
                return "";
        }
    }

    private static String link(String href, String text) {
        return "<a href=\"" + href + "\">" + escape(text) + "</a>";
    }

    /** URL-encodes a word or a name, its slashes too. */
    private static String encode(String target) {
        return URLEncoder.encode(target, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
