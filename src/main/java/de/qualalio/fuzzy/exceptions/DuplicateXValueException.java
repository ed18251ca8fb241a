/*
 * Checked exception for an x value that is already present; each construction also sends the
 * message to Logger.error.
 */
package de.qualalio.fuzzy.exceptions;

import de.qualalio.fuzzy.controller.util.Logger;

public class DuplicateXValueException extends Exception {
	public DuplicateXValueException() {
		super("X-Value already exists. No duplicate entries are allowed.");
		Logger.error("DuplicateXValueException: X-Value already exists. No duplicate entries are allowed.");
	}
}
