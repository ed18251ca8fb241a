/*
 * Checked exception saying no term exists yet; its constructor logs through Logger.error, and the
 * explicit serialVersionUID fixes its serialized form.
 */
package de.qualalio.fuzzy.exceptions;

import de.qualalio.fuzzy.controller.util.Logger;

public class RuleInputOutOfBoundsException extends Exception {

	private static final long serialVersionUID = -655918265235602340L;

	public RuleInputOutOfBoundsException() {
		super("RuleInputOutOfBoundsException - no Term yet");
		Logger.error("RuleInputOutOfBoundsException - no Term yet.");
	}
	
}
