/*
 * Swing action that disposes the MainWindow passed to its constructor each time it is performed.
 */
package info.garnolin.dictan4j.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DialogCloseAction extends AbstractAction
{
	private MainWindow	dialog;

	DialogCloseAction(MainWindow dialog)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		dialog.dispose();
	}
}
