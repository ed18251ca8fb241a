package de.qualalio.fuzzy.controller.operators.complex;

import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.operators.AbstractOperator;
import de.qualalio.fuzzy.controller.util.ModelUtil;

import java.util.ArrayList;

/**
 * AndOperator makes the operation AND on fuzzy sets. The result will be the 
 * intersection of all operands: a new set with the smaller (min) value of all
 * sets at every x.
 * 
 */
public class AndOperator extends AbstractOperator<FuzzySet> {

    /**
     * The Operation-Function will be called whenever a Operator 
     * operates on Fuzzy Data. 
     */
	@Override
	public FuzzySet execute() {
		// The operands are copied into a new list for the combination. "and" becomes the name of
		// the result set; only that name and the flag differ from OrOperator's call.
		return ModelUtil.getCombinedSet(new ArrayList<FuzzySet>(operands), "and", false);
	}

	/**
	 * Function returns a human-readable description of the operation.
	 * It will be used for Tooltips or further explenations.
	 * 
	 * @return String with human-readable description.
	 */
	@Override
	public String getDescription() {
		return "Performs the And-Operation (intersection of the sets)";
	}

	@Override
	public String getIcon() {
		return "icons/fuzzy_rule_light_green_and.png";
	}

	/**
	 * The toString()-Function.
	 */
	@Override
	public String toString() {
		return "AND";
	}

}
