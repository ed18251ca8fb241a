/*
 * Pairs a y value with a fuzzy set and orders tuples by y, so they can be sorted or kept in sorted
 * collections.
 */
package de.qualalio.fuzzy.controller.model.helper;

import de.qualalio.fuzzy.controller.model.FuzzySet;

public class Tupel implements Comparable<Tupel>
{

	private double y;
	private FuzzySet set;

	public Tupel(double y, FuzzySet set)
	{
		this.y = y;
		this.set = set;
	}

	public int compareTo(final Tupel o)
	{
		if (this.getKey() < o.getKey())
			return -1;
		// Equal y values fall back to the difference of the hash codes, and Tupel keeps Object's
		// hashCode. So two distinct tuples with the same y usually still compare as unequal.
		if (this.getKey() > o.getKey())
			return 1;
		else
			return this.hashCode() - o.hashCode();
	}

	public double getKey()
	{
		return this.y;
	}

	public FuzzySet getValue()
	{
		return this.set;
	}

	@Override
	public String toString()
	{
		return "(" + y + "," + set.getName() + ")";
	}
}
