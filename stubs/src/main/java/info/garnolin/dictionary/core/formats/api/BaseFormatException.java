/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.formats.api;

/**
 * Thrown when a base cannot be read in its format.
 */
public class BaseFormatException extends RuntimeException {

    public BaseFormatException(String message) {
        super(message);
    }

    public BaseFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
