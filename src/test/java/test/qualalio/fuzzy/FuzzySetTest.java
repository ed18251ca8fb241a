/*
 * Exercises ModelUtil on hand-built FuzzySet data. testAddHelpPoints passes an invalid set from
 * TestDataFactory to addHelpPoints and prints it. testGetCuttedSet cuts fuzzySet0 at height 0.5
 * and compares x coordinates with fuzzySet0ok. setUp pairs several point sets with their expected
 * cut shapes, leaves four sets empty, and collects the first two sets from generateTestFuzzySets
 * into a list.
 */
package test.qualalio.fuzzy;

import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.util.ModelUtil;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.util.ArrayList;

import junit.framework.Assert;
import junit.framework.TestCase;

public class FuzzySetTest extends TestCase {
	FuzzySet fuzzySet0,fuzzySet1,fuzzySet2,fuzzySet3,fuzzySet4,fuzzySet5,
			 fuzzySet6,fuzzySet7,fuzzySet8,fuzzySet9;
	
	FuzzySet  fuzzySet0ok,fuzzySet1ok,fuzzySet2ok,fuzzySet3ok,fuzzySet4ok,fuzzySet5ok,tmp;
		
	private ArrayList<FuzzySet> sets;
	
    @Override
	protected void setUp() throws Exception {    	
        // fuzzySet0 rises from (0,0) to (1,1). Capped at 0.5, the line reaches 0.5 at x = 0.5, so
        // the expected set is (0,0), (0.5,0.5), (1,0.5).
        fuzzySet0 = new FuzzySet(null);
        fuzzySet0.add(new FuzzyPoint(0.0, 0.0));
        fuzzySet0.add(new FuzzyPoint(1.0, 1.0));       
        fuzzySet0ok = new FuzzySet(null);
        fuzzySet0ok.add(new FuzzyPoint(0.0, 0.0));
        fuzzySet0ok.add(new FuzzyPoint(0.5, 0.5));
        fuzzySet0ok.add(new FuzzyPoint(1.0, 0.5));  
        
        // fuzzySet1 falls from (0,1) to (1,0). Capped at 0.5, it becomes (0,0.5), (0.5,0.5),
        // (1,0).
        fuzzySet1 = new FuzzySet(null);
        fuzzySet1.add(new FuzzyPoint(0.0, 1.0));
        fuzzySet1.add(new FuzzyPoint(1.0, 0.0));  
        fuzzySet1ok = new FuzzySet(null);
        fuzzySet1ok.add(new FuzzyPoint(0.0, 0.5));
        fuzzySet1ok.add(new FuzzyPoint(0.5, 0.5));
        fuzzySet1ok.add(new FuzzyPoint(1.0, 0.0)); 
        
        fuzzySet2 = new FuzzySet(null);
        fuzzySet2.add(new FuzzyPoint(0.0, 1.0));
        fuzzySet2.add(new FuzzyPoint(1.0, 0.0));         
        fuzzySet2ok = new FuzzySet(null);
        fuzzySet2ok.add(new FuzzyPoint(0.0, 0.5));
        fuzzySet2ok.add(new FuzzyPoint(1.0, 0.5));  
        
        // The int arguments widen to double, so fuzzySet3 holds the same points as fuzzySet2.
        fuzzySet3 = new FuzzySet(null);
        fuzzySet3.add(new FuzzyPoint(0, 1));
        fuzzySet3.add(new FuzzyPoint(1, 0));  
        fuzzySet3ok = new FuzzySet(null);
        fuzzySet3ok.add(new FuzzyPoint(0.0, 0.5));
        fuzzySet3ok.add(new FuzzyPoint(1.0, 0.5));        
                
        
        fuzzySet4 = new FuzzySet(null);
        fuzzySet5 = new FuzzySet(null);

        fuzzySet6 = new FuzzySet(null);
        fuzzySet7 = new FuzzySet(null);
                
        fuzzySet8 = new FuzzySet(null);
        fuzzySet9 = new FuzzySet(null);        
        
        // Only the variable's first two sets, at child indexes 0 and 1, go into the list.
        FuzzyVariable testVar = TestDataFactory.generateTestFuzzySets();
        FuzzySet set1 = testVar.getChild(0);
        FuzzySet set2 = testVar.getChild(1);
        
        sets = new ArrayList<FuzzySet>();
        sets.add(set1);
        sets.add(set2);
    }
	
    @Override
    protected void tearDown() throws Exception {
    	super.tearDown();
    }
    
    public void testAddHelpPoints() {
    	// Any return value of addHelpPoints is ignored; the set is printed for inspection, and
    	// nothing is asserted.
    	FuzzySet testSet = TestDataFactory.generateInvalidTestFuzzySet();
    	ModelUtil.addHelpPoints(testSet);
    	System.out.println(testSet);
    	
    }
    
    public void testGetCuttedSet() {
		  // A thrown exception is only printed. tmp then stays null, because JUnit 3 uses a fresh
		  // test instance per method, so the loop below fails with a NullPointerException and the
		  // test ends as an error.
		  try {
			tmp = ModelUtil.getCuttedSet(fuzzySet0, 0.5);
		} catch (ValueOutOfDomainException e) {
			e.printStackTrace();
		} catch (DuplicateXValueException e) {
			e.printStackTrace();
		}
	    // Only x coordinates are compared, index by index up to tmp.size(); for fuzzySet0 the
	    // expected values are 0, 0.5 and 1.
	    for (int i = 0; i < tmp.size(); i++) {
	       Assert.assertEquals(Double.valueOf(tmp.getChild(i).getX()), Double.valueOf(fuzzySet0ok.getChild(i).getX()));
	    }
    }    
}
