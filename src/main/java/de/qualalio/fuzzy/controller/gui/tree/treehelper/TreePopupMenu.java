package de.qualalio.fuzzy.controller.gui.tree.treehelper;

import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;

/**
 * <div style="border: 1px solid #770088;">
 * <h1>Deprecated</h1>
 * 
 * <p>
 * Each dependent on what element is selected in the tree status another
 * reaction than with a <i>right-click</i> under option selection.</p>
 * </div>
 */
@Deprecated
public class TreePopupMenu extends JPopupMenu {

	private static final long serialVersionUID = -5540500312919319532L;

	private JMenuItem add;
	private JMenuItem remove;
	private JMenuItem complement;

	/**
	 * Ctor for new TreePopupMenu
	 */
	public TreePopupMenu(ActionListener classToListen) {
		// Unlike the newer menus, this one starts with a separator before its first item.
		setBorder(new BevelBorder(BevelBorder.RAISED));
		add = UIFactory.getJMenuItem("Add Node", "addNode", "icons/note_add.png", 'A', classToListen);
		remove = UIFactory.getJMenuItem("Remove Node", "removeNode", "icons/note_delete.png", 'R',
				classToListen);
		complement = UIFactory.getJMenuItem("Create Complement", "createComplement",
				"icons/bin_empty.png", 'O',
				classToListen);
		addSeparator();
		add(add);
		add(remove);
		addSeparator();
		add(complement);
	}

	/**
	 * Setzt einen neuen String für den Add-Button
	 * 
	 * @param newAddText the new Text for the add button.
	 */
	public void setTextAdd(String newAddText) {
		// A null argument produces the text "Add null", because StringBuilder appends the word
		// null.
		add.setText("Add " + newAddText);
	}

	/**
	 * Setzt einen neuen String für den Remove-Button
	 * 
	 * @param newRemoveText the new text for the remove button.
	 */
	public void setTextRemove(String newRemoveText) {
		// The "Remove " prefix works the same way as in setTextAdd, including for null.
		remove.setText("Remove " + newRemoveText);
	}
	
	/**
	 * Deaktiviert den Complement-Command im Menu
	 */
	public void showCommandCreateComplement() {
		// Despite its name, this method disables the complement item; nothing here enables it
		// again.
		complement.setEnabled(false);
	}
}
