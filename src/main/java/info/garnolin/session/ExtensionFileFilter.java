/*
 * A file filter that accepts directories and any file whose name ends with one of a set of
 * extensions, ignoring case.
 */
package info.garnolin.session;

import java.io.File;
import java.io.FileFilter;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ExtensionFileFilter implements FileFilter
{

    private boolean acceptDirectories = true;

    private Set extensions = new LinkedHashSet();

    public ExtensionFileFilter(Set extensions)
    {
        // Extensions are lowercased once, with the same English locale that accept uses on names,
        // so case differences never block a match.
        for (String item : (Set<String>) extensions) {
            this.extensions.add(item.toLowerCase(DefaultFormatHandler.locale));
        }
    }

    @Override
    public final boolean accept(File file)
    {
        if (acceptDirectories) {
            if (file.isDirectory()) {
                return true;
            }
        }
        String fileName = file.getName();
        for (String ext : (Set<String>) extensions) {
            // A plain suffix test, so whether a match needs the dot depends on how the stored
            // extensions are written.
            if (fileName.toLowerCase(DefaultFormatHandler.locale).endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
