/*
 * Checks single operators and a geometry helper. The complement and minimum-AND operators run on
 * plain doubles, ModelUtil.getIntersection crosses two segments, and an OR combines two sets from
 * TestDataFactory. The OR result is only printed. setUp rebuilds the four corner points and the
 * test variable before each test.
 */
package test.qualalio.fuzzy;

import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.operators.complex.OrOperator;
import de.qualalio.fuzzy.controller.operators.raw.AndMinOperator;
import de.qualalio.fuzzy.controller.operators.raw.ComplementOperator;
import de.qualalio.fuzzy.controller.util.ModelUtil;

import junit.framework.Assert;
import junit.framework.TestCase;

public class OperatorTest extends TestCase {
   private FuzzyPoint p1,p2,p3,p4;
   
   FuzzyVariable testVar;
   
   @Override
   protected void setUp() throws Exception {
       super.setUp();
       
       // Segment p1-p2 runs from (1,0) to (2,1) and segment p3-p4 from (1,1) to (2,0). The two
       // diagonals cross at (1.5,0.5).
       p1 = new FuzzyPoint(1, 0);
       p2 = new FuzzyPoint(2, 1);
       p3 = new FuzzyPoint(1, 1);
       p4 = new FuzzyPoint(2, 0);
       
       testVar = TestDataFactory.generateTestFuzzySets();
      
   }

   public void testComplement() {
	   ComplementOperator op = new ComplementOperator();
	   op.addOperand(0.6);
	   // For the single operand 0.6 the expected complement is 1 - 0.6 = 0.4, compared as Doubles
	   // with no tolerance.
	   Assert.assertEquals(op.execute(), 0.4);
	   
   }

public void testIntersectionPoints() {
	   FuzzyPoint result = ModelUtil.getIntersection(p1,p2,p3,p4);
	   Assert.assertEquals(new FuzzyPoint(1.5, 0.5), result);
   }

public void testMaxAndOperator() {
	   AndMinOperator op = new AndMinOperator();
	   op.addOperand(0.6);
	   op.addOperand(0.3);
	   op.addOperand(0.1);
	   
	   // The minimum of 0.6, 0.3 and 0.1 is 0.1, whatever order the operands are added in.
	   Assert.assertEquals(op.execute(), 0.1);
   }

public void testOrOperator() {
	OrOperator or = new OrOperator();
	   
	
	// A name missing from the factory data makes the operand null.
	or.addOperand(testVar.getChildByName("kalt"));
	or.addOperand(testVar.getChildByName("okay"));
	// The OR result is shown through dump only; no assertion checks its points.
	FuzzySet orSet = or.execute();
	System.out.println(orSet.dump());
}

}
