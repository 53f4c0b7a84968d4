/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.utils;

import info.garnolin.dictionary.core.attributes.BasePropertiesInfo;
import info.garnolin.dictionary.core.attributes.LanguageDirectionsInfo;

import java.util.Locale;

/**
 * The HTML table of a base's figures for its info window.
 */
public final class BaseInfoHtmlBuilder {

    private BaseInfoHtmlBuilder() {
    }

    /**
     * @param language
     *            The language code that the language names are given in
     */
    public static String buildDictionaryInfoTable(BasePropertiesInfo properties, LanguageDirectionsInfo directions,
            String language) {
        Locale display = Locale.forLanguageTag(language);
        return "<table border='0' cellpadding='3' cellspacing='0'>"
                + row("File", properties.getBaseFilePath())
                + row("Format", properties.getFormatName())
                + row("Words", String.valueOf(properties.getWordsNumber()))
                + row("Abbreviations", String.valueOf(properties.getAbbreviationsNumber()))
                + row("Formatting", properties.getArticlesFormattingModeResolved().name())
                + row("Languages", languageName(directions.getFrom(), display) + " - "
                        + languageName(directions.getTo(), display))
                + "</table>";
    }

    private static String languageName(String code, Locale display) {
        return StringUtils.isBlank(code) ? "?" : Locale.forLanguageTag(code).getDisplayLanguage(display);
    }

    private static String row(String key, String value) {
        return "<tr><td class='key'>" + key + ":</td><td><span class='dvl'>" + value + "</span></td></tr>";
    }
}
