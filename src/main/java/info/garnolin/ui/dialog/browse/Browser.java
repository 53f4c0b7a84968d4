/*
 * Opens http(s) and mailto links in the system's handlers, preferring AWT Desktop. For web links
 * it falls back by platform: a macOS class loaded by reflection, the Windows URL handler, or the
 * first browser found on a Unix path. Failures of any kind, checked ones included, reach the
 * caller as thrown exceptions without being declared, so callers need a catch to handle them.
 */
package info.garnolin.ui.dialog.browse;

import info.garnolin.platform.Platform;

import java.awt.Desktop;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Browser
{
	private static final Logger log = LoggerFactory.getLogger(Browser.class);
	
	/**
	 * Tried in this order on Unix-like systems; only the first one that "which" reports is
	 * launched.
	 */
	private static final String[] browsers = { "chromium-browser", "google-chrome", "firefox", "opera", "epiphany", "konqueror", 
        	"conkeror",	"midori", "kazehakase", "mozilla" };
	
	public static void openUrl(String url)
	{
		try {
			boolean success = false;
			if (Desktop.isDesktopSupported()) {
				Desktop desktop = Desktop.getDesktop();
				// A Desktop that exists but cannot browse still falls through to the
				// platform-specific fallbacks below.
				if (desktop.isSupported(Desktop.Action.BROWSE)) {
					// A malformed URL throws URISyntaxException here, which skips the fallbacks
					// and is rethrown to the caller.
					URI uri = new URI(url);
                    desktop.browse(uri);
                    success = true;
				}
			}
			if (!success) {
				log.debug("AWT Desktop or Internet browsing is not supported. OS Name: {}", System.getProperty("os.name"));
				if (Platform.isMacOs()) {
					log.debug("Using Mac OS Internet browsing");
                    Class.forName("com.apple.eio.FileManager").getDeclaredMethod(
                            "openURL", new Class[] {String.class}).invoke(null, new Object[] {url});
				} else if (Platform.isWindows()) {
					log.debug("Using Windows Internet browsing");
                    Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
				} else { //assume Unix or Linux
					log.debug("Using default Internet browsing");
                    String browser = null;
                    for (String b : browsers) {
                        // "which" prints the path of an installed program, so reading any byte of
                        // its output means the browser exists; once browser is set, the null check
                        // skips the remaining names.
                        if (browser == null
                                && Runtime.getRuntime().exec(new String[]
                                        {"which", b}).getInputStream().read() != -1) {
                        		// The assignment inside the array records the chosen name, which
                        		// stops any further launch.
                        		Runtime.getRuntime().exec(new String[]
                                        	{browser = b, url});
                        }
                    }
                    if (browser == null) {
                        throw new Exception("No supported Internet browsers found");
                    }
				}
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}
	
	public static void openMailto(String url)
	{
		try {
			boolean success = false;
			if (Desktop.isDesktopSupported()) {
				Desktop desktop = Desktop.getDesktop();
				if (desktop.isSupported(Desktop.Action.MAIL)) {
					URI uri = new URI(url);
                    desktop.mail(uri);
                    success = true;
				}
			}
			// Unlike openUrl, mail has no platform fallback: without Desktop mail support this
			// throws.
			if (!success) {
				throw new Exception("Couldn't open mailto URL: " + url);
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}
	
	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// At the call sites T is inferred as RuntimeException, so the cast is unchecked and the
		// original throwable is thrown unchanged; the return type lets callers write "throw" so
		// the compiler treats the method as ending there.
		throw (T) thrown;
	}
}
