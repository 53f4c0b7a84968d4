/*
 * Limits a recent-words list by the WL_RECENT_SIZE setting, saves it as an indexed list under
 * ART_WORDS_RECENT, and returns it.
 */
package info.garnolin.session;

import info.garnolin.settings.ConfigKey;
import info.garnolin.settings.Configurator;
import info.garnolin.dictan4j.ui.ListUtils;

import java.util.List;

public final class RecentWordsManager
{

    public final Configurator configurator;

    public RecentWordsManager(Configurator configurator)
    {
        this.configurator = configurator;
    }

    public final List updateRecentWords(List wordList)
    {
        // Unlike the recent files, words are not filtered before limiting.
        List recentList = ListUtils.limitResults(wordList, configurator,
                                      ConfigKey.WL_RECENT_SIZE);
        configurator.putIndexedList(ConfigKey.ART_WORDS_RECENT.getKey(), recentList);
        return recentList;
    }

}
