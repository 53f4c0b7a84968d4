/*
 * Menu listener that rebuilds the recent-words entries by calling populateRecentWords on the
 * MainWindow each time the menu is selected; cancel and deselect do nothing.
 */
package info.garnolin.dictan4j.ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

final class MenuSelectListener implements MenuListener
{
	private MainWindow	dialog;

	MenuSelectListener(MainWindow dialog)
	{
		this.dialog = dialog;
	}

	public final void menuCanceled(MenuEvent arg0) { }

	public final void menuDeselected(MenuEvent arg0) { }

	public final void menuSelected(MenuEvent arg0)
	{
		dialog.populateRecentWords();
	}
}
