/*
 * Contract for an action that can be executed, undone and redone.
 */
package de.qualalio.fuzzy.controller.model.commands;

public interface ICommand {
	
	public void execute();
	public void undo();
	public void redo();
	
}
