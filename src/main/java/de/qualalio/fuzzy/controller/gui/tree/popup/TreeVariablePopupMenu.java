/*
 * Builds the context menu for a fuzzy variable node. After the inherited "FuzzyVariable" info item
 * and the clear item, it offers add set and remove variable, a separator, and then three items
 * that add a preset triangle, trapeze or ramp.
 */
package de.qualalio.fuzzy.controller.gui.tree.popup;

import de.qualalio.fuzzy.controller.gui.tree.Tree;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Das spezielle PopUpMenu für eine ausgewählte Fuzzy-Variable.
 * <p>
 */
public class TreeVariablePopupMenu extends AbstractPopupMenu {

	private static final long serialVersionUID = 2627314872073399964L;

	private JMenuItem add;
	private JMenuItem remove;
	private JMenuItem addTriagle;
	private JMenuItem addTrapeze;
	private JMenuItem addRamp;

	public TreeVariablePopupMenu(Tree fuzzyTree, ActionListener classToListen) {
		super(fuzzyTree, classToListen, "FuzzyVariable", "icons/chart_line.png");
		add = UIFactory.getJMenuItem("add set", "addNode", "icons/note_add.png", 'A', classToListen);
		remove = UIFactory.getJMenuItem("remove variable", "removeNode", "icons/note_delete.png", 'R',
				classToListen);
		// The preset items carry no mnemonic, unlike add and remove, which use 'A' and 'R'.
		addTriagle = UIFactory.getJMenuItem("add triangle", "addPresetTriangle",
				"icons/add_triangle_blue.png", ' ', classToListen);
		addTrapeze = UIFactory.getJMenuItem("add trapeze", "addPresetTrapeze", "icons/add_trapeze_blue.png",
				' ', classToListen);
		addRamp = UIFactory.getJMenuItem("add ramp", "addPresetRamp", "icons/add_ramp_blue.png", ' ',
				classToListen );

		// The items show in this order, below the inherited info and clear items.
		add(add);
		add(remove);
		addSeparator();
		add(addTriagle);
		add(addTrapeze);
		add(addRamp);
	}

}
