/*
 * Stand-in for the Phys2D physics library, which no registry serves: a small replacement
 * written from the simulation's calls, handing the work to JBox2D (see README).
 */
package net.phys2d.raw;

/**
 * A link between two bodies, made in JBox2D when it is added to a {@link World}.
 */
public abstract class Joint {
	protected Body body1;
	protected Body body2;
	/** The world this joint lives in, null before World.add. */
	World world;

	public Body getBody1() {
		return body1;
	}

	public Body getBody2() {
		return body2;
	}

	/** Builds the JBox2D joint in the given world. */
	abstract void create(World world);
}
