/*
 * Stand-in for the dictionary core library (info.garnolin.dictionary.core), which cannot be had:
 * a small working replacement written from the callers of Dictan4J. See stubs/README.md.
 */
package info.garnolin.dictionary.core.attributes;

/**
 * A font for article text; toString gives it as CSS declarations. An empty name or a size below 1
 * leaves that part to the view.
 */
public final class FontInfo {

    public enum Weight { normal, bold }

    public enum Style { normal, italic }

    private final String name;
    private final int size;
    private String weight = Weight.normal.name();
    private String style = Style.normal.name();

    public FontInfo() {
        this("", -1);
    }

    public FontInfo(String name, int size) {
        this.name = name == null ? "" : name;
        this.size = size;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return (name.isEmpty() ? "" : "font-family: " + name + "; ")
                + (size > 0 ? "font-size: " + size + "pt; " : "")
                + "font-weight: " + weight + "; font-style: " + style + ";";
    }
}
