/*
 * List renderer for the operator combo box, showing each operator's icon and name with its
 * description as tooltip, and a blank row for the null entry.
 */
package de.qualalio.fuzzy.controller.gui.ruleeditor;

import de.qualalio.fuzzy.controller.operators.AbstractOperator;
import de.qualalio.fuzzy.controller.util.factories.IconFactory;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class TableRuleOperatorEditorComboBoxRenderer extends DefaultListCellRenderer {
	
	private static final long serialVersionUID = -50275380990990059L;

	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {	
		
		// The background stays white whatever the selection, so highlighted entries are marked
		// only by red text.
		setBackground(Color.WHITE);
		
		// Null is the empty choice added by TableRuleOperatorEditor.
		if (value == null) {
			setText(" ");
			setIcon(null);
			setToolTipText("no Rule selected");
			return this;
		} 
		
		if (!cellHasFocus && !isSelected){
			setForeground(Color.black);
		}else{
			setForeground(Color.red);				
		}		
				
		AbstractOperator operator = (AbstractOperator) value;
		setIcon(IconFactory.getInstance().getImageIcon(operator.getIcon()));
		setText(operator.toString());
		setToolTipText(operator.getDescription());

		
		return this;
	}
	
	

}
