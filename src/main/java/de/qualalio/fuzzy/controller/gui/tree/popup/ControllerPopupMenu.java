/*
 * Builds the context menu for the controller node: the inherited "Container" info item, a
 * separator, "Clear Tree", another separator, then one "add variable" item, with every item
 * reporting to the given listener.
 */
package de.qualalio.fuzzy.controller.gui.tree.popup;

import de.qualalio.fuzzy.controller.gui.tree.Tree;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Das spezielle PopUpMenu für den Controller.
 */
public class ControllerPopupMenu extends AbstractPopupMenu {

	private static final long serialVersionUID = -5342025410993503763L;

	private JMenuItem add;

	public ControllerPopupMenu(Tree fuzzyTree, ActionListener classToListen) {
		super(fuzzyTree, classToListen, "Container", "icons/bricks.png");
		add = UIFactory.getJMenuItem("add variable", "addNode", "icons/note_add.png", 'A', classToListen);
		add(add);
	}

}
