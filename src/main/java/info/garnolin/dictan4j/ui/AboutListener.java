/*
 * Action listener that opens the about dialog of the MainWindow it was built with each time its
 * action fires.
 */
package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutListener implements ActionListener
{
	private MainWindow	dialog;

	AboutListener(MainWindow dialog)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		dialog.showAboutDialog();	
	}
}
