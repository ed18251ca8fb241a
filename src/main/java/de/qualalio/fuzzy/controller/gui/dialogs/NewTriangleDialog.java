/*
 * Offers a dialog for adding a triangular set to a fuzzy variable. It passes its title,
 * description and icon to the wizard base class and supplies only its own starting points, three
 * instead of the trapeze's four.
 */
package de.qualalio.fuzzy.controller.gui.dialogs;

import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import javax.swing.JFrame;

/**
 * Creates a new Triangle.
 */
public class NewTriangleDialog extends AbstractWizardDialogWithChart {
	/**
	 * Constructor.
	 * 
	 * @param ownerFrame
	 *            The parent frame
	 * @param parent
	 *            The parent fuzzy variable
	 */
	public NewTriangleDialog(final JFrame ownerFrame, final FuzzyVariable parent) {
		super(ownerFrame, parent, "Add triangle to " + parent.getName(),
				"Creates a new Set as Triangle",
				"icons/add_triangle_blue.png", true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initPoints() {
		// The starting points (3,0), (4,1) and (5,0) form a triangle that peaks at 1 at x 4.
		point1X = UIFactory.getJTextField("3", 3, this);
		point1Y = UIFactory.getJTextField("0", 3, this);
		point2X = UIFactory.getJTextField("4", 3, this);
		point2Y = UIFactory.getJTextField("1", 3, this);
		point3X = UIFactory.getJTextField("5", 3, this);
		point3Y = UIFactory.getJTextField("0", 3, this);

		point1X.addFocusListener(this);
		point1Y.addFocusListener(this);
		point2X.addFocusListener(this);
		point2Y.addFocusListener(this);
		point3X.addFocusListener(this);
		point3Y.addFocusListener(this);
	}
}
