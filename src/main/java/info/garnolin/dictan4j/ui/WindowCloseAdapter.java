/*
 * Unregisters an ArticleWindow from its host when the user closes it; DISPOSE_ON_CLOSE then
 * disposes the window.
 */
package info.garnolin.dictan4j.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter extends WindowAdapter {
	
	private ArticleWindow window;
	
	WindowCloseAdapter(ArticleWindow window) {
		this.window = window;
	}
	
	@Override
	public final void windowClosing(WindowEvent e) {
		window.unregisterWindow();
	}
	
}
