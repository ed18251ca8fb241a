/*
 * Command that removes the tree's currently selected node when executed.
 */
package de.qualalio.fuzzy.controller.model.commands;

import de.qualalio.fuzzy.controller.gui.tree.Tree;

public class RemoveNodeCommand implements ICommand {
    private Tree fuzzyTree = null;
    
    public RemoveNodeCommand(Tree fuzzyTree) {
    	this.fuzzyTree = fuzzyTree;
    }
    
	public void execute() {
		// Acts on whichever node the tree treats as current when execute runs.
		fuzzyTree.removeCurrentNode();
	}

	public void redo() {

	}

	public void undo() {
	}
}
