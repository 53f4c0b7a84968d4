/*
 * Handles clicks in the word list. One click copies the clicked word into the search field and
 * saves it as the last word. A double click does the same and then shows that row's article in the
 * main window. The word is read from the base reader's word list at the clicked row's index, so
 * the JList rows must follow that list's order. Press, release, enter and exit events are ignored.
 */
package info.garnolin.dictan4j.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextField;

import info.garnolin.dictan4j.settings.Application;
import info.garnolin.settings.ConfigKey;
import info.garnolin.settings.Configurator;

/**
 * Class WordListMouseListener
 */
public final class WordListMouseListener implements MouseListener {

	// Instance Members
	private final MainWindow owner;
	private final JTextField searchField;

	// Constructors
	/**
	 * Creates the instance
	 *
	 * @param owner
	 *            The owner window
	 */
	public WordListMouseListener(MainWindow owner, JTextField searchField) {
		this.owner = owner;
		this.searchField = searchField;
	}

	/**
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void mouseClicked(MouseEvent e) {
		// The cast assumes this listener is attached only to a JList.
		final JList c = (JList) e.getComponent();
		// locationToIndex returns the row nearest the point, so a click below the last row picks
		// the last word. It returns -1 only for an empty list.
		final int index = c.locationToIndex(e.getPoint());
		// An empty list has no row to click
		if (index < 0) {
			return;
		}
		final List<String> words = Application.getInstance().getBaseReader().getWords();
		final String word = words.get(index);

		// A double click first delivers an event with count 1 and then one with count 2, so the
		// word is selected twice. Counts above 2 do nothing.
		if (e.getClickCount() == 1) {
			selectWord(word);
		} else if (e.getClickCount() == 2) {
			selectWord(word);
			owner.showArticle(index);
		}
	}

	/**
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	@Override
	public final void mouseEntered(MouseEvent e) {
		// ignored
	}

	/**
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	@Override
	public final void mouseExited(MouseEvent e) {
		// ignored
	}

	/**
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public final void mousePressed(MouseEvent e) {
		// ignored
	}

	/**
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public final void mouseReleased(MouseEvent e) {
		// ignored
	}

	 /**
	  * selectAll lets the next typed text replace the word. ART_WORD_LAST keeps the word in the
	  * shared configuration.
	  */
	 private void selectWord(String word) {
        searchField.setText(word);
        searchField.selectAll();
        final Configurator c = Application.getInstance().getConfigurator();
        c.putString(ConfigKey.ART_WORD_LAST, word);
    }

}
