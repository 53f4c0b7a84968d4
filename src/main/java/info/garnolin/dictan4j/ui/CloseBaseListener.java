package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the close-base menu action to the main window.
 */
final class CloseBaseListener implements ActionListener
{
	private MainWindow	dialog;

	CloseBaseListener(MainWindow dialog)
	{
		this.dialog = dialog;	
	}

	public final void actionPerformed(ActionEvent e)
	{
		MainWindow.access$1100(dialog);
	}
}
