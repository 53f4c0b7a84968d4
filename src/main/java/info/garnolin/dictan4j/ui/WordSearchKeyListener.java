/*
 * Keeps the search field and the word list in step. Typed characters move the list selection to
 * the word the base reader finds. Up and Down step through the list and copy the chosen word into
 * the field. Enter shows the article for the field's text. An action event puts its command in the
 * field and selects the match; if searchWordIndex returns the same index with true and with false,
 * the Enter handling runs as well. Words set by typing or by stepping are saved under
 * ART_WORD_LAST.
 */
package info.garnolin.dictan4j.ui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JList;
import javax.swing.JTextField;

import info.garnolin.dictan4j.settings.Application;
import info.garnolin.settings.ConfigKey;
import info.garnolin.settings.Configurator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WordSearchKeyListener implements ActionListener, KeyListener {
    private final Logger log = LoggerFactory.getLogger(WordSearchKeyListener.class);

    private final MainWindow owner;
    private final JList wordList;
    private final JTextField searchField;

    public WordSearchKeyListener(MainWindow owner, JList wordList, JTextField searchField) {
        super();
        this.owner = owner;
        this.searchField = searchField;
        this.wordList = wordList;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final String actionText = e.getActionCommand();
        // The text goes into the field first because the simulated Enter below searches the
        // field's text, not actionText.
        searchField.setText(actionText);

        int wordIndex = -1;
        int indexFull = -1;
        // If a search throws, the indices keep -1. If only the second call fails, indexFull stays
        // -1, so Enter is not simulated.
        try {
            wordIndex = Application.getInstance().getBaseReader().searchWordIndex(actionText, true);
            indexFull = Application.getInstance().getBaseReader().searchWordIndex(actionText, false);
        } catch (Exception ex) {
            log.error("Error", ex);
        }

        // The index is checked against the model size, because the reader can return an index the
        // list does not hold.
        if (wordIndex >= 0 && wordIndex < wordList.getModel().getSize()) {
            final Rectangle bounds = wordList.getCellBounds(wordIndex, wordIndex);
            wordList.setSelectedIndex(wordIndex);
            wordList.scrollRectToVisible(bounds);

            // Both searches agree, so Enter is simulated: handleNavigationKey searches the field's
            // text again and shows that article.
            if (wordIndex == indexFull) {
                handleNavigationKey(KeyEvent.VK_ENTER);
            }
        }
    }

    @Override
    public void keyPressed(KeyEvent e) {
        log.debug("Event type: Key Pressed with Code {}", e.getKeyCode());
        // Every pressed key goes to the navigation handler. Codes other than Down, Up and Enter do
        // nothing there.
        handleNavigationKey(e.getKeyCode());
    }

    @Override
    public void keyTyped(KeyEvent e) {
        final char keyChar = e.getKeyChar();
        log.debug("Event type: Key Typed with Char {}", keyChar);

        // Enter is already handled in keyPressed. Returning here keeps the line break out of the
        // query.
        if (keyChar == KeyEvent.VK_ENTER || keyChar == '\r') {
            return;
        }

        int wordIndex = -1;
        try {
            // The typed character is appended to the field's text to form the query, for example
            // "ca" plus 't' gives "cat". Backspace arrives as character 8, so the field's text is
            // used alone.
            String query = searchField.getText() + keyChar;
            if (keyChar == KeyEvent.VK_BACK_SPACE) {
                query = searchField.getText();
            }
            // The query is saved before the search, so it is stored even when the search fails or
            // finds nothing.
            recordLastWord(query);
            wordIndex = Application.getInstance().getBaseReader().searchWordIndex(query, true);
        } catch (Exception ex) {
            log.error("Error", ex);
        }

        if (wordIndex >= 0 && wordIndex < wordList.getModel().getSize()) {
            final Rectangle bounds = wordList.getCellBounds(wordIndex, wordIndex);
            wordList.setSelectedIndex(wordIndex);
            wordList.scrollRectToVisible(bounds);
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    private void handleNavigationKey(int keyCode) {
        // -1 means no move. It stays -1 for Enter and for unhandled keys, for Down on the last
        // row, and for Up on row 0.
        int newWordIndex = -1;
        try {
            if (keyCode == KeyEvent.VK_DOWN) {
                int originalIndex = wordList.getSelectedIndex();
                // With no selection getSelectedIndex gives -1, so Down selects row 0 in a
                // non-empty list and Up does nothing.
                if (originalIndex < wordList.getModel().getSize() - 1) {
                    newWordIndex = originalIndex + 1;
                }
            } else if (keyCode == KeyEvent.VK_UP) {
                int originalIndex = wordList.getSelectedIndex();
                if (originalIndex > 0) {
                    newWordIndex = originalIndex - 1;
                }
            } else if (keyCode == KeyEvent.VK_ENTER) {
                // Enter shows the article found for the field's current text without moving the
                // list selection.
                final String query = searchField.getText();
                final int wordIndex = Application.getInstance().getBaseReader().searchWordIndex(query, true);
                if (wordIndex >= 0) {
                    owner.showArticle(wordIndex);
                }
            }
        } catch (Exception ex) {
            log.error("Error", ex);
        }
        log.debug("New word index: {}", newWordIndex);
        if (newWordIndex != -1) {
            final Rectangle bounds = wordList.getCellBounds(newWordIndex, newWordIndex);
            wordList.setSelectedIndex(newWordIndex);
            // The value is read after setSelectedIndex, so it is the new row's word. That word
            // then replaces the field's text and is saved as the last word.
            final String newWord = (String) wordList.getSelectedValue();
            wordList.scrollRectToVisible(bounds);
            searchField.setText(newWord);
            searchField.selectAll();
            recordLastWord(searchField.getText());
        }
    }

    /**
     * Shared by typing and navigation, this writes the word to the application's Configurator
     * under ART_WORD_LAST.
     */
    private static void recordLastWord(String word) {
        final Configurator c = Application.getInstance().getConfigurator();
        c.putString(ConfigKey.ART_WORD_LAST, word);
    }

}
