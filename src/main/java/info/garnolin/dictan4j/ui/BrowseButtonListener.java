package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Browse click to the settings dialog through its synthetic accessor.
 */
final class BrowseButtonListener implements ActionListener
{
	private SettingsDialog	frame;

	BrowseButtonListener(SettingsDialog frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent arg0)
	{
		SettingsDialog.access$400(frame);
	}
}
