/*
 * Stand-in for the Phys2D physics library, which no registry serves: a small replacement
 * written from the simulation's calls, handing the work to JBox2D (see README).
 */
package net.phys2d.math;

/**
 * A point or vector in the simulation's pixel units, y growing downwards.
 */
public class Vector2f {
	public float x;
	public float y;

	public Vector2f(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2f(Vector2f other) {
		this(other.x, other.y);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
