package de.qualalio.fuzzy.simulation.cases;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.exceptions.IncompatibleSignaturesException;
import de.qualalio.fuzzy.io.ImportExportUtil;
import de.qualalio.fuzzy.simulation.SimulationTool;
import de.qualalio.fuzzy.simulation.model.FuzzyWorld;
import de.qualalio.fuzzy.simulation.model.ILogicInterface;
import de.qualalio.fuzzy.simulation.model.SensorUpdateMessage;
import de.qualalio.fuzzy.simulation.util.PaintUtil;
import de.qualalio.fuzzy.simulation.view.frames.FuzzyFrame;
import de.qualalio.fuzzy.simulation.view.shapes.CustomShape;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

import mdes.slick.sui.Component;
import mdes.slick.sui.Display;
import mdes.slick.sui.event.ActionEvent;
import mdes.slick.sui.event.ActionListener;
import mdes.slick.sui.event.ChangeListener;

import net.phys2d.math.Vector2f;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.imageout.ImageOut;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;
import org.newdawn.slick.state.transition.FadeInTransition;
import org.newdawn.slick.state.transition.FadeOutTransition;

public abstract class BaseSimulation extends BasicGameState implements
		ILogicInterface, IModelSubject, ActionListener, ChangeListener {

	/**
	 * This visible window is the parent for the import dialog in loadFile, which disposes of it
	 * afterwards.
	 */
	public static class FileHelper extends JFrame {
		private static final long serialVersionUID = 3000902014538183336L;

		public FileHelper() {
			super("Datei \u00f6ffnen");
			this.setVisible(true);
		}
	}

	// CONSTANTS
	public static final int				DEFAULT_FPS				= 30;
	public static final int				DEFAULT_REFRESH_RATE	= 0;
	public static final int				DEFAULT_SCREEN_WIDTH	= 1000;
	public static final int				DEFAULT_SCREEN_HEIGHT	= 600;

	// the ID of this simulation (important for statehandling)
	protected final int					ID;

	/**
	 * The {@link SimulationCase} this simulation belongs to
	 */
	protected SimulationCase			simulationCase;
	/** SETTINGS */
	/** Target frame rate of the game container */
	protected int						fps						= DEFAULT_FPS;

	/** Refresh rate of screen updates (not implemented) */
	protected float						refreshRate				= DEFAULT_REFRESH_RATE;

	protected int						refreshCounter			= 0;

	/**
	 * The margins give 990 by 560 drawable pixels; the screenshot image is sized from these
	 * values.
	 */
	protected int						screenWidth				= DEFAULT_SCREEN_WIDTH - 10;

	protected int						screenHeight			= DEFAULT_SCREEN_HEIGHT - 40;

	protected int						frameGap				= 5;

	/**
	 * If set to true, the legend will be displayed on screen
	 */
	protected boolean					verbose					= true;

	/**
	 * Fuzzy mode, toggled by key or the activate command
	 */
	protected boolean					fuzzy					= false;

	/**
	 * If set to true, the simulation will be updated regularly
	 */
	protected boolean					isRunning				= true;

	/**
	 * If set to true, the background and the custom shapes are drawn and
	 * updated
	 */
	protected boolean					isPaintable				= true;

	/**
	 * If set to true, the world's collisions will be drawn on screen
	 */
	private boolean						drawContacts			= false;

	protected JPanel					panel;

	/** The Slick Display Object a visually representative of this simulation */
	protected Display					display;

	protected List<IModelObserver>		observers;

	protected SensorUpdateMessage		updateMessage;

	protected FuzzyWorld				world;

	/** The internal GameContainer * */
	protected AppGameContainer			gameContainer;

	/** To print the legend **/
	protected int						legendLine;

	/** The game this state belongs to */
	protected StateBasedGame			game;

/** Awt Font & LegendFont initialization */
	Font								awtFont				= new Font(
																"Verdana",
																Font.PLAIN, 9);

	TrueTypeFont						legendFont			= new TrueTypeFont(
																awtFont, true);

	/** To synchronize diff ticks and step size **/
	private int							step;
	/**
	 * Milliseconds of frame delta left over after whole physics steps, carried into the next
	 * update.
	 */
	private int							remainder;

	/** True if diagrams are to be drawn. **/
	private boolean						isDrawCharts;

	private boolean						writeScreenshotToFile;

	private Image						copyOfScreen;

	private int							screenShotCount;

	/** Title of this Simulation. */
	protected String					title				= "QualaLio Fuzzy - Base Simulation";

	/**
	 * Create a new BaseSimulation
	 * 
	 * @param simulationCase
	 *            The simulation case this simulation belongs to
	 * 
	 */
	public BaseSimulation(SimulationCase simulationCase) {
		this.simulationCase = simulationCase;
		// The id must be unique among all states; it is drawn once and never changes.
		this.ID = SimulationTool.generateNextId();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * mdes.slick.sui.event.ActionListener#actionPerformed(mdes.slick.sui.event
	 * .ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// getActionCommand must not be null here, or equals throws; commands that match none of
		// these branches are ignored.
		if (cmd.equals("simLoadLoad")) {
			loadFile();
		} else if (cmd.equals("simLoadDef")) {
			simulationCase.loadDefaultController();
		} else if (cmd.equals("simLoadRestart")) {
			resetPhysics();
			// Physics is reset before frames, so the frames see freshly built bodies.
			resetFrames();
		} else if (cmd.equals("simTopActivate")) {
			fuzzy = !fuzzy;
		}
	}

	/**
	 * Draws the image of the background.
	 * 
	 * @param g
	 */
	protected abstract void drawBackgroundImage(Graphics g);

	/**
	 * Draw the legend for debugging purposes.
	 * 
	 * @param g
	 *            The Graphics instance in which you have to draw the legend
	 */
	protected void drawLegend(GameContainer gc, Graphics g) {
		g.setFont(legendFont);
		// The header sits at y=5; each entry below starts at y=20 and moves down 10 pixels.
		legendLine = 20;
		g.setColor(Color.black);
		g.drawString("------------ LEGEND ------------", 10, 5);
		g.drawString("FPS: " + gc.getFPS(), 10, legendLine);
		legendLine += 10;
		g.drawString("F1: Back to menu", 10, legendLine);
		legendLine += 10;
		g.drawString("P: Pause", 10, legendLine);
		legendLine += 10;
		g.drawString("R: Restart", 10, legendLine);
		legendLine += 10;
		g.drawString("V: Verbose", 10, legendLine);
		legendLine += 10;
		g.drawString("L: Load Default Controller", 10, legendLine);
		legendLine += 10;
		g.drawString("F: Fuzzy mode (" + (fuzzy ? "On" : "Off") + ")", 10,
				legendLine);
		legendLine += 10;
		g.drawString("G: Graphics Mode (" + (isPaintable ? "On" : "Off") + ")",
				10, legendLine);
		legendLine += 10;
		g.drawString("F11: Screenshot", 10, legendLine);
		legendLine += 10;
		g.drawString("----------------------------------", 10, legendLine);
		legendLine += 10;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.qualalio.fuzzy.controller.model.listener.IModelSubject#fireAddEvent(de
	 * .qualalio.fuzzy.controller.model.listener.IModelSubject, java.lang.Object)
	 */
	public void fireAddEvent(IModelSubject subject, Object addItem) {
		// Observers iterate over a copy, so an observer may register or remove observers during
		// addEvent without a ConcurrentModificationException.
		List<IModelObserver> copyObservers = new ArrayList<IModelObserver>();
		copyObservers.addAll(observers);
		for (IModelObserver o : copyObservers) {
			o.addEvent(subject, addItem);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.qualalio.fuzzy.controller.model.listener.IModelSubject#fireChangeEvent
	 * (de.qualalio.fuzzy.controller.model.listener.IModelSubject,
	 * java.lang.Object)
	 */
	public void fireChangeEvent(IModelSubject subject, Object changeItem) {
		// Unlike fireAddEvent, this iterates the live list, so observers must not change the list
		// during the callback.
		for (IModelObserver o : observers) {
			o.changeEvent(subject, changeItem);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.qualalio.fuzzy.controller.model.listener.IModelSubject#fireRemoveEvent
	 * (de.qualalio.fuzzy.controller.model.listener.IModelSubject,
	 * java.lang.Object)
	 */
	public void fireRemoveEvent(IModelSubject subject, Object remItem) {
		for (IModelObserver o : observers) {
			o.removeEvent(subject, remItem);
		}
	}

	/**
	 * Get the reference to the GameWindow.
	 * 
	 * @return The GameWindow
	 */
	public GameContainer getGameContainer() {
		return gameContainer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.newdawn.slick.state.BasicGameState#getID()
	 */
	public int getID() {
		return ID;
	}

	/**
	 * Get the refresh rate.
	 * 
	 * @return The refresh rate as a float
	 */
	public float getRefreshRate() {
		return refreshRate;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.newdawn.slick.state.BasicGameState#init(org.newdawn.slick.GameContainer
	 * , org.newdawn.slick.state.StateBasedGame)
	 */
	public void init(GameContainer gc, StateBasedGame game)
			throws SlickException {
		// The cast assumes the container is an AppGameContainer; any other type throws
		// ClassCastException before the instanceof check below runs.
		gameContainer = (AppGameContainer) gc;
		this.game = game;

		gc.getGraphics().setBackground(Color.white);
		gc.getGraphics().setColor(Color.black);
		gc.setShowFPS(false);

		gc.setTargetFrameRate(fps);
		gc.setVSync(true);

		// The observer list exists only after init, so registerObserver and the fire methods throw
		// NullPointerException if called earlier.
		observers = new ArrayList<IModelObserver>();

		updateMessage = new SensorUpdateMessage();

		// The world and the display must exist before initPhysics and initFrames, which fill them.
		world = new FuzzyWorld(new Vector2f(0f, 20f), 30);

		display = new Display(gameContainer);

		initPhysics();
		// initPhysics runs twice here, because resetPhysics clears the world and then calls
		// initPhysics again.
		resetPhysics();
		initFrames();
		resetFrames();

		if (gc instanceof AppGameContainer) {
			AppGameContainer app = (AppGameContainer) gc;
			app.setTitle(title);
		}
		copyOfScreen = new Image(screenWidth,screenHeight);
	}

	/**
	 * Initialise the statemanagement-GUI and the default values.
	 */
	protected abstract void initFrames();

	/**
	 * The overrided method should initialise the Phys2D objects and define a
	 * default position.
	 */
	protected abstract void initPhysics();

	/**
	 * Returns true if the simulation runs in an endless step condition.
	 * 
	 * @return True if the simulation is live
	 */
	public boolean isRunning() {
		return isRunning;
	}

	/**
	 * Handles the Key-Pressed event.
	 * 
	 * @param key
	 *            The pressed key as an integer reference
	 * @param c
	 *            The pressed key as a character
	 */
	@Override
	public void keyPressed(int key, char c) {
		// Slick key codes are matched first, and only one action is taken per key press.
		super.keyPressed(key, c); // should be empty but to be sure
		if (key == Input.KEY_R) {
			// Reset physics and frames - recommended after configuration change
			resetPhysics();
			resetFrames();
		} else if (key == Input.KEY_P) {
			// Pause physic engine
			isRunning = !isRunning;
		} else if (key == Input.KEY_ESCAPE) {
			// Stop simulation tool
			gameContainer.exit();
		} else if (key == Input.KEY_V) {
			// Enable/disable verbose
			verbose = !verbose;

		} else if (key == Input.KEY_C) {
			// drawcontacts
			drawContacts = !drawContacts;

		} else if (key == Input.KEY_F) {
			// fuzzy
			fuzzy = !fuzzy;

		} else if (key == Input.KEY_F5) {
			// diagrams
			isDrawCharts = !isDrawCharts;
		} else if (key == Input.KEY_G) {
			// paintable
			isPaintable = !isPaintable;

		} else if (key == Input.KEY_L) {
			// Load Default Controller
			simulationCase.loadDefaultController();

		} else if (key == Input.KEY_F11) {
			// screenshot
			writeScreenshotToFile = true;
		} else if (key == Input.KEY_F1) {
			// The title is changed before the fade, because the chooser does not set its own.
			gameContainer
					.setTitle("QualaLio Fuzzy - Choose your simulation");
			game.enterState(SimulationTool.SIM_MENU,
					new FadeOutTransition(Color.black),
					new FadeInTransition(Color.black));
		}
	}

	/**
	 * Loads a FuzzyController from an xml file
	 */
	public void loadFile() {
		FileHelper fileHelper = new FileHelper();
		// The sensor thread does not read the controller while a file is chosen and imported into
		// it. setFuzzyControl is called even if the import was cancelled; a controller whose
		// signature does not match is refused, as in loadDefaultController.
		synchronized (FuzzyController.getInstance()) {
			ImportExportUtil.xmlImportDialog(fileHelper);
			try {
				simulationCase.setFuzzyControl(FuzzyController.getInstance());
			} catch (IncompatibleSignaturesException e) {
				System.out.println(e.toString());
			}
		}
		fileHelper.dispose();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.qualalio.fuzzy.controller.model.listener.IModelSubject#registerObserver
	 * (de.qualalio.fuzzy.controller.model.listener.IModelObserver)
	 */
	public void registerObserver(IModelObserver observer) {
		observers.add(observer);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.qualalio.fuzzy.controller.model.listener.IModelSubject#removeObserver
	 * (de.qualalio.fuzzy.controller.model.listener.IModelObserver)
	 */
	public void removeObserver(IModelObserver observer) {
		observers.remove(observer);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.newdawn.slick.state.BasicGameState#render(org.newdawn.slick.
	 * GameContainer, org.newdawn.slick.state.StateBasedGame,
	 * org.newdawn.slick.Graphics)
	 */
	public void render(GameContainer gc, StateBasedGame game, Graphics g)
			throws SlickException {
		g.setColor(Color.black);
		g.setAntiAlias(true);
		
		// background
		if (isPaintable)
			drawBackgroundImage(g);


			
		// physics world
		if (drawContacts)
			PaintUtil.drawCollisions(g, world.getArbiters());
		// Bodies and joints are drawn even when graphics mode is off; only the background and
		// custom shapes depend on isPaintable.
		PaintUtil.drawBodies(g, world.getBodies());
		PaintUtil.drawJoints(g, world.getJoints());	
			
		// custom paintables	
		if (isPaintable)
			for (CustomShape paintable : world) {
				paintable.paint(g);
			}
		
		g.setAntiAlias(false);
		//Legend
		if (verbose)
			drawLegend(gc, g);

		// FuzzyFrames are painted after display.render, so they appear on top of the other
		// components.
		display.render(gc, g);
		
		for (Component o : display.getChildren()) {
			if (o instanceof FuzzyFrame) {
				((FuzzyFrame) o).paint(g);
			}
		}
		// The capture runs last, so it includes the legend and frames; a fresh image of 990 by 560
		// pixels is taken each time, and the one before is destroyed.
		if (writeScreenshotToFile){
			copyOfScreen.destroy();
			copyOfScreen = new Image(screenWidth,screenHeight);
			g.copyArea(copyOfScreen, 0, 0);
			writeScreenshotToFile();
		}
		

	}

	/**
	 * An implementation of this method should reset all values if necessary and
	 * store it externally if su. A reset has effect on the internal values and
	 * may result on a loss of external runtime changes.
	 */
	public abstract void resetFrames();

	/**
	 * Resets the physic engine ({@link FuzzyWorld}) to its initial state.
	 */
	public void resetPhysics() {
		world.clear();
		initPhysics();
	}

	/**
	 * Set the refresh rate.
	 * 
	 * @param refreshRate
	 *            The refresh rate as a float
	 */
	public void setRefreshRate(float refreshRate) {
		this.refreshRate = refreshRate;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.newdawn.slick.state.BasicGameState#update(org.newdawn.slick.
	 * GameContainer, org.newdawn.slick.state.StateBasedGame, int)
	 */
	public void update(GameContainer gc, StateBasedGame game, int delta)
			throws SlickException {

		if (isRunning) {

			// Physics runs in fixed 17 ms steps, each advancing the world by 0.085. For example,
			// delta 40 plus remainder 5 gives 45, which is 2 steps with 11 left over.
			step = 17;
			delta += remainder;
			for (int i = 0; i < delta / step; i++) {
				world.step(step * 0.005f);
			}
			remainder = delta % step;
			// The display and shapes get the summed delta, including the carried remainder, not
			// the stepped time.
			display.update(gc, delta);

			// updating shapes
			if (isPaintable)
				for (CustomShape paintable : world) {
					paintable.update(delta);
				}
		}
	}

	private void writeScreenshotToFile() {
		// The flag is cleared first, so each F11 press saves only one file, even if the write
		// fails.
		writeScreenshotToFile = false;
		screenShotCount++;
		// hh is a 12-hour clock, so morning and evening times look alike; the counter keeps file
		// names distinct within a run.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hhmmss");
		Calendar cal = Calendar.getInstance();
		String now = dateFormat.format(cal.getTime());
		String filename = "QualaLio Fuzzy - SimulationTool " + now + " "+ screenShotCount +".png";
		try {
			ImageOut.write(copyOfScreen, filename);
			System.out.println(filename+"successfully saved to file.");
			
		} catch (SlickException e) {
			System.out.println(filename+"failed to saved to file.");
			e.printStackTrace();
		}
	}

}
