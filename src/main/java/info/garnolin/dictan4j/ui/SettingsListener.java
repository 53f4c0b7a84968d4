/*
 * Turns any action event into a call to MainWindow.openSettings, ignoring the event's details. The
 * window given at construction is its only state.
 */
package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsListener implements ActionListener {
	private MainWindow window;
	
	SettingsListener(MainWindow window) {
		super();
		this.window = window;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		window.openSettings();
	}
}
