package de.qualalio.fuzzy.controller.operators.defuzzyfy;

import de.qualalio.fuzzy.controller.model.FuzzySet;

/**
 * Defuzzyfier to find the point in the X-Axis that is dividing the 
 * polygon under the set into two pieces with equal area.
 * The algorithm looks like this:
 * <ol>
 * <li>Split the range of the resultset into 1000 parts.
 * <li>Calculate the points on the split-lines.
 * <li>Calculate the area with rectangle-approximation.
 * <li>Calculate the sum of this rectangles: 
 * 	   <br> S = dx * f(xi + dx) + dx * f(xi + 2 * dx) + ....
 * <li>Then divide the area: A = S / 2
 * <li>Go forward until you sum up the rectangles and check, if the sum-values
 *     already passed the A-value.
 * <li>The resulting X-value for the center-center-line of the actual
 *     rectangle is the result.
 * </ol>
 */
public class BalancePointDefuzzyfier extends AbstractDefuzzyfier {
	/**
	 * Number of equal-width slices of the x-range; the slice width is computed once in the
	 * constructor.
	 */
	public final static int FRAGMANTS = 1000;
	double distance;
	
    /**
     * Creates the defuzzyfier and saves the given FuzzySet.
     * @param resultSet The result-Fuzzy-Set.
     */
    public BalancePointDefuzzyfier(FuzzySet resultSet) {
        super(resultSet);
        
        // Leaves distance at 0 for a null set; a later defuzzyfy() on such an object is not
        // usable.
        setDistance();
    }

    /**
     * Find the point in the X-Axis that is dividing the polygon under 
     * the set into two pieces with equal area.
     * @see AbstractDefuzzyfier#defuzzyfy()
     */
    public double defuzzyfy() {
        double A = 0;
        double tmpSum = 0.0;
        
        // Right-endpoint rectangles: each slice uses f at its right edge, e.g. range 0..10 gives
        // width 0.01 and samples 0.01, 0.02 ... 10.0. Floating-point accumulation may skip the
        // final sample.
        for (double x = resultSet.getMinXValue() + distance; x <= resultSet.getMaxXValue();
             x += distance) {
             A += distance * resultSet.getValue(x);
        }
        
        A /= 2;
        double x = resultSet.getMinXValue() + distance;
        // Walks the same samples until half the area is reached. If the total area is 0, the loop
        // body never runs and the result is min + distance/2.
        while (tmpSum < A) {
            tmpSum += distance * resultSet.getValue(x);
            x += distance;
        }
        
        // x has already advanced past the slice that crossed the half-area, so stepping back half
        // a width gives the midpoint of that slice.
        return x - (distance / 2.0);
    }
    
    /**
     * Function returns a human-readable description of the operation.
     * It will be used for Tooltips or further explenations.
     * 
     * @return String with human-readable description.
     */
	public String getDescription() {
		return "Defuzzyfizierungsalgorithmus welcher den Schwerpunkt der Fläche ermittelt";
	}

	/**
	 * Calculates the distance of the fragments and saves this value 
	 * for later useage.
	 */
	private void setDistance() {
		// The width is derived from the set's bounds at construction; later changes to the set do
		// not update it.
		if (resultSet != null) 
			distance = (resultSet.getMaxXValue() - resultSet.getMinXValue()) / FRAGMANTS;
	}	
	
	public String toString() {
		return "BalancePoint";
	}


}
