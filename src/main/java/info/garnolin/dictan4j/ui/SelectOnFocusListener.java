/*
 * Focus listener for text fields: gaining focus selects all the text, and losing focus clears the
 * selection.
 */
package info.garnolin.dictan4j.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

final class SelectOnFocusListener implements FocusListener
{
	public final void focusLost(FocusEvent e)
	{
		((JTextField) e.getComponent()).select(0, 0);
	}

	public final void focusGained(FocusEvent e)
	{
		((JTextField) e.getComponent()).selectAll();
	}
}
