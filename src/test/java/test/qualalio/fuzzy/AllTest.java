/*
 * Builds a JUnit 3 suite that wraps each listed JUnit test class in a JUnit4TestAdapter, so one
 * runner executes them all together.
 */
package test.qualalio.fuzzy;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTest {
	
	public static Test suite() {
		TestSuite suite = new TestSuite("Rock-On Fuzzy App-Test Frame");
		// The suite runs the adapters in the order of these addTest calls.
		suite.addTest(new JUnit4TestAdapter( DefuzzyfierTest.class));
		suite.addTest(new JUnit4TestAdapter( FuzzyControllerGetInputOutputChildren.class));
		suite.addTest(new JUnit4TestAdapter( FuzzySetTest.class));
		suite.addTest(new JUnit4TestAdapter( FuzzyVariableTest.class));
		suite.addTest(new JUnit4TestAdapter( OperatorTest.class));
		suite.addTest(new JUnit4TestAdapter( RuleTest.class));
		return suite;
	}

}
