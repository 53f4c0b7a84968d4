/*
 * Lists the dictionaries under the configured work folder that contain a given word. Each file
 * found by the format handler is opened and loaded, and its path is kept when an article lookup
 * for the word returns non-null.
 */
package info.garnolin.session;

import info.garnolin.settings.ConfigKey;
import info.garnolin.settings.Configurator;
import info.garnolin.dictionary.core.attributes.WordInfo;
import info.garnolin.dictionary.core.formats.api.BaseReader;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DictionaryLookup
{

    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    private FormatHandler formatHandler;

    private Configurator configurator;

    /**
     *
     * Find dictionaries with word
     *
     * @param word the word
     * @return the compatible dictionaries
     */
    public final List findDictionariesWithWord(String word)
    {
        List files = new ArrayList();
        String dir = configurator.getString(ConfigKey.FS_DIR_WORK);
        List<String> dictionaries = (List<String>) formatHandler.findDictionaries(dir);
        for (String path : dictionaries) {
            try {
                // Any failure opening, loading or searching one file is logged and that file is
                // skipped, so one bad dictionary does not stop the scan.
                BaseReader reader = formatHandler.openReader(path);
                reader.load();
                if (reader.getArticleInfo(new WordInfo(word)) != null) {
                    files.add(path);
                }
            } catch (Exception ex) {
                logger.error("Error", ex);
            }
        }

        return files;
    }

    public DictionaryLookup(Configurator configurator, FormatHandler formatHandler)
    {
        this.formatHandler = formatHandler;
        this.configurator = configurator;
    }

}
