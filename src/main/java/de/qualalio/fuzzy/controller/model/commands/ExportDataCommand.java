/*
 * Command that opens the XML export dialog for the main frame it was given.
 */
package de.qualalio.fuzzy.controller.model.commands;

import de.qualalio.fuzzy.controller.gui.MainFrame;
import de.qualalio.fuzzy.io.ImportExportUtil;

public class ExportDataCommand implements ICommand {
    private MainFrame fuzzyFrame = null;
    
    public ExportDataCommand(MainFrame fuzzyFrame) {
    	this.fuzzyFrame = fuzzyFrame;
    }
    
	public void execute() {
		// The frame passed to the constructor is handed straight to the export utility.
		ImportExportUtil.xmlExportDialog(fuzzyFrame);
	}

	public void redo() {

	}

	public void undo() {
	}
}
