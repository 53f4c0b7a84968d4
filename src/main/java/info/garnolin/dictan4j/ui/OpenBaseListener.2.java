package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the open-base menu action to the main window.
 */
final class OpenBaseListener implements ActionListener
{
	private MainWindow	dialog;

	OpenBaseListener(MainWindow dialog)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		MainWindow.access$1000(dialog);
	}
}
