/*
 * Builds a rule on the AND_MIN operator from sets of the TestDataFactory container, with inputs
 * from variables 0 and 1 and an output from variable 2, and prints it without any assertion.
 */
package test.qualalio.fuzzy;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.rules.Rule;
import de.qualalio.fuzzy.io.ImportExportUtil;

import junit.framework.TestCase;

public class RuleTest extends TestCase{
	
	private FuzzyController container;
	
    @Override
	protected void setUp() throws Exception {
		super.setUp();
		container = TestDataFactory.generateTestContainer();
	}
	
    @Override
    protected void tearDown() throws Exception {
    	super.tearDown();
    }

    public void testRuleExecution() {       
    }
    
    public void testRuleInitialization() {     
    	// change.xml is imported before the rule is built, but the sets come from the container
    	// made in setUp.
    	ImportExportUtil.xmlImport("change.xml");
    	
    	// The operator is passed to the constructor here, whereas RuleEditorTableTest sets it
    	// afterwards with setOperator.
    	Rule rule = new Rule(Rule.AND_MIN_OPERATOR);
    	
    	rule.addInput(container.getChild(0).getChild(0));
    	rule.addInput(container.getChild(1).getChild(1));
    	rule.setOutput(container.getChild(2).getChild(1));


    	System.out.println(rule);
           
    }

}
