/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.formats.api;

import info.garnolin.dictionary.core.attributes.AbbreviationInfo;
import info.garnolin.dictionary.core.attributes.ArticleInfo;
import info.garnolin.dictionary.core.attributes.BasePropertiesInfo;
import info.garnolin.dictionary.core.attributes.LanguageDirectionsInfo;
import info.garnolin.dictionary.core.attributes.MediaResourceInfo;
import info.garnolin.dictionary.core.attributes.MediaResourceKey;
import info.garnolin.dictionary.core.attributes.WordInfo;

import java.util.List;

/**
 * Reads one dictionary base. load() must be called first.
 */
public interface BaseReader {

    void load();

    List<String> getWords();

    /**
     * With nearest, the index of the first word that does not come before the given one, else the
     * index of the equal word; -1 when there is none.
     */
    int searchWordIndex(String word, boolean nearest);

    /** Null when the base has no such article. */
    ArticleInfo getArticleInfo(WordInfo wordInfo);

    /** Null when the base has no such abbreviation. */
    AbbreviationInfo getAbbreviationInfo(String abbreviation);

    /** Throws a BaseFormatException when the base has no such resource. */
    MediaResourceInfo getMediaResourceInfo(MediaResourceKey key);

    BasePropertiesInfo getBasePropertiesInfo();

    LanguageDirectionsInfo getLanguageDirectionsInfo();
}
