/*
 * Combo box editor for input and output cells, opened by a double click. Each time editing starts
 * it fills the list from the controller: the sets of the column's input variable, or, for a column
 * with no input variable, the sets of every non-temporary output variable, followed by an empty
 * choice.
 */
package de.qualalio.fuzzy.controller.gui.ruleeditor;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

public class TableFuzzySetEditor extends DefaultCellEditor{

	private static final long serialVersionUID = -5298516414631204195L;

	private FuzzyController controller;
	
	public TableFuzzySetEditor(FuzzyController controller){
		
		super(new JComboBox());
		this.controller = controller;
		
			
		setClickCountToStart(2);
		
		
				
	}

	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
					
		// The superclass call gives the combo box the current cell value before any entries are
		// added.
		JComboBox comboBox = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
		
		
		//column-1, weil die erste Spalte die ruleActive Spalte ist
		FuzzyVariable fuzzyVariable = controller.getVariableByType(column-1,VariableType.INPUT); //es ist nur erlaubt einen input anzufragen, nicht aber einen Output
		
		// column-1 is tried as an input index; when it yields no input variable, the cell is
		// handled as the output column.
		if(fuzzyVariable != null && fuzzyVariable.getType() == VariableType.INPUT){
			comboBox.setRenderer(new TableFuzzySetEditorComboBoxRenderer(VariableType.INPUT));
			for(FuzzySet set : fuzzyVariable){
				comboBox.addItem(set);
			}			
		}else{	
			comboBox.setRenderer(new TableFuzzySetEditorComboBoxRenderer(VariableType.OUTPUT));

			// Sets of all output variables are offered together, and the OUTPUT renderer prefixes
			// each with its variable name to tell them apart; temporary variables are left out.
			for(FuzzyVariable var : controller.getContent()){
				
				if(var.getType() == VariableType.OUTPUT && !var.isTemp())
					for(FuzzySet set : var){
						comboBox.addItem(set);
					}
			}
		}
		
	
		// The trailing null lets the user clear the cell; it shows blank and reaches
		// RuleTableModel.setValueAt as null.
		comboBox.addItem(null);

		return comboBox;
	}

	
	
	
}
