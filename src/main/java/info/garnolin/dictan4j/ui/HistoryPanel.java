package info.garnolin.dictan4j.ui;

/**
 * Class HistoryPanel
 */
final class HistoryPanel {

	/**
	 * Constructor
	 */
	private HistoryPanel() {
	}

}
