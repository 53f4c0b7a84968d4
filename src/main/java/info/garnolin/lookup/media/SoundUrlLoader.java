/*
 * Supplies the built-in sound icon as a URL backed by a classpath resource stream, using the same
 * stream-based URL scheme as the media loader.
 */
package info.garnolin.lookup.media;

import info.garnolin.dispatch.ActionHandler;
import info.garnolin.dispatch.url.ActionException;
import info.garnolin.dispatch.url.RequestPath;
import info.garnolin.dictionary.core.formats.api.BaseReader;

import java.io.InputStream;
import java.net.URL;

public final class SoundUrlLoader implements ActionHandler {

    @Override
    public final Object handle(BaseReader reader, RequestPath request) throws ActionException {
        return loadSoundUrl(request);
    }

    private URL loadSoundUrl(RequestPath request) throws ActionException {
        String resource = request.getResource();
        URL image = null;

        try {
            InputStream is;
            String url;
            // Only the name 'sound_32', in any letter case, is known; any other name returns null
            // without an error, while failures building the URL become an ActionException.
            if (resource.equalsIgnoreCase("sound_32")) {
                url = "info/garnolin/dictionary/resources/images/sound_32.png";
            } else {
                return null;
            }

            is = getClass().getClassLoader().getResourceAsStream(url);

            StreamUrlHandler handler = new StreamUrlHandler(is);
            image = new URL("content", "info.garnolin.dictionary", -1, resource, handler);
        } catch (Exception e) {
            String message = e.getMessage();
            throw new ActionException(message);
        }

        return image;
    }

}
