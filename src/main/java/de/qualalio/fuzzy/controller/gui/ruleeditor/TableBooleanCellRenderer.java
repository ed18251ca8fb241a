/*
 * Draws a rule's active flag as a centred check box with a tooltip naming the rule number and
 * state, and while the cell is selected or focused gives it a black border and white background.
 */
package de.qualalio.fuzzy.controller.gui.ruleeditor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class TableBooleanCellRenderer extends DefaultTableCellRenderer{
	
	private static final long serialVersionUID = 4533992501699019318L;
	
	private Border  border = BorderFactory.createMatteBorder(1, 1, 1, 1, Color.BLACK);
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass call sets the label's selection-dependent background, which is copied
		// onto the check box; the label itself is not returned.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// A new check box is built on every call.
		JCheckBox checkbox = new JCheckBox();
		checkbox.setBackground(super.getBackground());
		if(value != null){
			boolean active = (Boolean)value;
			String activeString = active ? "active" : "disabled";
			// Rule numbers are 1-based and right-aligned to width five, so row index 2 becomes "
			// 3".
			String rowString = String.format("%5d", row+1);
			checkbox.setToolTipText("<html>" +
					"Rule <b>#"+rowString+"</b> is <i>"+activeString+"</i>" +
							"<html>");
		}
		checkbox.setHorizontalAlignment(SwingConstants.CENTER);
		
		if(value instanceof Boolean)
			checkbox.setSelected((Boolean)value);
		
		if (!hasFocus && !isSelected) {
			checkbox.setBorder(null);
		} else {
			checkbox.setBorder(border);
			checkbox.setBackground(Color.white);
		}
		
		return checkbox;
	}
	
}
