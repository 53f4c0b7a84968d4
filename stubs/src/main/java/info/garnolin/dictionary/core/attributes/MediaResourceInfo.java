/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.attributes;

import java.io.InputStream;

/**
 * A media resource of a base and the stream of its bytes.
 */
public final class MediaResourceInfo {

    private final MediaResourceKey key;
    private final InputStream inputStream;

    public MediaResourceInfo(MediaResourceKey key, InputStream inputStream) {
        this.key = key;
        this.inputStream = inputStream;
    }

    public MediaResourceKey getKey() {
        return key;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
