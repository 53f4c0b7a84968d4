/*
 * Turns a media resource name into a URL whose connection serves the stream read from the
 * dictionary, so components can load embedded media through ordinary URL handling.
 */
package info.garnolin.lookup.media;

import info.garnolin.dispatch.ActionHandler;
import info.garnolin.dispatch.url.ActionException;
import info.garnolin.dispatch.url.RequestPath;
import info.garnolin.dictionary.core.attributes.MediaResourceInfo;
import info.garnolin.dictionary.core.attributes.MediaResourceKey;
import info.garnolin.dictionary.core.formats.api.BaseReader;

import lombok.SneakyThrows;

import java.net.URL;

public final class MediaUrlLoader implements ActionHandler {

    @Override
    public final Object handle(BaseReader reader, RequestPath request) {
        return loadMediaUrl(reader, request);
    }

    @SneakyThrows
    private static URL loadMediaUrl(BaseReader reader, RequestPath request) {
        String resource = request.getResource();
        URL url = null;

        try {
            MediaResourceKey key = new MediaResourceKey(resource);
            MediaResourceInfo resourceInfo = reader.getMediaResourceInfo(key);
            String mediaKey = resourceInfo.getKey().getResourceKey();
            StreamUrlHandler handler = new StreamUrlHandler(resourceInfo.getInputStream());
            // Passing a handler lets the 'content' protocol work without a registered handler;
            // every connection on this URL returns the same stream object. Any failure, such as a
            // resource the reader cannot supply, becomes an ActionException carrying the original
            // message.
            url = new URL("content", "info.garnolin.dictionary", -1, mediaKey, handler);
        } catch (Exception e) {
            String message = e.getMessage();
            throw new ActionException(message);
        }

        return url;
    }

}
