/*
 * Command that adds the four corner points of a trapezoid to a fuzzy set.
 */
package de.qualalio.fuzzy.controller.model.commands;

import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

public class TrapezePointSetCommand implements ICommand {
	private FuzzySet fuzzySet = null;
	
	public TrapezePointSetCommand(FuzzySet fuzzySet) {
		this.fuzzySet = fuzzySet;
	}
	
	public void execute() {
		// The points go in ascending x: the shape rises from 0 to 1 over x 0–1, stays at 1 until x
		// 2, then falls to 0 at x 3. If one add throws, the points already added stay in the set
		// and the rest are skipped.
		try {
			fuzzySet.add(new FuzzyPoint(0.0, 0.0));
			fuzzySet.add(new FuzzyPoint(1.0, 1.0));
			fuzzySet.add(new FuzzyPoint(2.0, 1.0));
			fuzzySet.add(new FuzzyPoint(3.0, 0.0));
		} catch (ValueOutOfDomainException e) {
			e.printStackTrace();
		} catch (DuplicateXValueException e) {
			e.printStackTrace();
		}
	}
	
	public void undo() {
	}
	
	public void redo() {
	}
}
