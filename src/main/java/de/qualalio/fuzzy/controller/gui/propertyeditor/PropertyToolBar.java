/*
 * Builds a horizontal, floatable toolbar of three icon buttons whose action commands go to the
 * listener passed in. PropertyPanel passes itself and reacts to the accept and stop commands. The
 * bar registers as a model observer, but its add, change and remove handlers are empty.
 */
package de.qualalio.fuzzy.controller.gui.propertyeditor;

import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class PropertyToolBar extends JToolBar implements IModelObserver {

  private static final long serialVersionUID = 1731109681265737614L;
  private JButton acceptChanges;
  private JButton resetChanges;
  private JButton infoIfChanged;

  public PropertyToolBar(IModelSubject subject, ActionListener classToListen) {

    subject.registerObserver(this);

    setFloatable(true);
    setRollover(true);
    setOrientation(SwingConstants.HORIZONTAL);

    initToolbar(classToListen);
  }

  @Override
  public void addEvent(IModelSubject subject, Object addItem) {
  }

  @Override
  public void changeEvent(IModelSubject subject, Object changeItem) {
  }

  private void initToolbar(ActionListener classToListen) {

    // These command strings must match the ones compared in PropertyPanel.actionPerformed.
    // propertyChangesInfo matches neither branch there, so clicking that button changes nothing.
    acceptChanges = UIFactory.getJButton(null, "propertyAcceptChanges",
        "icons/accept.png", classToListen);

    resetChanges = UIFactory.getJButton(null, "propertyStopChanges",
        "icons/stop.png", classToListen);

    infoIfChanged = UIFactory.getJButton(null, "propertyChangesInfo",
        "icons/error.png", classToListen);

    acceptChanges.setToolTipText("Saves all changes");
    resetChanges.setToolTipText("Restores the last saved changes");
    infoIfChanged
        .setToolTipText("Indicates that some changes have been made and not saved");

    add(acceptChanges);
    add(resetChanges);
    add(infoIfChanged);

    // Without a border, the bar sits flush in the panel's south area.
    setBorder(null);
  }

  @Override
  public void removeEvent(IModelSubject subject, Object remItem) {
  }
}
