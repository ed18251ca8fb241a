/*
 * Command whose constructor takes a tree without storing it and whose methods take no action.
 */
package de.qualalio.fuzzy.controller.model.commands;

import de.qualalio.fuzzy.controller.gui.tree.Tree;

public class EditNodeCommand implements ICommand {
    public EditNodeCommand(Tree fuzzyTree) {
    }
    
	public void execute() {
	}

	public void redo() {

	}

	public void undo() {
	}
}
