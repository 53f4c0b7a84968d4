/*
 * Finds dictionary files on disk and opens readers for them, in two formats handled by
 * FDBBaseReader and ZDBaseReader. A static block registers both reader classes and collects the
 * file extensions from each class's format annotation into a shared set. getFileFilter builds a
 * filter from that set, and findDictionaries walks a folder tree with that filter. openReader
 * picks the reader class by the file's extension and builds it with the factories given to the
 * constructor.
 */
package info.garnolin.session;

import info.garnolin.dictionary.core.attributes.FormatInfo;
import info.garnolin.dictionary.core.collation.AbstractCollatorFactory;
import info.garnolin.dictionary.core.database.DatabaseConnectionFactory;
import info.garnolin.dictionary.core.formats.api.BaseFormatException;
import info.garnolin.dictionary.core.formats.api.BaseReader;
import info.garnolin.dictionary.core.formats.fdb.FDBBaseReader;
import info.garnolin.dictionary.core.formats.zd.ZDBaseReader;
import info.garnolin.dictionary.core.regional.BasicRegionalResolver;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultFormatHandler implements FormatHandler
{

    private static final Logger logger =
            LoggerFactory.getLogger(DefaultFormatHandler.class.getSimpleName());

    /**
     * Insertion-ordered and shared by all instances; it is filled only at class load, so every
     * filter built later sees the same extensions.
     */
    private static Set extensions = new LinkedHashSet();

    protected static final Locale locale = Locale.ENGLISH;

    /**
     * Holds the registered reader classes; here it is read only by the trace log.
     */
    private static Set formats = new HashSet();

    private DatabaseConnectionFactory connectionFactory;

    private AbstractCollatorFactory collatorFactory;

    static
    {
        DefaultFormatHandler.registerFormat(FDBBaseReader.class);
        DefaultFormatHandler.registerFormat(ZDBaseReader.class);

        logger.trace("Supported Formats: {}", formats);
    }

    public DefaultFormatHandler(DatabaseConnectionFactory connectionFactory,
                                AbstractCollatorFactory collatorFactory)
    {
        this.connectionFactory = connectionFactory;
        this.collatorFactory = collatorFactory;
    }

    @Override
    public final BaseReader openReader(String filePath)
    {
        BaseReader reader = null;
        logger.debug("Opening the dictionary base: {}", filePath);
        // A non-null extension is treated as a match; FDB is tried first, so a path matching both
        // formats opens as FDB.
        if (FDBBaseReader.FORMAT_INFO.getSupportedExtension(filePath) != null) {
            reader = new FDBBaseReader(new File(filePath), connectionFactory, null, collatorFactory);
        } else if (ZDBaseReader.FORMAT_INFO.getSupportedExtension(filePath) != null) {
            // A ZD reader gets a fresh BasicRegionalResolver on each open and no connection
            // factory.
            reader = new ZDBaseReader(new File(filePath), new BasicRegionalResolver(), collatorFactory);
        }
        logger.debug("Dictionary Reader: {}", reader);
        // BaseFormatException is unchecked here, since openReader declares no exception, so
        // callers get no compile-time prompt to handle an unknown format.
        if (reader == null) {
            throw new BaseFormatException("No available readers for the dictionary format");
        }
        return reader;
    }

    private static void registerFormat(Class clazz)
    {
        // A class with no format info is skipped, adding neither the class nor any extension.
        FormatInfo formatInfo = FormatInfo.buildFormatInfoFromAnnotation(clazz);
        if (formatInfo != null) {
            formats.add(clazz);
            extensions.addAll(formatInfo.getExtensions());
        }
    }

    @Override
    public final List findDictionaries(String baseFolder)
    {
        ArrayList dictionaries = new ArrayList();
        collectFiles(new File(baseFolder), dictionaries);
        return dictionaries;
    }

    /**
     * Depth-first walk: the filter also admits directories, so subfolders are descended into, and
     * each matching file is added by its absolute path. A new filter is built on each recursive
     * call.
     */
    private void collectFiles(File file, List dicts)
    {
        FileFilter fileFilter = getFileFilter();
        File[] files = file.listFiles(fileFilter);
        // listFiles returns null for a missing or unreadable directory
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (f.isFile()) {
                dicts.add(f.getAbsolutePath());
            } else {
                collectFiles(f, dicts);
            }
        }
    }

    @Override
    public final FileFilter getFileFilter()
    {
        return new ExtensionFileFilter(extensions);
    }
}
