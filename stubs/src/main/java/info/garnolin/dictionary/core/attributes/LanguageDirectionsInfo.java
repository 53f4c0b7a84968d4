/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.attributes;

/**
 * The languages a base translates from and to, as language codes (null when the base names none).
 */
public final class LanguageDirectionsInfo {

    private final String from;
    private final String to;

    public LanguageDirectionsInfo(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
