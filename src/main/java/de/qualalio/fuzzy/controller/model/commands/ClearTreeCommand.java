/*
 * Command that holds a tree and calls its updateTree method when executed.
 */
package de.qualalio.fuzzy.controller.model.commands;

import de.qualalio.fuzzy.controller.gui.tree.Tree;

public class ClearTreeCommand implements ICommand {
    private Tree fuzzyTree = null;
    
    public ClearTreeCommand(Tree fuzzyTree) {
    	this.fuzzyTree = fuzzyTree;
    }
    
	public void execute() {
		// Calls updateTree rather than a dedicated clear method.
		fuzzyTree.updateTree();

	}

	public void redo() {

	}

	public void undo() {
	}
}
