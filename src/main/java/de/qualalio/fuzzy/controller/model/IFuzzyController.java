/*
 * Contract for a controller that turns a process input of type P into a result of type R, throwing
 * when the input is outside a domain.
 */
package de.qualalio.fuzzy.controller.model;

import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

public interface IFuzzyController<P,R>
{
	R handleProcessInput(P input) throws ValueOutOfDomainException;
}
