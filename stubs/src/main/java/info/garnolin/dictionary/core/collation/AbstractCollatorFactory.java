/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.collation;

import java.text.Collator;
import java.util.Locale;

/**
 * Makes the collator that a base's words are compared with.
 */
public abstract class AbstractCollatorFactory {

    public abstract Collator createCollator(Locale locale);
}
