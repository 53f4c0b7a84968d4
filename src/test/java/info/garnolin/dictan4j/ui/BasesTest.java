/*
 * Opens dictionary bases through the File menu chooser, the Collection submenu and the Bases menu,
 * and checks what the settings keep of them. Each test builds its own MainWindow on the settings
 * folder WindowTestSupport gives it, so stored last-file and recent-file entries come only from
 * that test.
 */
package info.garnolin.dictan4j.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.garnolin.dictionary.core.formats.api.BaseFormatException;
import info.garnolin.settings.ConfigKey;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

class BasesTest extends WindowTestSupport {

	@Test
	void openBaseChoosesAFileAndShowsItsWords() throws Exception {
		window = new MainWindow();
		List<Boolean> accepted = new ArrayList<>();
		// The answer runs once the chooser shows: it records whether the chooser's filter takes
		// the zd base and a txt file, then approves the zd base as a user would.
		whenShown(JFileChooser.class, chooser -> {
			accepted.add(chooser.getFileFilter().accept(new File(ZD)));
			accepted.add(chooser.getFileFilter().accept(new File("notes.txt")));
			chooser.setSelectedFile(new File(ZD));
			chooser.approveSelection();
		});

		// The modal chooser keeps this call waiting until the answer approves a file.
		item(menu("File"), "Open Base...").doClick();

		assertEquals(List.of(true, false), accepted);
		assertEquals("De-En - Dictan4J", window.getTitle());
		// The zd sample has six words, and apfel comes first in the list.
		assertEquals(6, window.getWordList().getModel().getSize());
		assertEquals("apfel", window.getWordList().getModel().getElementAt(0));
		assertEquals(ZD, config().getString(ConfigKey.FS_FILE_LAST));
		assertEquals(List.of(ZD), config().getIndexedList(ConfigKey.FS_FILES_RECENT));
	}

	@Test
	void aFileThatIsNoBaseIsRefusedAndNothingChanges() throws Exception {
		window = new MainWindow();
		window.openBase(new File(FDB));
		// Each base format gets a file of plain text, so each reader must refuse it.
		for (String name : new String[] { "notes.fdb", "notes.zd" }) {
			Path junk = Files.writeString(conf.resolve(name), "not a base");

			assertThrows(BaseFormatException.class, () -> window.openBase(junk.toFile()));

			// After each refusal the FDB base stays open, and the stored last file and recent list
			// keep their earlier values.
			assertEquals("En-De - Dictan4J", window.getTitle());
			assertEquals(6, window.getWordList().getModel().getSize());
			assertEquals(FDB, config().getString(ConfigKey.FS_FILE_LAST));
			assertEquals(List.of(FDB), config().getIndexedList(ConfigKey.FS_FILES_RECENT));
			// Opening an article shows the old base still works, not just that its name is still
			// shown.
			window.showArticle(3);
			assertEquals("dog - En-De - Dictan4J", lastArticle().getTitle());
		}
	}

	@Test
	void collectionListsTheBasesFolderAndOpensTheChosenBase() throws Exception {
		// bases holds the zd sample, bases/sub the fdb sample and bases/empty nothing; the menu
		// must list only the zd file and sub, so the empty folder gets no entry.
		Path bases = Files.createDirectories(conf.resolve("bases/sub"));
		Files.copy(Path.of(FDB), bases.resolve("sample-en-de.fdb"));
		Files.copy(Path.of(ZD), bases.getParent().resolve("sample-de-en.zd"));
		Files.createDirectories(bases.getParent().resolve("empty"));
		config().putString(ConfigKey.FS_DIR_WORK, bases.getParent().toString());
		window = new MainWindow();

		// select opens the File menu, whose listener fills Collection from the bases folder
		// setting.
		JMenu collection = (JMenu) item(select("File"), "Collection");

		assertTrue(collection.isEnabled());
		assertEquals(List.of("sample-de-en.zd", "sub"), itemTexts(collection));
		JMenu sub = (JMenu) item(collection, "sub");
		item(sub, "sample-en-de.fdb").doClick();
		assertEquals("En-De - Dictan4J", window.getTitle());

		// Pointing the setting at an empty folder and reopening the menu disables Collection.
		config().putString(ConfigKey.FS_DIR_WORK, bases.getParent().resolve("empty").toString());
		select("File");
		assertFalse(collection.isEnabled());
	}

	@Test
	void recentBasesListsTheOpenedBasesThatStillExist() throws Exception {
		Path copy = Files.copy(Path.of(FDB), conf.resolve("copy.fdb"));
		window = new MainWindow();
		// Three bases are opened and the first is then deleted: the menu must list the two that
		// still exist, newest first.
		window.openBase(copy.toFile());
		window.openBase(new File(FDB));
		window.openBase(new File(ZD));
		Files.delete(copy);

		JMenu bases = select("Bases");

		assertEquals(List.of("sample-de-en.zd", "sample-en-de.fdb"), itemTexts(bases));
		item(bases, "sample-en-de.fdb").doClick();
		assertEquals("En-De - Dictan4J", window.getTitle());

		// With a size of 1 only the newest remains, which the click just made sample-en-de.fdb.
		config().putString(ConfigKey.DL_RECENT_SIZE, "1");
		assertEquals(List.of("sample-en-de.fdb"), itemTexts(select("Bases")));
	}
}
