/*
 * Checks the two ways the main window ends: Quit asks the JVM to exit with status 0, and Escape
 * disposes the window.
 */
package info.garnolin.dictan4j.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.Permission;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

class QuitTest extends WindowTestSupport {

	/**
	 * Thrown from checkExit so the exit request unwinds into the test instead of ending the JVM;
	 * it carries the status that was asked for.
	 */
	static final class ExitCaught extends SecurityException {
		final int status;

		ExitCaught(int status) {
			this.status = status;
		}
	}

	@Test
	@SuppressWarnings("removal")
	void quitEndsTheProgram() {
		window = new MainWindow();
		// checkPermission allows everything else, so only the exit is intercepted.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitCaught(status);
			}
		});
		try {
			ExitCaught exit = assertThrows(ExitCaught.class, () -> item(menu("File"), "Quit").doClick());
			assertEquals(0, exit.status);
		} finally {
			// Removed in finally so later tests run without this manager.
			System.setSecurityManager(null);
		}
	}

	@Test
	void escapeClosesTheMainWindow() {
		window = new MainWindow();
		JComponent root = window.getRootPane();

		// Runs the action bound to Escape directly, without a key event.
		root.getActionMap().get(root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.get(KeyStroke.getKeyStroke("ESCAPE"))).actionPerformed(null);

		assertFalse(window.isDisplayable());
	}
}
