/*
 * Draws the operator column as the operator's name in parentheses with its icon on the right and
 * an HTML tooltip giving name and description. Selected or focused cells get a gray border and
 * light gray background.
 */
package de.qualalio.fuzzy.controller.gui.ruleeditor;

import de.qualalio.fuzzy.controller.operators.AbstractOperator;
import de.qualalio.fuzzy.controller.util.factories.IconFactory;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class TableRuleOperatorRenderer extends DefaultTableCellRenderer{

	private static final long serialVersionUID = 4135156459611795585L;
	
	private Border  border = BorderFactory.createMatteBorder(1, 1, 1, 1, Color.GRAY);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// Non-operator values, null included, leave text, icon and tooltip unchanged.
		if(value instanceof AbstractOperator){
			AbstractOperator operator = (AbstractOperator)value;			
				
			// Text sits left of the icon, the reverse of the fuzzy set cells.
			super.setHorizontalTextPosition(SwingConstants.LEFT);
			setIcon( IconFactory.getInstance().getImageIcon(operator.getIcon()));
			setText("("+operator.toString()+")");
	
			setToolTipText("<html>" +
							"<b>"+operator.toString()+"</b><br>" +
							operator.getDescription()+ 
						"<html>");
		}		
		
		if (!hasFocus && !isSelected) {
			setBorder(null);
		} else {
			setBorder(border);
			setBackground(Color.LIGHT_GRAY);
		}
		
		return this;
	}
	
}
