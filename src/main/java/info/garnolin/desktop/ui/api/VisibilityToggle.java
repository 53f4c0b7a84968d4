package info.garnolin.desktop.ui.api;

/**
 * A window that a tray icon or the like shows when hidden and hides when shown.
 */
public interface VisibilityToggle {
	/**
	 * Each call flips the state. Two calls in a row restore it.
	 */
	void toggleVisibility();
}
