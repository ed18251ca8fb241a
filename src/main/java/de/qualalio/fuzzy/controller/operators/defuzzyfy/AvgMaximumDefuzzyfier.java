package de.qualalio.fuzzy.controller.operators.defuzzyfy;

import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.enums.DefuzzyfyType;
import de.qualalio.fuzzy.controller.util.ModelUtil;

/**
 * Defuzzyfier to get the maximum value subset for a fuzzy set.
 * The algorithem looks like this:
 * <ol>
 * <li>Find the firstMaximum
 * <li>Find the lastMaximum
 * <li>Calculate a AVG(X)
 * </ol>
 */
public class AvgMaximumDefuzzyfier extends AbstractDefuzzyfier {
	
    /**
     * Creates the defuzzyfier and saves the given FuzzySet.
     * @param resultSet The result-Fuzzy-Set.
     */
    public AvgMaximumDefuzzyfier(FuzzySet resultSet) {
        super(resultSet);
    }

    public double defuzzyfy() {
        // Both bounds come from separate defuzzyfier runs over the same set, e.g. first maximum at
        // 2.0 and last at 6.0 give 4.0.
        double xMin = ModelUtil.defuzzyfy(resultSet, DefuzzyfyType.FIRST_MAXIMUM);
        double xMax = ModelUtil.defuzzyfy(resultSet, DefuzzyfyType.LAST_MAXIMUM);
        
        // When the set has a single maximum, both bounds are equal and the result is that x.
        return (xMin + xMax) / 2.0;
    }
    
    /**
     * Function returns a human-readable description of the operation.
     * It will be used for Tooltips or further explenations.
     * 
     * @return String with human-readable description.
     */
	public String getDescription() {
		return "Defuzzyfizierungsalgorithmus welcher das letzte Maximum ermittelt";
	}

	public String toString() {
		return "AvgMaximum";
	}

}
