/*
 * Stand-in for the Phys2D physics library, which no registry serves: a small replacement
 * written from the simulation's calls, handing the work to JBox2D (see README).
 */
package net.phys2d.raw;

import java.util.ArrayList;
import java.util.List;

import net.phys2d.math.Vector2f;

import org.jbox2d.callbacks.ContactFilter;
import org.jbox2d.collision.WorldManifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.contacts.Contact;

/**
 * The physics world in the callers' units: pixels, y growing downwards, and their time step.
 * JBox2D works in metres of {@link #SCALE} pixels and in steps of at most {@link #MAX_STEP}, so
 * its own limits per step do not cut the speeds of the simulation.
 */
public class World {
	/** Pixels per JBox2D metre. */
	static final float SCALE = 10f;
	/** The longest JBox2D step, in the callers' time. */
	private static final float MAX_STEP = 0.02f;

	private final Vector2f gravity;
	private final int iterations;
	private org.jbox2d.dynamics.World world;
	private final List<Body> bodies = new ArrayList<Body>();
	private final List<Joint> joints = new ArrayList<Joint>();

	public World(Vector2f gravity, int iterations) {
		this.gravity = gravity;
		this.iterations = iterations;
		createWorld();
	}

	private void createWorld() {
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x / SCALE, gravity.y / SCALE));
		world.setAllowSleep(false);
		world.setContactFilter(new ContactFilter() {
			@Override
			public boolean shouldCollide(Fixture fixtureA, Fixture fixtureB) {
				Body a = (Body) fixtureA.getBody().getUserData();
				Body b = (Body) fixtureB.getBody().getUserData();
				return !a.excludes(b) && !b.excludes(a) && super.shouldCollide(fixtureA, fixtureB);
			}
		});
	}

	org.jbox2d.dynamics.World getJBox2D() {
		return world;
	}

	public void add(Body body) {
		body.create(this);
		bodies.add(body);
	}

	public void add(Joint joint) {
		joint.create(this);
		joints.add(joint);
	}

	/**
	 * Removes all bodies and joints.
	 */
	public void clear() {
		bodies.clear();
		joints.clear();
		createWorld();
	}

	public void step(float dt) {
		int steps = (int) Math.ceil(dt / MAX_STEP);
		for (int i = 0; i < steps; i++)
			world.step(dt / steps, iterations, iterations);
	}

	public List<Body> getBodies() {
		return bodies;
	}

	public List<Joint> getJoints() {
		return joints;
	}

	/**
	 * @return the points where bodies touch
	 */
	public List<Vector2f> getArbiters() {
		// This stub returns bare contact points in pixels, unlike Phys2D, whose getArbiters gives
		// an ArbiterList of arbiters that hold the contacts.
		List<Vector2f> points = new ArrayList<Vector2f>();
		WorldManifold manifold = new WorldManifold();
		for (Contact contact = world.getContactList(); contact != null; contact = contact.getNext()) {
			if (!contact.isTouching())
				continue;
			contact.getWorldManifold(manifold);
			for (int i = 0; i < contact.getManifold().pointCount; i++)
				points.add(new Vector2f(manifold.points[i].x * SCALE, manifold.points[i].y * SCALE));
		}
		return points;
	}
}
