/*
 * Offers AndMinOperator as the one raw operation type, holding a single shared instance that
 * toString displays through the operator's own text.
 */
package de.qualalio.fuzzy.controller.model.enums;

import de.qualalio.fuzzy.controller.operators.AbstractOperator;
import de.qualalio.fuzzy.controller.operators.raw.AndMinOperator;

public enum RawOperationType {
	AND_MIN_OPERATOR(new AndMinOperator());
	
	private final AbstractOperator operator;
	
	RawOperationType(AbstractOperator operator){
		this.operator = operator;
	}
	
	public AbstractOperator getOperator(){
		return this.operator;
	}
	
	@Override
	public String toString(){
		return operator.toString();
	}
}
