/*
 * Stand-in for the Phys2D physics library, which no registry serves: a small replacement
 * written from the simulation's calls, handing the work to JBox2D (see README).
 */
package net.phys2d.raw.shapes;

import net.phys2d.math.Vector2f;

/**
 * A rectangle of the given size, centred on the body.
 */
public class Box extends Polygon {

	public Box(float width, float height) {
		// top-left, top-right, bottom-right, bottom-left (y grows downwards)
		super(new Vector2f[] { new Vector2f(-width / 2, -height / 2), new Vector2f(width / 2, -height / 2),
				new Vector2f(width / 2, height / 2), new Vector2f(-width / 2, height / 2) });
	}
}
