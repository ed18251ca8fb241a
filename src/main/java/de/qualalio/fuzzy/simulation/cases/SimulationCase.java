package de.qualalio.fuzzy.simulation.cases;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.model.rules.Rule;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.IncompatibleSignaturesException;
import de.qualalio.fuzzy.exceptions.RuleMissingValuesException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;
import de.qualalio.fuzzy.io.ImportExportUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class SimulationCase {

	/** The image path **/
	public static final String IMAGE_PATH = "icons_sim/";

	/** The data path **/
	public static final String DATA_PATH = "data/";

	/** Semantics of all variables **/
	protected List<FuzzyVariable> signature;

	protected FuzzyController fuzzyControl;

	protected BaseSimulation simulation;

	protected String title;

	protected String description;

	protected String previewImagePath;

	/**
	 * Periodically reads the input variables from the simulation, passes them
	 * to the controller and hands the controller output back to the
	 * simulation.
	 */
	public class SensorThread extends Thread {
		/**
		 * Input values are collected per cycle and cleared after each controller call.
		 */
		HashMap<FuzzyVariable, Double> dataBuffer;

		public SensorThread() {
			super();
			dataBuffer = new HashMap<FuzzyVariable, Double>();
		}

		public void run() {
			super.run();
			try {
				// The loop only ends when the thread is interrupted; a pass whose values the
				// controller refuses is skipped.
				while (true) {
					// fuzzyControl is read on every pass, so a later setFuzzyControl changes what
					// this thread uses. A pass waits while a file is imported into the controller.
					synchronized (fuzzyControl) {
						for (FuzzyVariable var : fuzzyControl) {
							if (var.getType().equals(VariableType.INPUT)) {
								Double sensorData = simulation.getSensorData(var);
								dataBuffer.put(var, sensorData);
							}
						}
						DecimalFormat df = new DecimalFormat("0.00");
						System.out.println("----------- SENSOR ---------");
						for (FuzzyVariable var : dataBuffer.keySet()) {
							System.out.print(" " + var.getName() + ": "
									+ df.format(dataBuffer.get(var)) + " "
									+ var.getUnit());
						}
						System.out.println();
						try {
							HashMap<FuzzyVariable, Double> controllerData = fuzzyControl
									.handleProcessInput(dataBuffer);
							simulation.handleControllerInput(controllerData);
						} catch (RuleMissingValuesException e) {
							e.printStackTrace();
						} catch (ValueOutOfDomainException e) {
							e.printStackTrace();
						}

						dataBuffer.clear();
					}
					Thread.sleep(sensorThreadInterval);
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}

	/** Milliseconds between fresh sensor data. **/
	protected int sensorThreadInterval = 50;

	/** The thread feeding sensor data to the controller */
	protected SensorThread sensorThread;

	/** The path to the case specific control file. **/
	protected String defaultControlFile;

	/** The variables and rules of the controller taken last, put back when another is refused. **/
	protected List<FuzzyVariable> takenVariables = new ArrayList<FuzzyVariable>();

	protected List<Rule> takenRules = new ArrayList<Rule>();

	public SimulationCase() {
		signature = new ArrayList<FuzzyVariable>();

		// setSimulation runs first, so the simulation, and its state id, exist before the other
		// setters; subclasses must not rely on their own field initializers here, since those have
		// not run yet.
		setSimulation();
		setTitle();
		setDescription();
		setSignature();
		setDefaultControlFile();
		setPreviewImagePath();
	}

	/**
	 * @return The path to the case specific control file.
	 */
	public String getDefaultControlFile() {
		return defaultControlFile;
	}

	public String getDescription() {
		return description;
	}

	public FuzzyController getFuzzyControl() {
		return fuzzyControl;
	}

	public String getPreviewImagePath() {
		return previewImagePath;
	}

	/**
	 * @return The signature of this simulation case.
	 */
	public List<FuzzyVariable> getSignature() {
		return signature;
	}

	/**
	 * @return The simulation of this simulation case.
	 */
	public BaseSimulation getSimulation() {
		return simulation;
	}

	/**
	 * @return The title of this simulation case.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Load Default Controller based on filename The filename should be defined
	 * as attribute in every subclass
	 * 
	 */
	public void loadDefaultController() {
		// The sensor thread does not read the controller while the file is imported into it.
		synchronized (FuzzyController.getInstance()) {
			ImportExportUtil.xmlImport(defaultControlFile);
			// The import result is read from the FuzzyController singleton, and a null instance
			// means the import failed.
			if (FuzzyController.getInstance() != null) {
				try {
					setFuzzyControl(FuzzyController.getInstance());
				} catch (IncompatibleSignaturesException e) {
					System.out.println(e.toString());
				}
			} else { // Import failed
				System.out.println("Something went wrong, choose another file");
				// On failure the user is asked to pick a file by hand through the simulation's
				// dialog.
				simulation.loadFile();
			}
		}
	}

	/**
	 * Sets the path to the case specific control file.
	 */
	public abstract void setDefaultControlFile();

	/**
	 * Sets the description of this simulation case.
	 */
	public abstract void setDescription();

	/**
	 * Sets the description of this simulation case.
	 * 
	 * @param description
	 *            The description of this simulation case.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the FuzzyController of this simulation.
	 * 
	 * @param fuzzyControl
	 *            The FuzzyController of this simulation.
	 */
	public void setFuzzyControl(FuzzyController fuzzyControl) {
		// A null controller starts no thread. A controller whose signature does not match is not
		// taken: the variables and rules taken before are put back, so the running sensor thread
		// goes on with them, and the refusal is thrown on.
		if (fuzzyControl != null) {
			try {
				fuzzyControl.verifySignature(signature);
			} catch (IncompatibleSignaturesException e) {
				fuzzyControl.clear();
				try {
					for (FuzzyVariable var : takenVariables)
						fuzzyControl.add(var);
				} catch (ValueOutOfDomainException e1) {
					e1.printStackTrace();
				} catch (DuplicateXValueException e1) {
					e1.printStackTrace();
				}
				fuzzyControl.getRuleBase().addAll(takenRules);
				throw e;
			}
			this.fuzzyControl = fuzzyControl;
			takenVariables = new ArrayList<FuzzyVariable>(fuzzyControl.getContent());
			takenRules = new ArrayList<Rule>(fuzzyControl.getRuleBase());
			// The first accepted controller starts the sensor thread; as it reads fuzzyControl on
			// every pass, it goes on with a controller taken later.
			if (sensorThread == null || !sensorThread.isAlive()) {
				sensorThread = new SensorThread();
				sensorThread.start();
			}
		}
	}

	/**
	 * Sets the path to the default preview image.
	 */
	public void setPreviewImagePath() {
		previewImagePath = IMAGE_PATH + "default.png";
	}

	/**
	 * Sets the Signature of the {@link FuzzyController} for this simulation.
	 */
	public abstract void setSignature();

	/**
	 * Every class from SimulationCase must have a method that set the instance
	 * variable of {@link BaseSimulation} to the corresponding value.
	 */
	public abstract void setSimulation();

	/**
	 * Every class from SimulationCase must implement a title
	 */
	public abstract void setTitle();

}
