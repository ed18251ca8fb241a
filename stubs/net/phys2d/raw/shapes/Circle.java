/*
 * Stand-in for the Phys2D physics library, which no registry serves: a small replacement
 * written from the simulation's calls, handing the work to JBox2D (see README).
 */
package net.phys2d.raw.shapes;

import org.jbox2d.collision.shapes.CircleShape;

public class Circle extends Shape {
	private final float radius;

	public Circle(float radius) {
		this.radius = radius;
	}

	public float getRadius() {
		return radius;
	}

	@Override
	public Bounds getBounds() {
		return new Bounds(radius * 2);
	}

	@Override
	public float getArea() {
		return (float) Math.PI * radius * radius;
	}

	@Override
	public org.jbox2d.collision.shapes.Shape toJBox2D(float scale) {
		CircleShape circle = new CircleShape();
		circle.m_radius = radius / scale;
		return circle;
	}
}
