/*
 * Calls the recent-bases and recent-words managers and the cross-base word lookup directly,
 * without a window, through the services of the shared Application.
 */
package info.garnolin.dictan4j.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import info.garnolin.dictan4j.settings.Application;
import info.garnolin.session.DictionaryLookup;
import info.garnolin.session.RecentFilesManager;
import info.garnolin.session.RecentWordsManager;
import info.garnolin.session.ServiceKey;
import info.garnolin.settings.ConfigKey;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RecentListsTest extends WindowTestSupport {

	@Test
	void recentBasesDropMissingFilesAndKeepTheNewestUpToTheSize() {
		RecentFilesManager bases = Application.getInstance().getBaseManager();
		config().putString(ConfigKey.DL_RECENT_SIZE, "2");
		String missing = conf.resolve("gone.fdb").toString();

		// The missing file drops out, and the size of 2 keeps FDB and ZD in that order.
		bases.updateRecentFiles(List.of(FDB, missing, ZD, conf.toString()));
		assertEquals(List.of(FDB, ZD), config().getIndexedList(ConfigKey.FS_FILES_RECENT));

		// Moving ZD to the front mirrors reopening it.
		List<String> reopened = ListUtils.moveToFront(new ArrayList<>(config().getIndexedList(ConfigKey.FS_FILES_RECENT)), ZD);
		bases.updateRecentFiles(reopened);
		assertEquals(List.of(ZD, FDB), config().getIndexedList(ConfigKey.FS_FILES_RECENT));

		// A shorter list replaces the stored one instead of merging with it.
		bases.updateRecentFiles(List.of(FDB));
		assertEquals(List.of(FDB), config().getIndexedList(ConfigKey.FS_FILES_RECENT));
	}

	@Test
	void recentWordsPutTheNewestFirstWithoutRepeats() {
		RecentWordsManager words = Application.getInstance().getWordManager();
		config().putString(ConfigKey.WL_RECENT_SIZE, "3");
		List<String> list = new ArrayList<>();
		for (String word : new String[] { "a", "b", "c", "a", "d" }) {
			// Each word goes to the front and a repeat moves up instead of appearing twice; with
			// size 3 the list runs a, then b a, c b a, a c b and finally d a c.
			list = words.updateRecentWords(ListUtils.moveToFront(new ArrayList<>(list), word));
		}
		assertEquals(List.of("d", "a", "c"), config().getIndexedList(ConfigKey.ART_WORDS_RECENT));
	}

	@Test
	@SuppressWarnings("unchecked")
	void dictionariesWithAWordAreTheBasesOfTheFolderThatHoldIt() {
		// A relative path, resolved against the working directory where the sample bases sit.
		config().putString(ConfigKey.FS_DIR_WORK, "stubs/bases");
		DictionaryLookup lookup = (DictionaryLookup) Application.getInstance().services.get(ServiceKey.BASE_SEARCH_MANAGER);

		// Dog with a capital still finds the fdb base, and a word that neither base holds gives an
		// empty list.
		assertEquals(List.of(FDB), lookup.findDictionariesWithWord("Dog"));
		assertEquals(List.of(ZD), lookup.findDictionariesWithWord("hund"));
		assertEquals(List.of(), lookup.findDictionariesWithWord("zebra"));
	}
}
