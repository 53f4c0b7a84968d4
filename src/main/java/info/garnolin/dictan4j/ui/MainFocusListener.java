/*
 * When the component this listener watches gains focus, it passes focus on to the main window's
 * JTextField_Search field. Losing focus does nothing.
 */
package info.garnolin.dictan4j.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class MainFocusListener implements FocusListener {
	private MainWindow window;
	
	MainFocusListener(MainWindow window) {
		super();
		this.window = window;
	}

	/**
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusLost(FocusEvent e) {
	}

	/**
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusGained(FocusEvent e) {
		this.window.JTextField_Search.requestFocus();
	}

}
