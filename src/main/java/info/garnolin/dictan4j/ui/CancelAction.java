/*
 * A Swing action, bound to Escape in ArticleWindow, that unregisters the window from its host and
 * then disposes it.
 */
package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction extends AbstractAction {
	
	private ArticleWindow window;
	
	CancelAction(ArticleWindow window) {
		this.window = window;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		window.unregisterWindow();
		window.dispose();
	}
	
}
