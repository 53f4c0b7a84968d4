/*
 * Action listener that disposes the SettingsDialog passed to its constructor on each action event.
 */
package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseButtonListener implements ActionListener
{
	private SettingsDialog	frame;

	CloseButtonListener(SettingsDialog frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent arg0)
	{
		frame.dispose();
	}
}
