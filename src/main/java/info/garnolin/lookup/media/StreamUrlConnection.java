/*
 * Connection that hands out a stream given at construction; connect does nothing and every
 * getInputStream call returns that same stream.
 */
package info.garnolin.lookup.media;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class StreamUrlConnection extends URLConnection {

    private InputStream stream;

    public StreamUrlConnection(URL url, InputStream stream) {
        super(url);
        this.stream = stream;
    }

    @Override
    public final void connect() {}

    @Override
    public final InputStream getInputStream() {
        return stream;
    }

}
