package de.qualalio.fuzzy.controller.operators.complex;

import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.operators.AbstractOperator;
import de.qualalio.fuzzy.controller.util.ModelUtil;

import java.util.ArrayList;

/**
 * OrOperator makes the operation OR on fuzzy sets. The result will be the 
 * union of all operands: a new set with the bigger (max) value of all
 * sets at every x.
 * 
 */
public class OrOperator extends AbstractOperator<FuzzySet> {

    /**
     * The Operation-Function will be called whenever a Operator 
     * operates on Fuzzy Data. 
     */
	@Override
	public FuzzySet execute() {
		// The operands are copied into a new list for the combination. "or" names the result set;
		// only that name and the flag differ from AndOperator's call.
		return ModelUtil.getCombinedSet(new ArrayList<FuzzySet>(operands), "or", true);
	}

	/**
	 * Function returns a human-readable description of the operation.
	 * It will be used for Tooltips or further explenations.
	 * 
	 * @return String with human-readable description.
	 */
	@Override
	public String getDescription() {
		return "Performs the Or-Operation (union of the sets)";
	}

	@Override
	public String getIcon() {
		return "icons/fuzzy_rule_light_green_or.png";
	}

	/**
	 * The toString()-Function.
	 */
	@Override
	public String toString() {
		return "OR";
	}

}
