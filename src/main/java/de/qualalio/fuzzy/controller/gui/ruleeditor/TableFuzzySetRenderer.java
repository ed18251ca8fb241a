/*
 * Draws input and output cells as the set's name with an icon marking its place, so a row reads
 * like a rule: the first input plain, later inputs with an and-icon, the output with a
 * follows-icon and its variable name. Selected or focused cells get a gray border and light gray
 * background.
 */
package de.qualalio.fuzzy.controller.gui.ruleeditor;

import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.util.factories.IconFactory;
import de.qualalio.fuzzy.controller.util.factories.ToolTipFactory;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer für FuzzySets in den Input- und Output-Spalten der Regeltabelle
 */
public class TableFuzzySetRenderer extends DefaultTableCellRenderer{

	private static final long serialVersionUID = 4135156459611795585L;
	
	private Border  border = BorderFactory.createMatteBorder(1, 1, 1, 1, Color.GRAY);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// Only FuzzySet values change text, icon and tooltip; for any other value, null included,
		// this method leaves them as they are.
		if(value instanceof FuzzySet){
			FuzzySet fuzzySet = (FuzzySet)value;
			
			FuzzyVariable variable = fuzzySet.getParent();

			super.setHorizontalTextPosition(SwingConstants.RIGHT);
			// The icon is cleared first so the first input column, which gets none, keeps no icon
			// from a cell drawn earlier by this same renderer.
			setIcon(null);			
			setText(fuzzySet.getName());
			
			if(variable.getType() == VariableType.OUTPUT){
				
				setIcon(IconFactory.getInstance().getImageIcon("icons/fuzzy_rule_light_green_follows.png"));
				
				// Output sets carry their variable's name because the output column may hold sets
				// of different output variables.
				setText(fuzzySet.getParent().getName()+"."+fuzzySet.getName());
			}else{				
				//es besteht Vorgänger Spalte
				if(column > 1){					
					if(fuzzySet.getParent().getType() == VariableType.INPUT){
						setIcon(IconFactory.getInstance().getImageIcon("icons/fuzzy_rule_light_green_and.png"));
					}
				}				
			}
					
			setToolTipText(ToolTipFactory.generateFuzzySetToolTip(fuzzySet));
			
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
