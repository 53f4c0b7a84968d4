/*
 * File-chooser filter whose accept test delegates to the file filter of the current context's
 * format handler, while getDescription returns a fixed label.
 */
package info.garnolin.dictan4j.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class BaseFileFilter extends FileFilter
{
	private MainWindow	dialog;

	BaseFileFilter(MainWindow dialog)
	{
		this.dialog = dialog;
	}

	public final boolean accept(File f)
	{
		return MainWindow.getContext().getFormatHandler().getFileFilter().accept(f);
	}

	public final String getDescription()
	{
		return "Base files (*.fdb, *.fdl, *.zd)";
	}
}
