package de.qualalio.fuzzy.exceptions;

import de.qualalio.fuzzy.controller.util.Logger;

/**
 * Diese Ausnahme wird erzeugt, wenn beim Durchlauf
 * aller Regeln nicht alle benötigten Werte vorhanden sind.
 */
public class RuleMissingValuesException extends RuntimeException {
    /**
     * Unchecked, so rule evaluation can raise it without declaring it; the error is logged as soon
     * as the instance is created.
     */
    public RuleMissingValuesException() {
        super("Not all needed values for rule execution available.");
        Logger.error("RuleMissingValuesException: Not all needed values for rule execution available.");
    }

}
