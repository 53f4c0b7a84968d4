/*
 * Swing action that disposes the SettingsDialog passed to its constructor each time it is
 * performed.
 */
package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction extends AbstractAction
{
	private SettingsDialog	frame;

	CloseAction(SettingsDialog frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent arg0)
	{
		frame.dispose();
	}
}
