/*
 * Declares the two constants CONTEXT and CONF_PATH of the ContextKey enum.
 */
package info.garnolin.session;

public enum ContextKey
{

    CONTEXT, CONF_PATH;
}
