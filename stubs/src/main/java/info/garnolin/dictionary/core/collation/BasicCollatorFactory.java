/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.collation;

import java.text.Collator;
import java.util.Locale;

/**
 * The locale's collator, ignoring case and accents.
 */
public class BasicCollatorFactory extends AbstractCollatorFactory {

    @Override
    public Collator createCollator(Locale locale) {
        Collator collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);
        return collator;
    }
}
