/*
 * Shows one dictionary article as read-only HTML in its own frame, and opens more frames of the
 * same kind when links in it are followed. The constructor connects the text pane to LinkListener
 * for links and to WindowCloseAdapter and CancelAction for closing, and it reports the window to
 * an optional WindowHost. showArticle then fills the pane, and each later call replaces the
 * content. Both close paths go through unregisterWindow, so the host is told when the window goes
 * away by either route.
 */
package info.garnolin.dictan4j.ui;

import info.garnolin.settings.ConfigKey;
import info.garnolin.settings.FontSerializer;
import info.garnolin.ui.dialog.WindowHost;
import info.garnolin.dictan4j.settings.Application;
import info.garnolin.dictan4j.ui.html.CustomHtmlEditorKit;
import info.garnolin.dictionary.core.attributes.ArticleInfo;
import info.garnolin.dictionary.core.attributes.BasePropertiesInfo.ArticlesFormattingMode;
import info.garnolin.dictionary.core.attributes.FontInfo;
import info.garnolin.dictionary.core.formats.dsl.utils.DSLViewUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.StringReader;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArticleWindow extends JFrame {
	
	/**
	 * Shared with LinkListener, which logs through it.
	 */
	static final Logger LOG = LoggerFactory.getLogger(ArticleWindow.class);
	
	/**
	 * Package-private so LinkListener can set and clear tooltips on it.
	 */
	JTextPane textPane;

	private JScrollPane scrollPane = new JScrollPane();
	
	/**
	 * May be null, and every use checks for that. LinkListener hands it to each window it opens,
	 * so cascaded windows report to the same host.
	 */
	final WindowHost windowHost;

    /**
     * Null until showArticle runs. LinkListener passes it on to windows opened from links in this
     * article.
     */
    String articleStyles = null;

	public ArticleWindow(WindowHost windowHost) {
		textPane = new JTextPane();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(200, 200));
		addWindowListener(new WindowCloseAdapter(this));
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));
		textPane.setEditable(false);
		textPane.setEditorKit(new CustomHtmlEditorKit());
		textPane.addHyperlinkListener(new LinkListener(this));
        scrollPane.setViewportView(textPane);
		getContentPane().add(scrollPane);
        // Centres a 520×425 frame on the screen. On a 1920×1080 screen the origin is (700, 327),
        // because integer division drops the half pixel. LinkListener replaces these bounds for
        // windows it opens.
        Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((desktopSize.width-520)/2, (desktopSize.height-425)/2, 520, 425);

		this.windowHost = windowHost;
		// The window registers with the host as soon as it is built, before showArticle or
		// setVisible is called.
		if (windowHost != null) {
			windowHost.onOpened(this);
		}

		// Handle Escape close
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
					 .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0) , "Cancel");
		// Escape runs CancelAction, which unregisters and disposes the window. dispose does not
		// fire windowClosing, so WindowCloseAdapter does not unregister the window a second time
		// on that path.
		getRootPane().getActionMap().put("Cancel", new CancelAction(this));

	}
	
	/**
	 * Called from both WindowCloseAdapter and CancelAction. With a null host it does nothing.
	 */
	final void unregisterWindow() {
		if (windowHost != null) {
			windowHost.onClosed(this);
		}
	}

	/**
	 * Rebuilds the document from scratch on every call; the article styles are stored so that links
	 * opened from this article pass them on to their new windows.
	 */
	public final void showArticle(String baseShortName, ArticleInfo articleInfo, String articleStyles) {
        String title = articleInfo.getWordInfo().getWord();
		String windowTitle = title + " - " + baseShortName + " - Dictan4J";
		setTitle(windowTitle);

        // A fresh document on each call keeps the rules below from piling up on an old stylesheet.
        HTMLDocument doc = (HTMLDocument) textPane.getEditorKit().createDefaultDocument();
		StyleSheet ss = doc.getStyleSheet();
        // The article font comes from the stored configuration, not from the caller.
        FontInfo articleFontInfo = FontSerializer.restoreFontInfo(Application.getInstance().getConfigurator().getList(ConfigKey.ART_FONT));
        LOG.info("Article font: {}", articleFontInfo);
		// Customize link and heading styles
		ss.addRule("a { text-decoration: none; }");
		ss.addRule("h1 { font-size: 140%; }");
		ss.addRule("h2 { font-size: 130%; }");
		ss.addRule("h3 { font-size: 120%; }");
		ss.addRule("h4 { font-size: 110%; }");
		ss.addRule("h5 { font-size: 100%; }");

        String articleText;
        this.articleStyles = articleStyles;
        articleText = articleInfo.getFullArticle(articleFontInfo, null, this.articleStyles);
        // Perform conversion to HTML4 in case of DSL format
        if (Application.getInstance().getBaseReader().getBasePropertiesInfo().getArticlesFormattingModeResolved() == ArticlesFormattingMode.DSL) {
            articleText = DSLViewUtils.convertDSLHtmlToHtml4(articleText);
        }

        try {
            textPane.getEditorKit().read(new StringReader(articleText), doc, 0);
            // The new document is installed only after a successful read. If reading throws, the
            // pane keeps the previous article, or stays empty on the first call.
            textPane.setDocument(doc);
        } catch(Exception ex) {
            LOG.error("Error", ex);
        }
    }
	
}
