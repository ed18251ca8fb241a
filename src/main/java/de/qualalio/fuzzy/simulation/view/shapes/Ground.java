package de.qualalio.fuzzy.simulation.view.shapes;

import net.phys2d.math.Vector2f;
import net.phys2d.raw.StaticBody;
import net.phys2d.raw.shapes.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Polygon;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.geom.ShapeRenderer;
import org.newdawn.slick.geom.TexCoordGenerator;

/**
 * Ein Boden, welches Collidable ist mit Phys2D.
 *
 *
 */
public class Ground extends CustomShape {
	private Image grass;
	private float width;
	private float rotation;
	private float height;
	private TexCoordGenerator texPaint;
	private Rectangle texRect;
	private Polygon shape;

	/**
	 * Im Konstruktor wird die Position und die Größe des Bodens gesetzt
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
	 *            Rotation in Grad. positive Werte.
	 * @param gc
	 *            GameContainer von der Slick Engine
	 */
	public Ground(float x, float y, float width, float height, float rotation, GameContainer gc) {
		super(x, y, gc);
		this.rotation = rotation;
		this.width = width;
		this.height = height;
		// This must run after width, height and rotation are assigned, because initPhysics reads
		// them.
		this.initPhysics();
	}

	/**
	 * Gleicher Aufruf wie oben.
	 * 
	 * Der Untershcied beim diesem Konstruktor ist der, dass keine Rotation
	 * gesetzt wurde.
	 */
	public Ground(float x, float y, float width, float height, GameContainer gc) {
		// Rotation 0 leaves the box axis-aligned.
		this(x, y, width, height, 0f, gc);
	}

	@Override
	public void initPhysics() {
		Box box = new Box(this.width, this.height);
		StaticBody ground = new StaticBody("Ground", box);
		ground.setPosition(this.x, this.y); // x,y Position bezieht sich
											// jeweils auf Mitelpunkt wo es
											// gezeichnet wird
		ground.setFriction(1); // Reibung
		ground.setRotation((float) Math.toRadians(this.rotation)); // Umrechnen
																	// von
																	// Grad zu
																	// Radiant
		this.entities.add(ground);

		// Gras Grafiken
		try {
			this.grass = new Image("icons_sim/edge_grass_small.png");
		} catch (SlickException e) {
			e.printStackTrace();
		}

		// These are the four corners of the body's box in world coordinates, taken after position
		// and rotation are set.
		Vector2f[] pts = box.getPoints(ground.getPosition(), ground.getRotation());
		Vector2f v1 = pts[0];
		Vector2f v2 = pts[1];
		Vector2f v3 = pts[2];
		Vector2f v4 = pts[3];

		// Polygondaten für Hintergrund
		this.shape = new Polygon();
		// Corners 0 and 1 move 1 px toward negative y and corners 2 and 3 toward positive y, so
		// the drawn polygon is 2 px taller than the body.
		this.shape.addPoint(v1.x, v1.y - 1);
		this.shape.addPoint(v2.x, v2.y - 1);
		this.shape.addPoint(v3.x, v3.y + 1);
		this.shape.addPoint(v4.x, v4.y + 1);

		// Texture Data

		this.texRect = new Rectangle(this.x, this.y, 32, 32);

		this.texPaint = new TexCoordGenerator() {
			public org.newdawn.slick.geom.Vector2f getCoordFor(float x, float y) {
				// Texture coordinates count 32 px cells from the anchor. For example, a point 64
				// px right of x gives tx = -2.
				float tx = (texRect.getX() - x) / texRect.getWidth();
				float ty = (texRect.getY() - y) / texRect.getHeight();

				return new org.newdawn.slick.geom.Vector2f(tx, ty);
			}
		};
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(Color.white);
		ShapeRenderer.texture(this.shape, this.grass, this.texPaint);
	}

	@Override
	public void update(int delta) {
	}
}
