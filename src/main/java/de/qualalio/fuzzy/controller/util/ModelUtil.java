package de.qualalio.fuzzy.controller.util;

import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.enums.DefuzzyfyType;
import de.qualalio.fuzzy.controller.model.helper.Tupel;
import de.qualalio.fuzzy.controller.operators.defuzzyfy.AbstractDefuzzyfier;
import de.qualalio.fuzzy.controller.operators.defuzzyfy.AvgMaximumDefuzzyfier;
import de.qualalio.fuzzy.controller.operators.defuzzyfy.BalancePointDefuzzyfier;
import de.qualalio.fuzzy.controller.operators.defuzzyfy.FirstMaximumDefuzzyfier;
import de.qualalio.fuzzy.controller.operators.defuzzyfy.LastMaximumDefuzzyfier;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Utility-Class for some models within the Fuzzy-Framework.
 */
public class ModelUtil {

	/**
	 * Helper-Function to insert some unuseable points into a given 
	 * FuzzySet.
	 * 
	 * @param resultSet
	 */
	public static void addHelpPoints(FuzzySet resultSet) {
		// A zero point DEVIATION outside the set's own range is added only where the parent's
		// range is wider and the edge value is above 0, so the set drops to zero at its border.
		// These points carry type 2 so removeHelpPoints can find them.
		if (resultSet.getParent().getMinXValue() < resultSet.getMinXValue()) {
			// Adding Point
			if (resultSet.getValue(resultSet.getMinXValue()) > 0.0) {
				try {
					// Failures such as a duplicate x or an out-of-domain x are printed and
					// skipped, so the set may stay without that point.
					FuzzyPoint tmpPoint = new FuzzyPoint(resultSet.getMinXValue() - FuzzySet.DEVIATION, 0.0);
					// type 2 marks a help point
					tmpPoint.setType(2);
					resultSet.add(tmpPoint);
				} catch (ValueOutOfDomainException e) {
					e.printStackTrace();
				} catch (DuplicateXValueException e) {
					e.printStackTrace();
				}
			}
		}
		if (resultSet.getParent().getMaxXValue() > resultSet.getMaxXValue()) {
			// Adding Point
			if (resultSet.getValue(resultSet.getMaxXValue()) > 0.0) {
				try {
					FuzzyPoint tmpPoint = new FuzzyPoint(resultSet.getMaxXValue() + FuzzySet.DEVIATION, 0.0);
					tmpPoint.setType(2);
					resultSet.add(tmpPoint);
				} catch (ValueOutOfDomainException e) {
					e.printStackTrace();
				} catch (DuplicateXValueException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Combines the given sets point by point to a new set: at every X-Value of all 
	 * sets and at every X-Value where two sets cross, the new set takes the highest 
	 * (union) or the lowest (intersection) Y-Value of all sets.
	 * 
	 * @param varSetList the sets to combine.
	 * @param name name of the new set.
	 * @param maximum true for the union, false for the intersection.
	 * @return the combined set
	 */
	public static FuzzySet getCombinedSet(List<FuzzySet> varSetList, String name, boolean maximum) {
		FuzzySet resultSet = new FuzzySet(name);
		// the help points let each set drop to zero at its border
		for (FuzzySet set : varSetList)
			if (set.getParent() != null)
				addHelpPoints(set);
		TreeMap<Double, TreeSet<Tupel>> sortedPoints = getSortedPointMap(varSetList);
		Double lastX = null;
		for (Double xValue : sortedPoints.keySet()) {
			// X-Values between the last and this X-Value where two sets cross
			SortedSet<Double> crossings = new TreeSet<Double>();
			for (int i = 0; lastX != null && i < varSetList.size(); i++) {
				for (int j = i + 1; j < varSetList.size(); j++) {
					FuzzySet set1 = varSetList.get(i);
					FuzzySet set2 = varSetList.get(j);
					double lastDiff = set1.getValue(lastX) - set2.getValue(lastX);
					double diff = set1.getValue(xValue) - set2.getValue(xValue);
					if (lastDiff * diff >= 0.0)
						continue;
					double crossing = getIntersection(new FuzzyPoint(lastX, set1.getValue(lastX)),
							new FuzzyPoint(xValue, set1.getValue(xValue)),
							new FuzzyPoint(lastX, set2.getValue(lastX)),
							new FuzzyPoint(xValue, set2.getValue(xValue))).getX();
					// rounding may put a crossing onto the X-Values around it
					if (crossing > lastX && crossing < xValue)
						crossings.add(crossing);
				}
			}
			crossings.add(xValue);
			for (Double x : crossings) {
				TreeSet<Tupel> yValues = sortedPoints.get(x);
				if (yValues == null) {
					yValues = new TreeSet<Tupel>();
					for (FuzzySet set : varSetList)
						yValues.add(new Tupel(set.getValue(x), set));
				}
				try {
					resultSet.add(new FuzzyPoint(x, maximum ? yValues.last().getKey() : yValues.first().getKey()));
				} catch (ValueOutOfDomainException e) {
					e.printStackTrace();
				} catch (DuplicateXValueException e) {
					e.printStackTrace();
				}
			}
			lastX = xValue;
		}
		for (FuzzySet set : varSetList)
			removeHelpPoints(set);
		return resultSet;
	}

	/**
	 * Creates a complement set for one given set and adds this set to the 
	 * fuzzy-set-collection of parent.
	 *  
	 * @param fuzzySet
	 * @return true
	 */
	public static boolean createComplementSet(FuzzySet fuzzySet) {
		FuzzySet complementSet = getComplementSet(fuzzySet);		
		// The new set is added to the same parent as the source set.
		fuzzySet.getParent().add(complementSet);
		return true;
	}

	/**
	 * Creates a clipped set and adds this set to the 
	 * fuzzy-set-collection of parent.
	 * 
	 * @param aktSet
	 * @param yCutValue
	 * @return true
	 */
	public static boolean createCuttedSet(FuzzySet aktSet, double yCutValue) 
		   throws ValueOutOfDomainException, DuplicateXValueException {
		FuzzySet cuttedSet = getCuttedSet(aktSet, yCutValue);
		aktSet.getParent().add(cuttedSet);
		
		return true;
	}

	/**
	 * Generates analog to the enumeration a Defuzzyfier from the type and
	 * passes it it the utility-functions.
	 * 
	 * @param resultSet Set whose parent provides the Defuzzyfy-Type.
	 * @return The result of the defuzzyfying
	 */
	public static double defuzzyfy(FuzzySet resultSet) 	{
		DefuzzyfyType defuzzType = resultSet.getParent().getDefuzzyfyType();
		return defuzzyfy(resultSet, defuzzType);
	}
	
	public static double defuzzyfy(FuzzySet resultSet, DefuzzyfyType defuzzType) 	{
		AbstractDefuzzyfier defuzzyfier = null;
		
		// Any unlisted type, or null, leaves defuzzyfier null and yields -1.0.
		if (defuzzType == DefuzzyfyType.FIRST_MAXIMUM) 
			defuzzyfier = new FirstMaximumDefuzzyfier(resultSet);
		else if (defuzzType == DefuzzyfyType.LAST_MAXIMUM) 
			defuzzyfier = new LastMaximumDefuzzyfier(resultSet);
		else if (defuzzType == DefuzzyfyType.AVG_MAXIMUM) 
			defuzzyfier = new AvgMaximumDefuzzyfier(resultSet);
		else if (defuzzType == DefuzzyfyType.BALANCE_POINT) 
			defuzzyfier = new BalancePointDefuzzyfier(resultSet);
		
		if (defuzzyfier != null) 
			return defuzzyfier.defuzzyfy();
		else
			return -1.0;
	}

    /**
     * Returns a complement set of the resultset.
     * 
     * @param fuzzySet
     * @return the complement set
     */
    public static FuzzySet getComplementSet(FuzzySet fuzzySet) {
		// Each point keeps its x and gets y = 1 - y, e.g. (3, 0.2) becomes (3, 0.8). Points
		// rejected by add are printed and skipped.
		FuzzySet tmpFuzzySet = new FuzzySet("¬" + fuzzySet.getName());
		Iterator<FuzzyPoint> iter = fuzzySet.getContent().iterator();
		
		while(iter.hasNext()) {
			FuzzyPoint actPoint = iter.next();	
			try {
				FuzzyPoint tmpPoint = new FuzzyPoint(actPoint.getX(), 1.0 - actPoint.getY());
				tmpFuzzySet.add(tmpPoint);
			} catch (ValueOutOfDomainException e) {
				e.printStackTrace();
			} catch (DuplicateXValueException e) {
				e.printStackTrace();
			}
		}
		
		return tmpFuzzySet;
    }

	/**
	 * Draw all Points with YValue > yCutValue as a point with
	 * X-Value between the two points P1, P2 and with the 
	 * yCutValue is as Y-Value.
	 * 
	 * @param fuzzySet
	 * @param yCutValue
	 * @return the cut set
	 */
	public static FuzzySet getCuttedSet(FuzzySet fuzzySet, double yCutValue) 
		   throws ValueOutOfDomainException, DuplicateXValueException {
		FuzzySet tmpFuzzySet = new FuzzySet("cutted_" + fuzzySet.getName());
        FuzzyPoint actPoint = null;
        FuzzyPoint nextPoint = null;
        FuzzyPoint lastPoint = null;
		
		// s is also advanced inside the plateau loop, so one pass can consume several points.
		for(int s = 0; s < fuzzySet.size(); s++) {
			// Currently using size() instead of iterators.
			actPoint = fuzzySet.getChild(s);
			if ((fuzzySet.size() - s) > 1) 
				nextPoint = fuzzySet.getChild(s + 1);
			else
				nextPoint = null;
			
			if (nextPoint == null) {
				if (actPoint.getY() > yCutValue)
					tmpFuzzySet.add(new FuzzyPoint(actPoint.getX(), yCutValue));
				else
					tmpFuzzySet.add(new FuzzyPoint(actPoint.getX(), actPoint.getY()));
				continue;
			}
			// Runs of points above the cut collapse into their first and last x at the cut height.
			// lastPoint == null means nothing has been emitted by the branches yet.
			if ((actPoint.getY() > yCutValue) && (nextPoint.getY() > yCutValue)) {
				// All points over the yCutValue - saving the X-Pos of the first point
				double tmpX = actPoint.getX();
				while (nextPoint.getY() > yCutValue) {
					s++;
					actPoint = fuzzySet.getChild(s);
					if ((fuzzySet.size() - s) > 1) 
						nextPoint = fuzzySet.getChild(s + 1);
					else {
						nextPoint = null;
						break;
					}					
				}				
				if (lastPoint == null) 
					tmpFuzzySet.add(new FuzzyPoint(tmpX, yCutValue));	
				if (nextPoint == null) 
					tmpFuzzySet.add(new FuzzyPoint(actPoint.getX(), yCutValue));	
				lastPoint = actPoint;
			} 
			if (nextPoint != null) {
				if ((actPoint.getY() > yCutValue) && (nextPoint.getY() <= yCutValue)) {
					// First point > yCut, second point too low or on the cut
					double m = (nextPoint.getY() - actPoint.getY()) / (nextPoint.getX() - actPoint.getX());
					double b = actPoint.getY();
					double tmpX = ((yCutValue - b) / m);
					if (lastPoint == null) 
						tmpFuzzySet.add(new FuzzyPoint(actPoint.getX(), yCutValue));
					// A second point on the cut is the crossing itself, added by the next pass.
					if (nextPoint.getY() < yCutValue)
						tmpFuzzySet.add(new FuzzyPoint(actPoint.getX() + tmpX, yCutValue));
					lastPoint = actPoint;
				} else 
					if ((actPoint.getY() <= yCutValue) && (nextPoint.getY() > yCutValue)) {
					// First point too low, second point over yCut
					double m = (nextPoint.getY() - actPoint.getY()) / (nextPoint.getX() - actPoint.getX());
					double b = actPoint.getY();
					double tmpX = (((yCutValue - b)) / m);
					// When actPoint lies exactly on the cut, tmpX is 0 and adding actPoint too
					// would duplicate the x value.
					if ((yCutValue - b) != 0.0)
						tmpFuzzySet.add(actPoint);
					tmpFuzzySet.add(new FuzzyPoint(actPoint.getX() + tmpX, yCutValue));
					lastPoint = new FuzzyPoint(actPoint.getX() + tmpX, yCutValue);
				} else 
					if ((actPoint.getY() <= yCutValue) && (nextPoint.getY() <= yCutValue)) {
					// All points below the yCutValue
					tmpFuzzySet.add(new FuzzyPoint(actPoint.getX(), actPoint.getY()));
					lastPoint = actPoint;
				}
			}
		}
	
		return tmpFuzzySet;
	}

	/**
	 * Gets the intersection of two given sets <bold>one</bold> point has to have the same
	 * X-Value as the function-value of a FuzzySet-Point (only linear case).
	 * @param FuzzyPoint currentSet1Point
	 * @param FuzzyPoint nextSet1Point
	 * @param FuzzyPoint currentSet2Point
	 * @param FuzzyPoint nextSet2Point
	 * @return FuzzyPoint of the intersection.
	 */
	public static FuzzyPoint getIntersection(FuzzyPoint currentSet1Point,
			FuzzyPoint nextSet1Point, FuzzyPoint currentSet2Point,
			FuzzyPoint nextSet2Point) {
		
		// x is computed relative to currentSet1Point's x, and both intercepts are taken at each
		// segment's own start. The result is only right when both current points share the same x.
		// Parallel segments divide by zero.
		double m1 = (nextSet1Point.getY() - currentSet1Point.getY()) / (nextSet1Point.getX() - currentSet1Point.getX()); 
		double m2 = (nextSet2Point.getY() - currentSet2Point.getY()) / (nextSet2Point.getX() - currentSet2Point.getX()); 
		double b1 = currentSet1Point.getY();
		double b2 = currentSet2Point.getY();
		double highX = currentSet1Point.getX();
		double x = ((b2 - b1) / (m1 - m2));
		double y = m1 * x + b1;
		
		return new FuzzyPoint(x + highX, y);
	}

	/**
	 * Maps every X-Value of all given sets to the Y-Values of all sets at this X-Value.
	 * @param varSetList
	 * @return map from X-Value to the sorted Y-Value/set tuples
	 */
	public static TreeMap<Double, TreeSet<Tupel>> getSortedPointMap(List<FuzzySet> varSetList) {        
		// Create all points of all fuzzy-sets for this fuzzy-set
		// First step is to collect all points from all sets, so
		// we can iterate over all of this points.
		TreeMap<Double, TreeSet<Tupel>> sortedPoints = new TreeMap<Double, TreeSet<Tupel>>();        
		// The TreeSet merges equal x values from different sets and keeps them in ascending order.
		SortedSet<Double> myXValues = new TreeSet<Double>();
        
		// Creates a list with all X-Value of all sets contained in this list
		for (FuzzySet tmpVarSet : varSetList) {
			for (FuzzyPoint fuzzyPoint : tmpVarSet) {
				myXValues.add(fuzzyPoint.getX());
			}
		}                
		
		// Now you got a sorted set of all XValues.. 
		for (Double xValue : myXValues ) {
			//For every xValue calculate all y-Values and add this to the xValue-list.
			double yValue;
			// The Tupel ordering decides how entries in each row are sorted and whether two of
			// them count as equal.
			TreeSet<Tupel> tmpSet = new TreeSet<Tupel>();
			for (FuzzySet set : varSetList) {
				yValue = set.getValue(xValue.doubleValue());				 
				tmpSet.add(new Tupel(yValue, set));
			}
			sortedPoints.put(xValue, tmpSet);
		}
        
		return sortedPoints;
	}

	/**
	 * Removes all help points from the given set.
	 * @param resultSet
	 */
	public static void removeHelpPoints(FuzzySet resultSet) {
		Iterator<FuzzyPoint> iter = resultSet.iterator();
		while(iter.hasNext()) {
			FuzzyPoint actPoint = iter.next();
			// Type 2 is the marker set by addHelpPoints.
			if (actPoint.getType() == 2) {
				iter.remove();
			}
		}
	}

}
