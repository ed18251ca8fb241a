package de.qualalio.fuzzy.controller.gui.tree.treehelper;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;

/**
 * Mit diesem Objekt wird dem Controller mitgeteilt, welche Aktion im Baum
 * gemacht wurde.
 * <p>
 */
public class TreeClickEvent {

	/**
	 * The item can be replaced later through setClickedItem, so the event is mutable.
	 */
	private FuzzyBasicElement<?, ?> clickedItem = null;

	public TreeClickEvent(FuzzyBasicElement<?, ?> clickedItem) {
		this.clickedItem = clickedItem;
	}

	public FuzzyBasicElement<?, ?> getClickedItem() {
		return clickedItem;
	}

	public void setClickedItem(FuzzyBasicElement<?, ?> clickedItem) {
		this.clickedItem = clickedItem;
	}
}
