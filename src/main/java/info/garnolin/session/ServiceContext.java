/*
 * Base for a registry of shared services, stored by ServiceKey in a concurrent map, with typed
 * getters for the reader, the recent-list managers, the format handler, the dispatcher and the
 * configurator. Subclasses implement configure. setService adds or replaces an entry, and a null
 * value removes it.
 */
package info.garnolin.session;

import info.garnolin.settings.Configurator;
import info.garnolin.dispatch.Dispatcher;
import info.garnolin.dictionary.core.formats.api.BaseReader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ServiceContext
{

    /**
     * Values are cast when read, so a value of the wrong type put here directly shows up as a
     * ClassCastException in the matching getter.
     */
    public ConcurrentHashMap services = new ConcurrentHashMap();

    protected final AtomicBoolean initialized = new AtomicBoolean(false);

    public abstract ServiceContext configure(Map context);

    public final BaseReader getBaseReader()
    {
        // Each getter returns null when its key is absent.
        return (BaseReader) services.get(ServiceKey.BASE_READER);
    }

    public final RecentFilesManager getBaseManager()
    {
        return (RecentFilesManager) services.get(ServiceKey.BASE_MANAGER);
    }

    public final RecentWordsManager getWordManager()
    {
        return (RecentWordsManager) services.get(ServiceKey.WORD_MANAGER);
    }

    public final FormatHandler getFormatHandler()
    {
        return (FormatHandler) services.get(ServiceKey.FORMAT_HANDLER);
    }

    public final Dispatcher getDispatcher()
    {
        return (Dispatcher) services.get(ServiceKey.DISPATCHER);
    }

    public final Configurator getConfigurator()
    {
        return (Configurator) services.get(ServiceKey.CONFIGURATOR);
    }

    public final void setService(ServiceKey key, Object value)
    {
        // ConcurrentHashMap rejects null values, so a null removes the entry instead of being
        // stored.
        if (value != null) {
            services.put(key, value);
        } else {
            services.remove(key);
        }
    }

}
