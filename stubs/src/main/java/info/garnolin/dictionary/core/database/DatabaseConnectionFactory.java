/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.database;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Opens the database of a base file.
 */
public interface DatabaseConnectionFactory {

    Connection createConnection(String path) throws SQLException;
}
