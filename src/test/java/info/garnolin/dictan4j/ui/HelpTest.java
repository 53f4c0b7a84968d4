/*
 * Checks the Help menu: the tabbed About dialog, the About Dictionary dialog before and after a
 * base opens, and the Donate item. The tests see opened web links only through the URLs written to
 * BROWSER_LOG, so they poll that file instead of asserting at once.
 */
package info.garnolin.dictan4j.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.garnolin.ui.dialog.HtmlDialog;
import info.garnolin.ui.dialog.TabbedHtmlDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HelpTest extends WindowTestSupport {

	/** Where the browser stand-in of stubs/bin writes the URLs it is given (set by the pom). */
	static final Path BROWSER_LOG = Path.of(System.getenv().getOrDefault("DICTAN4J_BROWSER_LOG", "/tmp/dictan4j-browser.log"));

	@BeforeEach
	void openWindow() throws Exception {
		// Deleted before each test, so a URL found in it can only come from the current test.
		Files.deleteIfExists(BROWSER_LOG);
		window = new MainWindow();
	}

	static String text(JTextPane pane) throws Exception {
		return pane.getDocument().getText(0, pane.getDocument().getLength());
	}

	void waitForBrowser(String url) throws Exception {
		// Polls until the log exists and holds the URL, failing after about 15 seconds (150 checks
		// at 100 ms).
		waitFor("the browser gets " + url,
				() -> BROWSER_LOG.toFile().exists() && readLog().contains(url));
	}

	static String readLog() {
		try {
			return Files.readString(BROWSER_LOG);
		} catch (Exception e) {
			return "";
		}
	}

	@Test
	void aboutShowsItsTabsAndOpensWebLinksInTheBrowser() throws Exception {
		item(menu("Help"), "About").doClick();

		TabbedHtmlDialog about = windows(TabbedHtmlDialog.class).get(0);
		JTabbedPane tabs = components(about, JTabbedPane.class).get(0);
		assertEquals(List.of("Dictan4J", "System Info", "History"),
				List.of(tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2)));
		List<JTextPane> panes = components(about, JTextPane.class);
		// The second tab must report the same processor count the JVM gives this test.
		assertTrue(text(panes.get(1)).contains("Available Processors: " + Runtime.getRuntime().availableProcessors()));

		URL web = new URL("http://www.maker.example");
		// An activated link event is fired straight at the first pane, as a click on a web link
		// would fire it.
		panes.get(0).fireHyperlinkUpdate(new HyperlinkEvent(panes.get(0), HyperlinkEvent.EventType.ACTIVATED, web));
		waitForBrowser("http://www.maker.example");
	}

	@Test
	void aboutDictionaryShowsTheOpenBaseFiguresAndNothingWithoutABase() throws Exception {
		item(menu("Help"), "About Dictionary").doClick();
		// With no base open the dialog text is blank; the get(1) below is the second dialog,
		// opened after the base.
		assertEquals("", text(components(windows(HtmlDialog.class).get(0), JTextPane.class).get(0)).trim());

		window.openBase(new File(FDB));
		item(menu("Help"), "About Dictionary").doClick();

		String info = text(components(windows(HtmlDialog.class).get(1), JTextPane.class).get(0));
		for (String figure : new String[] { "Sample English-German Dictionary", FDB, "FDB", "Words: 6",
				"Abbreviations: 1", "DSL", "English - German" }) {
			// Runs of whitespace are collapsed so that a figure split across lines of the HTML
			// text still matches.
			assertTrue(info.replaceAll("\\s+", " ").contains(figure), figure + " in " + info);
		}
	}

	@Test
	void donateOpensTheDonationPageInTheBrowser() throws Exception {
		item(menu("Help"), "Donate").doClick();

		waitForBrowser("http://donations.maker.example");
	}
}
