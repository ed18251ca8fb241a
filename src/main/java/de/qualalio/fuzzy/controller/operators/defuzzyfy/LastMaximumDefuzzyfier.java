package de.qualalio.fuzzy.controller.operators.defuzzyfy;

import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;

/**
 * Defuzzyfier to get the last x value of the maximum in a fuzzy set.
 * The algorithm looks like this:
 * <ol>
 * <li>remember max = resultset.getY(0) resp. resultset.getX(0)
 * <li>point.next()
 * <li>Check if max < point.getY()
 * <li>If true: remember the point and save its value.
 * <li>If the point continues the maximum: remember its x.
 * <li>Else: check the next point, step 2
 * </ol>
 * 
 * Finally you'll get the last x coordinate of the first maximum.
 */
public class LastMaximumDefuzzyfier extends AbstractDefuzzyfier {

    /**
     * Creates the defuzzyfier and saves the given FuzzySet.
     * @param resultSet The result-Fuzzy-Set.
     */
    public LastMaximumDefuzzyfier(FuzzySet resultSet) {
        super(resultSet);
    }

    /**
     * Find the last X-Value of the first maximum in the whole FuzzySet.
     * @see AbstractDefuzzyfier#defuzzyfy()
     */
    public double defuzzyfy() {
        // Starting below 0 makes the first point always set the maximum, since y lies in 0..1. An
        // empty set leaves resultX as it was.
        double max = -1.0;
        boolean onMax = false;

        for (FuzzyPoint point : resultSet) {
            if (point.getY() > max) {
                max = point.getY();
                resultX = point.getX();
                onMax = true;
            } else if (onMax && point.getY() == max) {
                resultX = point.getX();
            } else {
                onMax = false;
            }
        }
        return resultX;
    }

    /**
     * Function returns a human-readable description of the operation.
     * It will be used for Tooltips or further explenations.
     * 
     * @return String with description.
     */
	public String getDescription() {
		return "Defuzzyfizierungsalgorithmus welcher das letzte Maximum ermittelt";
	}

	public String toString() {
		return "LastMaximum";
	}

}
