package de.qualalio.fuzzy.controller.gui.tree.treehelper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Edits the name of a tree node with the look of the given renderer. The new
 * name is handed to the model by QualaLioTreeModel.valueForPathChanged.
 */
public class TreeEditor extends DefaultTreeCellEditor {

	public TreeEditor(JTree tree, DefaultTreeCellRenderer renderer) {
		// Passing the renderer makes the editor take the node's icon and offset from it.
		super(tree, renderer);
	}
}
