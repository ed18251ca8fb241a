package de.qualalio.fuzzy.controller.operators.defuzzyfy;

import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;

/**
 * Defuzzyfier to get the maximum value in a fuzzy set.
 * The algorithm looks like this:
 * <ol>
 * <li>remember max = resultset.getY(0) resp. resultset.getX(0)
 * <li>point.next()
 * <li>Check if max < point.getY()
 * <li>If true: remember the points and save its value.
 * <li>Else: check the next point, step 2
 * </ol>
 * 
 * Finally you'll get the first max x coordinate.
 */
public class FirstMaximumDefuzzyfier extends AbstractDefuzzyfier {	
	
    /**
     * Creates the defuzzyfier and saves the given FuzzySet.
     * @param resultSet The result-Fuzzy-Set.
     */
    public FirstMaximumDefuzzyfier(FuzzySet resultSet) {
        super(resultSet);
    }

    /**
     * Find the first biggest X-Value in the whole FuzzySet.
     * @see AbstractDefuzzyfier#defuzzyfy()
     */
    public double defuzzyfy() {
        // Starting below 0 lets a first point with y = 0 still be selected. The strict comparison
        // keeps the earliest x among equal maxima.
        double max = -1.0;
        
        for (FuzzyPoint point : resultSet) {
            if (point.getY() > max) {
                max = point.getY();
                // On an empty set resultX keeps its previous value, initially Double.MIN_VALUE.
                resultX = point.getX();
            }
        }
        return resultX;
    }
    
    /**
     * Function returns a human-readable description of the operation.
     * It will be used for Tooltips or further explenations.
     * 
     * @return String with human-readable description.
     */
	public String getDescription() {
		return "Defuzzyfizierungsalgorithmus welcher das erste Maximum ermittelt";
	}
	
	public String toString() {
		return "FirstMaximum";
	}

}
