package info.garnolin.desktop.swing.window;

import info.garnolin.desktop.ui.api.VisibilityToggle;
import info.garnolin.dictan4j.ui.ListUtils;

import java.awt.AWTException;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts the application around its main window: a tray icon toggles the window where the platform
 * has a system tray; elsewhere the window is shown, since nothing else could bring it back.
 */
public class ApplicationWindow {
	private static final Logger log = LoggerFactory.getLogger(ApplicationWindow.class);

	private final Window window;

	private final VisibilityToggle toggle;

	/**
	 * The bound type makes the window and the toggle the same object, so both fields always refer
	 * to one window.
	 */
	public <T extends Window & VisibilityToggle> ApplicationWindow(T mainWindow) {
		this.window = mainWindow;
		this.toggle = mainWindow;
	}

	/**
	 * @param title
	 *            The tip of the tray icon
	 * @param iconsPath
	 *            The class path folder of the dictan_N.png icons
	 */
	public final void launch(String title, String iconsPath) {
		if (SystemTray.isSupported()) {
			try {
				SystemTray tray = SystemTray.getSystemTray();
				// The tray's icon height picks which icon file is read. For example, iconsPath
				// "icons" and size 16 read icons/dictan_16.png.
				int size = ListUtils.getOptimalSize(tray.getTrayIconSize().height);
				TrayIcon icon = new TrayIcon(ImageIO.read(getClass().getClassLoader()
						.getResourceAsStream(iconsPath + "/dictan_" + size + ".png")), title);
				// Scales the image if it still differs from the tray's slot.
				icon.setImageAutoSize(true);
				icon.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						toggle.toggleVisibility();
					}
				});
				tray.add(icon);
				// With a tray icon in place, the window keeps its visibility, so a hidden window
				// waits for a click on the icon.
				return;
			} catch (AWTException | java.io.IOException ex) {
				// If the tray fails, the code falls through and shows the window, since nothing
				// else could bring it back.
				log.error("Error", ex);
			}
		}
		// Toggling is only done when the window is hidden, because toggling a shown window would
		// hide it.
		if (!window.isVisible()) {
			toggle.toggleVisibility();
		}
	}
}
