package de.qualalio.fuzzy.controller.operators.raw;

import de.qualalio.fuzzy.controller.operators.AbstractOperator;

/**
 * ComplementOperator makes the operation of a complement. The result of this
 * operation will be 1 - X.
 * 
 */
public class ComplementOperator extends AbstractOperator<Double> {

    /**
     * The Operation-Function will be called whenever a Operator
     * operates on Fuzzy Data.
     */
	@Override
	public Double execute() {
 	    // Only exactly one operand is accepted, for example 0.3 gives 0.7, and poll consumes it.
 	    // Any other count returns the -1.0 marker and leaves the queue unchanged.
 	    if (operands.size() == 1) return 1 - operands.poll();
	    else return -1.0;
	}
    
    /**
     * Function returns a human-readable description of the operation.
     * It will be used for Tooltips or further explenations.
     * 
     * @return String with human-readable description.
     */
	@Override
	public String getDescription() {
		return "Performs the Complement-Operation";
	}

	@Override
	public String getIcon() {		
		return "icons/fuzzy_rule_complement.png";
	}

	@Override
	public String toString() {
		return "NOT";
	}

}
