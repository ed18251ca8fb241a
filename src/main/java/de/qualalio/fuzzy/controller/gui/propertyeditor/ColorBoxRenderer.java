/*
 * Draws each ColorType entry of a list or combo box as a small box filled with that type's color,
 * next to the default text cell showing its name. One panel and one box label are reused for every
 * cell, so each call rebuilds the panel's contents.
 */
package de.qualalio.fuzzy.controller.gui.propertyeditor;

import de.qualalio.fuzzy.controller.model.enums.ColorType;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Provides also a little colored box on left side of a String List
 */
public class ColorBoxRenderer extends DefaultListCellRenderer {

  private static final long serialVersionUID = -3490153922813551034L;
  private JPanel colorPanel;
  private JLabel colorBoxLabel;

  /**
   * Creates a new {@link ColorBoxRenderer} with the default settings
   */
  public ColorBoxRenderer() {
    // Zero gaps keep the color box right against the text cell.
    colorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    colorBoxLabel = new JLabel("     ");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Component getListCellRendererComponent(JList list, Object value,
      int index, boolean isSelected, boolean cellHasFocus) {

    // The value must be a ColorType; any other item type fails the cast.
    Component comp = super.getListCellRendererComponent(list,
        ((ColorType) value).toString(), index, isSelected, cellHasFocus);

    // The shared panel still holds the previous cell's parts, so it is emptied first; copying the
    // text cell's background extends the selection highlight across the row.
    colorPanel.removeAll();
    colorPanel.setBackground(comp.getBackground());
    colorBoxLabel.setOpaque(true);
    colorBoxLabel.setBackground(((ColorType) value).getColor());
    colorPanel.add(colorBoxLabel);
    colorPanel.add(comp);

    return colorPanel;
  }
}
