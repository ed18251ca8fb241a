/*
 * A Slick game state that lists every registered SimulationCase and switches to the chosen one.
 * The static registry must be filled before init, because init builds, per case and in registry
 * order, a clickable preview, a read-only title field and a description area. Previews and titles
 * are kept in lists parallel to the registry, so index i ties a preview to simulations.get(i). A
 * click on a preview, reported through componentActivated, enters that simulation's state with a
 * black fade; render draws background, heading, previews, titles and the SUI display, and update
 * only drives the display.
 */
package de.qualalio.fuzzy.simulation.view;

import de.qualalio.fuzzy.simulation.cases.SimulationCase;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import mdes.slick.sui.Display;
import mdes.slick.sui.TextArea;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.gui.AbstractComponent;
import org.newdawn.slick.gui.ComponentListener;
import org.newdawn.slick.gui.MouseOverArea;
import org.newdawn.slick.gui.TextField;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;
import org.newdawn.slick.state.transition.FadeInTransition;
import org.newdawn.slick.state.transition.FadeOutTransition;

/**
 * Simulation Chooser State of the Simulation. It is thought out to let the user choose his desired
 * simulation.
 */
public class SimulationChooser extends BasicGameState implements ComponentListener {

	public static final int ID = 1;

	/**
	 * Shared by all instances; registration order fixes both each case's row on screen and its
	 * index in componentActivated.
	 */
	private static List<SimulationCase> simulations = new ArrayList<SimulationCase>();

	public static void registerSimulation(SimulationCase caze) {
		simulations.add(caze);
	}

	public void componentActivated(AbstractComponent source) {
		// Sources are matched by identity; the index works because areas were built in the same
		// order as the registry.
		for (int i = 0; i < areas.size(); i++) {
			if (source == areas.get(i)) {
				// Only an application container has a title, as in init.
				if (app != null)
					app.setTitle(simulations.get(i).getTitle());
				game.enterState(simulations.get(i).getSimulation().getID(),
						new FadeOutTransition(Color.black), new FadeInTransition(Color.black));
			}
		}
	}

	private List<MouseOverArea> areas;
	private List<TextField> titles;
	private GameContainer container;
	private AppGameContainer app;
	private StateBasedGame game;

	private Image background;

	private TrueTypeFont fontTitle;

	public static final String title = "QualaLio Fuzzy - Choose your simulation";

	private Display display;

	public SimulationChooser() {
		areas = new ArrayList<MouseOverArea>();
		titles = new ArrayList<TextField>();
	}

	public int getID() {
		return ID;
	}

	public void init(GameContainer container, StateBasedGame game) throws SlickException {

		this.container = container;
		this.game = game;

		// Only an application container can set a window title; for other containers app stays
		// null.
		if (container instanceof AppGameContainer) {
			app = (AppGameContainer) container;
			app.setTitle(title);
		}

		display = new Display(container);
		background = new Image("icons_sim/background.jpg");

		Font font0 = new Font("Verdana", Font.BOLD, 23);
		fontTitle = new TrueTypeFont(font0, true);

		Font font1 = new Font("Verdana", Font.BOLD, 18);
		TrueTypeFont fontCaseTitle = new TrueTypeFont(font1, true);

		// Each case takes a 200 px row: for i = 1 the preview and title start at y = 300 and the
		// description at y = 330.
		int i = 0;
		for (SimulationCase caze : simulations) {
			Image image = new Image(caze.getPreviewImagePath());
			MouseOverArea ma = new MouseOverArea(container, image, 200, 100 + i * 200, 200, 150,
					this);
			// The preview is drawn at alpha 0.8 and brightens to 0.9 under the mouse.
			ma.setNormalColor(new Color(1, 1, 1, 0.8F));
			ma.setMouseOverColor(new Color(1, 1, 1, 0.9F));
			areas.add(ma);

			TextField title = new TextField(container, fontCaseTitle, 450, 100 + i * 200, 360, 25);
			title.setText(caze.getTitle());
			title.setBorderColor(Color.black);
			title.setAcceptingInput(false);
			titles.add(title);

			TextArea descArea = new TextArea(caze.getDescription(), 33, 6);
			descArea.setOpaque(true);
			descArea.setLocation(450, 130 + i * 200);
			// Descriptions live in the SUI display, so they are drawn by display.render rather
			// than in the render loop.
			display.add(descArea);

			i++;
		}
	}

	public void render(GameContainer container, StateBasedGame game, Graphics g) {
		// The background is stretched to the stored container's current size.
		background.draw(0, 0, this.container.getWidth(), this.container.getHeight());

		fontTitle.drawString(350, 30, "Simulation Chooser", Color.orange);
		for (int i = 0; i < areas.size(); i++) {
			areas.get(i).render(container, g);
			titles.get(i).render(container, g);
		}
		// The display is drawn last, so descriptions appear above everything else.
		display.render(container, g);
	}

	public void update(GameContainer container, StateBasedGame game, int delta) {
		display.update(container, delta);
	}

}
