/*
 * Starts the program through its main method on a prepared settings file and checks the restored
 * window; a second test checks a bare MainWindow on first start.
 */
package info.garnolin.dictan4j.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.garnolin.dictan4j.D4J;

import java.awt.Rectangle;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest extends WindowTestSupport {

	@Test
	void startRestoresTheWindowAndTheLastBaseWithItsLastWord() throws Exception {
		// The settings hold the last base, the last word, the main window bounds as
		// x//y//width//height and a hidden flag.
		Files.writeString(conf.resolve("dictan4j.ini"), "fs.file.last=" + FDB + "\narticle.word.last=dog\n"
				+ "win.main.bounds=30//40//250//450\nwin.main.visible=0\n");

		// -c points main at this test's settings folder.
		D4J.main(new String[] { "-c", conf.toString() });

		List<MainWindow> started = windows(MainWindow.class);
		assertEquals(1, started.size());
		window = started.get(0);
		assertEquals("En-De - Dictan4J", window.getTitle());
		assertEquals(List.of("File", "Bases", "Recent Words", "Help"), List.of(window.getJMenuBar().getComponents())
				.stream().map(m -> ((javax.swing.JMenu) m).getText()).toList());
		// The stored 30//40//250//450 comes back as the window's bounds.
		assertEquals(new Rectangle(30, 40, 250, 450), window.getBounds());
		// Without a system tray, the hidden window is shown since nothing else could show it
		assertTrue(window.isVisible());
		// The last word is both selected in the list and put into the field.
		assertEquals("dog", window.getWordList().getSelectedValue());
		assertEquals("dog", window.getSearchField().getText());
	}

	@Test
	void firstStartShowsTheMainWindow() {
		window = new MainWindow();

		assertTrue(window.isVisible());
		assertEquals("Dictan4J", window.getTitle());
	}
}
