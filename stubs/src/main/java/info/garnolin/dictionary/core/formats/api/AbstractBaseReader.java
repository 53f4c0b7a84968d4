/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.formats.api;

import info.garnolin.dictionary.core.attributes.ArticleInfo;
import info.garnolin.dictionary.core.attributes.BasePropertiesInfo;
import info.garnolin.dictionary.core.attributes.BasePropertiesInfo.ArticlesFormattingMode;
import info.garnolin.dictionary.core.attributes.FormatInfo;
import info.garnolin.dictionary.core.attributes.LanguageDirectionsInfo;
import info.garnolin.dictionary.core.attributes.WordInfo;
import info.garnolin.dictionary.core.collation.AbstractCollatorFactory;
import info.garnolin.dictionary.core.regional.BasicRegionalResolver;

import java.io.File;
import java.text.Collator;
import java.util.List;
import java.util.Properties;

/**
 * What the two formats share: the sorted word list searched with a collator of the base's source
 * language, and the base's properties. A format reads its data in readBase and its articles in
 * readArticle.
 */
public abstract class AbstractBaseReader implements BaseReader {

    protected final File file;
    private final BasicRegionalResolver regionalResolver;
    private final AbstractCollatorFactory collatorFactory;

    protected final Properties properties = new Properties();
    protected List<String> words;
    private Collator collator;
    private BasePropertiesInfo basePropertiesInfo;

    protected AbstractBaseReader(File file, BasicRegionalResolver regionalResolver,
            AbstractCollatorFactory collatorFactory) {
        this.file = file;
        this.regionalResolver = regionalResolver != null ? regionalResolver : new BasicRegionalResolver();
        this.collatorFactory = collatorFactory;
    }

    /** Fills properties and words; throws when the file is no base of the format. */
    protected abstract void readBase() throws Exception;

    /** The article of the word with the id, null when there is none. */
    protected abstract String readArticle(int id) throws Exception;

    protected abstract int countAbbreviations() throws Exception;

    @Override
    public final void load() {
        if (!file.isFile()) {
            throw new BaseFormatException("The base file doesn't exist: " + file);
        }
        try {
            readBase();
            basePropertiesInfo = new BasePropertiesInfo(file.getAbsolutePath(), getFormatInfo().getName(), properties,
                    words.size(), countAbbreviations());
        } catch (Exception e) {
            throw new BaseFormatException("Not a " + getFormatInfo().getName() + " base: " + file, e);
        }
        collator = collatorFactory.createCollator(regionalResolver.resolveLocale(properties.getProperty("language.from")));
    }

    @Override
    public final List<String> getWords() {
        return words;
    }

    @Override
    public final int searchWordIndex(String word, boolean nearest) {
        int low = 0;
        int high = words.size();
        while (low < high) {
            int middle = (low + high) >>> 1;
            if (collator.compare(words.get(middle), word) < 0) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        if (low == words.size() || (!nearest && collator.compare(words.get(low), word) != 0)) {
            return -1;
        }
        return low;
    }

    @Override
    public final ArticleInfo getArticleInfo(WordInfo wordInfo) {
        int id = wordInfo.getId() >= 0 ? wordInfo.getId() : searchWordIndex(wordInfo.getWord(), false);
        if (id < 0 || id >= words.size()) {
            return null;
        }
        try {
            String article = readArticle(id);
            return article == null ? null : new ArticleInfo(new WordInfo(id, words.get(id)), article,
                    getBasePropertiesInfo().getArticlesFormattingModeResolved() == ArticlesFormattingMode.DSL);
        } catch (Exception e) {
            throw new BaseFormatException("Couldn't read the article " + id, e);
        }
    }

    @Override
    public final BasePropertiesInfo getBasePropertiesInfo() {
        return basePropertiesInfo;
    }

    @Override
    public final LanguageDirectionsInfo getLanguageDirectionsInfo() {
        return new LanguageDirectionsInfo(properties.getProperty("language.from"), properties.getProperty("language.to"));
    }

    private FormatInfo getFormatInfo() {
        return FormatInfo.buildFormatInfoFromAnnotation(getClass());
    }
}
