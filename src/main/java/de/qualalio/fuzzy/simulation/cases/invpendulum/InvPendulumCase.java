/*
 * Configures the inverted-pendulum case by overriding the inherited setters. Most of them fill one
 * inherited field: the control file path, the preview image, the title or the simulation. The
 * description setter instead passes its text to the inherited one-argument setDescription.
 * setSignature declares three inputs and one output, each with a unit and a two-element range.
 * setSimulation hands this case to a new InvPendulumSimulation.
 */
package de.qualalio.fuzzy.simulation.cases.invpendulum;

import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.simulation.cases.SimulationCase;

public class InvPendulumCase extends SimulationCase{
	
	/**
	 * The string values, not the constant names, become the variable names in the signature, so
	 * INPUT_VELOCITY appears as "speed".
	 */
	public static final String INPUT_ANGLE = "angle";
	public static final String INPUT_VELOCITY = "speed";
	public static final String INPUT_ANGULARVELOCITY = "angular velocity";
	public static final String OUTPUT_FORCE = "force";
	
	
	
	@Override
	public void setDefaultControlFile() {
		defaultControlFile = "data/inv_pendulum.fxml";
	}
	
	@Override
	public void setDescription() {
		setDescription("A pendulum which is connected with a flexible body. In this case the pendulum is located above the trolley. As before the fuzzy control tries to balance the pendulum by forcing the trolley in horizontal direction.\n\nInput : angle, velocity and angular velocity\nOutput: force on the trolley");
	}

	@Override
	public void setPreviewImagePath() {
		previewImagePath = "icons_sim/inv_pendulum.png";
	}
	
	@Override
	public void setSignature() {
		// Each range is a {min, max} pair; angle spans -90 to 90 degrees, and the rates below
		// allow wider spans of ±300 degree/s and ±200 km/h.
		signature.add(new FuzzyVariable(INPUT_ANGLE, VariableType.INPUT, "degree", new double[]{-90, 90} ));
		signature.add(new FuzzyVariable(INPUT_ANGULARVELOCITY, VariableType.INPUT, "degree/s", new double[]{-300, 300} ));
		signature.add(new FuzzyVariable(INPUT_VELOCITY, VariableType.INPUT, "km/h", new double[]{-200, 200} ));
		
		signature.add(new FuzzyVariable(OUTPUT_FORCE, VariableType.OUTPUT, "Newton", new double[]{-100, 100} ));
	}
	
	@Override
	public void setSimulation() {
		simulation = new InvPendulumSimulation(this);
	}

	@Override
	public void setTitle() {
		title = "Inverse Pendulum Simulation";

	}
	

}
