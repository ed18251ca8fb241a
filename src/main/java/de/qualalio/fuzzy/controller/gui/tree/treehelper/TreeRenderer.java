/*
 * Draws each row of the fuzzy model tree. It picks an icon, turns the element into a text label
 * and, for sets, puts a colour swatch before that label. One renderer instance paints every row,
 * so the icons it sets stay on it until the next row replaces them.
 */
package de.qualalio.fuzzy.controller.gui.tree.treehelper;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.util.factories.IconFactory;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Mit dieser Klasse wird das Aussehen des Baums eingestellt.
 * <p>
 */
public class TreeRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = -7848719984005986366L;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		if (value instanceof FuzzyBasicElement) {
			FuzzyBasicElement element = (FuzzyBasicElement) value;
			String icon = element.getIcon();
			// Variables ignore their own icon and get an input or output icon, and any type other
			// than INPUT counts as output.
			if (value instanceof FuzzyVariable) {
				if (((FuzzyVariable) value).getType() == VariableType.INPUT) {
					icon = "icons/fuzzy_variable_input_1.png";
				} else {
					icon = "icons/fuzzy_variable_output_1.png";
				}
			}
			setIcons(icon);
			if (element instanceof FuzzyPoint) {
				value = ((FuzzyPoint) element).dump();
			} else {
				// Non-point rows show the name and child count, so a set "cold" with 4 children
				// renders as "cold [4]".
				value = element.getName() + " [" + element.size() + "]";
			}
			if (element instanceof FuzzySet) {
				// The swatch is a label of five spaces made opaque so that its background shows
				// the set's colour. The transparent panel holds the swatch and the normal label, 3
				// pixels apart.
				JPanel colorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
				colorPanel.setOpaque(false);
				JLabel colorBoxLabel = new JLabel("     ");
				colorBoxLabel.setOpaque(true);
				colorBoxLabel.setBackground(((FuzzySet) element).getColorType().getColor());
				colorPanel.add(colorBoxLabel);
				colorPanel.add(super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus));
				return colorPanel;
			}
		} else {
			// The icons set for an earlier model row are replaced by the defaults again.
			setLeafIcon(getDefaultLeafIcon());
			setOpenIcon(getDefaultOpenIcon());
			setClosedIcon(getDefaultClosedIcon());
		}
		return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
	}

	/**
	 * Setzt ein neues Icon für den Tree.
	 * 
	 * @param icon das Icon welches gesetzt werden soll.
	 */
	private void setIcons(String icon) {
		ImageIcon newIcon = IconFactory.getInstance().getImageIcon(icon);
		setIcon(newIcon);
		// Setting all the icons alike means the superclass shows the same image whether it treats
		// the row as a leaf, open or closed.
		setClosedIcon(newIcon);
		setOpenIcon(newIcon);
		setLeafIcon(newIcon);
	}
}
