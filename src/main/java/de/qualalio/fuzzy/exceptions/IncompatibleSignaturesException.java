package de.qualalio.fuzzy.exceptions;

import de.qualalio.fuzzy.controller.util.Logger;

/**
 * Diese Ausnahme wird erzeugt, wenn bei der Durchführung von Mengenoperationen
 * ({@link de.qualalio.fuzzy.controller.model.FuzzySet#and(de.qualalio.fuzzy.controller.model.FuzzySet)}
 * , {@link de.qualalio.fuzzy.controller.model.FuzzySet#or(de.qualalio.fuzzy.controller.model.FuzzySet)}
 * ) mit 2 unterschiedlichen Signaturen genutzt wird.
 */
public class IncompatibleSignaturesException extends RuntimeException {
	/**
	 * Unchecked, so callers of the set operations need not declare it; creating the instance
	 * already logs the error.
	 */
	public IncompatibleSignaturesException() {
		super("Signatures are not compatible.");
		Logger.error("IncompatibleSignaturesException: Signatures are not compatible.");
	}
}
