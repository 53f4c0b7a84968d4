/*
 * Renders img elements with a source built under a fixed assets content URI and a vertical
 * alignment taken from the align attribute; setPropertiesFromAttributes computes that alignment,
 * and getAlignment returns it for the Y axis.
 */
package info.garnolin.dictan4j.ui.html;

import java.awt.Image;
import java.net.URL;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.ImageView;

import info.garnolin.dictan4j.settings.Application;
import info.garnolin.dispatch.url.ActionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Image view that resolves img sources through the application's dispatcher instead of
 * loading them as plain URLs.
 */
public class DictionaryImageView extends ImageView
{
	private static final Logger	LOG	= LoggerFactory.getLogger(DictionaryImageView.class);
	/**
	 * Vertical alignment as a fraction of the view's height: 0 for top, 0.5 for middle, and 1 for
	 * bottom, which is the default.
	 */
	private float		alignment;

	public DictionaryImageView(Element elem)
	{
		super(elem);
	}

	@Override
	public URL getImageURL()
	{
		final String src = (String) getElement().getAttributes().getAttribute(HTML.Attribute.SRC);
		final String url = new StringBuilder("content://info.garnolin.dictionary/assets/").append(src).toString();
		LOG.debug("Image source: {}", url);
		
		URL imageUrl = null;
		try
		{
			// The resolved object is cast to URL, so the dispatcher must return a URL for this
			// scheme.
			imageUrl = (URL) Application.getInstance().getDispatcher().dispatch(url);
		}
		catch (ActionException e)
		{
			// On a dispatch failure imageUrl stays null, and null is returned.
			LOG.error("Error", e);
		}
		
		String urlString = null;
		String className = null;
		if(imageUrl != null)
		{
			 urlString = imageUrl.toString();
			 className = imageUrl.getClass().getName();
		}
		LOG.debug("Url: {}, Class: {}", urlString, className);
		return imageUrl;
	}

	@Override
	protected void setPropertiesFromAttributes()
	{
		final AttributeSet attr = getElement().getAttributes();
		final Object alignment = attr.getAttribute(HTML.Attribute.ALIGN);
		// Starts at bottom; the comparison is case-sensitive, so any value other than exactly
		// "top" or "middle", such as "Top" or "bottom", keeps 1.
		this.alignment = 1f;
		if (alignment != null)
		{
			final String al = alignment.toString();
			if ("top".equals(al))
			{
				this.alignment = 0f;
			}
			else if ("middle".equals(al))
			{
				this.alignment = 0.5f;
			}
		}
	}

	@Override
	public float getAlignment(int axis)
	{
		// Only the Y axis uses the stored value; the X axis falls back to ImageView's own
		// alignment.
		switch (axis)
		{
			case View.Y_AXIS:
				return alignment;
	
			default:
				return super.getAlignment(axis);
		}
	}

	@Override
	public Image getImage()
	{
		return super.getImage();
	}
}
