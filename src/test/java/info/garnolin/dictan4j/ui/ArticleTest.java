/*
 * Drives article windows and the content dispatcher against the sample English-German base, which
 * each test opens first. Tests show articles by word index and fire hyperlink events straight at
 * the text pane instead of clicking. Other tests dispatch CONTENT plus a path to check what each
 * handler returns or refuses. The article font is stored before the main window is built, so the
 * first window's style sheet can be checked for it.
 */
package info.garnolin.dictan4j.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import info.garnolin.dictan4j.settings.Application;
import info.garnolin.dictan4j.ui.html.DictionaryImageView;
import info.garnolin.dispatch.url.ActionException;
import info.garnolin.dictionary.core.attributes.AbbreviationInfo;
import info.garnolin.dictionary.core.attributes.ArticleInfo;
import info.garnolin.settings.ConfigKey;

import java.awt.Rectangle;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.View;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArticleTest extends WindowTestSupport {

	/**
	 * Prefix of every path that dispatch sends; what follows is either a category such as abbr,
	 * assets or word-id, or a word with an optional chop query.
	 */
	static final String CONTENT = "content://info.garnolin.dictionary/";

	@BeforeEach
	void openBase() {
		// Stored before MainWindow is built: family, style and size separated by double slashes,
		// of which the body rule of the first article must later show the family Serif.
		config().putString(ConfigKey.ART_FONT, "Serif//bold//20");
		window = new MainWindow();
		window.openBase(new File(FDB));
	}

	/**
	 * Resolves a path under CONTENT with the application-wide dispatcher; a refused path throws
	 * ActionException, which several tests assert on.
	 */
	static Object dispatch(String path) throws ActionException {
		return Application.getInstance().getDispatcher().dispatch(CONTENT + path);
	}

	@Test
	void articleWindowsCascadeCloseOnEscapeAndFollowTheMainWindow() throws Exception {
		// Each call opens a new ArticleWindow, and lastArticle picks the newest displayable one,
		// so first and second are taken right after their own call.
		window.showArticle(0);
		ArticleWindow first = lastArticle();
		window.showArticle(5);
		ArticleWindow second = lastArticle();

		assertEquals("apple - En-De - Dictan4J", first.getTitle());
		assertTrue(text(first).contains("der Apfel"));
		// Each new article window sits 25 pixels right of and below the previous one: if first is
		// at (x, y), second must be at (x+25, y+25) with the same size.
		Rectangle expected = first.getBounds();
		expected.translate(25, 25);
		assertEquals(expected, second.getBounds());
		AttributeSet body = ((javax.swing.text.html.HTMLDocument) first.textPane.getDocument()).getStyleSheet()
				.getRule("body");
		assertEquals("Serif", javax.swing.text.StyleConstants.getFontFamily(body));

		// Hiding the main window hides every open article window with it, and showing it again
		// brings them all back.
		window.toggleVisibility();
		assertFalse(window.isVisible() || first.isVisible() || second.isVisible());
		window.toggleVisibility();
		assertTrue(window.isVisible() && first.isVisible() && second.isVisible());

		// Escape is bound in the window-wide input map of the root pane; the test looks up and
		// runs the bound action directly instead of sending a key event.
		JComponent root = second.getRootPane();
		root.getActionMap().get(root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.get(KeyStroke.getKeyStroke("ESCAPE"))).actionPerformed(null);
		assertFalse(second.isDisplayable());
		// A disposed article window must stay hidden after the main window is hidden and shown
		// again.
		window.toggleVisibility();
		window.toggleVisibility();
		assertFalse(second.isVisible());
	}

	@Test
	void linksOpenArticlesShowAbbreviationsImagesAndPlaySounds() throws Exception {
		window.showArticle(4);
		ArticleWindow house = lastArticle();
		assertTrue(links(house).contains("houses"));

		// "houses" is no word: the chop-endings setting drops its trailing "s"
		fireLink(house, HyperlinkEvent.EventType.ACTIVATED, "houses");
		// The activated link opens a second window for house, cascaded 25 pixels right of the
		// first.
		ArticleWindow linked = lastArticle();
		assertEquals("house - En-De - Dictan4J", linked.getTitle());
		assertEquals(house.getX() + 25, linked.getX());

		assertTrue(links(house).contains("abbr/n"));
		// Hovering an abbreviation link shows its definition as the pane's tooltip, and leaving
		// the link clears it back to null.
		fireLink(house, HyperlinkEvent.EventType.ENTERED, "abbr/n");
		assertTrue(house.textPane.getToolTipText().contains("noun"));
		fireLink(house, HyperlinkEvent.EventType.EXITED, "abbr/n");
		assertEquals(null, house.textPane.getToolTipText());

		window.showArticle(2);
		// findImage walks the pane's view tree to the first image view, and the image read back
		// from its URL must be 24 pixels wide.
		URL image = findImage(lastArticle().textPane.getUI().getRootView(lastArticle().textPane)).getImageURL();
		assertEquals(24, ImageIO.read(image).getWidth());

		// File the sound output writes to; deleting it first lets the test tell a new playback
		// apart from an old one.
		Path sound = Path.of("/tmp/dictan4j-sound.raw");
		Files.deleteIfExists(sound);
		window.showArticle(1);
		ArticleWindow bell = lastArticle();
		// A sound the base does not hold is logged by the player; nothing leaves the link listener
		fireLink(bell, HyperlinkEvent.EventType.ACTIVATED, "aud/gone.mp3");
		// A sound missing from the base must leave the output file absent.
		assertFalse(Files.exists(sound));

		// The playing part runs only where the user's ALSA config names the output file; elsewhere
		// the test is skipped, not failed.
		Path asoundrc = Path.of(System.getProperty("user.home"), ".asoundrc");
		assumeTrue(Files.exists(asoundrc) && Files.readString(asoundrc).contains(sound.toString()),
				"the sound card stand-in of stubs/alsa is not in place");
		assertTrue(links(bell).contains("aud/bell.mp3"));
		fireLink(bell, HyperlinkEvent.EventType.ACTIVATED, "aud/bell.mp3");
		// waitFor checks up to 150 times at 100 ms for the output to pass 10000 bytes.
		waitFor("the sound is played", () -> sound.toFile().length() > 10000);
	}

	/**
	 * Depth-first search of a view tree; returns the first DictionaryImageView in child order, or
	 * null when the tree holds none.
	 */
	static DictionaryImageView findImage(View view) {
		if (view instanceof DictionaryImageView) {
			return (DictionaryImageView) view;
		}
		for (int i = 0; i < view.getViewCount(); i++) {
			DictionaryImageView found = findImage(view.getView(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	void chopEndingsDropTrailingLettersOnlyUpToTheSetting() throws Exception {
		// chop=N lets the lookup drop up to N trailing letters: houses with one dropped is house
		// and catsss with three dropped is cat, while catsss with only two allowed is refused, and
		// houses with no chop at all is refused.
		assertEquals("house", ((ArticleInfo) dispatch("houses?chop=2")).getWordInfo().getWord());
		assertEquals("cat", ((ArticleInfo) dispatch("catsss?chop=3")).getWordInfo().getWord());
		assertThrows(ActionException.class, () -> dispatch("catsss?chop=2"));
		assertThrows(ActionException.class, () -> dispatch("houses"));
		assertThrows(ActionException.class, () -> dispatch("xy?chop=5"));
		// word-id looks the word up by its index: 3 gives dog, the same word showArticle(3) opens.
		assertEquals("dog", ((ArticleInfo) dispatch("word-id/3")).getWordInfo().getWord());
	}

	@Test
	void dispatcherHandsEachCategoryToItsHandlerAndRefusesUnknownOnes() throws Exception {
		assertEquals("noun", ((AbbreviationInfo) dispatch("abbr/n")).getDefinition());
		assertThrows(ActionException.class, () -> dispatch("abbr/zz"));
		// Both image categories return a URL that ImageIO can read; the img-ext category takes a
		// name without an extension.
		assertNotNull(ImageIO.read((URL) dispatch("assets/img/cat.png")));
		assertNotNull(ImageIO.read((URL) dispatch("assets/img-ext/sound_32")));
		// The category is the first path segment, and an unknown one is named in the message.
		ActionException unknown = assertThrows(ActionException.class, () -> dispatch("film/cat.png"));
		assertEquals("Unknown Action: film", unknown.getMessage());

		// An encoded slash is part of the word, not a category separator
		Path slash = conf.resolve("slash.zd");
		// A minimal zd base is built by hand: a zip with a properties entry and a tab-separated
		// words entry mapping ja/nein to yes/no.
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(slash))) {
			zip.putNextEntry(new ZipEntry("properties"));
			zip.write("articles.formatting=HTML\n".getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("words"));
			zip.write("ja/nein\tyes/no\n".getBytes(StandardCharsets.UTF_8));
		}
		window.openBase(slash.toFile());
		// %2F is decoded into the word itself, so the lookup finds ja/nein instead of taking ja as
		// a category.
		assertEquals("ja/nein", ((ArticleInfo) dispatch("ja%2Fnein")).getWordInfo().getWord());
	}

	@Test
	void recentWordsListTheViewedWordsAndOpenTheChosenOne() throws Exception {
		window.showArticle(0);
		window.showArticle(3);
		// apple is viewed twice, so the menu lists it once, newest first, ahead of dog.
		window.showArticle(0);

		JMenu recent = select("Recent Words");
		assertEquals(List.of("apple", "dog"), itemTexts(recent));
		item(recent, "dog").doClick();
		assertEquals("dog - En-De - Dictan4J", lastArticle().getTitle());

		// After the click made dog the newest word, a size of 1 cuts the list on the next menu
		// fill to dog alone.
		config().putString(ConfigKey.WL_RECENT_SIZE, "1");
		assertEquals(List.of("dog"), itemTexts(select("Recent Words")));
	}
}
