/*
 * Edits a FuzzyController's name through one text field. getPropertyValues stores the controller
 * and copies its name into the field. Enter or the panel's accept action writes the text back
 * through setName. Escape or the stop action reloads the name from the controller.
 */
package de.qualalio.fuzzy.controller.gui.propertyeditor;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.NoValueEnteredException;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * PropertyController is for editing the associated {@link FuzzyController}.
 * 
 */
public class PropertyController extends PropertyBase {

  private static final long serialVersionUID = 3956516722378612168L;
  private JLabel lblName;
  private JTextField txtName;
  /**
   * Null until getPropertyValues runs; resetProperties checks for that, while saveProperties
   * expects it to be set.
   */
  private FuzzyController property;

  /**
   * Creates a new {@link PropertyController} and initializes its swing
   * components
   */
  public PropertyController() {
    initGUI();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getPropertyValues(FuzzyBasicElement<?, ?> property) {
    this.property = (FuzzyController) property;
    resetProperties();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void initGUI() {

    // Columns are a 1px margin, right-aligned label, 1dlu gap, growing field and 1px margin. Rows
    // are margin, separator, gap, name row and margin, so xyw(1, 2, 5) spans all five columns and
    // xy(2, 4) and xy(4, 4) place label and field.
    FormLayout layout = new FormLayout("1px, right:pref, 1dlu, pref:grow, 1px",
        "1px, pref, 1dlu, pref, 1px");

    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints cc = new CellConstraints();

    lblName = UIFactory.getJLabel("Name: ", null, SwingConstants.RIGHT);
    txtName = UIFactory.getJTextField("new variable", 10, null, this);

    String toolTipName = "The name of the new variable";

    lblName.setToolTipText(toolTipName);
    txtName.setToolTipText(toolTipName);

    builder.addSeparator("Controller Properties", cc.xyw(1, 2, 5));
    builder.add(lblName, cc.xy(2, 4));
    builder.add(txtName, cc.xy(4, 4));

    add(builder.getPanel());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void resetProperties() {
    // Before any controller is assigned, the field keeps its initial text.
    if (property != null) {
      txtName.setText(property.getName());
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void saveProperties() {

    try {

      // If setName rejects the text with NoValueEnteredException, the message goes to an error
      // dialog and the field keeps what was typed.
      property.setName(txtName.getText());

    } catch (NoValueEnteredException e) {
      UIFactory.showErrorDialog(null, e.getMessage());
      e.printStackTrace();
    }
  }
}
