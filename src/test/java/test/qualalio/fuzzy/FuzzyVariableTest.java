/*
 * Checks extent and membership queries on variable 0 of the container from
 * TestDataFactory.generateTestContainer, whose sets heiss, kalt and okay setUp fetches by name.
 * The set asserts fix each set's x and y bounds. The variable asserts fix the variable's range and
 * isValueInRange to its domain. testGetValue expects okaySet to interpolate between its points and
 * to give 0 outside them.
 */
package test.qualalio.fuzzy;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;

import junit.framework.Assert;
import junit.framework.TestCase;

public class FuzzyVariableTest extends TestCase {
	private FuzzyController fuzzySetContainer;
	private FuzzyVariable badeTemperaturVariable;
    private FuzzySet kaltSet, okaySet, heissSet;

	@Override
	protected void setUp() throws Exception {
		// Variable 0 holds heiss, kalt and okay; their order is not fixed, so they are looked up
		// by name.
		fuzzySetContainer = TestDataFactory.generateTestContainer();
		badeTemperaturVariable = fuzzySetContainer.getChild(0);
		heissSet = badeTemperaturVariable.getChildByName("heiss");
		kaltSet = badeTemperaturVariable.getChildByName("kalt");
		okaySet = badeTemperaturVariable.getChildByName("okay");
	}
	
    @Override
    protected void tearDown() throws Exception {
    	super.tearDown();
    }
	

	public void testGetMaxMinValues() {
		
		// Printing before the asserts shows the computed minimum even when the first assert fails.
		System.out.println(kaltSet.getMinXValue());
		// A Double paired with a double literal resolves to assertEquals(Object,Object) by boxing
		// the literal, so the check is exact Double equality with no tolerance.
		Assert.assertEquals(Double.valueOf(kaltSet.getMinXValue()),-5.0);
		Assert.assertEquals(Double.valueOf(kaltSet.getMinYValue()),0.0);
		Assert.assertEquals(Double.valueOf(kaltSet.getMaxXValue()),35.0);
		Assert.assertEquals(Double.valueOf(kaltSet.getMaxYValue()),1.0);
		
		// The okay set spans x 15..55 and reaches full membership 1.
		Assert.assertEquals(Double.valueOf(okaySet.getMinXValue()),15.0);
		Assert.assertEquals(Double.valueOf(okaySet.getMinYValue()),0.0);
		Assert.assertEquals(Double.valueOf(okaySet.getMaxXValue()),55.0);
		Assert.assertEquals(Double.valueOf(okaySet.getMaxYValue()),1.0);
	}
	
	public void testGetMaxMinXValues() {
		
		// The variable's x range is its declared domain -10..110, wider than any one set's points.
		Assert.assertEquals(Double.valueOf(badeTemperaturVariable.getMinXValue()),-10.0);
		Assert.assertEquals(Double.valueOf(badeTemperaturVariable.getMaxXValue()),110.0);	
	}

	public void testGetValue() {
		// The expected values fit a linear rise from 0 at 15 to 1 at 30: at 25 that is (25 - 15) /
		// 15 = 2/3. 60.5 and -7.3325 lie outside 15..55 and give 0.
		Assert.assertEquals(Double.valueOf(okaySet.getValue(15)), Double.valueOf(0));
		Assert.assertEquals(Double.valueOf(okaySet.getValue(30)), Double.valueOf(1));
		// The literal has more digits than a double holds and rounds to the double nearest 2/3,
		// which the computed value must equal exactly.
		Assert.assertEquals(Double.valueOf(okaySet.getValue(25)), Double.valueOf(0.666666666666666666666666));
		Assert.assertEquals(Double.valueOf(okaySet.getValue(35)), Double.valueOf(1));
		Assert.assertEquals(Double.valueOf(okaySet.getValue(50)), Double.valueOf(0.33333333333333337));
		Assert.assertEquals(Double.valueOf(okaySet.getValue(60.5)), Double.valueOf(0));
		Assert.assertEquals(Double.valueOf(okaySet.getValue(-7.3325)), Double.valueOf(0));
	}

	public void testIsValid() {
	}

	public void testIsValueInRange() {
		Assert.assertTrue(badeTemperaturVariable.isValueInRange(23.7));
		// Both values fall outside the domain -10..110 on either side.
		Assert.assertFalse(badeTemperaturVariable.isValueInRange(-17.1));
		Assert.assertFalse(badeTemperaturVariable.isValueInRange(113.51));
	}


}
