/*
 * Builds one shared fuzzy test fixture in a static initializer that runs once, when the class is
 * first used. It takes the controller from getInstance, names it, and registers an input variable
 * and an output variable, each holding three sets shaped by points. Most getters hand back
 * references to these static objects, so every caller shares and can change the same instances.
 * Only the complex-set method builds a new object on each call.
 */
package test.qualalio.fuzzy;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

public class TestDataFactory {

    private static FuzzyController fuzzySetContainer;
    private static FuzzyVariable badeTemperaturVariable;
    private static FuzzySet setBadeKalt;
    private static FuzzySet setBadeOkay;
    private static FuzzySet setBadeHeiss;

    private static FuzzyVariable luftTemperaturSets;
	    private static FuzzySet setLuftKalt;
	    private static FuzzySet setLuftOkay;
	    private static FuzzySet setLuftHeiss;

    /**
     * Generates an {@link FuzzySet} with normal common values!
     */
    public static FuzzySet generateComplexTestFuzzySet() {
        // Builds a set that belongs to no variable. Its points rise in x from 0 to 100 and form
        // three plateaus: 0.3 from 15 to 30, 1 from 45 to 60, and 1 from 75 to 95. Stretches at 0
        // lie between the plateaus.
        FuzzySet testSet = new FuzzySet("test");

        try {
            testSet.add(new FuzzyPoint(0, 0));
            testSet.add(new FuzzyPoint(10, 0));
            testSet.add(new FuzzyPoint(15, 0.3D));
            testSet.add(new FuzzyPoint(30, 0.3D));
            testSet.add(new FuzzyPoint(35, 0));
            testSet.add(new FuzzyPoint(40, 0));
            testSet.add(new FuzzyPoint(45, 1));
            testSet.add(new FuzzyPoint(60, 1));
            testSet.add(new FuzzyPoint(65, 0));
            testSet.add(new FuzzyPoint(70, 0));
            testSet.add(new FuzzyPoint(75, 1));
            testSet.add(new FuzzyPoint(95, 1));
            testSet.add(new FuzzyPoint(100, 0));

        } catch (ValueOutOfDomainException e) {
            e.printStackTrace();
        } catch (DuplicateXValueException e) {
            e.printStackTrace();
        }

        return testSet;
    }

    /**
     * Generates an invalid {@link FuzzySet} for the {@link FuzzyController}!
     */
    public static FuzzySet generateInvalidTestFuzzySet() {
        // Returns the shared "kalt" set of the input variable rather than building a new one.
        return setBadeKalt;
    }

    /**
     * Generates an {@link FuzzyController} with some {@link FuzzySet}s for regular operations...
     */
    public static FuzzyController generateTestContainer() {
        // Returns the object configured in the static block, so state left behind by one caller is
        // seen by the next.
        return fuzzySetContainer;
    }

    /**
     * Generates an {@link FuzzySet} with normal common values!
     */
    public static FuzzySet generateTestFuzzySet() {
        return setBadeOkay;
    }
    
    /**
     * Generates an {@link FuzzyVariable} to keep track of the Fuzzy-Sets associated with it!
     */
    public static FuzzyVariable generateTestFuzzySets() {
    	// Returns the input variable that owns the three "Bade" sets.
    	return badeTemperaturVariable;
    }

    static {
        try {
    	    // Sets up the FuzzyController
            fuzzySetContainer = FuzzyController.getInstance();
            fuzzySetContainer.setName("Fuzzy Container");

            // Some InputVariables
            badeTemperaturVariable = new FuzzyVariable("Bade - Temperatur", VariableType.INPUT, "cm", new double[]{-10.0D, 110.0D} );
            // The input variable spans x from -10 to 110 and is registered with the controller
            // before its sets are filled.
            fuzzySetContainer.add(badeTemperaturVariable);
            
            setBadeKalt = new FuzzySet("kalt");
            setBadeOkay = new FuzzySet("okay");
            setBadeHeiss = new FuzzySet("heiss");
            
            // The sets are attached while still empty and receive their points afterwards through
            // the same references.
            badeTemperaturVariable.add( setBadeKalt);
            badeTemperaturVariable.add( setBadeOkay);
            badeTemperaturVariable.add( setBadeHeiss);
            
            // "kalt" holds 1 from -5 to 10, then falls to 0 at 35.
            setBadeKalt.add(new FuzzyPoint(-5, 1));
            setBadeKalt.add(new FuzzyPoint(10, 1));
            setBadeKalt.add(new FuzzyPoint(35, 0));
            
            // "okay" is a trapezoid from 15 up to 30, flat at 1 until 40, and down to 0 at 55. It
            // overlaps "kalt" between 15 and 35.
            setBadeOkay.add(new FuzzyPoint(15, 0));
            setBadeOkay.add(new FuzzyPoint(30, 1));
            setBadeOkay.add(new FuzzyPoint(40, 1));
            setBadeOkay.add(new FuzzyPoint(55, 0));
            
            // "heiss" rises from 0 at 40 to 1 at 60 and stays at 1 until 100.
            setBadeHeiss.add(new FuzzyPoint(40, 0));
            setBadeHeiss.add(new FuzzyPoint(60, 1));
            setBadeHeiss.add(new FuzzyPoint(100, 1));

            // Some OutputVariables
            luftTemperaturSets = new FuzzyVariable("Luft - Temperatur", VariableType.OUTPUT, "cm", new double[]{-10.0D, 120.0D} );
            // The output variable repeats the same set shapes but has a wider domain, from -10 to
            // 120.
            fuzzySetContainer.add(luftTemperaturSets);
            
            setLuftKalt = new FuzzySet("kalt");
            setLuftOkay = new FuzzySet("okay");
            setLuftHeiss = new FuzzySet("heiss");
            
            luftTemperaturSets.add( setLuftKalt);
            luftTemperaturSets.add( setLuftOkay);
            luftTemperaturSets.add( setLuftHeiss);
            
            setLuftKalt.add(new FuzzyPoint(-5, 1));
            setLuftKalt.add(new FuzzyPoint(10, 1));
            setLuftKalt.add(new FuzzyPoint(35, 0));
            
            setLuftOkay.add(new FuzzyPoint(15, 0));
            setLuftOkay.add(new FuzzyPoint(30, 1));
            setLuftOkay.add(new FuzzyPoint(40, 1));
            setLuftOkay.add(new FuzzyPoint(55, 0));
            
            setLuftHeiss.add(new FuzzyPoint(40, 0));
            setLuftHeiss.add(new FuzzyPoint(60, 1));
            setLuftHeiss.add(new FuzzyPoint(100, 1));
        } catch (ValueOutOfDomainException e) {
            e.printStackTrace();
        } catch (DuplicateXValueException e) {
            e.printStackTrace();
        }
    }
}
