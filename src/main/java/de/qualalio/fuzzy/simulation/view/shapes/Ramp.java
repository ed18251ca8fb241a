package de.qualalio.fuzzy.simulation.view.shapes;

import net.phys2d.math.Vector2f;
import net.phys2d.raw.StaticBody;
import net.phys2d.raw.shapes.Polygon;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class Ramp extends CustomShape {
	private float width;
	private float height;
	private float rotation;

	/**
	 * 
	 * @param x
	 *            X-Position
	 * @param y
	 *            Y-Position
	 * @param width
	 *            Breite
	 * @param height
	 *            Höhe
	 * @param rotation
	 *            Rotation des Gesamten Shapes in Grad.
	 * @param gc
	 *            Referenz auf GameContainer von der Slick Engine
	 */
	public Ramp(float x, float y, float width, float height, float rotation, GameContainer gc) {
		super(x, y, gc);
		this.width = width;
		this.height = height;
		this.rotation = rotation;
		// This must run after width, height and rotation are assigned, because initPhysics reads
		// them.
		this.initPhysics();
	}

	/**
	 * Gleicher Konstruktor wie oben.
	 * 
	 * Der einzige Unterschied ist, dass keine Rotation gesetzt wurde
	 */
	public Ramp(float x, float y, float width, float height, GameContainer gc) {
		this(x, y, width, height, 0f, gc);
	}

	@Override
	public void initPhysics() {
		// The triangle's base lies on y, centred on x, with the apex height units toward negative
		// y. For example, width 100 and height 30 give (-50,0), (0,-30), (50,0).
		Vector2f[] pts = new Vector2f[3];
		pts[0] = new Vector2f(-(this.width / 2f), 0f);
		pts[1] = new Vector2f(0f, -this.height);
		pts[2] = new Vector2f(this.width / 2f, 0f);

		StaticBody ramp = new StaticBody("Ramp", new Polygon(pts));
		ramp.setPosition(this.x, this.y);
		ramp.setRotation((float) Math.toRadians(this.rotation));
		ramp.setFriction(1f);
		this.entities.add(ramp);
	}

	@Override
	public void paint(Graphics g) {
		// Noch kein Bild vorhanden
	}

	@Override
	public void update(int delta) {
	}

}
