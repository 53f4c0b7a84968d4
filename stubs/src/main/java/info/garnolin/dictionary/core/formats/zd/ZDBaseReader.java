/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.formats.zd;

import info.garnolin.dictionary.core.attributes.AbbreviationInfo;
import info.garnolin.dictionary.core.attributes.FormatInfo;
import info.garnolin.dictionary.core.attributes.MediaResourceInfo;
import info.garnolin.dictionary.core.attributes.MediaResourceKey;
import info.garnolin.dictionary.core.collation.AbstractCollatorFactory;
import info.garnolin.dictionary.core.formats.api.AbstractBaseReader;
import info.garnolin.dictionary.core.formats.api.BaseFormat;
import info.garnolin.dictionary.core.formats.api.BaseFormatException;
import info.garnolin.dictionary.core.regional.BasicRegionalResolver;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * ZD: a ZIP archive with the entries properties, words ("word TAB article" a line), abbreviations
 * ("name TAB definition" a line) and media/NAME.
 */
@BaseFormat(name = "ZD", extensions = { ".zd" })
public class ZDBaseReader extends AbstractBaseReader {

    public static final FormatInfo FORMAT_INFO = FormatInfo.buildFormatInfoFromAnnotation(ZDBaseReader.class);

    private final List<String> articles = new ArrayList<>();
    private final Map<String, String> abbreviations = new HashMap<>();

    public ZDBaseReader(File file, BasicRegionalResolver regionalResolver, AbstractCollatorFactory collatorFactory) {
        super(file, regionalResolver, collatorFactory);
    }

    @Override
    protected void readBase() throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry propertiesEntry = zip.getEntry("properties");
            ZipEntry wordsEntry = zip.getEntry("words");
            if (propertiesEntry == null || wordsEntry == null) {
                throw new BaseFormatException("No properties or words in " + file);
            }
            try (InputStream in = zip.getInputStream(propertiesEntry)) {
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            words = new ArrayList<>();
            for (String[] row : readRows(zip, wordsEntry)) {
                words.add(row[0]);
                articles.add(row[1]);
            }
            ZipEntry abbreviationsEntry = zip.getEntry("abbreviations");
            if (abbreviationsEntry != null) {
                for (String[] row : readRows(zip, abbreviationsEntry)) {
                    abbreviations.put(row[0], row[1]);
                }
            }
        }
    }

    private static List<String[]> readRows(ZipFile zip, ZipEntry entry) throws IOException {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(zip.getInputStream(entry), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    rows.add(line.split("\t", 2));
                }
            }
        }
        return rows;
    }

    @Override
    protected String readArticle(int id) {
        return articles.get(id);
    }

    @Override
    protected int countAbbreviations() {
        return abbreviations.size();
    }

    @Override
    public AbbreviationInfo getAbbreviationInfo(String abbreviation) {
        String definition = abbreviations.get(abbreviation);
        return definition == null ? null : new AbbreviationInfo(abbreviation, definition);
    }

    @Override
    public MediaResourceInfo getMediaResourceInfo(MediaResourceKey key) {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry("media/" + key.getResourceKey());
            if (entry == null) {
                throw new BaseFormatException("No media resource " + key.getResourceKey() + " in " + file);
            }
            try (InputStream in = zip.getInputStream(entry)) {
                return new MediaResourceInfo(key, new ByteArrayInputStream(in.readAllBytes()));
            }
        } catch (IOException e) {
            throw new BaseFormatException("Couldn't read the media resource " + key.getResourceKey(), e);
        }
    }
}
