/*
 * Turns a window-close request on a TabbedHtmlDialog into host notification followed by dispose,
 * which is the only close path because the dialog itself does nothing on close.
 */
package info.garnolin.ui.dialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class TabbedCloseListener extends WindowAdapter
{
	private TabbedHtmlDialog owner;
	
	TabbedCloseListener(TabbedHtmlDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void windowClosing(WindowEvent evt) {      
		owner.notifyClosed();
        owner.dispose();
	}
}
