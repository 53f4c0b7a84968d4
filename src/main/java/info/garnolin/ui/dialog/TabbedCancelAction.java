/*
 * Closes a TabbedHtmlDialog on Escape, notifying its WindowHost before disposing it, just as the
 * single-page dialog's cancel action does.
 */
package info.garnolin.ui.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class TabbedCancelAction extends AbstractAction
{
	private TabbedHtmlDialog owner;
	
	TabbedCancelAction(TabbedHtmlDialog owner)
	{
        super();
        this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.notifyClosed();
        owner.dispose();
	}
}
