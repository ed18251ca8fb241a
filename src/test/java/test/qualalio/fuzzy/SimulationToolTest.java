package test.qualalio.fuzzy;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.exceptions.IncompatibleSignaturesException;
import de.qualalio.fuzzy.io.ImportExportUtil;
import de.qualalio.fuzzy.simulation.SimulationTool;
import de.qualalio.fuzzy.simulation.cases.BaseSimulation;
import de.qualalio.fuzzy.simulation.cases.SimulationCase;
import de.qualalio.fuzzy.simulation.cases.invpendulum.InvPendulumCase;
import de.qualalio.fuzzy.simulation.cases.invpendulum.InvPendulumSimulation;
import de.qualalio.fuzzy.simulation.cases.pendulum.PendulumCase;
import de.qualalio.fuzzy.simulation.cases.pendulum.PendulumSimulation;
import de.qualalio.fuzzy.simulation.model.FuzzyWorld;
import de.qualalio.fuzzy.simulation.view.frames.DebugFrame;
import de.qualalio.fuzzy.simulation.view.frames.DistortionFrame;
import de.qualalio.fuzzy.simulation.view.frames.HistoryFrame;
import de.qualalio.fuzzy.simulation.view.frames.LoadSaveRestartFrame;
import de.qualalio.fuzzy.simulation.view.frames.TopFrame;
import de.qualalio.fuzzy.simulation.view.shapes.Clouds;
import de.qualalio.fuzzy.simulation.view.shapes.CustomShape;
import de.qualalio.fuzzy.simulation.view.shapes.Trolley;

import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import mdes.slick.sui.CheckBox;
import mdes.slick.sui.Component;
import mdes.slick.sui.Label;
import mdes.slick.sui.Slider;
import mdes.slick.sui.event.ActionEvent;

import net.phys2d.math.Vector2f;
import net.phys2d.raw.Body;

import org.lwjgl.opengl.Display;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Game;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

import junit.framework.TestCase;

/**
 * The jobs of SimulationTool, run through the game as Slick runs it, frame by frame in an OpenGL
 * window. Needs a display; runs from the repository root, where data/ lies.
 */
public class SimulationToolTest extends TestCase {

	/** The game's window, driven by the test one frame at a time. */
	private static class TestContainer extends AppGameContainer {
		/**
		 * The window is 1000x600. setForceExit(false) keeps the game's exit from ending the JVM
		 * that runs the tests. setAlwaysRender renders frames even without focus.
		 */
		TestContainer(Game game) throws SlickException {
			super(game, 1000, 600, false);
			setForceExit(false);
			setAlwaysRender(true);
		}

		/**
		 * setup() opens the window without entering Slick's own loop, so frames advance only
		 * through frame().
		 */
		void open() throws SlickException {
			setup();
		}

		void frame() throws Exception {
			// Each frame advances a fixed 17 ms, about 60 frames per second, regardless of real
			// time.
			updateAndRender(17);
			Display.update();
			// The short pause lets sensor threads and the window system run between frames.
			Thread.sleep(5);
		}

		boolean isRunning() {
			return running();
		}

		/**
		 * Escape clears running. Setting it back keeps the container usable for later tests in the
		 * same JVM.
		 */
		void keepRunning() {
			running = true;
		}
	}

	private static final int PENDULUM = 2;
	private static final int INV_PENDULUM = 3;

	/**
	 * These are static, so all tests share one game and one window; LWJGL's Display exists once
	 * per process.
	 */
	private static SimulationTool game;
	private static TestContainer container;

	@Override
	protected void setUp() throws Exception {
		if (container == null) {
			game = new SimulationTool();
			container = new TestContainer(game);
			container.open();
		}
		// Runs before every test, so each one starts with no sensor thread from an earlier load.
		stopSensorThreads();
	}

	/** Sensor threads of earlier loads would run on the shared controller. */
	private void stopSensorThreads() throws Exception {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof SimulationCase.SensorThread) {
				thread.interrupt();
				// The wait is capped at one second, so a thread that ignores the interrupt can't
				// hang the test.
				thread.join(1000);
			}
		}
	}

	// --- tests

	public void testChooserOpensTheClickedCase() throws Exception {
		enter(SimulationTool.SIM_MENU);
		// the preview of the first case lies at 200,100, the second's 200 lower
		clickArea(300, 175);
		frames(80);
		assertEquals(PENDULUM, game.getCurrentStateID());
		assertEquals("Pendulum Simulation", Display.getTitle());

		game.getCurrentState().keyPressed(Input.KEY_F1, ' ');
		frames(80);
		assertEquals(SimulationTool.SIM_MENU, game.getCurrentStateID());
		clickArea(300, 375);
		frames(80);
		assertEquals(INV_PENDULUM, game.getCurrentStateID());
		assertEquals("Inverse Pendulum Simulation", Display.getTitle());
	}

	public void testPhysicsAndKeys() throws Exception {
		PendulumSimulation sim = (PendulumSimulation) enter(PENDULUM);
		key(sim, Input.KEY_R);
		frames(40);
		Trolley trolley = sim.getTrolley();
		// on its wheels on the ground, the pendulum at rest below
		Body wheel = trolley.getEntities().get(0);
		assertEquals(275 - 8.45f, wheel.getPosition().getY(), 1.0f);
		assertEquals(0.0, trolley.getAngle(), 0.5);
		float x0 = trolley.getPositionX();

		sim.keyPressed(Input.KEY_D, 'd');
		frames(30);
		assertTrue(trolley.getSpeed() > 5 && trolley.getPositionX() > x0);
		// released, the key drives no more, and another key's release drives and brakes nothing
		sim.keyReleased(Input.KEY_D, 'd');
		sim.keyReleased(Input.KEY_H, 'h');
		for (String flag : new String[] { "left", "right", "brake" })
			assertFalse(flag, (Boolean) field(sim, flag));
		key(sim, Input.KEY_S);
		frames(60);
		assertEquals(0f, trolley.getSpeed(), 1f);

		key(sim, Input.KEY_R);
		frames(30);
		// R builds a new trolley, so earlier references must be fetched again.
		assertNotSame(trolley, sim.getTrolley());
		trolley = sim.getTrolley();
		assertEquals(495f, trolley.getPositionX(), 1f);

		key(sim, Input.KEY_Q);
		frames(10);
		assertTrue(trolley.getAngle() < -1);
		double left = trolley.getAngle();
		key(sim, Input.KEY_E);
		frames(10);
		assertTrue(trolley.getAngle() > left);
		// Pausing freezes the angle over 10 frames. The second P resumes.
		key(sim, Input.KEY_P);
		double paused = trolley.getAngle();
		frames(10);
		assertEquals(paused, trolley.getAngle());
		key(sim, Input.KEY_P);

		key(sim, Input.KEY_X);
		boolean raining = false;
		for (CustomShape shape : (FuzzyWorld) field(sim, "world"))
			raining |= shape instanceof Clouds;
		assertTrue(raining);
		// V, C and G each toggle one flag. They are pressed again below, with X, to restore the
		// state for later tests.
		for (int k : new int[] { Input.KEY_V, Input.KEY_C, Input.KEY_G }) {
			key(sim, k);
			frames(2);
		}
		assertFalse((Boolean) field(sim, "verbose"));
		assertTrue((Boolean) field(sim, "drawContacts"));
		assertFalse((Boolean) field(sim, "isPaintable"));
		for (int k : new int[] { Input.KEY_V, Input.KEY_C, Input.KEY_G, Input.KEY_X })
			key(sim, k);
		key(sim, Input.KEY_H);
		assertEquals(18, ((TopFrame) field(sim, "topFrame")).getHeight());
		key(sim, Input.KEY_H);

		// F11 saves a screenshot into the working directory under the window title. Files are
		// counted before and after, then deleted.
		File[] before = new File(".").listFiles((d, n) -> n.startsWith("QualaLio Fuzzy - SimulationTool"));
		key(sim, Input.KEY_F11);
		frames(2);
		File[] after = new File(".").listFiles((d, n) -> n.startsWith("QualaLio Fuzzy - SimulationTool"));
		assertEquals(before.length + 1, after.length);
		for (File f : after)
			f.delete();

		key(sim, Input.KEY_ESCAPE);
		assertFalse(container.isRunning());
		container.keepRunning();
	}

	public void testFramesActOnTheSimulation() throws Exception {
		PendulumSimulation sim = (PendulumSimulation) enter(PENDULUM);
		key(sim, Input.KEY_R);
		frames(20);
		TopFrame top = field(sim, "topFrame");
		top.getSliderLength().setValue(0.8f);
		frames(2);
		java.util.List<Body> bodies = sim.getTrolley().getEntities();
		Vector2f chassis = bodies.get(2).getPosition();
		Vector2f pendulum = bodies.get(3).getPosition();
		// the pendulum hangs 80 - 50 + 150 below the axle line, 19.5 below the chassis centre
		assertEquals(199.5f, pendulum.getY() - chassis.getY(), 2f);
		top.getSliderWeight().setValue(0.5f);
		assertTrue(text(top, 3).startsWith("Weight: 11"));

		// the wind slider, dragged to its right end with the mouse
		DistortionFrame distortion = field(sim, "distortionFrame");
		Slider wind = distortion.getSliderDistortion();
		// The drag ends 10 pixels past the right end, so the slider sits at its maximum, 30.
		drag(wind.getAbsoluteX() + wind.getWidth() / 2, wind.getAbsoluteX() + wind.getWidth() + 10,
				wind.getAbsoluteY() + 8);
		assertEquals(30f, distortion.getDistortion());
		// The comma is replaced so the text matches under locales that use a decimal comma.
		assertEquals("Wind: 30.0", text(distortion, 1).replace(',', '.'));
		frames(20);
		assertTrue(Math.abs(sim.getTrolley().getAngle()) > 1);

		// history graphs are switched by their check boxes; debug values follow the sensors
		HistoryFrame history = field(sim, "historyFrame");
		// Child 4 is the angle check box, so this index depends on the frame's layout.
		CheckBox angleGraph = (CheckBox) history.getChildren().get(4);
		clickComponent(angleGraph);
		assertFalse(angleGraph.isSelected());
		clickComponent(angleGraph);
		assertTrue(angleGraph.isSelected());
		DebugFrame debug = field(sim, "debugFrame");
		// The debug angle is not 0.00, which shows it follows live sensor values.
		assertTrue(text(debug, 0).startsWith("Angle: ") && !text(debug, 0).matches("Angle: -?0[.,]00"));

		// the activate toggle and the Restart button, clicked
		Component activate = ((TopFrame) field(sim, "topFrame")).getChildren().get(4);
		boolean fuzzy = field(sim, "fuzzy");
		clickComponent(activate);
		assertEquals(!fuzzy, (boolean) (Boolean) field(sim, "fuzzy"));
		clickComponent(activate);
		LoadSaveRestartFrame load = field(sim, "loadsaveFrame");
		Trolley old = sim.getTrolley();
		// Child 2 is the Restart button. A restart sets wind back to 0 and the sliders to their
		// defaults.
		clickComponent(load.getChildren().get(2));
		assertNotSame(old, sim.getTrolley());
		assertEquals(0f, distortion.getDistortion());
		assertEquals(0.5f, top.getSliderLength().getValue());
		assertEquals("Length: 51.0", text(top, 1).replace(',', '.'));
		assertEquals("Weight: 1.2", text(top, 3).replace(',', '.'));
	}

	public void testFuzzyControlDrivesTheTrolley() throws Exception {
		PendulumSimulation sim = (PendulumSimulation) enter(PENDULUM);
		// the force goes into the x velocities only, also when the sensor thread drives many times
		// without a physics step, as while a file dialog is open; the trolley is still falling
		key(sim, Input.KEY_R);
		frames(5);
		java.util.List<Body> bodies = sim.getTrolley().getEntities();
		// These are the y velocities of the first three bodies, taken while the trolley still
		// falls.
		float[] falling = new float[3];
		for (int i = 0; i < 3; i++)
			falling[i] = bodies.get(i).getVelocity().getY();
		assertTrue(falling[2] > 1);
		sim.getTrolley().setForce(1);
		for (int i = 0; i < 30; i++)
			sim.getTrolley().driveFuzzy();
		for (int i = 0; i < 3; i++)
			assertEquals(falling[i], bodies.get(i).getVelocity().getY(), 0.01f);

		key(sim, Input.KEY_R);
		frames(20);
		int threads = sensorThreads();
		// L loads the default controller and starts exactly one more sensor thread.
		key(sim, Input.KEY_L);
		assertEquals(threads + 1, sensorThreads());
		assertNotNull(FuzzyController.getInstance().getChildByName("force"));

		// without fuzzy mode a push only swings the pendulum
		key(sim, Input.KEY_Q);
		frames(30);
		assertEquals(0f, sim.getTrolley().getSpeed(), 0.5f);

		// with it, the force follows the swing to the left
		key(sim, Input.KEY_R);
		frames(20);
		// Turns fuzzy mode on. The last line of this test turns it off again.
		sim.actionPerformed(new ActionEvent("simTopActivate"));
		key(sim, Input.KEY_Q);
		// Starts at 0 and keeps the most negative speed seen.
		float slowest = 0;
		for (int i = 0; i < 30; i++) {
			container.frame();
			slowest = Math.min(slowest, sim.getTrolley().getSpeed());
		}
		assertTrue(slowest < -1);

		// with the wind at an end of its slider the controller goes on taking the sensor values
		DistortionFrame distortion = field(sim, "distortionFrame");
		distortion.getSliderDistortion().setValue(1f);
		frames(100);
		// forces counts the "Force: " lines printed; more than 10 in 60 frames shows the
		// controller still runs.
		assertTrue(forces(60) > 10);
		distortion.getSliderDistortion().setValue(0.5f);

		// Load with a controller of another signature is refused, and the running one goes on
		chooseLater(new File("src/test/resources/data/Freibad.xml"));
		sim.actionPerformed(new ActionEvent("simLoadLoad"));
		assertEquals(threads + 1, sensorThreads());
		assertTrue(forces(40) > 10);

		// a controller of the same signature without rules gives no force, and the sensor thread
		// waits for one; the default controller, loaded again, goes on in that thread
		File noRules = File.createTempFile("norules", ".fxml");
		noRules.deleteOnExit();
		Files.writeString(noRules.toPath(),
				Files.readString(Path.of("data/pendulum.fxml")).replaceAll("(?s)<rule .*</rule>", ""));
		chooseLater(noRules);
		sim.actionPerformed(new ActionEvent("simLoadLoad"));
		assertTrue(FuzzyController.getInstance().getRuleBase().isEmpty());
		frames(20);
		assertEquals(threads + 1, sensorThreads());
		// simLoadDef reloads the default controller into the running sensor thread.
		sim.actionPerformed(new ActionEvent("simLoadDef"));
		assertEquals(threads + 1, sensorThreads());
		assertTrue(forces(40) > 10);
		sim.actionPerformed(new ActionEvent("simTopActivate"));
	}

	public void testInvertedPendulumKeptUpByItsController() throws Exception {
		InvPendulumSimulation sim = (InvPendulumSimulation) enter(INV_PENDULUM);
		key(sim, Input.KEY_R);
		frames(30);
		key(sim, Input.KEY_L);
		key(sim, Input.KEY_E);
		frames(150);
		// lying, beyond 90 degrees, it is still in the controller's domain
		assertTrue(Math.abs(sim.getSensorData(variable("angle"))) > 90);
		// Exactly one thread, because setUp stopped the earlier ones.
		assertEquals(1, sensorThreads());

		// Stopped before the second L, so that load starts the only sensor thread.
		stopSensorThreads();
		key(sim, Input.KEY_R);
		frames(30);
		key(sim, Input.KEY_L);
		key(sim, Input.KEY_F);
		key(sim, Input.KEY_E);
		for (int i = 0; i < 120; i++) {
			container.frame();
			assertTrue(Math.abs(sim.getSensorData(variable("angle"))) < 20);
		}
		key(sim, Input.KEY_F);

		// released, a key drives and brakes no more
		sim.keyPressed(Input.KEY_A, 'a');
		sim.keyReleased(Input.KEY_A, 'a');
		for (String flag : new String[] { "left", "right", "brake" })
			assertFalse(flag, (Boolean) field(sim, flag));
	}

	public void testSimulationTestPrintsTheControllerResults() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Captures SimulationTest's output. The finally block restores the console even if main
		// throws.
		System.setOut(new PrintStream(buffer));
		try {
			SimulationTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		int results = 0;
		for (String line : buffer.toString().split("\n")) {
			if (line.contains("output: force = ")) {
				// For example, "output: force = 12.5" gives 12.5.
				double force = Double.parseDouble(line.substring(line.indexOf("= ", line.indexOf("output")) + 2));
				assertTrue(force >= -250 && force <= 250);
				results++;
			}
		}
		// Runs that throw print nothing, so this asks for more than 9000 printed results out of
		// 10000 runs.
		assertTrue(results > 9000);
	}

	// --- rules

	public void testDefaultControllersMatchTheirSignatures() throws Exception {
		// Each case's default file must match its signature, and Freibad must match neither.
		for (SimulationCase caze : new SimulationCase[] { new PendulumCase(), new InvPendulumCase() }) {
			assertTrue(ImportExportUtil.xmlImport(caze.getDefaultControlFile()));
			assertTrue(FuzzyController.getInstance().verifySignature(caze.getSignature()));
			assertTrue(ImportExportUtil.xmlImport("src/test/resources/data/Freibad.xml"));
			try {
				FuzzyController.getInstance().verifySignature(caze.getSignature());
				fail("another signature");
			} catch (IncompatibleSignaturesException e) {
			}
		}
	}

	public void testControllersPushTowardsTheRestPosition() throws Exception {
		// standing: a negative angle leans right, so the trolley is pushed right under it
		ImportExportUtil.xmlImport("data/inv_pendulum.fxml");
		assertTrue(force(-10, 0, 0) > 0);
		assertTrue(force(10, 0, 0) < 0);
		assertTrue(force(0, -60, 0) > 0);
		// hanging: the trolley follows the swing, which damps it
		ImportExportUtil.xmlImport("data/pendulum.fxml");
		assertTrue(force(0, 40, 0) > 0);
		assertTrue(force(0, -40, 0) < 0);
		assertEquals(0.0, force(0, 0, 0), 0.1);
	}

	// --- helpers

	private double force(double angle, double angularVelocity, double speed) throws Exception {
		// Inputs are keyed by the variables found by name in the currently loaded controller.
		FuzzyController controller = FuzzyController.getInstance();
		HashMap<FuzzyVariable, Double> input = new HashMap<FuzzyVariable, Double>();
		input.put(controller.getChildByName("angle"), angle);
		input.put(controller.getChildByName("angular velocity"), angularVelocity);
		input.put(controller.getChildByName("speed"), speed);
		return controller.handleProcessInput(input).get(controller.getChildByName("force"));
	}

	/** Counts the forces that the controller hands the simulation during n frames. */
	private int forces(int n) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			frames(n);
		} finally {
			System.setOut(out);
		}
		int forces = 0;
		// Counts the "Force: " lines that the simulation prints while the frames run.
		for (String line : buffer.toString().split("\n"))
			if (line.startsWith("Force: "))
				forces++;
		return forces;
	}

	private FuzzyVariable variable(String name) {
		return new FuzzyVariable(name, VariableType.INPUT, "", new double[] { -90, 90 });
	}

	private BaseSimulation enter(int id) throws Exception {
		game.enterState(id);
		frames(3);
		// The menu has no BaseSimulation, so it yields null.
		return id == SimulationTool.SIM_MENU ? null : (BaseSimulation) game.getState(id);
	}

	private void key(BaseSimulation sim, int key) {
		sim.keyPressed(key, ' ');
	}

	private void frames(int n) throws Exception {
		for (int i = 0; i < n; i++)
			container.frame();
	}

	private String text(mdes.slick.sui.Container frame, int child) {
		return ((Label) frame.getChildren().get(child)).getText();
	}

	/** Clicks the game window at x, y of the game, as a user does. */
	private void click(int x, int y) throws Exception {
		Robot robot = new Robot();
		// Robot works in screen coordinates, so the window position is added.
		robot.mouseMove(Display.getX() + x, Display.getY() + y);
		// Frames between move, press and release let Slick poll each as a separate input event.
		frames(5);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		frames(5);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		frames(5);
	}

	/**
	 * Clicks a preview of the chooser. Without a window manager the window never has the focus,
	 * so Slick reports no hovering: the first click only arms the area.
	 */
	private void clickArea(int x, int y) throws Exception {
		click(x, y);
		click(x, y);
	}

	private void clickComponent(Component c) throws Exception {
		click(c.getAbsoluteX() + c.getWidth() / 2, c.getAbsoluteY() + c.getHeight() / 2);
	}

	private void drag(int fromX, int toX, int y) throws Exception {
		Robot robot = new Robot();
		robot.mouseMove(Display.getX() + fromX, Display.getY() + y);
		frames(5);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		frames(5);
		robot.mouseMove(Display.getX() + toX, Display.getY() + y);
		frames(5);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		frames(5);
	}

	private int sensorThreads() {
		int n = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof SimulationCase.SensorThread && thread.isAlive())
				n++;
		return n;
	}

	/** Picks the file in the next file dialog, from another thread. */
	private void chooseLater(File file) {
		// The load action shows a modal dialog and returns only after it closes, so the choice
		// must come from another thread.
		Thread chooser = new Thread(() -> {
			try {
				// Polls up to 200 times, 50 ms apart, about 10 seconds in all, then gives up.
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows()) {
						if (w.isShowing() && w instanceof javax.swing.JDialog) {
							JFileChooser fc = findChooser(w);
							if (fc != null) {
								// The chooser is changed on the event dispatch thread, as Swing
								// requires.
								SwingUtilities.invokeAndWait(() -> {
									fc.setSelectedFile(file.getAbsoluteFile());
									fc.approveSelection();
								});
								return;
							}
						}
					}
					Thread.sleep(50);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		chooser.start();
	}

	/**
	 * Depth-first search through nested containers; returns null if none holds a JFileChooser.
	 */
	private static JFileChooser findChooser(java.awt.Container container) {
		for (java.awt.Component c : container.getComponents()) {
			if (c instanceof JFileChooser)
				return (JFileChooser) c;
			if (c instanceof java.awt.Container) {
				JFileChooser found = findChooser((java.awt.Container) c);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// Walks up the superclasses, since getDeclaredField sees only fields declared in the class
		// itself.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
			}
		}
		// Reached only when no class in the hierarchy declares the field.
		throw new AssertionError("no field " + name);
	}
}
