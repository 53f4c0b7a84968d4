/*
 * Stores string settings in a properties file. The constructor loads the file or creates it empty,
 * getRaw reads from memory, and putRaw updates memory and then rewrites the whole file. Static
 * helpers turn window bounds and fonts into lists of strings and back, so they can be kept in the
 * same file; a failed parse returns null instead of throwing.
 */
package info.garnolin.dictan4j.settings;

import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import info.garnolin.settings.Configurator;
import info.garnolin.desktop.swing.util.FileChooser;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FontUtils extends Configurator {

    private static final Logger log = LoggerFactory.getLogger(FontUtils.class);

    private final Properties properties = new SortedProperties();
    private final File file;

    @SneakyThrows
    public FontUtils(File file) {
        super();

        this.file = file;

        File parent = this.file.getParentFile();

        if (parent != null && !parent.exists()) {
            parent.mkdirs();
            log.debug("The conf directory is created at {}", parent);
        }
        if (this.file.exists()) {
            try (FileInputStream inputStream = new FileInputStream(this.file)) {
                properties.load(inputStream);
            }
        } else {
            this.file.createNewFile();
        }
    }

    @Override
    public final String getRaw(String key) {
        return properties.getProperty(key);
    }

    @Override
    public final void putRaw(String key, String value) {
        // A null value is stored as an empty string, since Properties rejects null values.
        if (value == null) {
            value = "";
        }
        properties.put(key, value);
        // Every write saves all properties, not only the changed key; an error is only logged, so
        // the in-memory value stays set even if the file was not updated.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            properties.store(outputStream, "Dictan4J Settings");
        } catch (IOException e) {
            log.error("Error", e);
        }
    }

    // Removes the key if present and reports whether it was there
    @Override
    public final boolean containsRaw(String key) {
        boolean contains = properties.containsKey(key);
        if (contains) {
            properties.remove(key);
        }

        return contains;
    }

    public static List rectangleToStrings(Rectangle rectangle) {
        final List rects = new LinkedList();
        rects.add(Integer.toString(rectangle.x));
        rects.add(Integer.toString(rectangle.y));
        rects.add(Integer.toString(rectangle.width));
        rects.add(Integer.toString(rectangle.height));

        return rects;
    }

    /**
     * Expects x, y, width and height as decimal strings in that order, as rectangleToStrings
     * produces; too few items or a non-number is logged and gives null.
     */
    public static Rectangle stringsToRectangle(List parameters) {
        Rectangle bounds = null;

        try {
            int x = Integer.parseInt((String) parameters.get(0));
            int y = Integer.parseInt((String) parameters.get(1));
            int w = Integer.parseInt((String) parameters.get(2));
            int h = Integer.parseInt((String) parameters.get(3));

            bounds = FileChooser.createBounds(x, y, w, h);
        } catch (Exception e) {
            log.error("Couldn't apply window bounds", e);
        }

        return bounds;
    }

    public static Font stringsToFont(List parameters) {
        Font font = null;

        try {
            String name = (String) parameters.get(0);
            String style = (String) parameters.get(1);
            String sizeText = (String) parameters.get(2);
            int size = sizeText.isEmpty() ? -1 : Integer.parseInt(sizeText);
            // The style word is read by building a name such as 'serif-bold-12' for Font.decode
            // and keeping only its style; name and size come from the list, with an empty size
            // text mapped to -1.
            Font baseFont = Font.decode("serif-" + style + "-" + 12);
            font = new Font(name, baseFont.getStyle(), size);

            log.debug("Font restored: {}", font);
        } catch (Exception e) {
            log.error("Couldn't restore font parameters", e);
        }

        return font;
    }

    public static List fontToStrings(Font font) {
        final List fontParams = new LinkedList();
        fontParams.add(font.getName());
        String style = "";
        // Plain fonts keep an empty style. For example, a bold 14-point Serif font gives [Serif,
        // bold, 14], which stringsToFont reads back.
        switch (font.getStyle()) {
            case Font.ITALIC:
                style = "italic";
                break;
            case Font.BOLD:
                style = "bold";
                break;
            case Font.BOLD + Font.ITALIC:
                style = "bolditalic";
                break;
        }
        fontParams.add(style);
        fontParams.add(Integer.toString(font.getSize()));
        
        return fontParams;
    }

}
