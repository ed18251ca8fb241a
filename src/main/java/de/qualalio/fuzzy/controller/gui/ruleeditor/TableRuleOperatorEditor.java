/*
 * Double-click combo box editor for the operator column, offering the operator of each
 * RawOperationType plus an empty choice.
 */
package de.qualalio.fuzzy.controller.gui.ruleeditor;

import de.qualalio.fuzzy.controller.model.enums.RawOperationType;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

public class TableRuleOperatorEditor extends DefaultCellEditor{

	private static final long serialVersionUID = -5298516414631204195L;

	public TableRuleOperatorEditor(){		
		super(new JComboBox());						
		setClickCountToStart(2);
	}

	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
					
		JComboBox comboBox = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
		
		comboBox.setRenderer(new TableRuleOperatorEditorComboBoxRenderer());
		
		// Entries are added on each call to the combo box taken from the superclass.
		for(RawOperationType type : RawOperationType.values()){
			
			comboBox.addItem(type.getOperator());
				
		}
							
		comboBox.addItem(null);
		
		System.out.println("seleted: "+value);
		// Selecting after the entries are added matters: an uneditable JComboBox ignores
		// setSelectedItem for an object equal to no entry, so the rule's operator is preselected
		// only if it equals one of them.
		comboBox.setSelectedItem(value);
		
		
		return comboBox;
	}

}
