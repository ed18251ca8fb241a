/*
 * Shows a fuzzy controller's rule base as a Swing table, one row per rule, reading and writing
 * each cell directly on the controller's rules rather than on the data vector inherited from
 * DefaultTableModel. The column layout comes from the number of input variables: the active flag
 * first, one column per input, then the output set and last the operator. TableColumnModel
 * attaches renderers and editors to the same index ranges.
 */
package de.qualalio.fuzzy.controller.gui.ruleeditor;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.operators.AbstractOperator;

import javax.swing.table.DefaultTableModel;

public class RuleTableModel extends DefaultTableModel{

	private static final long serialVersionUID = -1750247508070698356L;
	private FuzzyController controller;
		
	RuleTableModel(FuzzyController controller){
		this.controller = controller;
	}
	
	@Override
	public int getColumnCount() {
		// There are no columns unless at least one input and one output exist; the output count
		// only gates the layout and never adds columns, so 2 inputs give 2 + 3 = 5 columns.
		if(controller.sizeInput()==0 || controller.sizeOutput()==0)
			return 0; //kein Model vorhanden
		
		return controller.sizeInput() + 1 //ruleAktive
				  + 1 //operator Spalte
				  + 1; //output
	}

	@Override
	public String getColumnName (int column){
		if(controller == null || getColumnCount() == 0 || controller.getRuleBase() == null)
			return null;
		
		if(column == 0){
			return "Active";
		}else if (column >= 1 && column < getColumnCount() - 2){
			return "I"+column + ": "+controller.getVariableByType(column-1, VariableType.INPUT).getName();
		}else if (column == getColumnCount() - 2){
			return "Output";
		}else {
			return "Operation";
		}	
	}
	
	@Override
	public int getRowCount() {
		if(controller == null || controller.getRuleBase() == null)
			return 0;
		
		return controller.getRuleBase().size();
	}

	@Override
	public Object getValueAt(int row, int column) {		
		if(controller == null || controller.getRuleBase() == null || controller.getRuleBase().size() == 0)
			return null;
		
		// The branches follow the same index ranges as getColumnName, so each value matches its
		// header.
		if(column == 0){
			return  controller.getRuleBase().get(row).isActive();
			
		}else if (column >= 1 && column < getColumnCount() - 2){
			//Bereich vor den beiden letzten		
			FuzzyVariable variable = controller.getVariableByType(column-1, VariableType.INPUT);
			return  controller.getRuleBase().get(row).getInput(variable);
		
		}else if (column == getColumnCount() - 2){
			//vorletzetes element (output)
			return controller.getRuleBase().get(row).getOutput();
		}else {
			//letzes element
			return controller.getRuleBase().get(row).getOperator();
		}	
	
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		// Every cell accepts edits, including the active flag.
		return true;
	}
		
	@Override
	public void setValueAt(Object value, int row, int column){
		// Each value comes from that column's editor and is cast to the type the column holds; the
		// combo box editors also offer null, which reaches the rule unchanged.
		if(column == 0){
			controller.getRuleBase().get(row).setActive((Boolean)value);
		}else if (column >= 1 && column < getColumnCount() - 2){ 
			// setInput receives only the chosen set, not the column index.
			controller.getRuleBase().get(row).setInput((FuzzySet)value);
		}else if (column == getColumnCount() - 2){
			FuzzySet set = (FuzzySet) value;
			controller.getRuleBase().get(row).setOutput(set);
		}else {
			controller.getRuleBase().get(row).setOperator((AbstractOperator)value);			
			// Only the operator branch notifies table listeners of the change.
			super.fireTableCellUpdated(row, column);
		}			
	}
}
