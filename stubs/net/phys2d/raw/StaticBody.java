/*
 * Stand-in for the Phys2D physics library, which no registry serves: a small replacement
 * written from the simulation's calls, handing the work to JBox2D (see README).
 */
package net.phys2d.raw;

import net.phys2d.raw.shapes.Shape;

/**
 * A body that never moves, such as the ground.
 */
public class StaticBody extends Body {
	private final String name;

	public StaticBody(String name, Shape shape) {
		super(shape, Float.MAX_VALUE);
		this.name = name;
	}

	@Override
	protected boolean isStatic() {
		return true;
	}

	@Override
	public String toString() {
		return name;
	}
}
