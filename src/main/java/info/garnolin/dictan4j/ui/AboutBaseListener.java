package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the About Dictionary menu action to the main window.
 */
final class AboutBaseListener implements ActionListener
{
	private MainWindow	dialog;

	AboutBaseListener(MainWindow dialog)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// The main window decides what to show. With no base open, the dialog is empty.
		dialog.showBaseInfoDialog();	
	}
}
