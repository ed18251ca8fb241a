/*
 * List renderer for the fuzzy set combo box that shows each set's icon and name, prefixed by its
 * variable's name when built for outputs, and a blank row for the null entry.
 */
package de.qualalio.fuzzy.controller.gui.ruleeditor;

import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.util.factories.IconFactory;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class TableFuzzySetEditorComboBoxRenderer extends DefaultListCellRenderer {
	
	private static final long serialVersionUID = -50275380990990059L;

	/**
	 * Fixed at construction; decides whether the variable name is prefixed.
	 */
	private VariableType type;
	
	public TableFuzzySetEditorComboBoxRenderer(VariableType type){
		this.type  = type;
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {	
		
		// The background stays white whatever the selection, so highlighted entries show only
		// through the red text set below.
		setBackground(Color.WHITE);
		
		// The null entry added by TableFuzzySetEditor has no set, so it gets no icon and blank
		// text.
		if (value == null) {
			setText(" ");
			setIcon(null);
			setToolTipText("no Variable selected");
			return this;
		} 
		
		if (!cellHasFocus && !isSelected){
			setForeground(Color.black);
		}else{
			setForeground(Color.red);				
		}		
				
		FuzzySet fuzzySet = (FuzzySet) value;		
		FuzzyVariable variable = fuzzySet.getParent();
		
		setIcon(IconFactory.getInstance().getImageIcon(fuzzySet.getIcon()));
				
		if(type == VariableType.INPUT){
			setText(fuzzySet.toString());
		}else if(type == VariableType.OUTPUT){				
			// A set S of variable V reads "V.S".
			setText(variable.getName()+"."+fuzzySet.toString());
		}	
		
		return this;
	}
	
	

}
