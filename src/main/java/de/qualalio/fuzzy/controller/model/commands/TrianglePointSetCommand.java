/*
 * Command class whose execute, undo and redo have empty bodies.
 */
package de.qualalio.fuzzy.controller.model.commands;

public class TrianglePointSetCommand implements ICommand {
	
	public void execute() {
	}
	
	public void undo() {
	}
	
	public void redo() {
	}
}
