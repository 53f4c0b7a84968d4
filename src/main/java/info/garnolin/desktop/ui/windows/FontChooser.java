package info.garnolin.desktop.ui.windows;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JOptionPane;

/**
 * A font chooser dialog around the font chooser panel of org.drjekyll:fontchooser.
 */
public class FontChooser {

	/**
	 * One panel is kept for the life of this object, so the font set before showDialog is the one
	 * shown.
	 */
	private final org.drjekyll.fontchooser.FontChooser panel = new org.drjekyll.fontchooser.FontChooser();

	public final void setSelectedFont(Font font) {
		panel.setSelectedFont(font);
	}

	public final Font getSelectedFont() {
		return panel.getSelectedFont();
	}

	/**
	 * Shows the chooser in a modal dialog.
	 * 
	 * @return 0 when the choice is confirmed
	 */
	public final int showDialog(Component parent) {
		return JOptionPane.showConfirmDialog(parent, panel, "Font", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE);
	}
}
