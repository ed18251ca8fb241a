package de.qualalio.fuzzy.controller.util;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.util.List;

/**
 * Validation helpers for fuzzy points and variable signatures.
 *
 */
public class ValidationUtils {

	/**
	 * Verifies that the point will be valid, if it will be added to a FuzzySet.
	 * Throws Exceptions whenever the point is invalid for the given FuzzySet.
	 * @param fuzzySet FuzzySet in which the point will be added.
	 * @param point Point to be added
	 * @throws ValueOutOfDomainException Thrown whenever the X-Value of the Point is
	 * 									 not within the domain of this FuzzyVariable.
	 */
	public static void checkIfValid(FuzzyBasicElement fuzzySet, FuzzyBasicElement point) 
				throws ValueOutOfDomainException, DuplicateXValueException {
		if ((fuzzySet instanceof FuzzySet) && (point instanceof FuzzyPoint)) {
			FuzzyPoint newPoint = (FuzzyPoint) point;
			FuzzySet set = (FuzzySet) fuzzySet;
			
			// Membership values must lie in 0..1 inclusive.
			if ((newPoint.getY() < 0.0) || (newPoint.getY() > 1.0)) {
				throw new ValueOutOfDomainException();								
			} 
			
			// Search the FuzzySet for a Duplicate X-Value
			for (FuzzyPoint actPoint : set.getContent()) {
				// Comparing bit patterns treats 0.0 and -0.0 as different and NaN as equal to NaN,
				// unlike ==.
				if (Double.doubleToLongBits(actPoint.getX()) == Double.doubleToLongBits(newPoint.getX())) {
					throw new DuplicateXValueException();
				}
			}
			
			// The domain can only be checked if the set belongs to a variable
			if (set.getParent() != null) {
				// domain[0] and domain[1] are the inclusive lower and upper bounds.
				double[] domain = set.getParent().getDomain();
				if ((newPoint.getX() < domain[0]) || (newPoint.getX() > domain[1])) {
					throw new ValueOutOfDomainException();					
				}
			}
		}
	}

	public static boolean verifySignatures(List<FuzzyVariable> signature, List<FuzzyVariable> toBeVerified) {
		if (signature == null || toBeVerified == null)
			return false;
		
		// Equal sizes plus every expected variable having a match passes. Order does not matter,
		// and one entry in toBeVerified can match several expected variables.
		if (signature.size() != toBeVerified.size()) 
			return false;
		
			for (FuzzyVariable shouldBe : signature) {
				boolean result = false;
				for(int i = 0; i < toBeVerified.size() && !result; i++) {
					FuzzyVariable is = toBeVerified.get(i);				
					System.out.println(is.getName() + " = " + shouldBe.getName());
					System.out.println(is.getType() + " = " + shouldBe.getType());
					System.out.println(is.getUnit() + " = " + shouldBe.getUnit());
					// Name, type and unit must all be equal. A null name or type on an entry in
					// toBeVerified throws.
					if (is.getName().equals(shouldBe.getName()) && 
						is.getType().equals(shouldBe.getType()) && 
						is.getUnit().equals(shouldBe.getUnit())) 
						result = true;					
				}				
				if (!result) 
					return false;
			}
		
		return true;
	}

}
