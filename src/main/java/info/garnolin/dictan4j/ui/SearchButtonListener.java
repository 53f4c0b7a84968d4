package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards search button clicks to MainWindow.runTestSearch and keeps no state of its own.
 */
final class SearchButtonListener implements ActionListener {
	private MainWindow window;
	
	SearchButtonListener(MainWindow window) {
		super();
		this.window = window;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		MainWindow.runTestSearch();
	}

}
