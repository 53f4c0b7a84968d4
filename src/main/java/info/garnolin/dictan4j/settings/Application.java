/*
 * Builds the application's service registry: a single eagerly created context whose configure
 * method creates each dictionary service and registers it under its key. The conf directory from
 * the settings map locates dictan4j.ini, which backs the persistent configurator. The
 * recent-files, recent-words and search managers all share that configurator, and the search
 * manager also shares the format handler. The initialized flag is raised only after every service
 * is registered.
 */
package info.garnolin.dictan4j.settings;

import info.garnolin.dispatch.Dispatcher;
import info.garnolin.lookup.AbbreviationLookup;
import info.garnolin.lookup.ArticleLookup;
import info.garnolin.lookup.media.MediaUrlLoader;
import info.garnolin.lookup.media.SoundUrlLoader;
import info.garnolin.session.ContextKey;
import info.garnolin.session.DefaultFormatHandler;
import info.garnolin.session.DictionaryLookup;
import info.garnolin.session.RecentFilesManager;
import info.garnolin.session.RecentWordsManager;
import info.garnolin.session.ServiceContext;
import info.garnolin.session.ServiceKey;
import info.garnolin.dictan4j.audio2.AudioResourcePlayer;
import info.garnolin.dictionary.core.collation.BasicCollatorFactory;
import info.garnolin.dictionary.core.database.BasicSQLiteConnectionFactory;
import info.garnolin.dictionary.core.regional.BasicRegionalResolver;

import java.io.File;
import java.util.Map;

public final class Application extends ServiceContext {

    private static Application instance = new Application();

    public static ServiceContext getInstance() {
        return instance;
    }

    @Override
    public final ServiceContext configure(Map settings) {
        Application context = this;

        // Conf path
        String confPath = (String) settings.get(ContextKey.CONF_PATH);
        // A missing conf path entry, such as in an empty settings map, falls back to 'conf',
        // giving conf/dictan4j.ini as the settings file.
        if (confPath == null) {
            confPath = "conf";
        }
        String confLocation = confPath + File.separator + "dictan4j.ini";
        File file = new File(confLocation);

        // Regional resolver
        BasicRegionalResolver regional = new BasicRegionalResolver();
        context.setService(ServiceKey.REGIONAL_RESOLVER, regional);

        // Format handler
        DefaultFormatHandler formats = new DefaultFormatHandler(new BasicSQLiteConnectionFactory(), new BasicCollatorFactory());
        context.setService(ServiceKey.FORMAT_HANDLER, formats);

        // Dispatcher actions
        Dispatcher dispatcher = new Dispatcher(context, new ArticleLookup(), new AbbreviationLookup(), new MediaUrlLoader(), new SoundUrlLoader(), new AudioResourcePlayer());
        context.setService(ServiceKey.DISPATCHER, dispatcher);

        // Configurator for persistent preferences
        FontUtils configurator = new FontUtils(file);
        context.setService(ServiceKey.CONFIGURATOR, configurator);

        // Recent manager
        RecentFilesManager basesManager = new RecentFilesManager(configurator);
        context.setService(ServiceKey.BASE_MANAGER, basesManager);

        // Recent manager
        RecentWordsManager wordsManager = new RecentWordsManager(configurator);
        context.setService(ServiceKey.WORD_MANAGER, wordsManager);

        // Search in list
        DictionaryLookup baseSearchManager = new DictionaryLookup(configurator, formats);
        context.setService(ServiceKey.BASE_SEARCH_MANAGER, baseSearchManager);

        // Set last so the flag is true only once all services are in place.
        context.initialized.set(true);

        return context;
    }

}
