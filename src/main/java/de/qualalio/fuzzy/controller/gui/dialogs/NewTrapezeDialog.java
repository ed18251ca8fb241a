/*
 * Offers a dialog that collects four (x, y) points and adds them as a new named set to the given
 * fuzzy variable. initPoints creates eight text fields with starting values, getFormPanel lays
 * them out once in a grid, and getDataset reads the same fields to build the series for the chart.
 * On "ok", actionPerformed parses every field, builds the FuzzySet point by point, adds it to the
 * parent and closes the dialog. Any parse or model error is shown in an error dialog instead, and
 * the dialog stays open for correction.
 */
package de.qualalio.fuzzy.controller.gui.dialogs;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Creates a new Dialog.
 */
public class NewTrapezeDialog extends AbstractWizardDialogWithChart {
	/**
	 * The forth point. X value.
	 */
	protected JTextField point4X;

	/**
	 * The forth point. Y value.
	 */
	protected JTextField point4Y;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            The parent frame
	 * @param parent
	 *            The parent fuzzy variable
	 */
	public NewTrapezeDialog(final JFrame owner, final FuzzyVariable parent) {
		// The title is built from parent.getName(), so parent must not be null when the dialog is
		// created.
		super(owner, parent, "Add trapeze to " + parent.getName(),
				"Creates a new Set as Trapeze", "icons/add_trapeze_blue.png",
				true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		String cmd = e.getActionCommand();

		// All eight fields are parsed before the set is created, so a bad entry such as "4,5" ends
		// here with no FuzzySet built and nothing added to the parent.
		if (cmd.equals("ok")) {
			try {
				Double x1 = Double.parseDouble(point1X.getText());
				Double y1 = Double.parseDouble(point1Y.getText());
				Double x2 = Double.parseDouble(point2X.getText());
				Double y2 = Double.parseDouble(point2Y.getText());
				Double x3 = Double.parseDouble(point3X.getText());
				Double y3 = Double.parseDouble(point3Y.getText());
				Double x4 = Double.parseDouble(point4X.getText());
				Double y4 = Double.parseDouble(point4Y.getText());
				newSet = new FuzzySet(name.getText());

				// Points are added in field order. If one of these adds or parent.add throws a
				// ValueOutOfDomainException or DuplicateXValueException, the remaining steps are
				// skipped and the dialog stays open with its message shown.
				newSet.add(new FuzzyPoint(x1, y1));
				newSet.add(new FuzzyPoint(x2, y2));
				newSet.add(new FuzzyPoint(x3, y3));
				newSet.add(new FuzzyPoint(x4, y4));

				parent.add(newSet);
				Logger.info("New Set created: " + name.getText());
				dispose();
			} catch (NumberFormatException ex) {
				UIFactory.showErrorDialog(owner,
						"Only double vales are allowed.");
			} catch (ValueOutOfDomainException e1) {
				UIFactory.showErrorDialog(owner, e1.getMessage());
			} catch (DuplicateXValueException e2) {
				UIFactory.showErrorDialog(owner, e2.getMessage());
			}

		} else if (cmd.equals("cancel")) {
			// Cancel closes the dialog without touching the parent variable; any other command is
			// ignored.
			dispose();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected XYSeriesCollection getDataset() {
		// Reads the current field texts into one unnamed series. If a field does not parse, the
		// error is shown but the points added before it are kept: with point3X holding "abc", the
		// series holds only the first two points and is still returned.
		XYSeriesCollection collection = new XYSeriesCollection();
		XYSeries points = new XYSeries("");
		try {
			points.add(Double.parseDouble(point1X.getText()), Double
					.parseDouble(point1Y.getText()));
			points.add(Double.parseDouble(point2X.getText()), Double
					.parseDouble(point2Y.getText()));
			points.add(Double.parseDouble(point3X.getText()), Double
					.parseDouble(point3Y.getText()));
			points.add(Double.parseDouble(point4X.getText()), Double
					.parseDouble(point4Y.getText()));
		} catch (NumberFormatException e) {
			UIFactory.showErrorDialog(owner, "Only double values are allowed.");
		}
		collection.addSeries(points);

		return collection;
	}

	/**
	 * Builds the Form for editing Points.
	 * 
	 * @return The formPanel
	 */
	@Override
	protected JPanel getFormPanel() {
		// The panel is built on the first call and reused afterwards. Columns 2, 4 and 6 hold the
		// labels, X fields and Y fields inside 13dlu margins, and rows 2, 4, 6, 8 and 10 hold the
		// header and the four points with 3dlu gaps between them. The fields are placed as they
		// stand, so initPoints must have created them first.
		if (formPanel == null) {
			FormLayout layout = new FormLayout(
					"13dlu, left:pref, 4dlu, pref:grow, 4dlu, pref:grow, 13dlu",
					"13dlu, pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 13dlu");
			PanelBuilder builder = new PanelBuilder(layout);
			CellConstraints cc = new CellConstraints();

			builder.addLabel("X", cc.xy(4, 2));
			builder.addLabel("Y", cc.xy(6, 2));
			builder.addLabel("1st point:", cc.xy(2, 4));
			builder.add(point1X, cc.xy(4, 4));
			builder.add(point1Y, cc.xy(6, 4));
			builder.addLabel("2nd point:", cc.xy(2, 6));
			builder.add(point2X, cc.xy(4, 6));
			builder.add(point2Y, cc.xy(6, 6));
			builder.addLabel("3rd point:", cc.xy(2, 8));
			builder.add(point3X, cc.xy(4, 8));
			builder.add(point3Y, cc.xy(6, 8));
			builder.addLabel("4th point:", cc.xy(2, 10));
			builder.add(point4X, cc.xy(4, 10));
			builder.add(point4Y, cc.xy(6, 10));

			formPanel = builder.getPanel();
			formPanel.setBorder(new TitledBorder(new EtchedBorder(),
					"Edit Points"));
		}

		return formPanel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initPoints() {
		// The starting points (3,0), (4,1), (5,1) and (6,0) form a trapeze. It rises from 0 to 1
		// between x 3 and 4, stays at 1 up to x 5 and falls back to 0 at x 6.
		point1X = UIFactory.getJTextField("3", 3, this);
		point1Y = UIFactory.getJTextField("0", 3, this);
		point2X = UIFactory.getJTextField("4", 3, this);
		point2Y = UIFactory.getJTextField("1", 3, this);
		point3X = UIFactory.getJTextField("5", 3, this);
		point3Y = UIFactory.getJTextField("1", 3, this);
		point4X = UIFactory.getJTextField("6", 3, this);
		point4Y = UIFactory.getJTextField("0", 3, this);

		// Every field also registers this dialog for focus events, as well as the listener passed
		// to the factory above.
		point1X.addFocusListener(this);
		point1Y.addFocusListener(this);
		point2X.addFocusListener(this);
		point2Y.addFocusListener(this);
		point3X.addFocusListener(this);
		point3Y.addFocusListener(this);
		point4X.addFocusListener(this);
		point4Y.addFocusListener(this);
	}
}
