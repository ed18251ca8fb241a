package de.qualalio.fuzzy.controller.gui.propertyeditor;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

/**
 * The PropertyBase class is an abstract class which represents a template for
 * the propertyEditors. All the important methods are defined here.
 */
public abstract class PropertyBase extends JPanel implements KeyListener {

  private static final long serialVersionUID = -436778838810944841L;

  /**
   * reads the values of the instance, e.g. {@link FuzzyVariable} from the
   * model's elements in order to setup the inputs (implemented in subclass)
   * 
   * @param property The property which should be read
   */
  public abstract void getPropertyValues(FuzzyBasicElement<?, ?> property);

  /**
   * Initializes the swing components for the subclass, e.g.
   * {@link PropertyVariable#initGUI()}
   */
  public abstract void initGUI();

  /**
   * {@inheritDoc}
   */
  @Override
  public void keyPressed(KeyEvent e) {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void keyReleased(KeyEvent e) {
    // Subclasses pass this panel as the key listener of their text fields. Enter in a field writes
    // the inputs to the edited element, and Escape reloads them from it.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      saveProperties();
    } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      // Escape discards any typed input that has not been saved.
      resetProperties();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void keyTyped(KeyEvent e) {
  }

  /**
   * sets the current values of the model's element (e.g. variable) in the
   * ui-elements again
   */
  public abstract void resetProperties();

  /**
   * sets the input values from the ui to the model's element (e.g. variable)
   */
  public abstract void saveProperties();
}
