package info.garnolin.desktop.swing.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Window bounds and the file and folder choosers of the application.
 */
public final class FileChooser {

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private FileChooser() {
	}

	/**
	 * A negative x or y centres a window of the given size on the screen.
	 */
	public static Rectangle createBounds(int x, int y, int width, int height) {
		// Either coordinate below zero centres the window on both axes. For example, an 800 x 600
		// window on a 1920 x 1080 screen gets x 560 and y 240.
		if (x < 0 || y < 0) {
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			x = (screen.width - width) / 2;
			y = (screen.height - height) / 2;
		}
		return new Rectangle(x, y, width, height);
	}

	/**
	 * Lets the user choose a file that one of the filters accepts; null when cancelled.
	 */
	public static File chooseFile(Component parent, String dir, List<FileFilter> filters) {
		// A null dir opens the chooser in the user's default folder.
		JFileChooser chooser = new JFileChooser(dir);
		// Leaves only the given filters on offer, not the chooser's catch-all filter.
		chooser.setAcceptAllFileFilterUsed(false);
		for (FileFilter filter : filters) {
			chooser.addChoosableFileFilter(filter);
		}
		return choose(chooser, parent);
	}

	/**
	 * Lets the user choose a folder; null when cancelled.
	 */
	public static File chooseFolderToOpen(Component parent, String dir) {
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		return choose(chooser, parent);
	}

	private static File choose(JFileChooser chooser, Component parent) {
		// Cancelling or a dialog error both give null.
		if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile();
		}
		return null;
	}
}
