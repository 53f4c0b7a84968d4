/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.formats.fdb;

import info.garnolin.dictionary.core.attributes.AbbreviationInfo;
import info.garnolin.dictionary.core.attributes.FormatInfo;
import info.garnolin.dictionary.core.attributes.MediaResourceInfo;
import info.garnolin.dictionary.core.attributes.MediaResourceKey;
import info.garnolin.dictionary.core.collation.AbstractCollatorFactory;
import info.garnolin.dictionary.core.database.DatabaseConnectionFactory;
import info.garnolin.dictionary.core.formats.api.AbstractBaseReader;
import info.garnolin.dictionary.core.formats.api.BaseFormat;
import info.garnolin.dictionary.core.formats.api.BaseFormatException;
import info.garnolin.dictionary.core.regional.BasicRegionalResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * FDB: an SQLite database with the tables properties, words, articles, abbreviations and media.
 */
@BaseFormat(name = "FDB", extensions = { ".fdb", ".fdl" })
public class FDBBaseReader extends AbstractBaseReader {

    public static final FormatInfo FORMAT_INFO = FormatInfo.buildFormatInfoFromAnnotation(FDBBaseReader.class);

    private final DatabaseConnectionFactory connectionFactory;
    private Connection connection;

    /**
     * @param regionalResolver
     *            null for a BasicRegionalResolver
     */
    public FDBBaseReader(File file, DatabaseConnectionFactory connectionFactory,
            BasicRegionalResolver regionalResolver, AbstractCollatorFactory collatorFactory) {
        super(file, regionalResolver, collatorFactory);
        this.connectionFactory = connectionFactory;
    }

    @Override
    protected void readBase() throws SQLException {
        connection = connectionFactory.createConnection(file.getAbsolutePath());
        try (ResultSet rs = connection.createStatement().executeQuery("SELECT name, value FROM properties")) {
            while (rs.next()) {
                properties.setProperty(rs.getString(1), rs.getString(2));
            }
        }
        words = new ArrayList<>();
        try (ResultSet rs = connection.createStatement().executeQuery("SELECT word FROM words ORDER BY id")) {
            while (rs.next()) {
                words.add(rs.getString(1));
            }
        }
    }

    @Override
    protected String readArticle(int id) throws SQLException {
        return queryOne("SELECT article FROM articles WHERE word_id = ?", id);
    }

    @Override
    protected int countAbbreviations() throws SQLException {
        return Integer.parseInt(queryOne("SELECT COUNT(*) FROM abbreviations"));
    }

    @Override
    public AbbreviationInfo getAbbreviationInfo(String abbreviation) {
        try {
            String definition = queryOne("SELECT definition FROM abbreviations WHERE name = ?", abbreviation);
            return definition == null ? null : new AbbreviationInfo(abbreviation, definition);
        } catch (SQLException e) {
            throw new BaseFormatException("Couldn't read the abbreviation " + abbreviation, e);
        }
    }

    @Override
    public MediaResourceInfo getMediaResourceInfo(MediaResourceKey key) {
        try (PreparedStatement st = connection.prepareStatement("SELECT content FROM media WHERE name = ?")) {
            st.setString(1, key.getResourceKey());
            try (ResultSet rs = st.executeQuery()) {
                if (!rs.next()) {
                    throw new BaseFormatException("No media resource " + key.getResourceKey() + " in " + file);
                }
                return new MediaResourceInfo(key, new ByteArrayInputStream(rs.getBytes(1)));
            }
        } catch (SQLException e) {
            throw new BaseFormatException("Couldn't read the media resource " + key.getResourceKey(), e);
        }
    }

    private String queryOne(String sql, Object... values) throws SQLException {
        try (PreparedStatement st = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
