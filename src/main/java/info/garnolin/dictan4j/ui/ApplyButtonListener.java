package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Apply click to the settings dialog through its synthetic accessor.
 */
final class ApplyButtonListener implements ActionListener
{
	private SettingsDialog	frame;

	ApplyButtonListener(SettingsDialog frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent arg0)
	{
		SettingsDialog.access$000(frame);
	}
}
