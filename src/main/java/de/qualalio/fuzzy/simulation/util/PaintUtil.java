package de.qualalio.fuzzy.simulation.util;

import java.util.List;

import net.phys2d.math.Vector2f;
import net.phys2d.raw.BasicJoint;
import net.phys2d.raw.Body;
import net.phys2d.raw.Joint;
import net.phys2d.raw.shapes.Circle;
import net.phys2d.raw.shapes.Polygon;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

/**
 * Draws the bodies, joints and contacts of the physics world as outlines, whatever the graphics
 * mode, so the physics is always to be seen.
 */
public class PaintUtil {

	/**
	 * Draws the outline of each body; a circle shows its rotation by a radius.
	 */
	public static void drawBodies(Graphics g, List<Body> bodies) {
		g.setColor(Color.black);
		for (Body body : bodies) {
			Vector2f position = body.getPosition();
			if (body.getShape() instanceof Polygon) {
				Vector2f[] pts = ((Polygon) body.getShape()).getPoints(position, body.getRotation());
				for (int i = 0; i < pts.length; i++) {
					// The modulo joins the last point back to the first, closing the outline.
					Vector2f next = pts[(i + 1) % pts.length];
					g.drawLine(pts[i].x, pts[i].y, next.x, next.y);
				}
			} else if (body.getShape() instanceof Circle) {
				float r = ((Circle) body.getShape()).getRadius();
				g.drawOval(position.x - r, position.y - r, 2 * r, 2 * r);
				// The radius line points along the rotation, taken in radians, so a turning circle
				// can be seen.
				g.drawLine(position.x, position.y, position.x + r * (float) Math.cos(body.getRotation()),
						position.y + r * (float) Math.sin(body.getRotation()));
			}
		}
	}

	/**
	 * Marks each point where two bodies touch.
	 */
	public static void drawCollisions(Graphics g, List<Vector2f> contacts) {
		g.setColor(Color.red);
		for (Vector2f contact : contacts) {
			// A 4 by 4 dot centred on the contact, hence the offset of 2.
			g.fillOval(contact.x - 2, contact.y - 2, 4, 4);
		}
	}

	/**
	 * Draws a joint as the lines from its bodies to the anchor, e.g. the rope of a pendulum.
	 */
	public static void drawJointBasic(Graphics g, BasicJoint joint) {
		Vector2f anchor = joint.getAnchor();
		Vector2f p1 = joint.getBody1().getPosition();
		Vector2f p2 = joint.getBody2().getPosition();
		g.setColor(Color.darkGray);
		// Two segments: body 1 to the anchor, then the anchor to body 2.
		g.drawLine(p1.x, p1.y, anchor.x, anchor.y);
		g.drawLine(anchor.x, anchor.y, p2.x, p2.y);
	}

	public static void drawJoints(Graphics g, List<Joint> joints) {
		for (Joint joint : joints) {
			// Only basic joints are drawn; other joint types are skipped.
			if (joint instanceof BasicJoint)
				drawJointBasic(g, (BasicJoint) joint);
		}
	}
}
