package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Donate menu action to the main window.
 */
final class DonateListener implements ActionListener
{
	private MainWindow	dialog;

	DonateListener(MainWindow dialog)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// The event is ignored, so every Donate action opens the same page.
		dialog.openDonationPage();	
	}
}
