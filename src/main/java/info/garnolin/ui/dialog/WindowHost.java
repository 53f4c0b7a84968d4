/*
 * Receives the dialogs' open notification during construction and close notification just before
 * dispose.
 */
package info.garnolin.ui.dialog;

import java.awt.Window;

public interface WindowHost 
{
	void onOpened(Window window);
	void onClosed(Window window);
}
