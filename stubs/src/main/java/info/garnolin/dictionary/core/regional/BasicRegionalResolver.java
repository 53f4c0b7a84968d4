/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.regional;

import java.util.Locale;

/**
 * Resolves a base's language code to a locale; English when the base names none.
 */
public class BasicRegionalResolver {

    public Locale resolveLocale(String language) {
        return language == null || language.isBlank() ? Locale.ENGLISH : Locale.forLanguageTag(language);
    }
}
