package de.qualalio.fuzzy.simulation.model;

import de.qualalio.fuzzy.controller.model.FuzzyVariable;

import java.util.HashMap;

/**
 * {@link ILogicInterface} is the connection between Fuzzy Logic and the Simulation model. The
 * Simulation model offers data from sensors of the simulation object
 */
public interface ILogicInterface {

	/**
	 * Returns the current sensor reading for the given fuzzy variable.
	 */
	public abstract Double getSensorData(FuzzyVariable inputVariable);

	/**
	 * Receives the controller's output values, one per output variable.
	 */
	public abstract void handleControllerInput(HashMap<FuzzyVariable, Double> output);

}
