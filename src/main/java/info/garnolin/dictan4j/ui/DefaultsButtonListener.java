package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Defaults click to the settings dialog through its synthetic accessor.
 */
final class DefaultsButtonListener implements ActionListener
{
	private SettingsDialog	frame;

	DefaultsButtonListener(SettingsDialog frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent arg0)
	{
		SettingsDialog.access$100(frame);
	}
}
