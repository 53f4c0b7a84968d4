/*
 * Keeps the recent-files list: drops paths that no longer exist, limits the list by the configured
 * recent size, and stores it in the configuration.
 */
package info.garnolin.session;

import info.garnolin.settings.ConfigKey;
import info.garnolin.settings.Configurator;
import info.garnolin.dictan4j.ui.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class RecentFilesManager
{

    public final Configurator configurator;

    public RecentFilesManager(Configurator configurator)
    {
        this.configurator = configurator;
    }

    public final List updateRecentFiles(List baseList)
    {
        List files = new ArrayList();
        for (String stringName : (List<String>) baseList) {
            File file = new File(stringName);
            // Paths keep their given order, and missing files are dropped before the limit is
            // applied, so a missing file never takes a slot.
            if (file.exists()) {
                files.add(stringName);
            }
        }
        List recentList = ListUtils.limitResults(files, configurator, ConfigKey.DL_RECENT_SIZE);
        configurator.putIndexedList(ConfigKey.FS_FILES_RECENT.getKey(), recentList);
        return recentList;
    }

}
