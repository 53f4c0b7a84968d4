/*
 * Base class of the window tests. A JUnit extension moves every before-each, test and after-each
 * method onto the Swing event thread, and the fields give each test its own settings folder, the
 * two sample base paths and the main window under test. Setup points the shared Application at
 * that folder, and teardown disposes every window so none carries into the next test. Helpers find
 * menus, items, windows, components and buttons by text or type, poll for slow effects, answer
 * modal dialogs from a helper thread, and read or fire article links.
 */
package info.garnolin.dictan4j.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import info.garnolin.dictan4j.settings.Application;
import info.garnolin.session.ContextKey;
import info.garnolin.session.ServiceKey;
import info.garnolin.settings.Configurator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.html.HTML;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test runs the program's own context on a settings folder of its own, on the sample bases of
 * stubs/bases, on the event thread as a user's actions do.
 */
@ExtendWith(WindowTestSupport.OnEventThread.class)
abstract class WindowTestSupport {

	/**
	 * Runs each intercepted method inside invokeAndWait, so Swing state is touched only on the
	 * event thread.
	 */
	static final class OnEventThread implements InvocationInterceptor {
		private static void run(Invocation<Void> invocation) throws Throwable {
			// proceed can throw any Throwable, which the Runnable cannot; the one-slot array
			// carries it out so JUnit reports the test's own failure rather than a wrapped one.
			Throwable[] failure = new Throwable[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					invocation.proceed();
				} catch (Throwable t) {
					failure[0] = t;
				}
			});
			// Rethrown on the calling thread once invokeAndWait has returned.
			if (failure[0] != null) {
				throw failure[0];
			}
		}

		@Override
		public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
				ExtensionContext extension) throws Throwable {
			run(invocation);
		}

		@Override
		public void interceptBeforeEachMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
				ExtensionContext extension) throws Throwable {
			run(invocation);
		}

		@Override
		public void interceptAfterEachMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
				ExtensionContext extension) throws Throwable {
			run(invocation);
		}
	}

	/**
	 * Absolute, so they can be compared with the paths the tests read back from the settings.
	 */
	static final String FDB = Path.of("stubs/bases/sample-en-de.fdb").toAbsolutePath().toString();
	static final String ZD = Path.of("stubs/bases/sample-de-en.zd").toAbsolutePath().toString();

	/**
	 * JUnit makes a new empty folder for each test and removes it afterwards.
	 */
	@TempDir
	Path conf;

	MainWindow window;

	@BeforeEach
	void configure() {
		// The shared Application is pointed at this test's folder before any window is made.
		Application.getInstance().configure(Map.of(ContextKey.CONF_PATH, conf.toString()));
		// Removes any base reader an earlier test left in the shared Application.
		Application.getInstance().setService(ServiceKey.BASE_READER, null);
	}

	@AfterEach
	void disposeWindows() {
		// Dialogs and article windows are disposed too, so windows() in the next test finds only
		// that test's own.
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	static Configurator config() {
		return Application.getInstance().getConfigurator();
	}

	JMenu menu(String text) {
		for (int i = 0; i < window.getJMenuBar().getMenuCount(); i++) {
			if (window.getJMenuBar().getMenu(i).getText().equals(text)) {
				return window.getJMenuBar().getMenu(i);
			}
		}
		// Fails with the missing name instead of returning null.
		throw new AssertionError("No menu " + text);
	}

	/** Opens the menu as a user does, so that its listener fills it. */
	JMenu select(String text) {
		JMenu menu = menu(text);
		// Deselecting first makes the next call a change, so the menu listener fires even when the
		// menu was already selected.
		menu.setSelected(false);
		menu.setSelected(true);
		return menu;
	}

	static JMenuItem item(JMenu menu, String text) {
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				return (JMenuItem) c;
			}
		}
		// The message lists the items found, to show what the menu held.
		throw new AssertionError("No item " + text + " in " + itemTexts(menu));
	}

	static List<String> itemTexts(JMenu menu) {
		List<String> texts = new ArrayList<>();
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenuItem) {
				texts.add(((JMenuItem) c).getText());
			}
		}
		return texts;
	}

	@SuppressWarnings("unchecked")
	static <T extends Window> List<T> windows(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Window w : Window.getWindows()) {
			// Disposed windows stay in getWindows, so only displayable ones count.
			if (type.isInstance(w) && w.isDisplayable()) {
				found.add((T) w);
			}
		}
		return found;
	}

	static <T extends Component> List<T> components(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Recursive depth-first walk; a match is added before its own children are searched, so
		// the order follows the component tree.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(components((Container) c, type));
			}
		}
		return found;
	}

	static List<JButton> buttons(Container root, String text) {
		List<JButton> found = new ArrayList<>();
		for (JButton b : components(root, JButton.class)) {
			if (text.equals(b.getText())) {
				found.add(b);
			}
		}
		return found;
	}

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// Checks up to 150 times at 100 ms, about 15 seconds, then asserts once more so a timeout
		// fails with the message.
		for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean(), what);
	}

	/**
	 * Acts on the first component of the type in the next modal dialog that shows, on the event
	 * thread, as a user would answer it.
	 */
	static <T extends Component> void whenShown(Class<T> type, Consumer<T> answer) {
		// The search runs on its own thread, since the caller then blocks the event thread inside
		// the very modal dialog that is to be found.
		Thread thread = new Thread(() -> {
			for (int i = 0; i < 150; i++) {
				for (Window w : Window.getWindows()) {
					// Only showing windows are searched, so hidden or disposed windows holding the
					// same component are skipped.
					List<T> found = w.isShowing() ? components(w, type) : Collections.emptyList();
					if (!found.isEmpty()) {
						// The answer is handed back to the event thread, which the modal dialog
						// keeps pumping.
						SwingUtilities.invokeLater(() -> answer.accept(found.get(0)));
						return;
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// Daemon, so a dialog that never shows does not keep the JVM alive; the search gives up
		// after about 15 seconds.
		thread.setDaemon(true);
		thread.start();
	}

	static ArticleWindow lastArticle() {
		List<ArticleWindow> articles = windows(ArticleWindow.class);
		if (articles.isEmpty()) {
			fail("No article window");
		}
		// The last of the displayable article windows is taken as the newest.
		return articles.get(articles.size() - 1);
	}

	static String text(ArticleWindow article) throws BadLocationException {
		Document doc = article.textPane.getDocument();
		return doc.getText(0, doc.getLength());
	}

	/** The link targets of the article's text. */
	static List<String> links(ArticleWindow article) {
		List<String> hrefs = new ArrayList<>();
		ElementIterator it = new ElementIterator(article.textPane.getDocument());
		for (Element e = it.first(); e != null; e = it.next()) {
			// In Swing's HTML documents a link's attributes sit under the A tag key of the text
			// element, and its href is read from them.
			Object a = e.getAttributes().getAttribute(HTML.Tag.A);
			if (a instanceof javax.swing.text.AttributeSet) {
				hrefs.add((String) ((javax.swing.text.AttributeSet) a).getAttribute(HTML.Attribute.HREF));
			}
		}
		return hrefs;
	}

	static void fireLink(ArticleWindow article, HyperlinkEvent.EventType type, String href) {
		// The event carries the href only as its description, with a null URL, as for a relative
		// link.
		article.textPane.fireHyperlinkUpdate(new HyperlinkEvent(article.textPane, type, null, href));
	}
}
