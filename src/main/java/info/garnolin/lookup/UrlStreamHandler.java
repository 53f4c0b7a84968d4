package info.garnolin.lookup;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class UrlStreamHandler extends URLStreamHandler {

    /**
     * Connections from this handler are always null.
     */
    @Override
    protected final URLConnection openConnection(URL url) {
        return null;
    }

}
