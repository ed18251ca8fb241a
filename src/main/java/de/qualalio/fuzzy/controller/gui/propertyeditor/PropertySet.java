/*
 * Edits a FuzzySet's name and color. The combo box lists every ColorType, drawn through
 * ColorBoxRenderer, and its listener writes each new selection to the set at once. The name is
 * written only by saveProperties. The colorType field is shared between that listener and
 * saveProperties, which stores the name and then the last selected color again.
 */
package de.qualalio.fuzzy.controller.gui.propertyeditor;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.enums.ColorType;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.NoValueEnteredException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * PropertySet is for editing the associated {@link FuzzySet}.
 */
public class PropertySet extends PropertyBase {

  private static final long serialVersionUID = 7442074495227832679L;
  private JLabel lblColor;
  private JComboBox cmbColor;
  private JLabel lblName;
  private JTextField txtName;
  private FuzzySet property;
  /**
   * Last color taken from the combo box; only the combo's action listener assigns it, so it starts
   * as null.
   */
  private ColorType colorType;

  /**
   * Creates a new {@link PropertySet} and initializes its swing components as
   * well as adds an {@link ActionListener} to the {@link JComboBox}
   */
  public PropertySet() {
    initGUI();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getPropertyValues(FuzzyBasicElement<?, ?> property) {
    this.property = (FuzzySet) property;
    resetProperties();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void initGUI() {

    FormLayout layout = new FormLayout("1px, right:pref, 1dlu, pref:grow, 1px",
        "1px, pref, 1dlu, pref, 1dlu, pref, 1px");

    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints cc = new CellConstraints();

    lblName = UIFactory.getJLabel("Name: ", null, SwingConstants.RIGHT);
    txtName = UIFactory.getJTextField("new variable", 10, null, this);

    lblColor = UIFactory.getJLabel("Color: ", null, SwingConstants.RIGHT);
    cmbColor = new JComboBox();
    cmbColor.setRenderer(new ColorBoxRenderer());

    // Items are added before the listener is attached, so filling the list does not touch any set.
    for (ColorType color : ColorType.values()) {
      cmbColor.addItem(color);
    }

    cmbColor.setEditable(false);
    cmbColor.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        // Remembers the choice for saveProperties and applies it to the set immediately.
        colorType = (ColorType) cmbColor.getSelectedItem();
        property.setColorType(colorType);
      }
    });

    String toolTipName = "The name of the new variable";
    String toolTipColor = "sets the Color of the current Set";

    lblName.setToolTipText(toolTipName);
    txtName.setToolTipText(toolTipName);
    lblColor.setToolTipText(toolTipColor);
    cmbColor.setToolTipText(toolTipColor);

    builder.addSeparator("Set Properties", cc.xyw(1, 2, 5));
    builder.add(lblName, cc.xy(2, 4));
    builder.add(txtName, cc.xy(4, 4));
    builder.add(lblColor, cc.xy(2, 6));
    builder.add(cmbColor, cc.xy(4, 6));

    add(builder.getPanel());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void resetProperties() {

    if (property != null) {

      txtName.setText("" + property.getName());
      // JComboBox.setSelectedItem also fires the action listener, so colorType is refreshed to the
      // set's own color and written back to it.
      cmbColor.setSelectedItem(property.getColorType());
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void saveProperties() {
    try {

      Logger.info("--------------------------1 new Color: " + txtName.getText());
      // The name is set first; if it throws NoValueEnteredException, the color line is skipped.
      property.setName(txtName.getText());
      Logger.info("--------------------------1 new Color: " + colorType);
      property.setColorType(colorType);

    } catch (NoValueEnteredException e) {
      UIFactory.showErrorDialog(null, e.getMessage());
      e.printStackTrace();

    } catch (Exception e) {
      UIFactory.showErrorDialog(null, "The Inputs couldn't processed");
      e.printStackTrace();
    }
  }
}
