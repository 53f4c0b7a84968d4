package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the search event to the settings dialog through its synthetic accessor, so the dialog
 * does the work.
 */
final class SearchActionListener implements ActionListener
{
	private SettingsDialog	frame;

	SearchActionListener(SettingsDialog frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent arg0)
	{
		SettingsDialog.access$800(frame);
	}
}
