package de.qualalio.fuzzy.simulation.util;

import java.util.Random;

/**
 * General Purpose Counter. This counter stores a factor for scaling purpose. This factor changes,
 * if the update function is called. The rate of change is constant and initially determined.
 */
public class Counter {

	private float scaleFactor;
	private int scaleCount;
	private int currentScaleCount;
	private int scaleDirection;
	private int minRandom;
	private int maxRandom;
	private float updateConst;

	public Counter() {
		this(1f);
	}

	public Counter(float startFactor) {
		this(startFactor, 5, 50, 0.0005f);
	}

	public Counter(float startFactor, float c) {
		this(startFactor, 5, 50, c);
	}

	/**
	 * min and max bound the random interval length: it lies in [min, min + max - 1], so with the
	 * defaults 5 and 50 it is 5 to 54 updates; max must be positive.
	 */
	public Counter(float startFactor, int min, int max, float c) {
		scaleFactor = startFactor;
		minRandom = min;
		maxRandom = max;
		updateConst = c;
		scaleDirection = 1;
		scaleCount = getIntervallChange();
	}

	public float getFactor() {
		return scaleFactor;
	}

	private int getIntervallChange() {
		return new Random().nextInt(maxRandom) + minRandom;
	}

	/**
	 * Updates the factor. It will be increased to a random distance. After reaching it's target it
	 * will start to decrease it's value again to a random distance.
	 * 
	 * @param delta
	 *            passed time (not used)
	 */
	public void update(int delta) {
		// Each call either moves the factor by updateConst or, at the end of an interval, flips
		// direction without moving it.
		currentScaleCount++;
		if (currentScaleCount < scaleCount) {
			scaleFactor += updateConst * scaleDirection;
		} else {
			// With defaults a leg of 30 steps moves the factor by 29 * 0.0005 = 0.0145 before
			// turning.
			scaleCount = getIntervallChange();
			currentScaleCount = 0;
			scaleDirection *= -1;
		}
	}
}
