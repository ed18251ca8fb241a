/*
 * Command that adds a node to the tree it was given when its execute method runs.
 */
package de.qualalio.fuzzy.controller.model.commands;

import de.qualalio.fuzzy.controller.gui.tree.Tree;

public class AddNodeCommand implements ICommand {
    private Tree fuzzyTree = null;
    
    public AddNodeCommand(Tree fuzzyTree) {
    	this.fuzzyTree = fuzzyTree;
    }
    
	/**
	 * Needs a non-null tree from the constructor. The work is delegated entirely to Tree.addNode.
	 */
	public void execute() {
		fuzzyTree.addNode();
	}

	public void redo() {

	}

	public void undo() {
	}
}
