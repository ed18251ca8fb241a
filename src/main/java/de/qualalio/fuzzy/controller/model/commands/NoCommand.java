/*
 * Command whose execute, undo and redo all do nothing.
 */
package de.qualalio.fuzzy.controller.model.commands;

public class NoCommand implements ICommand {
	
	public void execute() {
	}
	
	public void undo() {
	}
	
	public void redo() {
	}
}
