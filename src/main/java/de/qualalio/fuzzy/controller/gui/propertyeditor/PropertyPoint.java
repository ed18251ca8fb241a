/*
 * Edits the X and Y coordinates of a FuzzyPoint in two text fields. getPropertyValues stores the
 * point and fills the fields from it. saveProperties parses both fields, accepts Y only within 0.0
 * to 1.0, and then writes X and Y to the point. A parse error, an out-of-range Y or a
 * DuplicateXValueException from the point ends in an error dialog instead of propagating.
 */
package de.qualalio.fuzzy.controller.gui.propertyeditor;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * PropertyPoint is for editing the associated {@link FuzzyPoint}.
 */
public class PropertyPoint extends PropertyBase {

  private static final long serialVersionUID = -4895222776331788352L;
  private JLabel lblX;
  private JTextField txtX;
  private JLabel lblY;
  private JTextField txtY;
  private FuzzyPoint property;

  /**
   * Creates a new {@link PropertyPoint} and initializes its swing components
   */
  public PropertyPoint() {
    initGUI();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getPropertyValues(FuzzyBasicElement<?, ?> property) {

    this.property = (FuzzyPoint) property;
    resetProperties();

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void initGUI() {

    // This adds a second field row to the controller editor's grid: separator in row 2, X in row
    // 4, Y in row 6, with 1dlu gaps in rows 3 and 5.
    FormLayout layout = new FormLayout("1px, right:pref, 1dlu, pref:grow, 1px",
        "1px, pref, 1dlu, pref, 1dlu, pref, 1px");

    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints cc = new CellConstraints();

    lblX = UIFactory.getJLabel("X: ", null, SwingConstants.RIGHT);
    txtX = UIFactory.getJTextField("0.00", 20, null, this);

    lblY = UIFactory.getJLabel("Y: ", null, SwingConstants.RIGHT);
    txtY = UIFactory.getJTextField("0.00", 20, null, this);

    String toolTipX = "The name of the new variable";
    String toolTipY = "sets the Color of the current Set";

    lblX.setToolTipText(toolTipX);
    txtX.setToolTipText(toolTipX);
    lblY.setToolTipText(toolTipY);
    txtY.setToolTipText(toolTipY);

    builder.addSeparator("Point Properties", cc.xyw(1, 2, 5));
    builder.add(lblX, cc.xy(2, 4));
    builder.add(txtX, cc.xy(4, 4));
    builder.add(lblY, cc.xy(2, 6));
    builder.add(txtY, cc.xy(4, 6));

    add(builder.getPanel());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void resetProperties() {
    if (property != null) {
      // Concatenating with an empty string turns the double into text, e.g. 0.5 shows as "0.5".
      txtX.setText("" + property.getX());
      txtY.setText("" + property.getY());
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void saveProperties() {

    try {
      // Both texts are parsed and Y is checked before X is stored, so a rejected Y keeps the old X.
      double x = Double.parseDouble(txtX.getText());
      double y = Double.parseDouble(txtY.getText());
      // Both bounds are inclusive: 0.0 and 1.0 pass, while -0.1 or 1.01 throw
      // ValueOutOfDomainException.
      if ((y < 0.0) || (y > 1.0))
        throw new ValueOutOfDomainException();
      // X is stored before Y, so if setX throws DuplicateXValueException, Y is not written either.
      property.setX(x);
      property.setY(y);

    } catch (NumberFormatException e) {
      // Input such as "abc" or an empty field ends here, and neither coordinate is stored because
      // parsing precedes both setters.
      UIFactory.showErrorDialog(null, e.getMessage());

    } catch (ValueOutOfDomainException e2) {
      UIFactory.showErrorDialog(null, e2.getMessage());

    } catch (DuplicateXValueException e3) {
      UIFactory.showErrorDialog(null, e3.getMessage());
    }
  }
}
