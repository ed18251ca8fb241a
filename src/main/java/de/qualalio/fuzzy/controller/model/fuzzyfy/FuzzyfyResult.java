/*
 * Holds the membership degree of each fuzzy set for one variable at one crisp input value.
 * Rule.execute reads degrees from it through getValue.
 */
package de.qualalio.fuzzy.controller.model.fuzzyfy;

import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;

import java.text.DecimalFormat;
import java.util.HashMap;

public class FuzzyfyResult extends HashMap<FuzzySet, Double> {
	private FuzzyVariable variable;
	private double inputValue;
	
	public FuzzyfyResult(FuzzyVariable var, double inputValue){
		this.variable = var;
		this.inputValue = inputValue;
	}
	
	public double getInputValue(){
		return this.inputValue;
	}

	public double getValue(FuzzySet fuzzySet){
		if(this.keySet().contains(fuzzySet)){
			return this.get(fuzzySet).doubleValue();
		}
		// -1 marks a set that has no entry here.
		return -1d;
	}

	public String getValuesAsString(){
		StringBuffer buf = new StringBuffer("(");
		for(FuzzySet set : this.keySet()){
			DecimalFormat df = new DecimalFormat("0.00");
			String value = df.format(getValue(set));
			// Each entry shows the first character of the set's name and the degree with two
			// decimals, so set names must be non-empty. For example, a set "low" at 0.5 gives
			// "l:0.50", and the entries follow HashMap order.
			buf.append(set.getName().substring(0,1) + ":" + value + ", ");
		}
		// The trailing ", " is replaced by ")", giving a string such as "(l:0.50, h:0.25)".
		buf.replace(buf.length()-2, buf.length(), ")");
		return buf.toString();
	}

	/**
	 * @return the variable
	 */
	public FuzzyVariable getVariable() {
		return variable;
	}
}
