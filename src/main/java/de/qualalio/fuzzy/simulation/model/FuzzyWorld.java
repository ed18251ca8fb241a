/*
 * A phys2d physics world that also keeps an ordered list of CustomShape composites. Adding a shape
 * registers each of its bodies and then its joints with the simulation and records the shape, so
 * iterating the world yields shapes in insertion order. clear empties both the physics world and
 * the list, while remove only drops the shape from the list and leaves its bodies and joints in
 * the world.
 */
package de.qualalio.fuzzy.simulation.model;

import de.qualalio.fuzzy.simulation.view.shapes.CustomShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.phys2d.math.Vector2f;
import net.phys2d.raw.Body;
import net.phys2d.raw.Joint;
import net.phys2d.raw.World;

public class FuzzyWorld extends World implements Iterable<CustomShape> {

	private List<CustomShape> customShapes;

	public FuzzyWorld(Vector2f gravity, int iterations) {
		super(gravity, iterations);
		customShapes = new ArrayList<CustomShape>();
	}

	/**
	 * Adds all entities and joints that belong to the given {@link CustomShape} and adds the shape
	 * to the internal list.
	 * 
	 * @param customShape
	 */
	public void add(CustomShape customShape) {
		for (Body entity : customShape.getEntities()) {
			add(entity);
		}
		for (Joint joint : customShape.getJoints()) {
			add(joint);
		}
		// The shape is recorded after its parts; add does not check for duplicates, so adding a
		// shape twice lists it twice.
		customShapes.add(customShape);
	}

	@Override
	public strictfp void clear() {
		// Both the physics state and the shape list are emptied so iteration never yields shapes
		// whose bodies are gone.
		super.clear();
		customShapes.clear();
	}

	@Override
	public Iterator<CustomShape> iterator() {
		return customShapes.iterator();
	}

	public void remove(CustomShape customShape) {
		// List.remove drops only the first equal entry, so a shape added twice stays listed once.
		if (customShapes.contains(customShape))
			customShapes.remove(customShape);
	}
}
