package de.qualalio.fuzzy.controller.model;

import de.qualalio.fuzzy.controller.model.enums.ColorType;
import de.qualalio.fuzzy.controller.util.ValidationUtils;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

/**
 * A fuzzy term or fuzzy set is a cut out from a fuzzy variable. It describes a
 * certain range of the variable with specific two dimensional points.
 * 
 * @see de.qualalio.fuzzy.controller.model.FuzzyVariable
 * 
 */
public class FuzzySet extends FuzzyBasicElement<FuzzyVariable, FuzzyPoint> {
	// constants
	public static final double DEVIATION = 0.0001;
	private ColorType color = null;

	/**
	 * Creates a fuzzy set.
	 * 
	 * @param name
	 */
	public FuzzySet(String name) {
		// A null name becomes "new term". The set has no parent yet, so the change event from
		// setName reaches no observer.
		setName(name != null ? name : "new term");
		setContentType(FuzzyPoint.class);
		setIcon("icons/fuzzy_set_01.png");
		setColorType(UIFactory.getColorForSet(this));
	}

	/**
	 * Adds a new point with the lowest x coordinate of the parent variable as
	 * start to the array list.
	 * 
	 * @throws DuplicateXValueException
	 * @throws ValueOutOfDomainException
	 * 
	 */
	@Override
	public void add() throws ValueOutOfDomainException,
			DuplicateXValueException {
		// Needs a parent variable; a detached set throws NullPointerException here. The new point
		// sits at the variable's lowest x with membership 0.
		add(new FuzzyPoint(getParent().getMinXValue(), 0.0));
	}

	/**
	 * Adds a new point to the array list, when validation succeeds.
	 * 
	 * @throws DuplicateXValueException
	 * @throws ValueOutOfDomainException
	 */
	@Override
	public void add(FuzzyPoint point) throws ValueOutOfDomainException,
			DuplicateXValueException {
		// check point validity
		ValidationUtils.checkIfValid(this, point);
		// Validation runs first, so an invalid point is neither attached nor announced.
		super.add(point);
	}

	/**
	 * Compares this fuzzy set with another element by the lowest x value.
	 * 
	 * @param o
	 *        element to compare.
	 * @return -1 or 1, depending on parameter object or this class.
	 */
	@Override
	public int compareTo(FuzzyBasicElement<?, ?> o) {
		if (o instanceof FuzzySet) {
			FuzzySet set = (FuzzySet) o;
			// Sets with the same lowest x are ordered by hash code instead of being treated as
			// equal.
			if (getMinXValue() > set.getMinXValue())
				return 1;
			else if (getMinXValue() < set.getMinXValue())
				return -1;
			else
				return hashCode() - set.hashCode();
		} else
			return hashCode() - o.hashCode();
	}

	/**
	 * Prints all the points in the array list.
	 * 
	 * @return a string with all points in the array list.
	 */
	public String dump() {
		StringBuffer buf = new StringBuffer();
		buf.append("\n\n" + getName() + ":\n");
		for (FuzzyPoint p : getContent())
			buf.append("(" + p.getX() + "," + p.getY() + ")\n");
		return buf.toString();
	}

	public ColorType getColorType() {
		return color;
	}

	/**
	 * Returns the highest y value on the set.
	 * 
	 * @return the highest y value on the set.
	 */
	public double getHeight() {
		return getMaxYValue();
	}

	/**
	 * Returns the biggest x value on the set.
	 * 
	 * @return the biggest x value on the set.
	 */
	public double getMaxXValue() {
		// An empty set yields -Double.MAX_VALUE here and Double.MAX_VALUE from getMinXValue.
		double maxX = -Double.MAX_VALUE;
		for (FuzzyPoint point : content)
			maxX = point.getX() > maxX ? point.getX() : maxX;
		return maxX;
	}

	/**
	 * Finds the biggest y value on this element.
	 * 
	 * @return the highest value on the fuzzy basic element.
	 */
	public double getMaxYValue() {
		// An empty set yields -Double.MAX_VALUE, as getMaxXValue does.
		double maxY = -Double.MAX_VALUE;
		for (FuzzyPoint point : content)
			maxY = point.getY() > maxY ? point.getY() : maxY;
		return maxY;
	}

	/**
	 * Returns the lowest x value on the set.
	 * 
	 * @return the lowest x value on the set.
	 */
	public double getMinXValue() {
		double minX = Double.MAX_VALUE;
		for (FuzzyPoint point : content)
			minX = point.getX() < minX ? point.getX() : minX;
		return minX;
	}

	/**
	 * Finds the smallest y value on this element.
	 * 
	 * @return the smallest value on the fuzzy basic element.
	 */
	public double getMinYValue() {
		double minY = Double.MAX_VALUE;
		for (FuzzyPoint point : content)
			minY = point.getY() < minY ? point.getY() : minY;
		return minY;
	}

	/**
	 * Returns the value of a term for a certain x-coordinate. This method checks
	 * if the given value is between this point and the point within the list. If
	 * so, it returns the interpolated value which is between this two points.
	 * 
	 * @param x
	 *        X-value of this term.
	 * @return the value of a term for a certain x-coordinate.
	 */
	public double getValue(double x) {
		// Assumes points are in ascending x order. Since x is at least the lowest x, the first
		// point not below x is either an exact match or has a predecessor, so i - 1 stays valid.
		FuzzyPoint first = null, second = null;

		for (int i = 0; i < content.size(); i++) {
			FuzzyPoint point = content.get(i);

			// check borders
			if (x < (getMinXValue()) || x > (getMaxXValue()))
				return 0.0;

			if (point.getX() >= x) {
				/*
				 * check if we found the exact point. If so, return its value. If
				 * not, we interpolate the value between the previous point and
				 * this point.
				 */
				if (x == point.getX()) {
					return point.getY();
				} else {
					second = point;
					first = content.get(i - 1);

					double x_diff1 = x - first.getX();
					double x_diff2 = (second.getX()) - (first.getX());
					double y_diff = (second.getY()) - (first.getY());

					// Linear interpolation. For example, points (2,1) and (4,0) at x = 3 give 1 *
					// -1 / 2 + 1 = 0.5.
					return ((x_diff1 * y_diff) / x_diff2) + (first.getY());
				}
			}
		}
		// Reached only for an empty set, because the point with the highest x always satisfies the
		// check above.
		return 0.0;

	}

	/**
	 * Checks if this set has another point after the given index.
	 * 
	 * 
	 * @param i
	 *        actual set position index.
	 * @return true if another point follows, else false.
	 */
	public boolean hasNext(int i) {
		// True unless i is the last index. With three points, i = 1 gives true and i = 2 gives
		// false.
		if (size() - i > 1)
			return true;
		else
			return false;
	}

	public void setColorType(ColorType color) {
		this.color = color;
	}
}
