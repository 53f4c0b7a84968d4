package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates quitting to MainWindow.quit; the event's details are not used.
 */
final class QuitListener implements ActionListener {
	private MainWindow window;
	
	QuitListener(MainWindow window) {
		super();
		this.window = window;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		MainWindow.quit();
	}
}
