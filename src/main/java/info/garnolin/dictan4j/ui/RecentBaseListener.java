/*
 * Opens the base file named in a menu item's action command, then has the main window refresh its
 * recent bases. Commands are a prefix followed by a path: "base.work:", as ListUtils.buildFileMenu
 * builds them, or "base.recent:".
 */
package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class RecentBaseListener
 */
public class RecentBaseListener implements ActionListener {

	// Instance Members
	private static final Logger log = LoggerFactory.getLogger(RecentBaseListener.class);

	private final MainWindow window;

	// Constructors
	/**
	 * Creates the instance
	 * 
	 * @param window
	 *            Application main window
	 */
	public RecentBaseListener(MainWindow window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		log.info("Open base file: {}", command);
		String baseName = null;
		if (command.startsWith("base.work:")) {
			// 10 is the length of "base.work:" and 12 the length of "base.recent:", so the path
			// alone remains.
			baseName = command.substring(10);
		} else if (command.startsWith("base.recent:")) {
			baseName = command.substring(12);
		} else {
			log.warn("Unknown command: {}", command);
			return;
		}
		final File file = new File(baseName);
		try {
			// If opening fails, the error is only logged and the recent list is left unrefreshed.
			window.openBase(file);
		} catch (Exception ex) {
			log.error("Error", ex);
			return;
		}
		window.populateRecentBases();
	}

}
