package de.qualalio.fuzzy.controller.model;

import de.qualalio.fuzzy.controller.util.ValidationUtils;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.util.Objects;

/**
 * A fuzzy point is the leaf of the model tree. It holds the x coordinate of the
 * variable's domain and the membership degree y of its fuzzy set.
 * 
 * @see de.qualalio.fuzzy.controller.model.FuzzySet
 * 
 */
public class FuzzyPoint extends FuzzyBasicElement<FuzzySet, FuzzyPoint> {
	private double x;
	private double y;
	/**
	 * Type 2 marks a help point, see ModelUtil.addHelpPoints.
	 */
	private int type = 0;

	/**
	 * Creates a fuzzy point.
	 * 
	 * @param x
	 * @param y
	 */
	public FuzzyPoint(double x, double y) {
		// The constructor does not check y; only setY limits it to 0..1.
		this.x = x;
		this.y = y;
		setIcon("icons/bullet_blue.png");
	}

	/**
	 * A point has no children.
	 */
	@Override
	public void add() {
	}

	/**
	 * Compares this fuzzy point with another element by its x value.
	 * 
	 * @param o
	 *        element to compare.
	 * @return -1, 0 or 1, depending on the x values.
	 */
	@Override
	public int compareTo(FuzzyBasicElement<?, ?> o) {
		// Points order by x alone, so two points with the same x compare as equal even when their
		// y differs.
		if (o instanceof FuzzyPoint)
			return Double.compare(getX(), ((FuzzyPoint) o).getX());
		else
			return hashCode() - o.hashCode();
	}

	/**
	 * Returns the point as text to display in the GUI.
	 * 
	 * @return the point as text, e.g. (15.0,0.3).
	 */
	public String dump() {
		return "(" + getX() + "," + getY() + ")";
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FuzzyPoint))
			return false;
		FuzzyPoint p = (FuzzyPoint) o;
		// Double.compare keeps equals in line with the boxed values hashCode uses.
		return Double.compare(x, p.x) == 0 && Double.compare(y, p.y) == 0;
	}

	public int getType() {
		return type;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	@Override
	public int hashCode() {
		return Objects.hash(x, y);
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Sets the x value, when the parent set would accept a point there.
	 * 
	 * @param x
	 * @throws ValueOutOfDomainException
	 * @throws DuplicateXValueException
	 */
	public void setX(double x) throws ValueOutOfDomainException,
			DuplicateXValueException {
		// Validation runs only inside a set and only for a new x, so setting the same x again is
		// not taken as a duplicate of itself.
		if (parent != null && Double.compare(x, this.x) != 0)
			ValidationUtils.checkIfValid(parent, new FuzzyPoint(x, y));
		// The set is re-sorted after x changes, and listeners are told only after that, so they
		// see the new order.
		this.x = x;
		// the set keeps its points in ascending x order
		if (parent != null)
			parent.sortContent();
		fireChangeEvent(this, Double.valueOf(x));
	}

	/**
	 * Sets the membership degree, when it lies in 0..1.
	 * 
	 * @param y
	 * @throws ValueOutOfDomainException
	 */
	public void setY(double y) throws ValueOutOfDomainException {
		if ((y < 0.0) || (y > 1.0))
			throw new ValueOutOfDomainException();
		this.y = y;
		fireChangeEvent(this, Double.valueOf(y));
	}

}
