package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Font button click to the settings dialog through its synthetic accessor.
 */
final class FontButtonListener implements ActionListener
{
	private SettingsDialog	frame;

	FontButtonListener(SettingsDialog frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e)
	{
		SettingsDialog.access$200(frame);
	}
}
