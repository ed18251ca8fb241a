/*
 * Fills the FuzzyController from getInstance with four input and six output variables and prints
 * them, first through per-type index lookups and then in raw child order. testRandom walks
 * getVariableByType for each index below sizeInput and sizeOutput, then control prints every child
 * with its type marker. Nothing is asserted: the test only writes to standard output, and a reader
 * compares the two listings. tearDown clears the controller after each test, so the ten variables
 * added by setUp do not remain in it.
 */
package test.qualalio.fuzzy;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;

import junit.framework.TestCase;

public class FuzzyControllerGetInputOutputChildren extends TestCase{
	private FuzzyController fuzzySetContainer;  
	private FuzzyVariable input1,input2,input3,input4;
	private FuzzyVariable output1,output2,output3,output4,output5,output6;

	private  void control() {
		System.out.println("-------- Control --------");
		for ( int i = 0; i < fuzzySetContainer.size(); i++) {
			
			if (fuzzySetContainer.getChild(i).getType() == VariableType.INPUT) {
				System.out.print(" I");
			}
			else {
				System.out.print(" O");
			}
			
			System.out.print(fuzzySetContainer.getChild(i));
		}
		System.out.println();
	}
	
	@Override
	protected void setUp() throws Exception {
		fuzzySetContainer = FuzzyController.getInstance();

		// All ten variables share the unit cm and the range -10..80; only the name and the type
		// differ.
		input1 =       new FuzzyVariable("0", VariableType.INPUT,  "cm", new double[] {-10, 80});
		output1 =      new FuzzyVariable("1", VariableType.OUTPUT, "cm", new double[] {-10, 80});
		output2 =      new FuzzyVariable("2", VariableType.OUTPUT, "cm", new double[] {-10, 80});
		input2 =       new FuzzyVariable("3", VariableType.INPUT,  "cm", new double[] {-10, 80});
		output3 =      new FuzzyVariable("4", VariableType.OUTPUT, "cm", new double[] {-10, 80});
		output4 =      new FuzzyVariable("5", VariableType.OUTPUT, "cm", new double[] {-10, 80});
		output5 =      new FuzzyVariable("6", VariableType.OUTPUT, "cm", new double[] {-10, 80});
		input3 =       new FuzzyVariable("7", VariableType.INPUT,  "cm", new double[] {-10, 80});
		output6 =      new FuzzyVariable("8", VariableType.OUTPUT, "cm", new double[] {-10, 80});		
		input4 =       new FuzzyVariable("9", VariableType.INPUT,  "cm", new double[] {-10, 80});

		// Insertion order is inputs 3 times after 0 (names 0, 3, 7, 9) and then outputs 1, 2, 4,
		// 5, 6, 8, which differs from the name order used above.
		fuzzySetContainer.add(input1);
		fuzzySetContainer.add(input2);
		fuzzySetContainer.add(input3);
		fuzzySetContainer.add(input4);
		fuzzySetContainer.add(output1);
		fuzzySetContainer.add(output2);
		fuzzySetContainer.add(output3);
		fuzzySetContainer.add(output4);
		fuzzySetContainer.add(output5);
		fuzzySetContainer.add(output6);
	}
	
	
	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		// The clear runs after super.tearDown and empties the controller obtained in setUp.
		fuzzySetContainer.clear();
	}
		
	public void testRandom() {
		System.out.println("-------- Random --------");
		for (int i = 0; i < fuzzySetContainer.sizeInput(); i++) {
			System.out.print(" " + fuzzySetContainer.getVariableByType(i, VariableType.INPUT));
	    }
		System.out.println();
		for (int i = 0; i < fuzzySetContainer.sizeOutput(); i++) {
			System.out.print(" " + fuzzySetContainer.getVariableByType(i, VariableType.OUTPUT));
	    }
		System.out.println();
		control();
	}



}
