/*
 * Drives the search field and word list of the main window with synthetic key and mouse events, on
 * the sample English-German base.
 */
package info.garnolin.dictan4j.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.garnolin.settings.ConfigKey;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SearchTest extends WindowTestSupport {

	JTextField field;

	JList<?> list;

	@BeforeEach
	void openBase() {
		window = new MainWindow();
		window.openBase(new File(FDB));
		field = window.getSearchField();
		list = window.getWordList();
	}

	/**
	 * Sends the event straight to the field's listeners, with no focus or real keyboard involved.
	 */
	void press(int id, int keyCode, char keyChar) {
		field.dispatchEvent(new KeyEvent(field, id, System.currentTimeMillis(), 0, keyCode, keyChar));
	}

	void click(int index, int count) {
		// Clicks 2 pixels inside the top-left corner of the cell, so the point falls in that row.
		Point p = list.indexToLocation(index);
		list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, p.x + 2,
				p.y + 2, count, false, MouseEvent.BUTTON1));
	}

	@Test
	void typingSelectsTheNearestWordArrowsMoveAndEnterOpensTheArticle() throws Exception {
		// The text is set directly and only the typed s is dispatched; the listener must then
		// select house from the capitalised text.
		field.setText("HOU");
		press(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 's');
		assertEquals("house", list.getSelectedValue());

		// Down moves to the next word and copies it into the field; up moves back and also stores
		// the word as the last one.
		press(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		assertEquals("tree", list.getSelectedValue());
		assertEquals("tree", field.getText());
		press(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		assertEquals("house", field.getText());
		assertEquals("house", config().getString(ConfigKey.ART_WORD_LAST));

		// Enter opens the article of the selected word.
		press(KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
		assertEquals("house - En-De - Dictan4J", lastArticle().getTitle());
		assertTrue(text(lastArticle()).contains("das Haus"));
	}

	@Test
	void clickPutsTheWordInTheFieldAndDoubleClickOpensItsArticle() throws Exception {
		// A single click only fills the field, while a double click on another row also opens its
		// article.
		click(2, 1);
		assertEquals("cat", field.getText());
		assertTrue(windows(ArticleWindow.class).isEmpty());

		click(3, 2);
		assertEquals("dog", field.getText());
		assertTrue(text(lastArticle()).contains("der Hund"));
	}
}
