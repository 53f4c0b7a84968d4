package info.garnolin.dictan4j.ui;

/**
 * Class ViewHelper
 */
final class ViewHelper {

	/**
	 * Constructor
	 */
	private ViewHelper() {
	}

}
