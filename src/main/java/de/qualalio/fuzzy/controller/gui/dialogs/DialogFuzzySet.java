/*
 * Shows a modal dialog with one name field and, on OK or Enter, adds a new FuzzySet with that name
 * and no points to the parent element. Construction runs through the base class: its constructor
 * calls initGUI, which places this class's form panel and the shared OK/Cancel button panel. The
 * button and key commands all come back to actionPerformed. Cancel or Escape closes the dialog
 * without changing the parent.
 */
package de.qualalio.fuzzy.controller.gui.dialogs;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * 
 * The dialog for creating a new empty FuzzySet
 */
public class DialogFuzzySet extends AbstractWizardDialog {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = -7398484504449650433L;

	/**
	 * The label for the name of the FuzzySet
	 */
	private JLabel lblName;
	/**
	 * The text field for the name of the FizzySet
	 */
	private JTextField txtName;

	/**
	 * Constructor
	 * 
	 * @param owner Reference to the mainwindow
	 * @param parent Reference to the parent FuzzyVariable
	 */
	public DialogFuzzySet(JFrame owner, FuzzyBasicElement parent) {
		// The base constructor builds the form through getFormPanel and then shows the dialog.
		// Because modal is true, setVisible blocks, so this call returns only after the dialog is
		// closed.
		super(owner, parent, "create new variable", "icons/fuzzy_set_01.png", true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		// OK
		// -------------------------------------------------------------------------
		if (cmd.equals("ok")) {
			try {
				// The catches below show the message and leave the dialog open, so dispose is
				// reached only when the set was built and added.
				this.parent.add(new FuzzySet(getFuzzyName()));
				Logger.info("New FuzzySet created: " + getFuzzyName());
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
		// The panel is built once and cached in formPanel, so later calls return the same panel
		// and the same txtName.
		if (formPanel == null) {
			FormLayout layout = new FormLayout(
					"1dlu, right:pref, 1dlu, pref:grow, 1dlu",
					"1dlu, pref, 1dlu");

			PanelBuilder builder = new PanelBuilder(layout);

			CellConstraints cc = new CellConstraints();

			lblName = UIFactory.getJLabel("Name: ", null, SwingConstants.RIGHT);

			// txtName is assigned only here, so getFuzzyName works only after getFormPanel has
			// run, which initGUI does during construction.
			txtName = UIFactory.getJTextField("new set", 10, null);

			String toolTipName = "The name of the new variable";
			lblName.setToolTipText(toolTipName);
			txtName.setToolTipText(toolTipName);

			builder.add(lblName, cc.xy(2, 2));
			builder.add(txtName, cc.xy(4, 2));

			formPanel = builder.getPanel();
			formPanel.setBorder(new TitledBorder(new EtchedBorder(), "Add FuzzySet"));
		}
		return formPanel;
	}

	/**
	 * The name of the FuzzySet
	 * 
	 * @return the name of the fuzzyset
	 */
	private String getFuzzyName() {
		// The text is passed on untrimmed, so an empty or blank name reaches the FuzzySet as
		// typed.
		return txtName.getText();
	}
}
