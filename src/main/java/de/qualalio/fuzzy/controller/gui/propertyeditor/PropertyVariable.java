/*
 * Lets the user view and edit one FuzzyVariable: its name, lower and upper range, unit, input or
 * output role and defuzzify type. getPropertyValues keeps the variable, and resetProperties copies
 * its values into the fields. saveProperties, and any choice in the defuzzify combo, parse the
 * fields and write them back through the variable's setters. initGUI runs in the constructor and
 * must come first, since every other method uses the widgets it creates. Before switching the
 * role, the two radio buttons check the rule base of the variable's parent, so a variable used on
 * one side of a rule cannot be moved to the other side.
 */
package de.qualalio.fuzzy.controller.gui.propertyeditor;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.DefuzzyfyType;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.NoValueEnteredException;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Panel to show the variable editor.
 */
public class PropertyVariable extends PropertyBase {
	
	private static final long serialVersionUID = -8865994583354961343L;
	
	private JLabel lblName;
	private JTextField txtName;
	
	private JLabel lblRangeLower;
	private JTextField txtRangeLower;
	
	private JLabel lblRangeUpper;
	private JTextField txtRangeUpper;
	
	private JLabel lblUnit;
	private JTextField txtUnit;
	
	private ButtonGroup group;
	private JLabel lblInputOutput;
	private JRadioButton rbInput;
	private JRadioButton rbOutput;
	
	private JLabel lblDefuzzyfy;
	private JComboBox cmbDefuzzyfy;
	
	/**
	 * The variable being edited; it is null until getPropertyValues is called, and until then
	 * resetProperties does nothing.
	 */
	private FuzzyVariable property;

	public PropertyVariable() {
		super();
		this.initGUI();
	}

	@Override
	public void getPropertyValues(FuzzyBasicElement<?,?> property) {
		// The cast makes any element that is not a FuzzyVariable fail here with a
		// ClassCastException.
		this.property=((FuzzyVariable)property);
		this.resetProperties();
	}

	@Override
	public void initGUI() {
		// Column 2 holds the right-aligned labels and column 4 the growing fields. Each content
		// row is a pref row at an even index from 2 to 14, with 1dlu gaps between rows and 1px
		// margins round the edge; for example, the radio buttons sit in row 12 and the combo in
		// row 14.
		FormLayout layout = new FormLayout("1px, right:pref, 1dlu, pref:grow, 1px",
				"1px, pref, 1dlu, pref, 1dlu, pref, 1dlu, pref, 1dlu, pref, " +
						"1dlu, pref, 1dlu, pref, 1px");
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		lblName = UIFactory.getJLabel("Name: ",null,SwingConstants.RIGHT);
        txtName = UIFactory.getJTextField("new variable", 10, null,this);
        
        lblRangeLower = UIFactory.getJLabel("lower Range: ",null,SwingConstants.RIGHT);
        // Double.parseDouble accepts a trailing f, so this default "0.0f" and the upper default
        // "10.0f" parse as 0.0 and 10.0.
        txtRangeLower = UIFactory.getJTextField("0.0f", 10, null,this);
        
        lblRangeUpper = UIFactory.getJLabel("upper Range: ",null,SwingConstants.RIGHT);
        txtRangeUpper = UIFactory.getJTextField("10.0f", 10, null,this);
        
        lblUnit = UIFactory.getJLabel("Unit: ",null,SwingConstants.RIGHT);
        txtUnit = UIFactory.getJTextField("cm", 10, null,this);
		
		group = new ButtonGroup();
        lblInputOutput = UIFactory.getJLabel("Variable is ",null,SwingConstants.RIGHT);
        // Input starts selected, so a fresh panel shows an input variable; the ButtonGroup keeps
        // at most one of the pair selected.
        rbInput = UIFactory.getJRadioButton("Input","radioInput",true,group,null);
        rbOutput = UIFactory.getJRadioButton("Output","radioOutput",false,group,null);
        
        lblDefuzzyfy = UIFactory.getJLabel("Defuzzyfy: ",null,SwingConstants.RIGHT);
        // The items are added before the listener, so the first item, which is selected as it is
        // added, fires its ActionEvent before any listener that writes to the variable exists.
        cmbDefuzzyfy = new JComboBox();
        for(DefuzzyfyType defuzzyfy: DefuzzyfyType.values()) {
        	cmbDefuzzyfy.addItem(defuzzyfy);
        }
        
        // Choosing a defuzzify type writes every field back, not just the combo, the same as
        // saveProperties. Text that does not parse is reported as there, and only the fields set
        // before that point are stored.
        cmbDefuzzyfy.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					property.setName(txtName.getText());
					property.setDomainUpper(Double.parseDouble(txtRangeUpper.getText()));
					property.setDomainLower(Double.parseDouble(txtRangeLower.getText()));
					property.setUnit(txtUnit.getText());
					if (rbInput.isSelected())
						property.setType(VariableType.INPUT);
					else if (rbOutput.isSelected())
						property.setType(VariableType.OUTPUT);
				
					property.setDefuzzyfyType((DefuzzyfyType) cmbDefuzzyfy.getSelectedItem());
				} catch (NumberFormatException e1) {
					UIFactory.showErrorDialog(null,e1.getMessage());
				}
			}
        	
        });
        
        rbOutput.addActionListener(new ActionListener() {
    		@Override
    		public void actionPerformed(ActionEvent e) {
    			// Scans every input set of every rule, and if any set belongs to this variable,
    			// the switch to output is refused and Input is selected again. setSelected fires
    			// no ActionEvent, so that reselection does not run the input check below.
    			for (int i=0; i<property.getParent().getRuleBase().size();i++) {
    					for (int j=0; j<property.getParent().getRuleBase().get(i).getInput().size();j++) {
    						if (property.getParent().getRuleBase().get(i).getInput(j).getParent()==property) {
    							Logger.info("Variable wird schon für eine Regel verwendet!");
    							rbInput.setSelected(true);
    							return;
    						}
    					}
    			}
    			property.setType(VariableType.OUTPUT);
    			// An output chooses its defuzzify type, as resetProperties shows it.
    			cmbDefuzzyfy.setEnabled(true);
    		}
        });
        rbInput.addActionListener(new ActionListener() {
    		@Override
    		public void actionPerformed(ActionEvent e) {
    			for (int i=0; i<property.getParent().getRuleBase().size();i++) {
						// Mirrors the output check: each rule has one output set, and if that set
						// belongs to this variable, the role stays output.
						if (property.getParent().getRuleBase().get(i).getOutput().getParent()==property) {
							Logger.info("Variable wird schon für eine Regel verwendet!");
							rbOutput.setSelected(true);
							return;
						}
    			}
    			property.setType(VariableType.INPUT);
    			// An input has no defuzzify type to choose, so the combo is greyed out.
    			cmbDefuzzyfy.setEnabled(false);
    		}
        });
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
        
        // The separator spans all five columns of the top content row.
        builder.addSeparator("Variable Properties",cc.xyw(1,2,5));
        
        builder.add(lblName,cc.xy(2, 4));
        builder.add(txtName,cc.xy(4, 4));
        
        builder.add(lblRangeLower,cc.xy(2, 6));
        builder.add(txtRangeLower,cc.xy(4, 6));
        
        builder.add(lblRangeUpper,cc.xy(2, 8));
        builder.add(txtRangeUpper,cc.xy(4, 8));
        
        builder.add(lblUnit,cc.xy(2, 10));
        builder.add(txtUnit,cc.xy(4, 10));
		
		// This nested panel lets both radio buttons share the single field cell of row 12.
		JPanel radioPanel = new JPanel(new FlowLayout());
        radioPanel.add(rbInput);
        radioPanel.add(rbOutput);
        builder.add(lblInputOutput,cc.xy(2, 12));
        builder.add(radioPanel,cc.xy(4, 12));
        
        builder.add(lblDefuzzyfy,cc.xy(2, 14));
        builder.add(cmbDefuzzyfy,cc.xy(4, 14));
        
		this.add(builder.getPanel());
	}
	
	@Override
	public void resetProperties() {
		if (property!=null) {
			txtName.setText(property.getName());
			// getDomain holds the lower bound at index 0 and the upper bound at index 1;
			// concatenating the empty string turns 0.0 into the text "0.0".
			txtRangeLower.setText(property.getDomain()[0]+"");
			txtRangeUpper.setText(property.getDomain()[1]+"");
			txtUnit.setText(property.getUnit());
			// Any type other than INPUT is shown as output with the combo enabled. setSelected
			// fires no ActionEvent here, so the rule-base checks of the radio listeners do not
			// run.
			if (property.getType().equals(VariableType.INPUT)) {
				rbInput.setSelected(true);
				this.cmbDefuzzyfy.setEnabled(false);
			} else {
				rbOutput.setSelected(true);
				this.cmbDefuzzyfy.setEnabled(true);
			}
			// JComboBox notifies its ActionListeners whenever setSelectedItem is called, so this
			// runs the combo listener, which writes all fields back. Doing it last means the
			// fields already hold the variable's own values when they are written.
			this.cmbDefuzzyfy.setSelectedItem(property.getDefuzzyfyType());
		}
	}

	@Override
	public void saveProperties() {
		try {
			// Fields are stored in this order, with the upper bound before the lower one, and a
			// failure stops at the first bad field: with a valid name and the upper text "abc",
			// only the name is changed.
			property.setName(txtName.getText());
			property.setDomainUpper(Double.parseDouble(txtRangeUpper.getText()));
			property.setDomainLower(Double.parseDouble(txtRangeLower.getText()));
			property.setUnit(txtUnit.getText());
			if (rbInput.isSelected())
				property.setType(VariableType.INPUT);
			else if (rbOutput.isSelected())
				property.setType(VariableType.OUTPUT);
			
			property.setDefuzzyfyType((DefuzzyfyType) cmbDefuzzyfy.getSelectedItem());
		} catch (NumberFormatException e) {
			UIFactory.showErrorDialog(null,e.getMessage());
		} catch (NoValueEnteredException e) {
			UIFactory.showErrorDialog(null,e.getMessage());
		} catch (Exception e) {
			// Any other exception gets this fixed message instead of its own.
			UIFactory.showErrorDialog(null,"The Inputs couldn't processed");
		}
	}

}
