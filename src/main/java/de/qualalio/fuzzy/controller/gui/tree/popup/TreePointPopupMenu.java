package de.qualalio.fuzzy.controller.gui.tree.popup;

import de.qualalio.fuzzy.controller.gui.tree.Tree;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Das spezielle PopUpMenu für einen FuzzyPoint. Zum einen hat der
 * Fuzzy-Controller über dieses Menu die Möglichkeiten weitere Punkte hinzu zu
 * fügen, als auch den selektierten Punkt zu löschen.
 */
public class TreePointPopupMenu extends AbstractPopupMenu {

	private static final long serialVersionUID = 6601100646791926773L;

	private JMenuItem add;
	private JMenuItem remove;

	public TreePointPopupMenu(Tree fuzzyTree, ActionListener classToListen) {
		super(fuzzyTree, classToListen, "FuzzyPoint", "icons/bullet_blue.png");
		// "addNode" and "removeNode" are the same command strings the set and variable menus use;
		// only the label differs.
		add = UIFactory.getJMenuItem("add point", "addNode", "icons/note_add.png", 'A', classToListen);
		remove = UIFactory.getJMenuItem("remove point", "removeNode", "icons/note_delete.png", 'R',
				classToListen);
		add(add);
		add(remove);
	}
}
