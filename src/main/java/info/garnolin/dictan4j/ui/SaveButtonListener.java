package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Save click to the settings dialog through its synthetic accessor.
 */
final class SaveButtonListener implements ActionListener
{
	private SettingsDialog	frame;

	SaveButtonListener(SettingsDialog frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent arg0)
	{
		SettingsDialog.access$700(frame);
	}
}
