/*
 * Enumerates each configuration entry as a storage key name paired with a default value held as
 * text, with typed readers over that text. Configurator looks entries up by getKey() and falls
 * back to getValue(), so the value a constant carries acts as its default. Multi-part values such
 * as fonts and window bounds are joined with "//" and split back by FontSerializer.parseList.
 */
package info.garnolin.settings;

import java.util.List;

public enum ConfigKey 
{
	LOCALE_LANGUAGE ("locale.language", "en"),
	FS_DIR_WORK ("fs.dir.bases", "dictan"),
	FS_DIR_WORK_EXTERNAL_LAST ("fs.dir.bases.external.last", "dictan"),
	FS_DIR_FONTS ("fs.dir.fonts", "fonts"),
	FS_DIR_WORK_LAST("fs.dir.work.last", "dictan"),
	FS_FILE_LAST("fs.file.last", ""),
	FS_FILES_RECENT("fs.files.recent", ""),
	SEARCH_SUGGESTIONS("search.suggestions.enabled", "false"),
	SEARCH_CHOP_ENDINGS_NUMBER ("search.chopendings.letters", "2"),
	SEARCH_EXT_TYPE ("search.ext.type", "0"),
	SEARCH_SELECTIVE_WL_SIZE ("search.selective.wl.size", "1000"),
	LINKS_HTTP_HTTPS("links.http.enabled", "false"),
	/**
	 * parseList splits this into three parts, "", "" and "17", which restoreFontInfo reads as
	 * name, style and size.
	 */
	ART_FONT ("article.font", "////17"),
	ART_LONGCLICK_ACTION ("article.longclick.action", "0"),
	ART_TEXT_VIEW ("article.view.text", "false"),
	ART_WORD_LAST("article.word.last", ""),
	ART_WORDS_RECENT("article.words.recent", ""),
	WL_FONT ("wl.font", "////19"),
	WL_RECENT_SIZE ("wl.recent.size", "20"),
	DL_FONT ("dl.font", "////19"),
	DL_RECENT_SIZE ("dl.recent.size", "8"),
	IFACE_COLOR_STYLE("iface.color.style", "0"),
	IFACE_ORIENTATION("iface.orientation", "-1"),
	ABOUT_LAST_TAB("about.lasttab", "0"),
	SELECT_DICT_LAST_TAB("selectdictionary.lasttab", "0"),
	/**
	 * Splits into four parts: "-1", "-1", "200" and "400".
	 */
	WIN_MAIN_BOUNDS("win.main.bounds", "-1//-1//200//400"),
	WIN_MAIN_VISIBLE("win.main.visible", "1"),
	WIN_ARTICLE_BOUNDS("win.article.bounds", "-1//-1//600//500"),
	WIN_SETTINGS_BOUNDS("win.settings.bounds", "-1//-1//100//500")
	;
	
	private String key;
	/**
	 * Enum constants are single shared instances, so setValue changes, for the whole program, the
	 * default that Configurator.getString and getList fall back to.
	 */
	private String value;
	
	private ConfigKey(String key, String defaultValue) {
		this.key = key;
		this.value = defaultValue;
	}
	
	public final String getKey() {
		return key;
	}
	public final void setValue(String newValue) {
		this.value = newValue;
	}
	public final String getValue() {
		return value;
	}
	
	/**
	 * Throws NumberFormatException when the value is not a decimal integer, an empty string
	 * included.
	 */
	public final int getInt() {
		return Integer.parseInt(value);
	}
	/**
	 * Only "true", in any letter case, gives true; any other text, null included, gives false.
	 */
	public final boolean getBoolean() {
		return Boolean.parseBoolean(value);
	}
	
	/**
	 * An empty or blank value yields an empty list.
	 */
	public final List getList() {
		return FontSerializer.parseList(value);
	}
}
