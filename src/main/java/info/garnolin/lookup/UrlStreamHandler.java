package info.garnolin.lookup;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class UrlStreamHandler extends URLStreamHandler {

    private UrlStreamHandler() {}

    @Override
    protected final URLConnection openConnection(URL url) {
        return null;
    }

    /**
     * The marker is neither stored nor read; connections from this handler are always null.
     */
    public UrlStreamHandler(byte marker) {
        this();
    }

}
