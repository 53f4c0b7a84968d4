/*
 * View factory that swaps in DictionaryImageView for img elements and leaves every other element
 * to the standard HTMLFactory views.
 */
package info.garnolin.dictan4j.ui.html;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

public final class ImageViewFactory extends HTMLEditorKit.HTMLFactory
{
	public final View create(Element elem)
    {
        final AttributeSet attrs = elem.getAttributes();
        // Elements carrying an AbstractDocument element name attribute get no tag here, so they,
        // like any element whose name is not an HTML.Tag, fall through to super.create.
        final Object nameTag = (attrs.getAttribute(AbstractDocument.ElementNameAttribute) != null ? null : attrs
                .getAttribute(StyleConstants.NameAttribute));
        
        DictionaryImageView view = null;
        if (nameTag instanceof HTML.Tag)
        {
            final HTML.Tag tag = (HTML.Tag) nameTag;
            if (tag == HTML.Tag.IMG)
            {
            	view = new DictionaryImageView(elem); 
            }
            else
            {
            	view = null;
            }
        }
        else
        {
        	view = null;
        }
        
        return view != null ? view : super.create(elem);
    }
}
