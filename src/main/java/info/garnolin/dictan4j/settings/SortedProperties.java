/*
 * Properties whose keySet and keys views return sorted snapshots of the current keys, the set
 * being read-only; all keys must be mutually comparable, as they are when only strings are stored.
 */
package info.garnolin.dictan4j.settings;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

final class SortedProperties extends Properties {

    @Override
    public final Set keySet() {
        return Collections.unmodifiableSet(new TreeSet<>(super.keySet()));
    }

    @Override
    public final synchronized Enumeration keys() {
        return Collections.enumeration(new TreeSet<>(super.keySet()));
    }

}
