package info.garnolin.dictan4j.ui;

import info.garnolin.settings.ConfigKey;
import info.garnolin.settings.Configurator;
import info.garnolin.dictionary.core.utils.FileUtils;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Class ListUtils
 */
public final class ListUtils {

    /**
     * Constructor
     */
    ListUtils() {
    }

    /**
     * Compute the number of bits represented by the integer.
     * 
     * @param n
     *            The integer
     * @return The number of bits
     */
    public static int bitLength(int n) {
        int cnt = 0;
        int num = n;

        // The unsigned shift makes a negative n count all 32 bits. For example, 5 (binary 101)
        // gives 3, and 0 gives 0.
        while (num != 0) {
            cnt++;
            num = num >>> 1;
        }

        return cnt;
    }

    /**
     * Compute the floor of the log with base 2 of a positive integer.
     * 
     * @param n
     *            The non-negative integer
     * @return The log-2 value
     */
    public static int floorLog2(int n) {
        int log = 0;
        int value = n;

        // For example, 8 and 9 both give 3; 0, 1 and any negative n give 0 because the loop needs
        // a value above 1.
        while (value > 1) {
            value = value >>> 1;
            log++;
        }

        return log;
    }

    /**
     * Gives the icon size for the given size: the smallest power of two not below it, kept
     * between 16 and 128, the sizes of the icons shipped.
     * 
     * @param size
     *            The wanted size
     * @return The icon size
     */
    public static int getOptimalSize(int size) {
        final int log = size > 1 ? bitLength(size - 1) : 0;
        return 1 << Math.min(7, Math.max(4, log));
    }

    /**
     * Limits results returned to maximum defined in configuration.
     * 
     * @param list
     *            A results list
     * @param configurator
     *            Config manager object
     * @param key
     *            Max list size config key
     * @return List of elements not exceeding limit
     */
    public static List limitResults(List list, Configurator configurator, ConfigKey key) {
        // The key's own default applies unless a raw value is stored; a stored non-numeric value
        // makes parseInt throw NumberFormatException.
        int rowsMax = key.getInt();
        final String configKey = key.getKey();
        final String configuredValue = configurator.getRaw(configKey);
        if (configuredValue != null) {
            rowsMax = Integer.parseInt(configuredValue);
        }

        List truncatedList = list;
        if (list.size() > rowsMax) {
            // subList is a view backed by the given list, not a copy.
            truncatedList = list.subList(0, rowsMax);
        }
        return truncatedList;
    }

    /**
     * Moves (or adds) an element to top of the list.
     * 
     * @param originalList
     *            The list to move the element to the top of
     * @param elementToMove
     *            An element to be moved to top of the list
     * @return The resulting list with element located on its top
     */
    public static List moveToFront(List originalList, String elementToMove) {
        // Only the first occurrence is removed, and it is removed from the caller's list in place.
        // For example, [a, b, c] with "b" gives [b, a, c], and with "d" gives [d, a, b, c].
        final int index = originalList.indexOf(elementToMove);
        if (index >= 0) {
            originalList.remove(index);
        }
        final List newList = new ArrayList();
        newList.add(elementToMove);
        newList.addAll(originalList);
        return newList;
    }

    /**
     * Builds file menu structure.
     * 
     * @param menu
     *            A menu to build file menu
     * @param dir
     *            An directory to scan
     * @param filter
     *            A filename filter
     * @param listener
     *            Event listener
     * @return The indicator showing success or failure
     */
    public static boolean buildFileMenu(JMenu menu, File dir, FileFilter filter, ActionListener listener) {

        // The menu is cleared first, so repeated builds do not duplicate entries; on a false
        // result it is left empty.
        menu.removeAll();
        if (!FileUtils.directoryExists(dir.getAbsolutePath())) {
            return false;
        }

        // The filter is applied to directories too, so it must accept them for subfolders to
        // appear.
        final List files = FileUtils.sortFiles(dir.listFiles(filter));
        if (files == null) {
            return false;
        }
        boolean hasItems = false;
        for (final Iterator it = files.iterator(); it.hasNext();) {
            final File f = (File) it.next();
            // A submenu is added only if something was found beneath it, so empty folders are left
            // out.
            if (f.isDirectory()) {
                // Process directory
                final JMenu mi = new JMenu(f.getName());
                final boolean success = buildFileMenu(mi, f, filter, listener);
                if (success) {
                    hasItems = true;
                    menu.add(mi);
                }
            } else {
                // Process file
                final JMenuItem mi = new JMenuItem();
                mi.setText(f.getName());
                // This prefix is the one RecentBaseListener strips to recover the path.
                mi.setActionCommand("base.work:" + f.getAbsolutePath());
                mi.addActionListener(listener);
                hasItems = true;
                menu.add(mi);
            }
        }
        // True only if at least one file was added at some depth.
        return hasItems;
    }

}
