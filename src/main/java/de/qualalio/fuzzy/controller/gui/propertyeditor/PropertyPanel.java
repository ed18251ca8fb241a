package de.qualalio.fuzzy.controller.gui.propertyeditor;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.qualalio.fuzzy.controller.gui.tree.treehelper.TreeClickEvent;
import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * PropertyPanel contains and controls the whole actions and reactions of all
 * containing property editors. As the super class of the several implemented
 * property editors {@link PropertyBase} is used so if there is some kind of
 * change to all of these editors only one point of contact has to be edited.
 * The PropertyPanel also creates a special toolbar for actions and
 * indications.
 * 
 * @see IModelObserver
 * @see ActionListener
 */
public class PropertyPanel extends JPanel implements IModelObserver,
    ActionListener {

  private static final long serialVersionUID = -8041286992288771910L;
  private PropertyController propertyController;
  private PropertyVariable propertyVariable;
  private PropertySet propertySet;
  private PropertyPoint propertyPoint;
  private PropertyToolBar propertyToolBar;
  private JPanel panelPlaceHolder;
  private PropertyBase panel;

  /**
   * Creates a new {@link PropertyPanel} instance, registers itself as an
   * observer to the model and initializes the swing components
   * 
   * @param subject The model for registering itself
   */
  public PropertyPanel(IModelSubject subject) {

    // Change events from this subject decide which editor is shown.
    subject.registerObserver(this);

    setLayout(new BorderLayout(0, 0));
    setPreferredSize(new Dimension(200, 200));

    // The toolbar sends its button commands to actionPerformed here.
    propertyToolBar = new PropertyToolBar(subject, this);
    // All four editors are built once and swapped in and out of the placeholder. Each keeps its
    // components and the last element it read between selections.
    propertyController = new PropertyController();
    propertyVariable = new PropertyVariable();
    propertySet = new PropertySet();
    propertyPoint = new PropertyPoint();
    panelPlaceHolder = new JPanel(new BorderLayout(0, 0));

    // One cell with a 1px border holds the placeholder at its preferred size.
    FormLayout layout = new FormLayout("1px, left:pref, 1px", "1px, pref, 1px");

    PanelBuilder builder = new PanelBuilder(layout);
    CellConstraints cc = new CellConstraints();

    add(new JLabel("Property Editors"), BorderLayout.NORTH);
    builder.add(panelPlaceHolder, cc.xy(2, 2));
    add(builder.getPanel());
    add(propertyToolBar, BorderLayout.SOUTH);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent e) {

    String cmd = e.getActionCommand();

    // These strings must match the commands set in PropertyToolBar. "propertyChangesInfo" matches
    // neither and is ignored. Both actions apply to whichever editor was shown last.
    if (cmd.equals("propertyAcceptChanges")) {
      panel.saveProperties();
    } else if (cmd.equals("propertyStopChanges")) {
      panel.resetProperties();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addEvent(IModelSubject subject, Object addItem) {
  }

  /**
   * Chooses the right panel to the right {@link FuzzyBasicElement}. The old
   * panel is removed, the properties values are read into the chosen panel and
   * the panel is added to the placeholder panel.
   * 
   * @see PropertyBase#getPropertyValues(FuzzyBasicElement)
   * 
   * {@inheritDoc}
   */
  @Override
  public void changeEvent(IModelSubject subject, Object changeItem) {

    // Only tree clicks switch editors. Other change events leave the current editor as it is.
    if (changeItem instanceof TreeClickEvent) {

      // Clearing first keeps exactly one editor in the placeholder.
      panelPlaceHolder.removeAll();

      // The subject is the clicked element, and its type picks the editor. If no branch matches,
      // the previously shown editor is added back unchanged.
      if (subject instanceof FuzzyController) {
        panel = propertyController;
        panel.getPropertyValues((FuzzyController) subject);
      } else if (subject instanceof FuzzyVariable) {
        panel = propertyVariable;
        panel.getPropertyValues((FuzzyVariable) subject);
      } else if (subject instanceof FuzzySet) {
        panel = propertySet;
        panel.getPropertyValues((FuzzySet) subject);
      } else if (subject instanceof FuzzyPoint) {
        panel = propertyPoint;
        panel.getPropertyValues((FuzzyPoint) subject);
      }

      panelPlaceHolder.add(panel);

      // This refreshes the placeholder so the newly added editor is laid out and painted.
      panelPlaceHolder.updateUI();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void removeEvent(IModelSubject subject, Object remItem) {
  }
}
