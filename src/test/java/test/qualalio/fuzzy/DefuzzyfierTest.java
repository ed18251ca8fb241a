/*
 * Checks ModelUtil.defuzzyfy against fixed expected numbers for four defuzzyfy strategies. setUp
 * builds the complex TestDataFactory set fresh before each test, so a test that replaces testSet
 * does not affect the others.
 */
package test.qualalio.fuzzy;

import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.enums.DefuzzyfyType;
import de.qualalio.fuzzy.controller.util.ModelUtil;

import junit.framework.Assert;
import junit.framework.TestCase;

public class DefuzzyfierTest extends TestCase {

	FuzzySet testSet = null;
	
	
	@Override
	protected void setUp() throws Exception {
		testSet = TestDataFactory.generateComplexTestFuzzySet();
	}
	
	public void testAvgMaximumDefuzzyfier() {
		// The average maximum 52.5 lies midway between the first maximum 45 and the last maximum
		// 60 asserted below: (45 + 60) / 2 = 52.5.
		Assert.assertEquals(Double.valueOf(52.5), Double.valueOf(ModelUtil.defuzzyfy(testSet, DefuzzyfyType.AVG_MAXIMUM)));
	}

	public void testBalancePointDefuzzyfier() {
		testSet = TestDataFactory.generateTestFuzzySet();
		// Balance point uses the simpler generateTestFuzzySet data. The expected double keeps its
		// rounding residue, so any change in the summation order alters the result and fails the
		// test.
		Assert.assertEquals(Double.valueOf(35.01999999999957), Double.valueOf(ModelUtil.defuzzyfy(testSet, DefuzzyfyType.BALANCE_POINT)));
	}
	
	public void testFirstMaximumDefuzzyfier() {
		Assert.assertEquals(Double.valueOf(45.0), Double.valueOf(ModelUtil.defuzzyfy(testSet, DefuzzyfyType.FIRST_MAXIMUM)));
		
	}
	
	public void testLastMaximumDefuzzyfier() {
		Assert.assertEquals(Double.valueOf(60.0), Double.valueOf(ModelUtil.defuzzyfy(testSet, DefuzzyfyType.LAST_MAXIMUM)));
	}
	
	
}
