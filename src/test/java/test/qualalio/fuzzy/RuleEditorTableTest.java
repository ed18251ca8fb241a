/*
 * Builds one AND_MIN rule for every combination of one set per non-temporary input variable of the
 * controller loaded from data/Freibad.xml, then prints the rule base. generateRules starts a list
 * with each set of the first such input. getAllSet extends that list by one set from each further
 * input variable, in child order, and passes full lists to addRule. One list is shared and mutated
 * along the recursion, so each level removes the set it added before trying the next one.
 */
package test.qualalio.fuzzy;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.RawOperationType;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.model.rules.Rule;
import de.qualalio.fuzzy.controller.model.rules.RuleBase;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.io.ImportExportUtil;

import java.util.ArrayList;

import junit.framework.TestCase;

public class RuleEditorTableTest extends TestCase {
	
	private FuzzyController controller;
	private RuleBase rulebase;
	
	/**
	 * Creates a rule with the AND_MIN operator and every set in the list as an input, logs the
	 * sets joined by " & ", and adds the rule to rulebase. No output is set.
	 */
	private void addRule(ArrayList<FuzzySet> arraySet) {
		
		Rule rule = new Rule();
		rule.setOperator(RawOperationType.AND_MIN_OPERATOR.getOperator());
		
		StringBuffer string = new StringBuffer();
		for (int i = 0; i < arraySet.size(); i++) {
			rule.addInput(arraySet.get(i));
			string.append(arraySet.get(i)+ " & ");
		}
		Logger.info(string.toString());
		rulebase.add(rule);
	}
	

	/**
	 * With two inputs holding 3 and 2 sets, each of the 3 starting sets meets both sets of the
	 * other input, giving 3 × 2 = 6 rules.
	 */
	private void generateRules() {
        
		for (int i = 0; i < controller.size(); i++) {
			FuzzyVariable variable = controller.getChild(i);
			
			// Only the first non-temporary input variable starts combinations; the return ends the
			// outer loop after it.
			if (variable.getType().equals(VariableType.INPUT) && !variable.isTemp()) {
				for (int j = 0; j < variable.size(); j++) {
					ArrayList<FuzzySet> arraySet = new ArrayList<FuzzySet>();
					FuzzySet set = variable.getChild(j);
					
					arraySet.add(set);
					getAllSet(variable, 0, arraySet);
				}
				return;
			}
		}		
	}
	
	// Recursively adds one set of each further input variable and creates a rule once every input is covered
	public void getAllSet(FuzzyVariable firstVariable,int startIndex, ArrayList<FuzzySet> arraySet) {
	
		for (int i = startIndex; i < controller.size(); i++) {			
			FuzzyVariable variable = controller.getChild(i);
            
			// Skipping firstVariable stops its sets from being added again, since generateRules
			// already placed one of them first.
			if (firstVariable != variable && variable.getType().equals(VariableType.INPUT) && !variable.isTemp()) {
			    for (int j = 0; j < variable.size(); j++) {
					FuzzySet set = variable.getChild(j);
					arraySet.add(set);				
                    // Recursing from i+1 makes the deeper level pick its set only from input
                    // variables after this one.
                    getAllSet(firstVariable, i+1, arraySet);
                    // A deeper call removes its own set before returning, so only the level
                    // handling the last input sees a list with one set per input.
                    if (arraySet.size() == controller.sizeInput()) {
						addRule(arraySet);
					}
					// Removing the set just added restores the list before the next set j is
					// tried.
					arraySet.remove(arraySet.size()-1);	
				}
			    // Later input variables are handled by the recursive call, so this loop stops at
			    // the first match.
			    return;
			}	    
		}
	}
	
	@Override
	protected void setUp() throws Exception {
		// The import runs before getInstance is read; the test then uses that controller's
		// variables and rule base.
		ImportExportUtil.xmlImport("data/Freibad.xml");
		controller = FuzzyController.getInstance();
        rulebase = controller.getRuleBase();
	} 
        
    @Override
    protected void tearDown() throws Exception {
    	super.tearDown();
    	// Clearing after each test empties the controller before the next import.
    	controller.clear();
    }
       
        
    public void testCommandGenerateAllRules() {  
		   generateRules();
		   System.out.println("----------");
		   System.out.println(rulebase.toString());
	}
    
    

}
