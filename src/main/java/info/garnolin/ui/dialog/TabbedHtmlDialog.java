/*
 * Shows several HTML pages as titled tabs in a fixed-size, read-only window centred on the screen.
 * Each addHtmlTab call builds its own text pane, scroll pane and hyperlink handler, so tabs share
 * no document state. The optional WindowHost is told when the window is built and when it closes.
 * Both the close button and Escape notify the host before disposing.
 */
package info.garnolin.ui.dialog;

import info.garnolin.ui.dialog.browse.HyperlinkHandler;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TabbedHtmlDialog extends JFrame
{
	private static final Logger log = LoggerFactory.getLogger(TabbedHtmlDialog.class);
	
	private final WindowHost listener;
	
	private JTabbedPane tabs = new JTabbedPane();

	public TabbedHtmlDialog(WindowHost listener) 
	{
		// Closing is left entirely to TabbedCloseListener, so without that listener the close
		// button would do nothing.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		this.addWindowListener(new TabbedCloseListener(this));
		this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.LINE_AXIS));
		this.getContentPane().add(this.tabs);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = 572;
		int height = 384;
		// Same centring as HtmlDialog: a 1366x768 screen gives the origin (397, 192).
		this.setBounds((screenSize.width - width)/2, (screenSize.height - height)/2, width, height);
		this.listener = listener;
		if (listener!=null) {
			listener.onOpened(this);
		}

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_ESCAPE, 0), "Cancel");
        getRootPane().getActionMap().put("Cancel", new TabbedCancelAction(this));
	}
	
	public final boolean addHtmlTab(String tabTitle, String html)
	{
		try {
			// UTF-8 encoding and decoding round-trip the text unchanged; every Java platform
			// supports UTF-8, so the encoding exception does not occur.
			return readTab(tabTitle, new ByteArrayInputStream(html.getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			log.error("Error", e);
			return false;
		}
	}
	
	@SuppressWarnings("deprecation")
	private boolean readTab(String tabTitle, InputStream inputStream)
	{
		try {
			JTextPane textPane = new JTextPane();
			textPane.setEditable(false);
			textPane.setEditorKit(new HTMLEditorKit());
			// The tab is added only after the HTML reads without error; a failure is logged, adds
			// no tab and returns false.
			Document doc = textPane.getEditorKit().createDefaultDocument();		
			textPane.getEditorKit().read(new InputStreamReader(inputStream, StandardCharsets.UTF_8), doc, 0);  
			textPane.setDocument(doc);
			textPane.addHyperlinkListener(new HyperlinkHandler());
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setViewportView(textPane);
			getContentPane().add(scrollPane);
			// Tabs appear in the order addHtmlTab is called; duplicate titles are allowed and give
			// separate tabs.
			tabs.addTab(tabTitle, scrollPane);
			return true;
		} catch (Exception e) {
			log.error("Error", e);
			return false;
		}
	}
	
	/**
	 * Called by both close handlers; a null host is skipped.
	 */
	final void notifyClosed() 
	{
		if (listener!=null) 
			listener.onClosed(this);
	}
	
}
