/*
 * A callback that turns a dictionary reader and a parsed request path into a result object.
 */
package info.garnolin.dispatch;

import info.garnolin.dispatch.url.ActionException;
import info.garnolin.dispatch.url.RequestPath;
import info.garnolin.dictionary.core.formats.api.BaseReader;

public interface ActionHandler
{

    public Object handle(BaseReader baseReader, RequestPath path) throws ActionException;

}
