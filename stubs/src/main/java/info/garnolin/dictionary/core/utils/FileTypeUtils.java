/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.utils;

import java.util.Arrays;
import java.util.List;

public final class FileTypeUtils {

    private static final List<String> AUDIO_EXTENSIONS = Arrays.asList("mp3", "wav", "ogg", "oga", "spx", "flac");

    private FileTypeUtils() {
    }

    /** Whether the extension (without its dot, any case) is one of a sound file. */
    public static boolean isAudioExtension(String extension) {
        return extension != null && AUDIO_EXTENSIONS.contains(extension.toLowerCase());
    }
}
