/*
 * Stand-in for the Phys2D physics library, which no registry serves: a small replacement
 * written from the simulation's calls, handing the work to JBox2D (see README).
 */
package net.phys2d.raw;

import java.util.HashSet;
import java.util.Set;

import net.phys2d.math.Vector2f;
import net.phys2d.raw.shapes.Shape;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.FixtureDef;

/**
 * A rigid body in pixel units. Its settings are kept until it is added to a {@link World}, which
 * then builds the JBox2D body that moves it.
 */
public class Body {
	private final Shape shape;
	private float mass;
	private final Vector2f position = new Vector2f(0, 0);
	private float rotation;
	private final Vector2f velocity = new Vector2f(0, 0);
	private float angularVelocity;
	private float friction = 0.2f;
	private float restitution;
	private float damping;
	private final Set<Body> excluded = new HashSet<Body>();

	/** The world this body lives in, null before World.add. */
	World world;
	/** The JBox2D body, null before World.add. */
	org.jbox2d.dynamics.Body body;

	public Body(Shape shape, float mass) {
		this.shape = shape;
		this.mass = mass;
	}

	/** Static bodies never move. */
	protected boolean isStatic() {
		return false;
	}

	/**
	 * Builds the JBox2D body in the given world.
	 */
	void create(World world) {
		this.world = world;
		float scale = World.SCALE;
		BodyDef def = new BodyDef();
		def.type = isStatic() ? BodyType.STATIC : BodyType.DYNAMIC;
		def.position.set(position.x / scale, position.y / scale);
		def.angle = rotation;
		def.linearVelocity.set(velocity.x / scale, velocity.y / scale);
		def.angularVelocity = angularVelocity;
		def.linearDamping = damping;
		def.userData = this;
		body = world.getJBox2D().createBody(def);
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape.toJBox2D(scale);
		fixture.friction = friction;
		fixture.restitution = restitution;
		body.createFixture(fixture);
		setMass(mass);
	}

	public void addExcludedBody(Body other) {
		excluded.add(other);
	}

	boolean excludes(Body other) {
		return excluded.contains(other);
	}

	public void adjustAngularVelocity(float delta) {
		if (body == null)
			angularVelocity += delta;
		else
			body.setAngularVelocity(body.getAngularVelocity() + delta);
	}

	public void adjustVelocity(Vector2f delta) {
		if (body == null) {
			velocity.x += delta.x;
			velocity.y += delta.y;
		} else {
			Vec2 v = body.getLinearVelocity();
			body.setLinearVelocity(new Vec2(v.x + delta.x / World.SCALE, v.y + delta.y / World.SCALE));
		}
	}

	public float getAngularVelocity() {
		return body == null ? angularVelocity : body.getAngularVelocity();
	}

	public Vector2f getPosition() {
		if (body == null)
			return new Vector2f(position);
		Vec2 p = body.getPosition();
		return new Vector2f(p.x * World.SCALE, p.y * World.SCALE);
	}

	public float getRotation() {
		return body == null ? rotation : body.getAngle();
	}

	public Shape getShape() {
		return shape;
	}

	public Vector2f getVelocity() {
		if (body == null)
			return new Vector2f(velocity);
		Vec2 v = body.getLinearVelocity();
		return new Vector2f(v.x * World.SCALE, v.y * World.SCALE);
	}

	public void setDamping(float damping) {
		this.damping = damping;
		if (body != null)
			body.setLinearDamping(damping);
	}

	public void setFriction(float friction) {
		this.friction = friction;
		if (body != null)
			body.getFixtureList().setFriction(friction);
	}

	/**
	 * The mass is spread over the shape, which gives the body its inertia.
	 */
	public void setMass(float mass) {
		this.mass = mass;
		if (body != null && !isStatic()) {
			Fixture fixture = body.getFixtureList();
			fixture.setDensity(mass / (shape.getArea() / (World.SCALE * World.SCALE)));
			body.resetMassData();
		}
	}

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
		if (body != null)
			body.setTransform(new Vec2(x / World.SCALE, y / World.SCALE), body.getAngle());
	}

	public void setRestitution(float restitution) {
		this.restitution = restitution;
		if (body != null)
			body.getFixtureList().setRestitution(restitution);
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
		if (body != null)
			body.setTransform(body.getPosition(), rotation);
	}
}
