/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.utils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean directoryExists(String path) {
        return path != null && new File(path).isDirectory();
    }

    /** The files sorted by name; null for null. */
    public static List<File> sortFiles(File[] files) {
        if (files == null) {
            return null;
        }
        List<File> sorted = Arrays.asList(files.clone());
        sorted.sort(Comparator.comparing(File::getName));
        return sorted;
    }

    /** The extension of the last name of the path, without its dot; empty when it has none. */
    public static String getFileExtension(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
