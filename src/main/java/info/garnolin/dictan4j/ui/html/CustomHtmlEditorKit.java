/*
 * HTML editor kit that hands out one shared ImageViewFactory, so img elements get
 * DictionaryImageView while other elements keep their default views.
 */
package info.garnolin.dictan4j.ui.html;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

public final class CustomHtmlEditorKit extends HTMLEditorKit
{
	private final ImageViewFactory	factory	= new ImageViewFactory();

	public final ViewFactory getViewFactory()
	{
		return factory;
	}
}
