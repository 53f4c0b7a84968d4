/*
 * Component listener that keeps the MainWindow's stored state in step with the window: show and
 * hide events call saveVisibility, while move and resize events call saveBounds.
 */
package info.garnolin.dictan4j.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class DialogVisibilityListener extends ComponentAdapter
{
	private MainWindow	dialog;

	DialogVisibilityListener(MainWindow dialog)
	{
		this.dialog = dialog;
	}

	public final void componentHidden(ComponentEvent e)
	{
		dialog.saveVisibility();
	}

	public final void componentMoved(ComponentEvent e)
	{
		dialog.saveBounds();
	}

	public final void componentResized(ComponentEvent e)
	{
		dialog.saveBounds();
	}

	public final void componentShown(ComponentEvent e)
	{
		dialog.saveVisibility();
	}
}
