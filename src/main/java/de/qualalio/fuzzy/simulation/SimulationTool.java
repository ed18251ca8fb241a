/*
 * Starts the Slick application window with a fixed size and icon, and builds its game states: a
 * chooser menu plus one state per simulation case. Each case is registered with the chooser before
 * its simulation state is added, and simulation ids come from a static counter kept apart from the
 * menu id.
 */
package de.qualalio.fuzzy.simulation;

import com.jgoodies.looks.LookUtils;
import com.jgoodies.looks.Options;

import de.qualalio.fuzzy.simulation.cases.BaseSimulation;
import de.qualalio.fuzzy.simulation.cases.SimulationCase;
import de.qualalio.fuzzy.simulation.cases.invpendulum.InvPendulumCase;
import de.qualalio.fuzzy.simulation.cases.pendulum.PendulumCase;
import de.qualalio.fuzzy.simulation.view.SimulationChooser;

import javax.swing.UIManager;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

public class SimulationTool extends StateBasedGame {

	/**
	 * generateNextId returns the current value and then increments it, so ids run 2, 3, 4 and so
	 * on and never equal SIM_MENU.
	 */
	private static int							simCounter				= 2;

	public static final int						SIM_MENU				= 1;

	public static void main(String[] argv) {
		try {
			AppGameContainer container = new AppGameContainer(new SimulationTool());
			container.setDisplayMode(BaseSimulation.DEFAULT_SCREEN_WIDTH,
					BaseSimulation.DEFAULT_SCREEN_HEIGHT, false);
			container.setIcon("icons/chart_line.png");
			container.start();
		} catch (SlickException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @return the next valid id for a simulation
	 */
	public static int generateNextId() {
		return simCounter++;
	}

	/**
	 * The pendulum simulation case
	 */
	private PendulumCase						pendulumCase;

	/**
	 * The inverted pendulum simulation case
	 */
	private InvPendulumCase						invPendulumCase;

	/**
	 * Create a new GameWindow and set the look and feel
	 */
	public SimulationTool() {
		super("QualaLio Fuzzy Simulation Tool (08/10/23 v1.18)");
		try {
			// On Windows XP the cross-platform look is chosen, otherwise the system one; a failure
			// is only logged and the window still opens.
			String laf = LookUtils.IS_OS_WINDOWS_XP
					? Options.getCrossPlatformLookAndFeelClassName()
					: Options.getSystemLookAndFeelClassName();
			UIManager.setLookAndFeel(laf);
		} catch (Exception e) {
			System.err.println("Can't set look & feel:" + e);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org
	 * .newdawn.slick.state.StateBasedGame#initStatesList(org.newdawn.
	 * slick.GameContainer)
	 */
	@Override
	public void initStatesList(GameContainer container) {

		// The SimulationCase constructor calls setSimulation, which fills the state that
		// getSimulation returns below.
		pendulumCase = new PendulumCase();
		invPendulumCase = new InvPendulumCase();

		SimulationChooser.registerSimulation(pendulumCase);
		SimulationChooser.registerSimulation(invPendulumCase);

		// The chooser is added first, so StateBasedGame enters it at start.
		addState(new SimulationChooser());
		addState(invPendulumCase.getSimulation());
		addState(pendulumCase.getSimulation());
	}
	
	/**
	 * 
	 * Adds a new simulation to the simulation chooser
	 * 
	 * @param simCase
	 */
	public void addSimulation(SimulationCase simCase){
		// This keeps the same order as initStatesList: the case is registered with the chooser,
		// then its state is added.
		SimulationChooser.registerSimulation(simCase);
		addState(simCase.getSimulation());
	}

}
