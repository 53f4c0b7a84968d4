/*
 * Relays the opening of a menu to MainWindow.basesMenuSelected each time it is selected, and
 * ignores deselection and cancel. The window given at construction is the listener's only state.
 */
package info.garnolin.dictan4j.ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

final class BasesMenuListener implements MenuListener {
	private MainWindow window;
	
	BasesMenuListener(MainWindow window) {
		super();
		this.window = window;
	}

	/**
	 * @see javax.swing.event.MenuListener#menuSelected(javax.swing.event.MenuEvent)
	 */
	@Override
	public void menuSelected(MenuEvent e) {
		this.window.basesMenuSelected();
	}

	/**
	 * @see javax.swing.event.MenuListener#menuDeselected(javax.swing.event.MenuEvent)
	 */
	@Override
	public void menuDeselected(MenuEvent e) {
	}

	/**
	 * @see javax.swing.event.MenuListener#menuCanceled(javax.swing.event.MenuEvent)
	 */
	@Override
	public void menuCanceled(MenuEvent e) {
	}

}
