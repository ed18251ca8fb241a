/*
 * Stand-in for the Phys2D physics library, which no registry serves: a small replacement
 * written from the simulation's calls, handing the work to JBox2D (see README).
 */
package net.phys2d.raw.shapes;

/**
 * The outline of a body, in pixels around the body's centre.
 */
public abstract class Shape {

	/**
	 * The width of the box around a shape.
	 */
	public static class Bounds {
		private final float width;

		public Bounds(float width) {
			this.width = width;
		}

		public float getWidth() {
			return width;
		}
	}

	public abstract Bounds getBounds();

	/**
	 * @return the area in square pixels, from which a body's mass gives its density.
	 */
	public abstract float getArea();

	/**
	 * @param scale pixels per JBox2D metre
	 * @return the shape for JBox2D, in metres
	 */
	public abstract org.jbox2d.collision.shapes.Shape toJBox2D(float scale);
}
