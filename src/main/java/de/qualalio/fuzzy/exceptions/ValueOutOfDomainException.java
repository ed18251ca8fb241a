/*
 * Checked exception for an input value outside the domain; construction also logs the message
 * through Logger.error.
 */
package de.qualalio.fuzzy.exceptions;

import de.qualalio.fuzzy.controller.util.Logger;

public class ValueOutOfDomainException extends Exception {
    public ValueOutOfDomainException() {
        super("Input value out of domain.");
        Logger.error("ValueOutOfDomainException: Input value out of domain.");
    }
}
