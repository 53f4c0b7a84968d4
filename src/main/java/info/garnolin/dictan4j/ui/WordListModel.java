/*
 * Exposes a list of words to a Swing JList as a read-only model. The size and elements are read
 * from that list on every call, and no change events are fired.
 */
package info.garnolin.dictan4j.ui;

import java.util.List;

import javax.swing.AbstractListModel;

/**
 * Class WordListModel
 */
public final class WordListModel extends AbstractListModel {

	// Instance Members
	private List words;

	// Constructors
	/**
	 * Constructor
	 */
	public WordListModel(List words) {
		// The list is kept by reference, not copied.
		this.words = words;
	}

	/**
	 * @see javax.swing.ListModel#getSize()
	 */
	@Override
	public final int getSize() {
		return words.size();
	}

	/**
	 * @see javax.swing.ListModel#getElementAt(int)
	 */
	@Override
	public final Object getElementAt(int index) {
		// An index outside the list makes List.get throw IndexOutOfBoundsException.
		return words.get(index);
	}

}
