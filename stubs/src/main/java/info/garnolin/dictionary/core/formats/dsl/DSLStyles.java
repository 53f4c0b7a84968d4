/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.formats.dsl;

/**
 * The CSS of the classes that DSLConverter emits, in the subset that Swing's HTML kit reads.
 */
public final class DSLStyles {

    private DSLStyles() {
    }

    public static String getDSLStylesForJava() {
        StringBuilder css = new StringBuilder(".c { color: green; } .ex { color: gray; } .com { color: olive; } .trn { }");
        for (int level = 1; level <= 9; level++) {
            css.append(" .m").append(level).append(" { margin-left: ").append(level * 10).append("px; }");
        }
        return css.toString();
    }
}
