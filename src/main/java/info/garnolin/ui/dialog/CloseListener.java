/*
 * Handles a window-close request on an HtmlDialog by notifying its WindowHost and then disposing
 * the dialog.
 */
package info.garnolin.ui.dialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseListener extends WindowAdapter
{
	private HtmlDialog owner;
	
	CloseListener(HtmlDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void windowClosing(WindowEvent evt) {      
		owner.notifyClosed();
        owner.dispose();
	}
}
