/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.attributes;

import info.garnolin.dictionary.core.formats.api.BaseFormat;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A base format's name and file extensions, as its reader's BaseFormat annotation gives them.
 */
public final class FormatInfo {

    private final String name;
    private final List<String> extensions;

    private FormatInfo(String name, List<String> extensions) {
        this.name = name;
        this.extensions = extensions;
    }

    /** Null for a class without the BaseFormat annotation. */
    public static FormatInfo buildFormatInfoFromAnnotation(Class<?> readerClass) {
        BaseFormat format = readerClass.getAnnotation(BaseFormat.class);
        return format == null ? null : new FormatInfo(format.name(), Arrays.asList(format.extensions()));
    }

    public String getName() {
        return name;
    }

    public List<String> getExtensions() {
        return extensions;
    }

    /** The extension of this format that the path ends with, whatever its case; else null. */
    public String getSupportedExtension(String path) {
        for (String extension : extensions) {
            if (path.toLowerCase(Locale.ENGLISH).endsWith(extension)) {
                return extension;
            }
        }
        return null;
    }
}
