/*
 * Builds typed settings access on top of a raw string key/value store that subclasses supply
 * through getRaw, putRaw and containsRaw. Reads fall back to the ConfigKey's current value when
 * the stored entry is missing or blank. Lists are kept either as one "//"-joined entry or as
 * numbered entries key.0, key.1 and so on.
 */
package info.garnolin.settings;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class Configurator 
{
	public abstract String getRaw(String key);
	
	public final String getString(ConfigKey key)
	{
		String keyName = key.getKey();
		String defaultValue = key.getValue(); 
		String value = getRaw(keyName);
		// Whitespace-only stored text counts as absent, so a stored " " returns the default.
		if (value==null || value.trim().length()==0)
			return defaultValue;
		else 
			return value;
	}
	
	public abstract void putRaw(String key, String value);
	
	public final void putString(ConfigKey key, String value)
	{
		putRaw(key.getKey(), value);
	}
	
	public abstract boolean containsRaw(String key);
	
	public final List getList(ConfigKey key)
	{
		String keyName = key.getKey();
		String defaultValue = key.getValue(); 
		List list = FontSerializer.parseList(getRaw(keyName));
		// A stored value that splits into nothing (missing or blank) is replaced by the default
		// list; a stored "a//b" returns ["a", "b"].
		if (list.isEmpty()) {
			list = FontSerializer.parseList(defaultValue);
		}
		return list;
	}
	
	public final void putList(ConfigKey key, List values)
	{
		String value = FontSerializer.joinList(values);
		putRaw(key.getKey(), value);
	}
	
	public final List getIndexedList(ConfigKey key)
	{
		String keyName = key.getKey();
		String value = null;
		int index = 0;
		List values = new ArrayList();
		// Stops at the first missing index, so with key.0 and key.2 stored only the value of key.0
		// is returned.
		while ((value = getRaw(keyName+"."+index))!=null) {
			values.add(value);
			index++;
		}
		return values;
	}
	
	public final void putIndexedList(String keyName, List values)
	{
		int index = 0;
		while (containsRaw(keyName+"."+index)) {
			index++;
		}
		if (values==null) {
			values = new ArrayList();
		}
		index = 0;
		// Writes each value under keyName.0, keyName.1 and onward in list order; a non-String
		// element fails the cast with ClassCastException.
		for (String val : (List<String>)values) {
			putRaw(keyName+"."+index, val);
			index++;
		}
	}
	
	
}
