/*
 * Column model for the rule table that attaches a renderer and editor each time a column is
 * fetched, choosing them by position to match the column layout of RuleTableModel.
 */
package de.qualalio.fuzzy.controller.gui.ruleeditor;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class TableColumnModel extends DefaultTableColumnModel{

	private static final long serialVersionUID = 3272128356269949295L;

	private RuleEditorTable ruleEditorTable;
	
	TableColumnModel(RuleEditorTable ruleEditorTable){
		this.ruleEditorTable = ruleEditorTable;
	}
	
	@Override
	public TableColumn getColumn(int columnIndex) {
		
		// New renderer and editor objects are created on every call, replacing any set earlier on
		// the column.
		TableColumn tableColumn = super.getColumn(columnIndex);

		if (columnIndex == 0) {
			//ruleActive Spalte						
			tableColumn.setPreferredWidth(45);
			tableColumn.setCellRenderer(new TableBooleanCellRenderer());
			tableColumn.setCellEditor(new TableBooleanCellEditor());
			
				
		}else if (columnIndex >= 1 && columnIndex <= this.getColumnCount() - 2){			
			//Input-Spalten und Output-Spalte
							
			tableColumn.setCellRenderer(new TableFuzzySetRenderer());
			// Columns 1 to count-2 cover all inputs and the output; with 5 columns, columns 1, 2
			// and 3 get the fuzzy set editor, which needs the table's controller to list the sets.
			tableColumn.setCellEditor(new TableFuzzySetEditor(ruleEditorTable.getController()));
		
		}else {
			
			// Only the last column, the operator, reaches this branch.
			tableColumn.setCellRenderer(new TableRuleOperatorRenderer());
			tableColumn.setCellEditor(new TableRuleOperatorEditor());
		}
		return tableColumn;
	}

}
