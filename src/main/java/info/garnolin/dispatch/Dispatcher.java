/*
 * Routes a URL string to one of five action handlers by its path segments, then runs that handler
 * against the context's current dictionary reader. The string is parsed into a URL and wrapped in
 * RequestPath. A path with one segment goes to the word-id handler. With two or more segments, the
 * second-to-last segment (the category) picks the handler, and an unknown category throws
 * ActionException. The context and the handlers are set once, in the constructor.
 */
package info.garnolin.dispatch;

import info.garnolin.lookup.UrlStreamHandler;
import info.garnolin.dispatch.url.ActionException;
import info.garnolin.dispatch.url.RequestPath;
import info.garnolin.session.ServiceContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Dispatcher
{

    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    private ServiceContext context = null;

    private ActionHandler wordIdHandler = null;
    private ActionHandler abbreviationHandler = null;
    private ActionHandler mediaHandler = null;
    private ActionHandler imageExtHandler = null;
    private ActionHandler audioHandler = null;

    @SneakyThrows
    public final Object dispatch(String stringUrl) throws ActionException
    {
        logger.debug("URL: {}", stringUrl);

        URL url = null;
        try {
            // Supplying a UrlStreamHandler makes URL use it instead of looking one up by protocol;
            // a malformed string is logged and gives null, not an exception.
            url = new URL(null, stringUrl, new UrlStreamHandler());
        } catch (MalformedURLException ex) {
            logger.error("Error", ex);
            return null;
        }

        RequestPath path = new RequestPath(url);
        logger.debug("URL Path: {}", path.getDecodedPath());

        List segments = path.segments;

        ActionHandler handler = null;

        // An empty path still splits into one empty segment in RequestPath, so it takes the
        // single-segment branch below and reaches the word-id handler.
        if (segments.size() == 0) {
            logger.info("Unknown Action, no path segments");
            throw new ActionException("Unknown Action, no path segments");
        } else if (segments.size() == 1) {
            handler = wordIdHandler;
        } else if (segments.size() >= 2) {
            // The category is the second-to-last segment, not the first: "/word-id/123" gives
            // category word-id and resource 123, and "/x/img/a.png" gives category img.
            String category = path.getCategory();
            String resource = path.getResource();
            logger.info("Category: {}, Resource: {}", category, resource);
            switch (category) {
                case "word-id":
                    handler = wordIdHandler;
                    break;
                case "abbr":
                    handler = abbreviationHandler;
                    break;
                // Images and video share the same media handler.
                case "img":
                    handler = mediaHandler;
                    break;
                case "vid":
                    handler = mediaHandler;
                    break;
                case "aud":
                    handler = audioHandler;
                    break;
                case "img-ext":
                    handler = imageExtHandler;
                    break;
                default:
                    logger.info("Unknown Action, Segments: {}", segments);
                    throw new ActionException("Unknown Action: " + category);
            }
        }
        // Reading the handler's class requires the chosen handler to have been passed to the
        // constructor as non-null.
        logger.debug("Resolved Dispatcher: {}", handler.getClass().getSimpleName());

        // The reader is fetched from the context on each call, so a reader replaced in the context
        // is picked up; it is null if none is registered.
        return handler.handle(context.getBaseReader(), path);
    }

    /**
     * All six references are stored as given, with no null checks.
     */
    public Dispatcher(ServiceContext context,
                      ActionHandler wordIdHandler,
                      ActionHandler abbreviationHandler,
                      ActionHandler mediaHandler,
                      ActionHandler imageExtHandler,
                      ActionHandler audioHandler)
    {
        this.context = context;
        this.wordIdHandler = wordIdHandler;
        this.abbreviationHandler = abbreviationHandler;
        this.mediaHandler = mediaHandler;
        this.imageExtHandler = imageExtHandler;
        this.audioHandler = audioHandler;
    }

}
