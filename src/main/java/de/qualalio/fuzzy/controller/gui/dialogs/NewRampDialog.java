/*
 * Sets up the three-point chart dialog as a ramp; the base class turns the points into the preview
 * chart and the new set.
 */
package de.qualalio.fuzzy.controller.gui.dialogs;

import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import javax.swing.JFrame;

/**
 * 
 * Ramp Dialog
 */
public class NewRampDialog extends AbstractWizardDialogWithChart {

	/**
	 * Constructor
	 * 
	 * @param owner reference to the mainframe
	 * @param parent reference to the parent variable of the new set
	 */
	public NewRampDialog(JFrame owner, FuzzyVariable parent) {
		super(owner, parent, "Add ramp to " + parent.getName(), "Creates a new Set as Ramp", "icons/add_ramp_blue.png", true);
	}

	/**
	 * Called from the base initGUI before the panels are built. The defaults (3,0), (4,1) and
	 * (5,1) rise from 0 to 1 and then stay at 1.
	 */
	@Override
	protected void initPoints() {
		point1X = UIFactory.getJTextField("3", 3, this);
		point1Y = UIFactory.getJTextField("0", 3, this);
		point2X = UIFactory.getJTextField("4", 3, this);
		point2Y = UIFactory.getJTextField("1", 3, this);
		point3X = UIFactory.getJTextField("5", 3, this);
		point3Y = UIFactory.getJTextField("1", 3, this);

		// Leaving any field redraws the preview through focusLost.
		point1X.addFocusListener(this);
		point1Y.addFocusListener(this);
		point2X.addFocusListener(this);
		point2Y.addFocusListener(this);
		point3X.addFocusListener(this);
		point3Y.addFocusListener(this);
	}
}
