/*
 * Stand-in for the Phys2D physics library, which no registry serves: a small replacement
 * written from the simulation's calls, handing the work to JBox2D (see README).
 */
package net.phys2d.raw;

import net.phys2d.math.Vector2f;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.joints.RevoluteJointDef;

/**
 * Pins two bodies together at an anchor point; both may turn around it.
 */
public class BasicJoint extends Joint {
	private Vector2f anchor;
	private org.jbox2d.dynamics.joints.Joint joint;

	public BasicJoint(Body body1, Body body2, Vector2f anchor) {
		set(body1, body2, anchor);
	}

	/**
	 * Pins the bodies at the anchor, as they stand now; a joint in a world is made anew.
	 */
	public void set(Body body1, Body body2, Vector2f anchor) {
		this.body1 = body1;
		this.body2 = body2;
		this.anchor = new Vector2f(anchor);
		if (world != null) {
			world.getJBox2D().destroyJoint(joint);
			create(world);
		}
	}

	/**
	 * @return the anchor on the first body, in world coordinates
	 */
	public Vector2f getAnchor() {
		if (joint == null)
			return new Vector2f(anchor);
		Vec2 a = new Vec2();
		joint.getAnchorA(a);
		return new Vector2f(a.x * World.SCALE, a.y * World.SCALE);
	}

	@Override
	void create(World world) {
		this.world = world;
		RevoluteJointDef def = new RevoluteJointDef();
		def.initialize(body1.body, body2.body, new Vec2(anchor.x / World.SCALE, anchor.y / World.SCALE));
		// jointed bodies still collide, unless one excludes the other
		def.collideConnected = true;
		joint = world.getJBox2D().createJoint(def);
	}
}
