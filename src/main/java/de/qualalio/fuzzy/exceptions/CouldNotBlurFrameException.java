/*
 * Checked exception for a missing frame to blur; constructing one also logs its message through
 * Logger.error.
 */
package de.qualalio.fuzzy.exceptions;

import de.qualalio.fuzzy.controller.util.Logger;

public class CouldNotBlurFrameException extends Exception {
	public CouldNotBlurFrameException() {
		super("no appropriate JFrame is given, to blur");
		Logger.error("CouldNotBlurFrameException: no appropriate JFrame is given, to blur");
	}
}
