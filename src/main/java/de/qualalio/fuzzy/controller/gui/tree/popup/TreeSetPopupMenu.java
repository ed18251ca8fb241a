/*
 * Builds the context menu for a fuzzy set node. Below the inherited "FuzzySet" info item, the
 * clear item and their separators, it appends add and remove, a separator, and then eight
 * operation items. These cover complement, cut set, and/or linking and four point queries. All
 * items share one listener, so each item's command string alone decides which action runs.
 */
package de.qualalio.fuzzy.controller.gui.tree.popup;

import de.qualalio.fuzzy.controller.gui.tree.Tree;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Das spezielle PopUpMenu für eine ausgewählte Fuzzy-Menge.
 * <p>
 * Diese hat neben dem üblichen Hinzufügen und Löschen von FuzzyVariablen auch
 * die Möglichkeiten diverse Operationen auf andere FuzzyMengen anzuwenden.
 * <p>
 */
public class TreeSetPopupMenu extends AbstractPopupMenu {

	private static final long serialVersionUID = -8638224878379023916L;

	private JMenuItem add;
	private JMenuItem remove;
	private JMenuItem complement;
	private JMenuItem cuttedSet;

	private JMenuItem andOperator;
	private JMenuItem orOperator;

	private JMenuItem balanceOperator;
	private JMenuItem avgMaxOperator;
	private JMenuItem firstMaxOperator;
	private JMenuItem lastMaxOperator;

	public TreeSetPopupMenu(Tree fuzzyTree, ActionListener classToListen) {
		super(fuzzyTree, classToListen, "FuzzySet", "icons/fuzzy_set_01.png");
		// The "addNode" command is the same one the other menus use for their add item, so the
		// listener receives it whatever the node kind.
		add = UIFactory.getJMenuItem("add point", "addNode", "icons/note_add.png", 'A', classToListen);
		remove = UIFactory.getJMenuItem("remove set", "removeNode", "icons/note_delete.png", 'R',
				classToListen);
		// The operation items have no mnemonic (a blank character) and share one icon path, so
		// only their labels and commands tell them apart.
		complement = UIFactory.getJMenuItem("create complement", "createComplement",
				"icons/information.png", ' ', classToListen);
		cuttedSet = UIFactory.getJMenuItem("create cut Set", "createCuttedSet",
				"icons/information.png", ' ', classToListen);
		andOperator = UIFactory.getJMenuItem("link with and-operator", "andOperator",
				"icons/information.png", ' ', classToListen);
		orOperator = UIFactory.getJMenuItem("link with or-operator", "orOperator",
				"icons/information.png", ' ', classToListen);
		balanceOperator = UIFactory.getJMenuItem("get balance point", "balancePoint",
				"icons/information.png", ' ', classToListen);
		avgMaxOperator = UIFactory.getJMenuItem("get average max point", "avgMaximum",
				"icons/information.png", ' ', classToListen);
		firstMaxOperator = UIFactory.getJMenuItem("get first max point", "firstMaximum",
				"icons/information.png", ' ', classToListen);
		lastMaxOperator = UIFactory.getJMenuItem("get last max", "lastMaximum",
				"icons/information.png", ' ', classToListen);

		// Items appear in insertion order, and the separator splits node editing from the set
		// operations.
		add(add);
		add(remove);
		addSeparator();
		add(complement);
		add(cuttedSet);
		add(andOperator);
		add(orOperator);
		add(balanceOperator);
		add(avgMaxOperator);
		add(firstMaxOperator);
		add(lastMaxOperator);
	}

}
