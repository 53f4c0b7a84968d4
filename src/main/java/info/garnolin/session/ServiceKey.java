/*
 * Enum of keys under which ServiceContext stores its shared services.
 */
package info.garnolin.session;

public enum ServiceKey
{

    BASE_READER, BASE_SEARCH_MANAGER, BASE_MANAGER, WORD_MANAGER,
    FORMAT_HANDLER,
    DISPATCHER,
    CONFIGURATOR,
    MESSAGE_HANDLER,
    EXCEPTION_HANDLER,
    REGIONAL_RESOLVER;

}
