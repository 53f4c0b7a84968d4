/*
 * URL handler holding one input stream and giving it to each connection it opens, so every URL
 * built with it reads that same stream.
 */
package info.garnolin.lookup.media;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class StreamUrlHandler extends URLStreamHandler {

    private InputStream stream;

    public StreamUrlHandler(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public final URLConnection openConnection(URL url) {
        return new StreamUrlConnection(url, stream);
    }

}
