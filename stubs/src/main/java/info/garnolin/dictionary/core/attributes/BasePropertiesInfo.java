/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.attributes;

import java.util.Properties;

/**
 * What a base says of itself (names, formatting), with its file, format and figures.
 */
public final class BasePropertiesInfo {

    public enum ArticlesFormattingMode { HTML, DSL }

    private final String baseFilePath;
    private final String formatName;
    private final Properties properties;
    private final int wordsNumber;
    private final int abbreviationsNumber;

    public BasePropertiesInfo(String baseFilePath, String formatName, Properties properties, int wordsNumber,
            int abbreviationsNumber) {
        this.baseFilePath = baseFilePath;
        this.formatName = formatName;
        this.properties = properties;
        this.wordsNumber = wordsNumber;
        this.abbreviationsNumber = abbreviationsNumber;
    }

    public String getBaseFilePath() {
        return baseFilePath;
    }

    public String getFormatName() {
        return formatName;
    }

    public String getBaseShortName() {
        return properties.getProperty("base.short.name");
    }

    public String getBaseFullName() {
        return properties.getProperty("base.full.name");
    }

    public int getWordsNumber() {
        return wordsNumber;
    }

    public int getAbbreviationsNumber() {
        return abbreviationsNumber;
    }

    /** DSL when the base's articles.formatting says so, else HTML. */
    public ArticlesFormattingMode getArticlesFormattingModeResolved() {
        return "DSL".equalsIgnoreCase(properties.getProperty("articles.formatting")) ? ArticlesFormattingMode.DSL
                : ArticlesFormattingMode.HTML;
    }
}
