/*
 * Stand-in for the Phys2D physics library, which no registry serves: a small replacement
 * written from the simulation's calls, handing the work to JBox2D (see README).
 */
package net.phys2d.raw.shapes;

import net.phys2d.math.Vector2f;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;

/**
 * A convex polygon given by its corners around the body's centre.
 */
public class Polygon extends Shape {
	private final Vector2f[] vertices;

	public Polygon(Vector2f[] vertices) {
		this.vertices = vertices;
	}

	/**
	 * @return the corners in world coordinates for a body at the given position and rotation
	 */
	public Vector2f[] getPoints(Vector2f position, float rotation) {
		Vector2f[] points = new Vector2f[vertices.length];
		for (int i = 0; i < vertices.length; i++)
			points[i] = rotate(vertices[i], position, rotation);
		return points;
	}

	static Vector2f rotate(Vector2f local, Vector2f position, float rotation) {
		float cos = (float) Math.cos(rotation);
		float sin = (float) Math.sin(rotation);
		return new Vector2f(position.x + local.x * cos - local.y * sin,
				position.y + local.x * sin + local.y * cos);
	}

	@Override
	public Bounds getBounds() {
		float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
		for (Vector2f v : vertices) {
			minX = Math.min(minX, v.x);
			maxX = Math.max(maxX, v.x);
		}
		return new Bounds(maxX - minX);
	}

	@Override
	public float getArea() {
		float area = 0;
		for (int i = 0; i < vertices.length; i++) {
			Vector2f a = vertices[i];
			Vector2f b = vertices[(i + 1) % vertices.length];
			area += a.x * b.y - b.x * a.y;
		}
		return Math.abs(area) / 2;
	}

	@Override
	public org.jbox2d.collision.shapes.Shape toJBox2D(float scale) {
		Vec2[] points = new Vec2[vertices.length];
		for (int i = 0; i < vertices.length; i++)
			points[i] = new Vec2(vertices[i].x / scale, vertices[i].y / scale);
		PolygonShape polygon = new PolygonShape();
		polygon.set(points, points.length);
		return polygon;
	}
}
