/*
 * Interface for finding dictionary files in a folder and opening a reader for one of them.
 */
package info.garnolin.session;

import info.garnolin.dictionary.core.formats.api.BaseReader;

import java.io.FileFilter;
import java.util.List;

public interface FormatHandler
{

    FileFilter getFileFilter();

    List findDictionaries(String baseFolder);

    BaseReader openReader(String baseName);

}
