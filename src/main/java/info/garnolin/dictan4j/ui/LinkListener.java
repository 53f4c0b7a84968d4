/*
 * Handles hyperlink events from an ArticleWindow's text pane by turning the link's description
 * into a content URL and passing it to the application dispatcher. Hovering over an abbreviation
 * shows its definition as a tooltip, and leaving any link clears it. Clicking a link whose
 * dispatch returns an ArticleInfo opens a new, offset ArticleWindow that inherits this window's
 * host, icon and article styles.
 */
package info.garnolin.dictan4j.ui;

import info.garnolin.settings.ConfigKey;
import info.garnolin.dispatch.url.ActionException;
import info.garnolin.dictan4j.settings.Application;
import info.garnolin.dictionary.core.attributes.AbbreviationInfo;
import info.garnolin.dictionary.core.attributes.ArticleInfo;
import info.garnolin.dictionary.core.utils.FileTypeUtils;
import info.garnolin.dictionary.core.utils.FileUtils;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class LinkListener implements HyperlinkListener {

	private ArticleWindow window;
	
	LinkListener(ArticleWindow window) {
		this.window = window;
	}
	
	@Override
    public final void hyperlinkUpdate(HyperlinkEvent evt) {
        String rawResPath = evt.getDescription();
		if (rawResPath == null) {
			// Skip processing NULL resource path
			ArticleWindow.LOG.info("Resource path is null, skipping it");
			return;
		}
		String url = "content://info.garnolin.dictionary/" + rawResPath
				+ "?chop=" + Application.getInstance().getConfigurator().getString(ConfigKey.SEARCH_CHOP_ENDINGS_NUMBER);
		HyperlinkEvent.EventType evtType = evt.getEventType();
		ArticleWindow.LOG.debug("URL: {}, TYPE: {}, EVT: {}", url, evtType, evt);
        Object result = null;
        try {
			if (evtType.equals(HyperlinkEvent.EventType.ENTERED) || evtType.equals(HyperlinkEvent.EventType.ACTIVATED)) {
				// Audio links are dispatched only on click, so hovering over them does nothing.
				if (evtType.equals(HyperlinkEvent.EventType.ENTERED) && FileTypeUtils.isAudioExtension(FileUtils.getFileExtension(rawResPath))) {
					// Skip processing audio paths on hover
					ArticleWindow.LOG.debug("Skipped processing an audio file: {}", rawResPath);
					return;
				}
				// A click is dispatched once here; the article below uses the same result.
				result = Application.getInstance().getDispatcher().dispatch(url);
				if (result instanceof AbbreviationInfo) {
					AbbreviationInfo abbrInf = (AbbreviationInfo) result;
					String definition = "";
					// The lookbehind splits after every 50 characters. A 120-character definition
					// becomes lines of 50, 50 and 20 characters, each ended by <br/>, and the
					// <html> wrapper makes Swing render those breaks.
					for (String s : abbrInf.getDefinition().split("(?<=\\G.{50})")) {
						definition += s + "<br/>";
					}
					definition = "<html>" + definition + "</html>";
					window.textPane.setToolTipText(definition);
					// A synthetic mouse-move on the pane makes the shared ToolTipManager pick up
					// the new text without waiting for real mouse motion.
					ToolTipManager.sharedInstance().mouseMoved(new MouseEvent(window.textPane, 0, 0, 0, 0, 0, 0, false));
				}
			} else if (evtType.equals(HyperlinkEvent.EventType.EXITED)) {
				// Leaving any link clears the tooltip, whatever it was showing.
				window.textPane.setToolTipText(null);
			}
			if ((evtType.equals(HyperlinkEvent.EventType.ACTIVATED)) && (!url.startsWith("?"))) {
System.out.println("ART :"+result);
				// A click whose dispatch returns anything else, including null, opens no window.
				if (result instanceof ArticleInfo == false) {
					return;
				}
				ArticleInfo inf = (ArticleInfo) result;
				ArticleWindow articleWindow = new ArticleWindow(window.windowHost);
				// Cascade effect
				Rectangle bnd = window.getBounds();
				articleWindow.setBounds(new Rectangle(bnd.x + 25, bnd.y + 25, bnd.width, bnd.height));
				articleWindow.setIconImage(window.getIconImage());
				// The base short name is read from the application's current base reader at the
				// moment of the click.
				articleWindow.showArticle(Application.getInstance().getBaseReader().getBasePropertiesInfo().getBaseShortName(), inf, window.articleStyles);
				articleWindow.setVisible(true);
			}
        } catch (ActionException ex) {
            // Dispatch failures are only logged, so neither a tooltip nor a window appears.
            ArticleWindow.LOG.error("Error", ex);
        }
    }

}
