/*
 * Command whose constructor accepts a frame without keeping it and whose methods take no action.
 */
package de.qualalio.fuzzy.controller.model.commands;

import de.qualalio.fuzzy.controller.gui.MainFrame;

public class ImportDataCommand implements ICommand {

	public ImportDataCommand(MainFrame fuzzyFrame) {

	}
	
	public void execute() {
	}

	public void redo() {

	}

	public void undo() {
	}
}
