/*
 * Unchecked exception asking for a valid value; creating one writes the same message to
 * Logger.error.
 */
package de.qualalio.fuzzy.exceptions;

import de.qualalio.fuzzy.controller.util.Logger;

public class NoValueEnteredException extends RuntimeException {
	public NoValueEnteredException() {
		super("You must enter a valid value to proceed.");
		Logger.error("NoValueEnteredException: You must enter a valid value to proceed.");
	}

}
