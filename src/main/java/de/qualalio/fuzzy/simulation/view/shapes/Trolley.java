package de.qualalio.fuzzy.simulation.view.shapes;

import de.qualalio.fuzzy.simulation.util.PaintUtil;

import net.phys2d.math.Vector2f;
import net.phys2d.raw.BasicJoint;
import net.phys2d.raw.Body;
import net.phys2d.raw.shapes.Box;
import net.phys2d.raw.shapes.Circle;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.fills.GradientFill;
import org.newdawn.slick.geom.Polygon;

/**
 * A cart made of a chassis box and two wheel circles, with a pendulum circle jointed to the
 * chassis centre. Entities are added in the order wheel1, wheel2, chassis, pendulum.
 */
public class Trolley extends CustomShape implements Cloneable {

	/**
	 * Only DOWN_MODE places the pendulum below. Any other orientation value places it above.
	 */
	public static final int UP_MODE = 1;
	public static final int DOWN_MODE = 2;
	private Body wheel1, wheel2, chassis, pendulum;
	private BasicJoint joint = null;
	/**
	 * Accumulates milliseconds for the wheel damping in update. It may go negative by up to 9
	 * after a damping step.
	 */
	private int damp;
	private int lengthOfPendulum = 150;
	private float wheelFriction, wheelBouncy, maxSpeed, wheelSize, wheelBase;
	private float acceleration = 0.035f;
	private float force;
	private int pendulumRadius = 7;
	private float airFriction = 0.00015f;
	private Image flori, stefan, steff, fuzzy, tire;
	private int pendulumOrientation;// 1 = Stehend, 2 = Haengend
	private float pendulumWeight;
	private int screenWidth;

	public Trolley(int x, int y, int pendulumOrientation, int screenWidth, GameContainer gc) {
		super(x, y, gc);
		this.pendulumOrientation = pendulumOrientation;
		this.screenWidth = screenWidth;
		this.initPhysics();
	}

	public void brake() {
		// Adding the negated spin zeroes the angular velocity of the wheels and chassis. Linear
		// velocity and the pendulum are left unchanged.
		this.wheel1.adjustAngularVelocity(-this.wheel1.getAngularVelocity());
		this.wheel2.adjustAngularVelocity(-this.wheel2.getAngularVelocity());
		this.chassis.adjustAngularVelocity(-this.chassis.getAngularVelocity());
	}

	@Override
	protected Trolley clone() throws CloneNotSupportedException {
		// The copy gets new bodies at the constructor's start x, y, truncated to int (e.g. 12.7
		// becomes 12), not at the current chassis position. No velocities are copied.
		Trolley trolley = new Trolley((int)this.x, (int)this.y, this.pendulumOrientation, screenWidth, this.gameContainer);
		trolley.setPosition(this.x, this.y, (float) Math.toDegrees(this.chassis.getRotation()));
		trolley.setAcceleration(this.acceleration);
		trolley.setForce(this.force);
		trolley.setLengthOfPendulum(this.lengthOfPendulum);
		trolley.setWeightOfPendulum(this.pendulumWeight);
		return trolley;
	}

	public void drive(float delta) {
		// Wheel spin is added only while the chassis x speed is strictly within ±maxSpeed (45).
		// For example, delta 16 adds 0.56 per wheel.
		if (this.chassis.getVelocity().getX() < this.maxSpeed && this.chassis.getVelocity().getX() > -this.maxSpeed) {
			this.wheel1.adjustAngularVelocity(delta * this.acceleration);
			this.wheel2.adjustAngularVelocity(delta * this.acceleration);
		}
	}

	/**
	 * Treibt das System mit der gesetzten Kraft an
	 */
	public void driveFuzzy() {
		// Fahrzeug wird bei Max-Speed nicht mehr gefahren
		if (this.chassis.getVelocity().getX() < this.maxSpeed && this.chassis.getVelocity().getX() > -this.maxSpeed) {
			// The chassis and both wheels get the same x component. adjustVelocity adds, so the y
			// component 0 leaves each body its own current y velocity.
			this.chassis.adjustVelocity(new Vector2f(this.force, 0));
			this.wheel1.adjustVelocity(new Vector2f(this.force, 0));
			this.wheel2.adjustVelocity(new Vector2f(this.force, 0));
		}
	}

	/**
	 * The angle is mapped to [-180, 180] and then negated. For example, 200 degrees gives -160,
	 * which is returned as 160.
	 */
	public double getAngle() {

		// Winkel vom Phys2D Objekt auslesen (in Grad)
		double angle = Math.toDegrees(this.pendulum.getRotation());

		// Auf Werte um 360 normalisieren
		angle %= 360;

		// Wenn der Winkel ueber 180 liegt -360 rechnen um zurueck zu gelangen

		if (angle > 180) {
			// Wenn ein Pendel mehr als 180 Grad ausschlaegt, dann schlaegt das
			// Modulo hier um, wir muessen 360 subtrahieren
			angle -= 360;
		} else if (angle < -180) {
			// Bei der umgekehrten Richtung muessen wir dementsprechend addieren
			angle += 360;
		}

		// Vorzeichen umkehren
		return angle * -1;
	}

	/**
	 * Angular velocity is converted from radians to degrees, then scaled by the caller's factor.
	 */
	public double getPendulumAngularVelocity(float factor) {
		return Math.toDegrees(this.pendulum.getAngularVelocity()) * factor;
	}

	public float getPositionX() {
		return this.chassis.getPosition().getX();
	}

	public float getSpeed() {
		return this.chassis.getVelocity().getX();
	}

	public float getTrolleyWidth() {
		return this.chassis.getShape().getBounds().getWidth();
	}

	@Override
	public void initPhysics() {
		// Ein paar Werte setzen.
		this.wheelFriction = 0.3f;
		this.wheelBouncy = 0.1f;
		this.maxSpeed = 45.0f;
		this.wheelSize = 1.3f;
		this.wheelBase = 2.0f;
		this.pendulumWeight = 1f;

		// Das Chassis erstellen
		this.chassis = new Body(new Box(40.0f, 30.0f), 100.0f);
		
		// Wheel radius is 6.5 * 1.3 = 8.45.
		this.wheel1 = new Body(new Circle(6.5f * this.wheelSize), 100.0f);
		this.wheel2 = new Body(new Circle(6.5f * this.wheelSize), 100.0f);
		
		// Position des Trolleys setzen
		this.setPosition(this.x, this.y, 0);

		// Damit sich die Raeder nicht gegenseitig stoeren, setzen wir eine
		// sogenannte "excluded list" auf
		this.wheel1.addExcludedBody(this.wheel2);
		// Auch die Collision mit dem Chassis wuerden wir nicht wollen
		this.wheel1.addExcludedBody(this.chassis);

		this.wheel2.addExcludedBody(this.wheel1);
		this.wheel2.addExcludedBody(this.chassis);

		this.chassis.addExcludedBody(this.wheel1);
		this.chassis.addExcludedBody(this.wheel2);

		this.entities.add(this.wheel1);
		this.entities.add(this.wheel2);
		this.entities.add(this.chassis);

		// Die Raeder sind ueber Joints mit dem Koerper verbunden
		BasicJoint wheelJoint1 = new BasicJoint(this.wheel1, this.chassis, new Vector2f(this.wheel1.getPosition()));
		// Joint anchors are the wheel centres, so setPosition must already have placed the wheels
		// above.
		BasicJoint wheelJoint2 = new BasicJoint(this.wheel2, this.chassis, new Vector2f(this.wheel2.getPosition()));

		this.joints.add(wheelJoint1);
		this.joints.add(wheelJoint2);

		// Reibung und Hopsen der Raeder einstellen
		this.wheel1.setFriction(this.wheelFriction);
		this.wheel2.setFriction(this.wheelFriction);
		this.wheel2.setRestitution(this.wheelBouncy);
		this.wheel1.setRestitution(this.wheelBouncy);

		this.chassis.setFriction(1.0f);
		this.chassis.setRestitution(0.0f);

		// Das Pendel als Kreis anlegen
		this.pendulum = new Body(new Circle(this.pendulumWeight + this.pendulumRadius), this.pendulumWeight);
		this.pendulum.setFriction(this.wheelFriction);
		this.pendulum.setDamping(this.airFriction);
		this.pendulum.setRotation(0.0f);
		// The pendulum is offset from the given x, y, which is the wheel axle line, not from the
		// chassis centre 19.5 px higher.
		if (this.pendulumOrientation == DOWN_MODE) {
			// Haengendes Pendel unterhalb des Trolleys
			this.pendulum.setPosition(this.x, this.y + this.lengthOfPendulum);
		} else {
			// Stehendes Pendel oberhalb des Trolleys
			this.pendulum.setPosition(this.x, this.y - this.lengthOfPendulum);
		}

		this.entities.add(this.pendulum);

		// An das Chassis wird das Pendel gehaengt
		
		this.joint = new BasicJoint(this.chassis, this.pendulum, new Vector2f(this.chassis.getPosition()));
		this.joints.add(this.joint);


		try {
			this.flori = new Image("icons/sim_flori.png");
			this.stefan = new Image("icons/sim_stefan.png");
			this.steff = new Image("icons/sim_steff.png");
			this.fuzzy = new Image("icons/cowboy_fuzzy.png");
			this.tire = new Image("icons_sim/tire.png");
			this.tire = this.tire.getScaledCopy(0.2f);
		} catch (SlickException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void paint(Graphics g) {

		// Darstellen des Chassis als großes Rechteck

		// Zuerst das Box-Shape des Chassis holen
		Box box = (Box) this.chassis.getShape();
		Vector2f[] verts = box.getPoints(this.chassis.getPosition(), this.chassis.getRotation());

		// Polygon bauen (siehe Beschreibung der slick2d Funktion.
		// Das gezeichnete Chassis ist 1px groesser als das errechnete,
		// wir machen das hier weil zwischen Phys2D und slick2d klein aber immer
		// doch gewisse Ungenauigkeiten sind.
		Polygon outline = new Polygon();
		outline.addPoint(verts[0].x - 1.0f, verts[0].y - 1.0f);
		outline.addPoint(verts[1].x + 1.0f, verts[1].y - 1.0f);
		outline.addPoint(verts[2].x + 1.0f, verts[2].y + 1.0f);
		outline.addPoint(verts[3].x - 1.0f, verts[3].y + 1.0f);

		g.fill(outline, new GradientFill(-5f, 0f, Color.red, 5f, 0f, Color.yellow));

		this.tire.setRotation((float) -Math.toDegrees(this.wheel1.getRotation()));
		this.tire.drawCentered(this.wheel1.getPosition().getX(), this.wheel1.getPosition().getY());
		this.tire.setRotation((float) -Math.toDegrees(this.wheel2.getRotation()));
		this.tire.drawCentered(this.wheel2.getPosition().getX(), this.wheel2.getPosition().getY());

		// Das Gelenk des Pendels
		PaintUtil.drawJointBasic(g, this.joint);

		// Das Pendel darstellen (als Kreis, oder als Bild wenn eine Taste
		// gedrueckt wird)
		if (this.gameContainer.getInput().isKeyDown(Input.KEY_1)) {
			this.flori.setRotation((float) Math.toDegrees(this.pendulum.getRotation()));
			this.flori.drawCentered(this.pendulum.getPosition().getX(), this.pendulum.getPosition().getY());
		} else if (this.gameContainer.getInput().isKeyDown(Input.KEY_2)) {
			this.stefan.setRotation((float) Math.toDegrees(this.pendulum.getRotation()));
			this.stefan.drawCentered(this.pendulum.getPosition().getX(), this.pendulum.getPosition().getY());
		} else if (this.gameContainer.getInput().isKeyDown(Input.KEY_3)) {
			this.steff.setRotation((float) Math.toDegrees(this.pendulum.getRotation()));
			this.steff.drawCentered(this.pendulum.getPosition().getX(), this.pendulum.getPosition().getY());
		} else if (this.gameContainer.getInput().isKeyDown(Input.KEY_4)) {
			this.fuzzy.setRotation((float) Math.toDegrees(this.pendulum.getRotation()));
			this.fuzzy.drawCentered(this.pendulum.getPosition().getX(), this.pendulum.getPosition().getY());
		} else {
			// The drawn radius is weight + 7 + 2 + weight = 11 for weight 1, which is 3 px larger
			// than the collision circle.
			org.newdawn.slick.geom.Circle circlePendulum = new org.newdawn.slick.geom.Circle(this.pendulum.getPosition().getX(), this.pendulum.getPosition().getY(),
					this.pendulumWeight + this.pendulumRadius + 2.0f + this.pendulumWeight);
			g.fill(circlePendulum, new GradientFill(0.0f, 0.0f, Color.lightGray, 0.0f, 10.0f, Color.white));
		}
	}

	public void setAcceleration(float acceleration) {
		// This adds the value to the pendulum's angular velocity. The acceleration field used by
		// drive stays unchanged.
		this.pendulum.adjustAngularVelocity(acceleration);
	}

	/**
	 * Setzt die zur vorigen Runde angewendete Kraft. Diese wird bis zum
	 * naechsten Setzen der Kraft angewendet.
	 * 
	 * @param force
	 *            Anzuwendende Kraft
	 */
	public void setForce(double force) {
		// This is narrowed to float; driveFuzzy reapplies it on every call until it is set again.
		this.force = (float) force;
	}

	public void setLengthOfPendulum(int lengthOfPendulum) {
		// Groesse des derzeitigen Winkels
		double alpha = ((int) (Math.toDegrees(this.pendulum.getRotation()) * 100)) * 0.01;
		// The new distance is (new length - 50) + lengthOfPendulum. This method never assigns the
		// field, so it stays 150. For example, 150 gives 100 + 150 = 250.
		int lengthDiff = lengthOfPendulum - 50;

		float x = this.chassis.getPosition().getX();
		// Adding 15 * wheelSize undoes the chassis offset from setPosition, so the pivot lies on
		// the wheel axle line.
		float y = this.chassis.getPosition().getY() + 15 * this.wheelSize;

		// Berechnen der neuen Position Laenge des Pendelseils
		// * Mathematische Sinus/Kosinus-Funktion (wird mit float multipliziert)
		// * Verschiebung wegen Rotation auch von Nullpunkt
		float newX = x + (float) Math.sin(Math.toRadians(alpha)) * (lengthDiff + this.lengthOfPendulum);
		// The joint is rebuilt after the move, with its anchor at the current chassis centre.
		float newY = y + (float) Math.cos(Math.toRadians(alpha)) * (lengthDiff + this.lengthOfPendulum);

		// Position setzen
		this.pendulum.setPosition(newX, newY);

		// Joint neu setzen
		this.joint.set(this.chassis, this.pendulum, new Vector2f(this.chassis.getPosition()));
	}

	public void setPosition(float x, float y, float rotation) {
		// Position des Trolleys setzen
		this.wheel1.setPosition(x - (10 * this.wheelSize) - this.wheelBase, y);
		this.wheel2.setPosition(x + (10 * this.wheelSize) + this.wheelBase, y);
		this.chassis.setPosition(x, y - (15 * this.wheelSize));

		// Rotation des Chassis setzen
		this.chassis.setRotation((float) Math.toRadians(rotation));
	}

	public void setWeightOfPendulum(float pendulumWeight) {
		this.pendulumWeight = pendulumWeight;
		// Only the physics mass changes; the collision circle keeps the radius from initPhysics.
		this.pendulum.setMass(this.pendulumWeight);
	}

	@Override
	public void update(int delta) {

		float vel = this.wheel1.getAngularVelocity();

		this.damp += delta;

		float maxLeft = this.maxSpeed;
		float maxRight = this.maxSpeed;
		// Clamp by subtracting the current spin and adding the limit, so each wheel ends at
		// exactly ±maxSpeed.
		if (vel > maxRight) {
			this.wheel1.adjustAngularVelocity(-vel);
			this.wheel1.adjustAngularVelocity(this.maxSpeed);
		}
		if (vel < -maxLeft) {
			this.wheel1.adjustAngularVelocity(-vel);
			this.wheel1.adjustAngularVelocity(-this.maxSpeed);
		}

		vel = this.wheel2.getAngularVelocity();
		if (vel > maxRight) {
			this.wheel2.adjustAngularVelocity(-vel);
			this.wheel2.adjustAngularVelocity(this.maxSpeed);
		}
		if (vel < -maxLeft) {
			this.wheel2.adjustAngularVelocity(-vel);
			this.wheel2.adjustAngularVelocity(-this.maxSpeed);
		}

		// damp grows by 2 * delta per call. Each 20 ms of that multiplies spin by 0.996. For
		// example, delta 16 from 0 gives 32, then two steps (×0.992) leave -8.
		this.damp += delta;

		// Raeder schrittweise abbremsen
		while (this.damp > 10) {
			this.damp -= 20;

			vel = this.wheel1.getAngularVelocity();
			this.wheel1.adjustAngularVelocity(-vel);
			vel *= 0.996f;
			this.wheel1.adjustAngularVelocity(vel);

			vel = this.wheel2.getAngularVelocity();
			this.wheel2.adjustAngularVelocity(-vel);
			vel *= 0.996f;
			this.wheel2.adjustAngularVelocity(vel);
		}
	}
	
	/**
	 * Methode fuer "Wormhole" wenn Trolley ueber Screenbegrenzung rechts/links faehrt
	 * @param newX
	 * 		0 oder screenWidth
	 * @param screenWidth
	 * 		Breite des Bildschirms
	 */
	public void wormhole(float newX, float screenWidth){
		//Wheels + Chassis aktualisieren
		this.setPosition(newX, this.wheel1.getPosition().getY(), (float) Math.toDegrees(this.chassis.getRotation()));
		//Pendulum um die Bildschirmbreite verschieben.
		if(newX == 0f)
			this.pendulum.setPosition(this.pendulum.getPosition().getX() - screenWidth, this.pendulum.getPosition().getY());
		else
			this.pendulum.setPosition(this.pendulum.getPosition().getX() + screenWidth, this.pendulum.getPosition().getY());
	}
}
