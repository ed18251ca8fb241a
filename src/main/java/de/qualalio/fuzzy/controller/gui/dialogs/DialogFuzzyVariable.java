package de.qualalio.fuzzy.controller.gui.dialogs;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.DefuzzyfyType;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * 
 * Dialog for creating a new fuzzy variable
 */
public class DialogFuzzyVariable extends AbstractWizardDialog {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = -5882375771368635940L;

	/**
	 * Used for Input/Output radio buttons
	 */
	private ButtonGroup group;

	/**
	 * The label for the Input/Output panel
	 */
	private JLabel lblInputOutput;
	/**
	 * The label for the name of the variable
	 */
	private JLabel lblName;
	/**
	 * The label for the lower range of the variable
	 */
	private JLabel lblRangeLower;
	/**
	 * The label for the upper range of the variable
	 */
	private JLabel lblRangeUpper;
	/**
	 * The label for the unit of the variable
	 */
	private JLabel lblUnit;
	/**
	 * The radio button for input selection
	 */
	private JRadioButton rbInput;
	/**
	 * The radio button for output selection
	 */
	private JRadioButton rbOutput;
	/**
	 * The text field for the name of the variable
	 */
	private JTextField txtName;
	/**
	 * The text field for the lower range of the variable
	 */
	private JTextField txtRangeLower;
	/**
	 * The text field for the upper range of the variable
	 */
	private JTextField txtRangeUpper;
	/**
	 * The text field for the unit of the variable
	 */
	private JTextField txtUnit;

	/**
	 * Label for selection the defuzzyfication method
	 */
	private JLabel lblDefuzzyfy;

	/**
	 * Select defuzzyfication method
	 */
	private JComboBox<DefuzzyfyType> cmbDefuzzyfy;

	/**
	 * Constructor
	 * 
	 * @param owner Reference to the mainwindow
	 * @param parent Reference to the parent element
	 */
	public DialogFuzzyVariable(JFrame owner, FuzzyBasicElement parent) {
		super(owner, parent, "create new variable", "icons/chart_line.png", true);
	}

	// ACTIONPERFORMED
	// -------------------------------------------------------------------------
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		// OK
		// -------------------------------------------------------------------------
		if (cmd.equals("ok")) {
			try {
				// getInputOutputType is called several times, and each call reads the current
				// radio selection.
				FuzzyVariable variable = new FuzzyVariable(getFuzzyName(), getInputOutputType(), getUnit(), getRange());
				// A defuzzify type is stored only for output variables. For inputs, the combo box
				// choice is ignored.
				if (getInputOutputType().equals(VariableType.OUTPUT)) {
					variable.setDefuzzyfyType((DefuzzyfyType) cmbDefuzzyfy.getSelectedItem());
				}
				this.parent.add(variable);
				Logger.info("New FuzzyVariable created: " + getFuzzyName() + " Type: " + getInputOutputType());
				dispose();
			} catch (NumberFormatException ex) {
				UIFactory.showErrorDialog(owner, "Only double vales are allowed.");
			} catch (ValueOutOfDomainException e1) {
				UIFactory.showErrorDialog(owner, e1.getMessage());
			} catch (DuplicateXValueException e2) {
				UIFactory.showErrorDialog(owner, e2.getMessage());
			}
		}

		// CANCEL
		// -------------------------------------------------------------------------
		else if (cmd.equals("cancel")) {
			dispose();
		}

	}

	@Override
	protected JPanel getFormPanel() {
		if (formPanel == null) {
			FormLayout layout = new FormLayout(
					"1dlu, right:pref, 1dlu, pref:grow, 1dlu",
					"1dlu, pref, 1dlu, pref, 1dlu, pref, 1dlu, pref, 1dlu, pref, 1dlu, pref, 1dlu");

			PanelBuilder builder = new PanelBuilder(layout);

			CellConstraints cc = new CellConstraints();

			lblName = UIFactory.getJLabel("Name: ", null, SwingConstants.RIGHT);
			txtName = UIFactory.getJTextField("new variable", 10, null);

			lblRangeLower = UIFactory.getJLabel("lower Range: ", null, SwingConstants.RIGHT);
			// Double.parseDouble accepts a trailing f, so "0.0f" parses as 0.0 and "10.0f" as
			// 10.0.
			txtRangeLower = UIFactory.getJTextField("0.0f", 10, null);

			lblRangeUpper = UIFactory.getJLabel("upper Range: ", null, SwingConstants.RIGHT);
			txtRangeUpper = UIFactory.getJTextField("10.0f", 10, null);

			lblUnit = UIFactory.getJLabel("Unit: ", null, SwingConstants.RIGHT);
			txtUnit = UIFactory.getJTextField("cm", 10, null);

			group = new ButtonGroup();
			lblInputOutput = UIFactory.getJLabel("Variable is ", null, SwingConstants.RIGHT);
			// These action commands are the strings getInputOutputType matches on. Input starts
			// selected, so the group always has a selection.
			rbInput = UIFactory.getJRadioButton("Input", "radioInput", true, group, null);
			rbOutput = UIFactory.getJRadioButton("Output", "radioOutput", false, group, null);

			lblDefuzzyfy = UIFactory.getJLabel("Defuzzyfy: ", null, SwingConstants.RIGHT);
			cmbDefuzzyfy = new JComboBox<DefuzzyfyType>();
			// The combo box lists every DefuzzyfyType constant in declaration order, so the first
			// one is preselected.
			for (DefuzzyfyType defuzzyfy : DefuzzyfyType.values()) {
				cmbDefuzzyfy.addItem(defuzzyfy);
			}

			String toolTipName = "The name of the new variable";
			String toolTipLowerRange = "the lower range of the variable set";
			String toolTipUpperRange = "the upper range of the variable set";
			String toolTipUnit = "the unit of the variable set (something like degree, meter or kilogram)";
			String toolTipType = "wheter the current variable set is an input or output set";
			String toolTipDefuzzyfy = "how to defuzzyfy the current output-varible";

			lblName.setToolTipText(toolTipName);
			txtName.setToolTipText(toolTipName);
			lblRangeLower.setToolTipText(toolTipLowerRange);
			txtRangeLower.setToolTipText(toolTipLowerRange);
			lblRangeUpper.setToolTipText(toolTipUpperRange);
			txtRangeUpper.setToolTipText(toolTipUpperRange);
			lblUnit.setToolTipText(toolTipUnit);
			txtUnit.setToolTipText(toolTipUnit);
			lblInputOutput.setToolTipText(toolTipType);
			rbInput.setToolTipText(toolTipType);
			rbOutput.setToolTipText(toolTipType);
			lblDefuzzyfy.setToolTipText(toolTipDefuzzyfy);
			cmbDefuzzyfy.setToolTipText(toolTipDefuzzyfy);

			builder.add(lblName, cc.xy(2, 2));
			builder.add(txtName, cc.xy(4, 2));

			builder.add(lblRangeLower, cc.xy(2, 4));
			builder.add(txtRangeLower, cc.xy(4, 4));

			builder.add(lblRangeUpper, cc.xy(2, 6));
			builder.add(txtRangeUpper, cc.xy(4, 6));

			builder.add(lblUnit, cc.xy(2, 8));
			builder.add(txtUnit, cc.xy(4, 8));

			// The radio buttons share one cell, so they sit in a nested flow panel.
			JPanel radioPanel = new JPanel(new FlowLayout());
			radioPanel.add(rbInput);
			radioPanel.add(rbOutput);

			builder.add(lblInputOutput, cc.xy(2, 10));
			builder.add(radioPanel, cc.xy(4, 10));

			builder.add(lblDefuzzyfy, cc.xy(2, 12));
			builder.add(cmbDefuzzyfy, cc.xy(4, 12));

			formPanel = builder.getPanel();
			formPanel.setBorder(new TitledBorder(new EtchedBorder(), "Add FuzzyVariable"));
		}
		return formPanel;
	}

	/**
	 * The name of the fuzzy variable
	 * 
	 * @return The Name of the fuzzy variable
	 */
	private String getFuzzyName() {
		return txtName.getText();
	}

	/**
	 * Input or output variable type
	 * 
	 * @return The type of the fuzzy variable
	 */
	private VariableType getInputOutputType() {
		ButtonModel selected = group.getSelection();
		// The group starts with Input selected, so selected is not null here. The null return is
		// reached only for an action command other than the two radio commands.
		if (selected.getActionCommand().equals("radioInput")) {
			return VariableType.INPUT;
		} else if (selected.getActionCommand().equals("radioOutput")) {
			return VariableType.OUTPUT;
		}
		return null;
	}

	/**
	 * The range of the fuzzy variable
	 * 
	 * @return The range of the fuzzy variable
	 */
	private double[] getRange() {
		// The result is {lower, upper} in that order. A parse failure throws
		// NumberFormatException, which actionPerformed catches. No ordering check is made here.
		return new double[]{Double.parseDouble(txtRangeLower.getText()), Double.parseDouble(txtRangeUpper.getText())};
	}

	/**
	 * The unit of the fuzzy variable
	 * 
	 * @return The unit of the fuzzy variable
	 */
	private String getUnit() {
		return txtUnit.getText();
	}
}
