/*
 * Shows one HTML string in a fixed-size, read-only window centred on the screen, with links handed
 * to HyperlinkHandler. The optional WindowHost is told when the window is built and again when it
 * is closed. Both the close button and Escape go through notifyClosed before dispose. Content is
 * set after construction through loadHtml, which replaces the whole document.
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
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HtmlDialog extends JFrame
{
	private static final Logger log = LoggerFactory.getLogger(HtmlDialog.class);
	
	private final WindowHost listener;
	
	private JScrollPane scrollPane = new JScrollPane();
	private JTextPane textPane = new JTextPane();

	public HtmlDialog(WindowHost listener) 
	{
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.addWindowListener(new CloseListener(this));
		this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.LINE_AXIS));
		this.textPane.setEditable(false);
		this.textPane.setEditorKit(new HTMLEditorKit());
		this.scrollPane.setViewportView(this.textPane);
		this.getContentPane().add(this.scrollPane);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = 572;
		int height = 384;
		// Centres the window: on a 1920x1080 screen the origin is (674, 348).
		this.setBounds((screenSize.width - width)/2, (screenSize.height - height)/2, width, height);
		// onOpened runs before the hyperlink listener and Escape binding are added, so the host
		// receives the window before those are in place.
		this.listener = listener;
		if (listener!=null) {
			listener.onOpened(this);
		}
		textPane.addHyperlinkListener(new HyperlinkHandler());

		// Escape anywhere in the focused window runs CancelAction, which closes the window the
		// same way as the close button.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_ESCAPE, 0), "Cancel");
        getRootPane().getActionMap().put("Cancel", new CancelAction(this));
	}
	
	public final boolean loadHtml(String html)
	{
		try {
			// Encodes to UTF-8 bytes and reads them back as UTF-8, so the text round-trips
			// unchanged; every Java platform supports UTF-8, so the encoding exception does not
			// occur.
			return readHtml(new ByteArrayInputStream(html.getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			log.error("Error", e);
			return false;
		}
	}
	
	@SuppressWarnings("deprecation")
	private boolean readHtml(InputStream inputStream)
	{
		try {
			// Parses into a fresh document and installs it only after reading succeeds, so a parse
			// failure leaves the previous content shown and returns false.
			Document doc = textPane.getEditorKit().createDefaultDocument();		
			textPane.getEditorKit().read(new InputStreamReader(inputStream, StandardCharsets.UTF_8), doc, 0);  
			textPane.setDocument(doc);
			return true;
		} catch (Exception e) {
			log.error("Error", e);
			return false;
		}
	}
	
	/**
	 * Package-private so that only the close handlers call it; a null host is allowed and skipped.
	 */
	final void notifyClosed() 
	{
		if (listener!=null) 
			listener.onClosed(this);
	}
	
}
