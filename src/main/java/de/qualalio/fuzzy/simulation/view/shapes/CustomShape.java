package de.qualalio.fuzzy.simulation.view.shapes;

import java.util.ArrayList;
import java.util.List;

import net.phys2d.raw.Body;
import net.phys2d.raw.Joint;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * Abstrakte Klasse um ein benutzerdefiniertes 
 * Objekt darzustellen bzw. dieses in die 
 *  Welt von Phys2d einzuführen. 
 * 
 *
 */
public abstract class CustomShape {
	/**
	 * Both lists start empty and are filled by the subclass's initPhysics. This constructor never
	 * calls initPhysics, so each subclass calls it itself once its own fields are set.
	 */
	protected List<Body> entities;
	protected List<Joint> joints;
	protected float x, y;
	protected GameContainer gameContainer;

	/**
	 * 
	 * @param x Gewünschte X-Position des Objektes
	 * @param y Gewünschte Y-Position des Objektes
	 * @param gc Verweis auf den Gamecontainer der SLick Engine
	 */
	public CustomShape(float x, float y,GameContainer gc) {
		this.gameContainer = gc;
		this.x = x;
		this.y = y;
		this.entities = new ArrayList<Body>();
		this.joints = new ArrayList<Joint>();
	}
	
	/**
	 * 
	 * @return Die im Konstruktor gesetzten Entitäten der {@link World} von Phys2D
	 */
	public List<Body> getEntities() {
		// This returns the list itself, so callers that modify it change this shape's bodies.
		return this.entities;
	}

	/**
	 * 
	 * @return Die im Konstruktor gesetzten Gelenken der {@link World} von Phys2D
	 */
	public List<Joint> getJoints() {
		// This returns the list itself, not a copy.
		return this.joints;
	}

	/**
	 * Initialisiert das eigene Objekt.
	 * 
	 * Bedeutet es werden {@link Body}-Objekte und {@link Joint}-Objekte so gesetzt,
	 * das die Formel von Phys2D sich berechnen lassen.
	 *
	 *  Entweder Entitäten oder Gelenken oder beides wird dabei gesetzt.
	 */
	public abstract void initPhysics();

	/**
	 * Einzelnd gezeichnete Objekte sollten hier
	 * zusammengefasst gerendert werden können. 
	 * 
	 * @param g Grafikobjekt des Spiels
	 */
	public abstract void paint(Graphics g);

	/**
	 * Für Objekte die zeitabhängig sich verändern sollen.
	 * 
	 * Falls z.B. eine Regenwolke sich ändern soll.
	 * @param delta Verstrichene Zeit
	 */

	public abstract void update(int delta);
}
