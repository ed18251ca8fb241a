/*
 * Static helpers build Swing controls that come already wired with action commands, listeners and
 * icons, plus grid-bag constraints, message dialogs and a color choice for fuzzy sets. Icons are
 * loaded through IconFactory, so a missing file leaves the control without an icon rather than
 * failing. getColorForSet keeps one static counter across calls and also writes the chosen color
 * onto the set it is given.
 */
package de.qualalio.fuzzy.controller.util.factories;

import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.enums.ColorType;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeListener;

public class UIFactory {

    /**
     * Static and shared by all callers; it is only incremented for sets without a parent, and it
     * is overwritten otherwise.
     */
    private static int colorIndex = 0;

    /**
     * The index wraps modulo the number of ColorType constants: with 5 constants, an index of 7
     * selects colors[2].
     */
    public static ColorType getColorForSet(FuzzySet set) {
	if (set.getParent() == null) {
	    ++UIFactory.colorIndex;
	} else {
	    // The parent's size() becomes the index, so the color depends on how many entries the
	    // parent holds at call time; parentless sets then continue counting from that value.
	    UIFactory.colorIndex = set.getParent().size();
	}
	ColorType[] colors = ColorType.values();
	ColorType colorType = colors[UIFactory.colorIndex % ColorType.values().length];
	set.setColorType(colorType);
	return colorType;
    }

    public static JButton getJButton(String buttonName, String buttonActionCommand, String iconLocation,
	    ActionListener classToListen) {
	JButton item = new JButton(buttonName);

	// A null location means no icon.
	if (iconLocation != null) {
	    item.setIcon(IconFactory.getInstance().getImageIcon(iconLocation));
	}

	item.setActionCommand(buttonActionCommand);

	item.addActionListener(classToListen);
	item.setFocusable(true);
	return item;
    }

    public static JCheckBox getJCheckBox(Icon icon, String actionCommand, ActionListener classToListen,
	    boolean selected) {
	JCheckBox cb = new JCheckBox(icon);
	cb.setSelected(selected);
	cb.setActionCommand(actionCommand);
	cb.addActionListener(classToListen);
	return cb;
    }

    public static JCheckBox getJCheckBox(String name, String actionCommand, ActionListener classToListen,
	    boolean selected) {
	JCheckBox cb = new JCheckBox(name);
	cb.setSelected(selected);
	cb.setActionCommand(actionCommand);
	cb.addActionListener(classToListen);
	return cb;
    }

    public static JComboBox getJComboBox(Object[] objects) {
	return new JComboBox(objects);
    }

    public static JLabel getJLabel(String name, String iconLocation, int horizontalAlignment) {
	JLabel label = new JLabel(name);
	label.setFocusable(false);

	if (iconLocation != null) {
	    label.setIcon(IconFactory.getInstance().getImageIcon(iconLocation));
	}
	label.setHorizontalAlignment(horizontalAlignment);
	return label;
    }

    public static JMenuItem getJMenuItem(String menuName, String menuActionCommand, String iconLocation, char shortCut,
	    ActionListener classToListen) {
	JMenuItem item = new JMenuItem(menuName);
	// Only the empty string skips the icon; a null location still reaches getImageIcon, which
	// returns null for it.
	if (!"".equals(iconLocation)) {
	    item.setIcon(IconFactory.getInstance().getImageIcon(iconLocation));
	}
	item.setActionCommand(menuActionCommand);

	item.addActionListener(classToListen);
	// A space means no accelerator; any other char is widened to an int key code with Ctrl, so
	// upper-case letters line up with VK_ codes, e.g. 'S' is 83, VK_S.
	if (shortCut != ' ') {
	    item.setAccelerator(KeyStroke.getKeyStroke(shortCut, InputEvent.CTRL_MASK));
	}

	return item;
    }

    public static JRadioButton getJRadioButton(String name, String actionCommand, boolean selected, ButtonGroup group,
	    ActionListener classToListen) {

	JRadioButton rb = new JRadioButton(name, selected);
	rb.setActionCommand(actionCommand);

	// The listener is optional here, but group must not be null because the button is always added
	// to it.
	if (classToListen != null) {
	    rb.addActionListener(classToListen);
	}
	group.add(rb);
	return rb;
    }

    public static JSlider getJSlider(int minValue, int maxValue, int startValue, int alignment,
	    ChangeListener classToListen) {
	// JSlider takes orientation, min, max, value in that order, which differs from this method's
	// parameter order; it throws IllegalArgumentException unless min <= start <= max and the
	// orientation is HORIZONTAL or VERTICAL.
	JSlider slider = new JSlider(alignment, minValue, maxValue, startValue);
	slider.addChangeListener(classToListen);
	return slider;
    }

    public static JTextField getJTextField(String text, int columns, ActionListener classToListen) {
	// The cast selects the four-argument overload; AWT ignores a null key listener.
	return UIFactory.getJTextField(text, columns, classToListen, (KeyListener) null);
    }

    public static JTextField getJTextField(String text, int columns, ActionListener classToListen,
	    KeyListener keyClassToListen) {
	JTextField tf = new JTextField(text, columns);
	tf.addActionListener(classToListen);
	tf.addKeyListener(keyClassToListen);
	return tf;
    }

    public static GridBagConstraints makeGridBagConstraints(int x, int y, int width, int height) {

	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = x;
	gbc.gridy = y;
	gbc.gridwidth = width;
	gbc.gridheight = height;

	// Cells stretch in both directions and share extra width evenly, but get no extra height, so
	// rows stay at their preferred height and sit at the top.
	gbc.fill = GridBagConstraints.BOTH;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	gbc.anchor = GridBagConstraints.NORTH;

	gbc.insets = new Insets(1, 1, 1, 1);
	return gbc;
    }

    public static void showErrorDialog(JFrame fuzzyFrame, String message) {
	// Blocks until the user closes the dialog; the frame only positions it.
	JOptionPane.showMessageDialog(fuzzyFrame, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void showInfoDialog(JFrame fuzzyFrame, String message) {
	JOptionPane.showMessageDialog(fuzzyFrame, message, "Information", JOptionPane.INFORMATION_MESSAGE);
    }
}
