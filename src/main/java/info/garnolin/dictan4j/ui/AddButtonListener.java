package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Add click to the settings dialog through its synthetic accessor.
 */
final class AddButtonListener implements ActionListener
{
	private SettingsDialog	frame;

	AddButtonListener(SettingsDialog frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent arg0)
	{
		SettingsDialog.access$500(frame);
	}
}
