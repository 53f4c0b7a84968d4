package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Remove click to the settings dialog through its synthetic accessor.
 */
final class RemoveButtonListener implements ActionListener
{
	private SettingsDialog	frame;

	RemoveButtonListener(SettingsDialog frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent arg0)
	{
		SettingsDialog.access$600(frame);
	}
}
