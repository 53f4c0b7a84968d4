/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.attributes;

/**
 * A word of a base, with its id (its index in the word list) where known, else -1.
 */
public final class WordInfo {

    private final int id;
    private final String word;

    public WordInfo(String word) {
        this(-1, word);
    }

    public WordInfo(int id) {
        this(id, null);
    }

    public WordInfo(int id, String word) {
        this.id = id;
        this.word = word;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
