/*
 * Resolves a requested media resource through the dictionary reader and plays it as audio. Any
 * failure becomes an ActionException. The resource name from the request path is wrapped in a
 * MediaResourceKey, and the reader returns the info for that key. The input stream from that info
 * is handed to an AudioSource for playback.
 */
package info.garnolin.dictan4j.audio2;

import info.garnolin.dispatch.url.ActionException;
import info.garnolin.dispatch.url.RequestPath;
import info.garnolin.dispatch.ActionHandler;
import info.garnolin.dictan4j.audio.AudioSource;
import info.garnolin.dictionary.core.attributes.MediaResourceInfo;
import info.garnolin.dictionary.core.attributes.MediaResourceKey;
import info.garnolin.dictionary.core.formats.api.BaseFormatException;
import info.garnolin.dictionary.core.formats.api.BaseReader;

import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class AudioResourcePlayer
 */
public class AudioResourcePlayer implements ActionHandler {

    // Instance Members
    private final Logger log = LoggerFactory.getLogger(AudioResourcePlayer.class.getSimpleName());

    /**
     * Handles resource player action.
     */
    @Override
    public final Object handle(BaseReader baseReader, RequestPath params) throws ActionException {
        final String resource = params.getResource();
        log.info("Requested media: {}", resource);

        MediaResourceInfo audioResource;
        try {
            // If the reader cannot load the key, the BaseFormatException is logged, and the
            // ActionException that replaces it names the requested resource.
            final MediaResourceKey key = new MediaResourceKey(resource);
            audioResource = baseReader.getMediaResourceInfo(key);
        } catch (BaseFormatException e) {
            log.error("Error", e);
            throw new ActionException("Couldn't load media resource '" + resource + "'");
        }

        final InputStream stream = audioResource.getInputStream();
        // A null stream means the reader has no data for this key, so it is reported as not found
        // before any playback is tried.
        if (stream == null) {
            log.warn("Audio resource '{}' is not found", resource);
            throw new ActionException("Audio resource '" + resource + "' is not found");
        }

        // Any exception from building or playing the AudioSource, checked or unchecked, becomes
        // the same generic ActionException.
        try {
            final AudioSource audioSource = new AudioSource(stream, resource);
            audioSource.play();
        } catch (Exception e) {
            log.error("Error", e);
            throw new ActionException("Couldn't play the audio resource");
        }
        // Nothing is returned to the dispatcher on success.
        return null;
    }

}
