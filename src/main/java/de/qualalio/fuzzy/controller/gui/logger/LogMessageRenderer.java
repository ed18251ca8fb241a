/*
 * Renders each log entry as a numbered line with a flag icon picked by its level prefix: green for
 * info, red for error and yellow for debug. The background stays white, and selection or focus
 * only turns the text blue.
 */
package de.qualalio.fuzzy.controller.gui.logger;

import de.qualalio.fuzzy.controller.util.factories.IconFactory;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Sets the icon and the text color on a per line basis.
 */
public class LogMessageRenderer extends DefaultListCellRenderer {
	/**
	 * UID.
	 */
	private static final long serialVersionUID = -4636231583415513849L;

	// This is the only method defined by ListCellRenderer.
    // We just reconfigure the JLabel each time we're called.

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
    	
    	setBackground(Color.WHITE);
    	
    	// An empty entry gets a blank line with no icon and skips the prefix checks.
    	if (value == null) {
    		setText(" ");
            setIcon(null);
    		return this;
    	}
    	
    	// The prefix is cut off and replaced by the one-based row number, so "[ERROR]Disk full" at
    	// index 2 shows as "3: Disk full" with the red flag.
    	if (value.toString().startsWith("[INFO]")) {
    		setIcon(IconFactory.getInstance().getImageIcon(
    				"icons/flag_green.png"));
    		setText((index + 1) + ": "
    				+ value.toString().substring("[INFO]".length()));
    	}
    	if (value.toString().startsWith("[ERROR]")) {
    		setIcon(IconFactory.getInstance().getImageIcon("icons/flag_red.png"));
    		setText((index + 1) + ": "
    				+ value.toString().substring("[ERROR]".length()));
    	}
    	if (value.toString().startsWith("[DEBUG]")) {
    		setIcon(IconFactory.getInstance().getImageIcon(
    				"icons/flag_yellow.png"));
    		setText((index + 1) + ": "
    				+ value.toString().substring("[DEBUG]".length()));
    	}

    	// Selected or focused rows get blue text, and the white background set above does not
    	// change with selection.
    	if (cellHasFocus || isSelected) {
    		setForeground(Color.blue);
    	} else {
    		setForeground(Color.black);
    	}

    	return this;
    }
   
}
