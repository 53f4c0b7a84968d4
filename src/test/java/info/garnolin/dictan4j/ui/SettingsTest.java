/*
 * Checks the settings dialog: its Default buttons, storing valid values and a chosen font,
 * refusing values that are not valid, and closing without storing on Cancel or Escape.
 */
package info.garnolin.dictan4j.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import info.garnolin.settings.ConfigKey;

import java.awt.Font;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SettingsTest extends WindowTestSupport {

	SettingsDialog dialog;

	@BeforeEach
	void openSettings() {
		window = new MainWindow();
		item(menu("File"), "Settings...").doClick();
		dialog = windows(SettingsDialog.class).get(0);
	}

	@Test
	void saveStoresTheValuesAndGivesTheWordListItsFont() throws Exception {
		// The Default buttons share one label; by the values they restore, index 1 belongs to the
		// recent bases size and index 2 to the recent words size.
		List<javax.swing.JButton> defaults = buttons(dialog, "Default");
		dialog.recentBasesSizeField.setText("");
		dialog.recentWordsSizeField.setText("");
		defaults.get(1).doClick();
		defaults.get(2).doClick();
		assertEquals("8", dialog.recentBasesSizeField.getText());
		assertEquals("20", dialog.recentWordsSizeField.getText());

		dialog.basesFolderField.setText(conf.toString());
		dialog.recentBasesSizeField.setText("3");
		dialog.recentWordsSizeField.setText("5");
		Font chosen = new Font("Serif", Font.BOLD, 21);
		// The font chooser is answered inside its modal dialog: the font is set on the panel and
		// the enclosing option pane gets 0, the OK answer.
		whenShown(org.drjekyll.fontchooser.FontChooser.class, chooser -> {
			chooser.setSelectedFont(chosen);
			((JOptionPane) javax.swing.SwingUtilities.getAncestorOfClass(JOptionPane.class, chooser)).setValue(0);
		});
		// The third button labelled with dots opens the word-list font chooser.
		buttons(dialog, "...").get(2).doClick();
		assertEquals("Serif bold, 21", dialog.wordListFontField.getText());
		buttons(dialog, "Save").get(0).doClick();

		assertEquals(conf.toString(), config().getString(ConfigKey.FS_DIR_WORK));
		assertEquals("3", config().getString(ConfigKey.DL_RECENT_SIZE));
		assertEquals("5", config().getString(ConfigKey.WL_RECENT_SIZE));
		// The font is stored as a list of family, style name and size, and applied to both the
		// word list and the search field.
		assertEquals(List.of("Serif", "bold", "21"), config().getList(ConfigKey.WL_FONT));
		assertEquals(21, window.getWordList().getFont().getSize());
		assertEquals(21, window.getSearchField().getFont().getSize());
		assertFalse(dialog.isDisplayable());
	}

	@Test
	void aMissingFolderAndSizesThatAreNoPositiveNumbersAreNotStored() {
		// The folder does not exist and every size tried is zero, negative or not a number, so
		// none of the three keys may be written.
		dialog.basesFolderField.setText(conf.resolve("missing").toString());
		for (String size : new String[] { "0", "-2", "many" }) {
			dialog.recentBasesSizeField.setText(size);
			dialog.recentWordsSizeField.setText(size);
			buttons(dialog, "Save").get(0).doClick();

			// Null here means no value was written under the key.
			assertNull(config().getRaw("fs.dir.bases"));
			assertNull(config().getRaw("dl.recent.size"));
			assertNull(config().getRaw("wl.recent.size"));
		}
	}

	@Test
	void cancelAndEscapeCloseWithoutStoring() {
		dialog.recentBasesSizeField.setText("4");
		buttons(dialog, "Cancel").get(0).doClick();
		// Cancel disposes the dialog; a fresh dialog is then opened to try Escape.
		assertFalse(dialog.isDisplayable());

		item(menu("File"), "Settings...").doClick();
		dialog = windows(SettingsDialog.class).get(0);
		dialog.recentBasesSizeField.setText("4");
		JComponent root = dialog.getRootPane();
		root.getActionMap().get(root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.get(KeyStroke.getKeyStroke("ESCAPE"))).actionPerformed(null);
		assertFalse(dialog.isDisplayable());
		// Neither way of closing stored the 4 typed into the field.
		assertNull(config().getRaw("dl.recent.size"));
	}
}
