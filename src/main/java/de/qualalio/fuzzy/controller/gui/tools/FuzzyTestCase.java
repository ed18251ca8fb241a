package de.qualalio.fuzzy.controller.gui.tools;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.exceptions.RuleMissingValuesException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one row of imported input values and the controller outputs computed from them.
 */
public class FuzzyTestCase {
	
	/**
	 * A test case identifier String
	 */
	private String identifier;
	
	/**
	 * A HashMap of all input test values
	 */
	private HashMap<FuzzyVariable, Double> testValues = new HashMap<FuzzyVariable, Double>();
	
	/**
	 * A HashMap of all calculated output values
	 */
	private HashMap<FuzzyVariable, Double> testResults = new HashMap<FuzzyVariable, Double>();
	
	/**
	 *  decimal format to two decimal digits
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	
	
	/**
	 * This method creates a test case with a given identifier String.
	 * The test case stores all test values for the described test case.
	 * It therefore calculates a fuzzy output value and stores it as 
	 * well. 
	 * @param id
	 */
	public FuzzyTestCase(String id) {
		this.identifier = id;
	}
	
	public void addTestValueForVariable(FuzzyVariable variable, Double value) {
		testValues.put(variable, value);
	}
	
	public double getValueForVariable(FuzzyVariable variable) {
		// Unboxing throws NullPointerException for a variable that has no value in this case.
		return testValues.get(variable);
	}
	
	public String getIdentifier() {
		return identifier;
	}
	
	
	
	public void runTest() {
		try {
			// All input values for this case go to the controller together; its result maps each
			// output variable to its crisp value.
			HashMap<FuzzyVariable, Double> dataBuffer = FuzzyController.getInstance().handleProcessInput(testValues);
			
			for(FuzzyVariable var : dataBuffer.keySet()) {
				Logger.info("Output value " + var.getName() + ": " + df.format(dataBuffer.get(var)) + " " + var.getUnit());
				testResults.put(var, dataBuffer.get(var));
			}
			
		} catch (ValueOutOfDomainException e1) {
			// A value outside its variable's domain is reported; the case keeps no result.
			Logger.error("Test case " + identifier + ": " + e1.getMessage());
			e1.printStackTrace();
		} catch (RuleMissingValuesException e2) {
			// When rules lack values, testResults stays unchanged, and the outputs show as empty.
			Logger.debug(e2.getMessage());
		}
	}
	
	/**
	 * Returns an empty string when there is no result yet, so the table and the export show
	 * blanks.
	 */
	public String getResultValueForVariable(FuzzyVariable fuzzyVariable) {
		if(fuzzyVariable != null && testResults.get(fuzzyVariable) != null) {
			return df.format(testResults.get(fuzzyVariable));
		} else {
			return "";
		}
	}
	
	/**
	 * This method draws the complete data for the current test case.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(identifier + ":\n");
		
		for(Map.Entry<FuzzyVariable, Double> entry : testValues.entrySet()) {
			buf.append(entry.getKey().getName() + " = " + entry.getValue() + "\n");
		}
		buf.append("-------------------\n");
		
		return buf.toString();
	}
}
