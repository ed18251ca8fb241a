package de.qualalio.fuzzy.controller.gui.tree.treehelper;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyController;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Dieser Listener behandelt den Baum mit den verknüpften Daten. Erfolgt ein
 * Klick auf ein Element im Baum nimmt dies der Listener auf und legt diese ab.
 * <p>
 * Diese Information benötigt der Controller, der weiß an welcher Stelle eine
 * FuzzyMenge dargestellt werden soll.
 * <p>
 */
public class QualaLioTreeSelectionListener implements TreeSelectionListener {

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		// The last component of the new path is taken as the selection, so this only works when
		// every node is a FuzzyBasicElement.
		FuzzyBasicElement<?, ?> currentSelection = (FuzzyBasicElement<?, ?>) e.getPath().getLastPathComponent();
		// The selected element is passed both as the source and inside the event, so the
		// controller can tell which part of the view to update.
		FuzzyController.getInstance().fireChangeEvent(currentSelection, new TreeClickEvent(currentSelection));
	}

}
