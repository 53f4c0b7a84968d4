/*
 * Reacts to clicks on links in the dialogs' HTML panes, sending http and https links to the
 * browser and mailto links to the mail client through Browser. Hover events and other protocols
 * are ignored, and failures are logged instead of propagating into Swing.
 */
package info.garnolin.ui.dialog.browse;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HyperlinkHandler implements HyperlinkListener
{
	private static final Logger log = LoggerFactory.getLogger(HyperlinkHandler.class);
	
	@Override
	public void hyperlinkUpdate(HyperlinkEvent event) 
	{
		URL url = event.getURL();
	    if (url == null || url.getProtocol() == null) {
	    	return;
	    }
	    if (event.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
	    	if (url.getProtocol().equalsIgnoreCase("http") || url.getProtocol().equalsIgnoreCase("https")) {
	    		System.out.println(event.getURL().getRef());
	    		try {
	    			Browser.openUrl(url.toString());
				} catch (Exception e) {
	    			log.error("Error", e);
				}
	    	} else if (url.getProtocol().equalsIgnoreCase("mailto")) {
	    		try {
	    			Browser.openMailto(url.toString());
				} catch (Exception e) {
	    			log.error("Error", e);
				}
	    	}
	    }
	}

}
