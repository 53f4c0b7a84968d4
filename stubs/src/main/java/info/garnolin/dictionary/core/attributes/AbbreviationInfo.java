/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.attributes;

/**
 * An abbreviation of a base and its definition.
 */
public final class AbbreviationInfo {

    private final String abbreviation;
    private final String definition;

    public AbbreviationInfo(String abbreviation, String definition) {
        this.abbreviation = abbreviation;
        this.definition = definition;
    }

    public String getDefinition() {
        return definition;
    }

    @Override
    public String toString() {
        return abbreviation + ": " + definition;
    }
}
