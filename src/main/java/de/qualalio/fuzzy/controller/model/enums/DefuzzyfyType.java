/*
 * Lists the defuzzification methods, each backed by one defuzzifier object created with a null
 * argument when the enum loads. A variable's defuzzify type is one of these constants, and
 * getOperator returns that shared object. toString shows the operator's own text instead of the
 * constant name.
 */
package de.qualalio.fuzzy.controller.model.enums;

import de.qualalio.fuzzy.controller.operators.defuzzyfy.AbstractDefuzzyfier;
import de.qualalio.fuzzy.controller.operators.defuzzyfy.AvgMaximumDefuzzyfier;
import de.qualalio.fuzzy.controller.operators.defuzzyfy.BalancePointDefuzzyfier;
import de.qualalio.fuzzy.controller.operators.defuzzyfy.FirstMaximumDefuzzyfier;
import de.qualalio.fuzzy.controller.operators.defuzzyfy.LastMaximumDefuzzyfier;

public enum DefuzzyfyType {
	/**
	 * Each object is created once and shared by every user of its constant.
	 */
	BALANCE_POINT(new BalancePointDefuzzyfier(null)),
	FIRST_MAXIMUM(new FirstMaximumDefuzzyfier(null)),
	LAST_MAXIMUM(new LastMaximumDefuzzyfier(null)),
	AVG_MAXIMUM(new AvgMaximumDefuzzyfier(null));
	
	private final AbstractDefuzzyfier operator;
	
	DefuzzyfyType(AbstractDefuzzyfier operator){
		this.operator = operator;
	}
	
	public AbstractDefuzzyfier getOperator(){
		return this.operator;
	}
	
	@Override
	public String toString(){
		return operator.toString();
	}
}
