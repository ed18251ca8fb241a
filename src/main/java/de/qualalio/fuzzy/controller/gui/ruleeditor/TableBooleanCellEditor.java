package de.qualalio.fuzzy.controller.gui.ruleeditor;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * Edits the active column with a centred checkbox; the edited value is a Boolean.
 */
public class TableBooleanCellEditor extends DefaultCellEditor{

	private static final long serialVersionUID = -2880935412645349316L;

	public TableBooleanCellEditor(){
		// With a JCheckBox, DefaultCellEditor hands back its selection as a Boolean, and one click
		// starts the edit.
		super(new JCheckBox());
		((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
	}

}
