/*
 * Converts between "//"-delimited setting text and lists of parts, and builds a FontInfo from a
 * font list. parseList and joinList undo each other for lists of non-empty parts. restoreFontInfo
 * expects the shape parseList gives for a font setting: name, style, size.
 */
package info.garnolin.settings;

import info.garnolin.dictionary.core.attributes.FontInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FontSerializer 
{
	private static final Logger log = LoggerFactory.getLogger(FontSerializer.class);
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List parseList(String cmd)
	{
		List output = new ArrayList();
		if (cmd!=null) {
			// String.split drops trailing empty parts but keeps leading ones, so "a//b//" gives
			// ["a", "b"] while "////17" gives ["", "", "17"].
			String[] parts = cmd.split("//");
			// Splitting "" or "  " yields one blank part, which is reported as an empty list
			// instead of a list holding one blank entry.
			if (parts.length==1 && parts[0].trim().length()==0) {
				return output;
			}
			for (int i=0; i<parts.length; i++) {
				output.add(parts[i]);
			}
		}
		return output;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static String joinList(List values)
	{
		String output = "";
		if (values!=null) {
			for (String part : (List<String>)values) {
				output += part + "//";
			}
		}
		// Removes the separator added after the last part, so ["a", "b"] gives "a//b"; an empty or
		// null list gives "".
		if (output.length()>0) {
			output = output.substring(0, output.length()-2);
		}
		return output;
	}
	
	public static FontInfo restoreFontInfo(@SuppressWarnings("rawtypes") List values)
	{
		if (values == null) {
			log.warn("List of font properties is null");
			return null;
		}
		// Any failure, such as fewer than three parts or a non-numeric size, is logged and turned
		// into null.
		try {
			String name = (String)values.get(0);
			// An empty size part becomes -1, so ["", "", ""] gives size -1 while ["Serif", "",
			// "17"] gives 17.
			int size = ((String)values.get(2)).length()==0? -1 : Integer.parseInt((String)values.get(2));
			FontInfo font = new FontInfo(name, size);
			String style = (String)values.get(1); // font style
			if (style!=null && style.length()>0) {
				style = style.toLowerCase();
				// Tested before plain "bold" and "italic" because "bolditalic" contains both words
				// and would otherwise set only the weight.
				if (style.contains("bolditalic")) {
					font.setWeight(FontInfo.Weight.bold.name());
					font.setStyle(FontInfo.Style.italic.name());
				} else if (style.contains("bold")) {
					font.setWeight(FontInfo.Weight.bold.name());
				} else if (style.contains("italic")) {
					font.setStyle(FontInfo.Style.italic.name());
				}
			}
			log.debug("Font info restored: {}", font);
			return font;
		} catch (Exception e) {
			log.error("Couldn't restore font info", e);
			return null;
		}
	}
}
