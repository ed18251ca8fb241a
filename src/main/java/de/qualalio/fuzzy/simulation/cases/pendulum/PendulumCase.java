/*
 * Configures the plain pendulum case with the same setters as the inverted case, but with its own
 * file paths, title and a PendulumSimulation. It declares the same three inputs and one output
 * with different ranges: angular velocity -90 to 90, speed -100 to 100 and force -250 to 250.
 */
package de.qualalio.fuzzy.simulation.cases.pendulum;

import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.simulation.cases.SimulationCase;

public class PendulumCase extends SimulationCase{
	
	public static final String INPUT_ANGLE = "angle";
	public static final String INPUT_VELOCITY = "speed";
	public static final String INPUT_ANGULARVELOCITY = "angular velocity";
	public static final String OUTPUT_FORCE = "force";
	
	
	
	@Override
	public void setDefaultControlFile() {
		defaultControlFile = "data/pendulum.fxml";
	}
	
	@Override
	public void setDescription() {
		setDescription("A pendulum which is connected with a flexible body (a trolley). The fuzzy control tries to balance the pendulum by forcing the trolley in horizontal direction.\n\nInput : angle, velocity and angular velocity\nOutput: force on the trolley");
	}

	@Override
	public void setPreviewImagePath() {
		previewImagePath = "icons_sim/pendulum.png";
	}

	@Override
	public void setSignature() {
		signature.add(new FuzzyVariable(INPUT_ANGLE, VariableType.INPUT, "degree", new double[]{-90, 90} ));
		// Inputs are added in the order angle, angular velocity, speed, followed by the output,
		// which is the same order as the inverted case.
		signature.add(new FuzzyVariable(INPUT_ANGULARVELOCITY, VariableType.INPUT, "degree/s", new double[]{-90, 90} ));

		signature.add(new FuzzyVariable(INPUT_VELOCITY, VariableType.INPUT, "km/h", new double[]{-100, 100} ));
		
		// The force range is 2.5 times the inverted case's ±100 Newton.
		signature.add(new FuzzyVariable(OUTPUT_FORCE, VariableType.OUTPUT, "Newton", new double[]{-250, 250} ));
	}

	@Override
	public void setSimulation() {
		simulation = new PendulumSimulation(this);
	}
	
	@Override
	public void setTitle() {
		title = "Pendulum Simulation";
	}
	

}
