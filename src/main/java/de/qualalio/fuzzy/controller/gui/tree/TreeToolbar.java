/*
 * Builds a vertical, floatable toolbar of tree, file and preset buttons, all wired to the single
 * ActionListener passed in. It registers itself as an observer of the model subject but reacts
 * only to change events carrying a TreeClickEvent. Such an event enables the three preset buttons
 * when the clicked item is a FuzzyVariable and disables them for any other item. Add and remove
 * events are ignored, so the button state follows tree clicks alone.
 */
package de.qualalio.fuzzy.controller.gui.tree;

import de.qualalio.fuzzy.controller.gui.tree.treehelper.TreeClickEvent;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class TreeToolbar extends JToolBar implements IModelObserver {

    /**
     * Every button field stays null until initToolbar assigns it from the constructor.
     */
    private JButton clearTree = null;

    private JButton addNode = null;

    private JButton removeNode = null;

    private JButton importTree = null;

    private JButton exportTree = null;

    private JButton addPresetTriangle = null;

    private JButton addPresetTrapeze = null;

    private JButton addPresetRamp = null;

    private JButton expandTree = null;

    private JButton collapseTree = null;

    /**
     * Registers with the subject before building the buttons; classToListen receives the action of
     * every button created in initToolbar.
     */
    public TreeToolbar(IModelSubject subject, ActionListener classToListen) {
        super();

        subject.registerObserver(this);

        this.setFloatable(true);
        this.setRollover(true);
        this.setOrientation(JToolBar.VERTICAL);

        initToolbar(classToListen);

    }

    /**
     * Additions to the model do not change which buttons are usable, so nothing happens here.
     */
    @Override
    public void addEvent(IModelSubject subject, Object addItem) {

    }

    /**
     * Change items that are not TreeClickEvents leave the buttons untouched. For example, clicking
     * a FuzzySet disables the presets, and clicking a FuzzyVariable enables them again.
     */
    @Override
    public void changeEvent(IModelSubject subject, Object changeItem) {
        if (changeItem instanceof TreeClickEvent) {
            TreeClickEvent ev = (TreeClickEvent) changeItem;
            if (ev.getClickedItem() instanceof FuzzyVariable) {
                enablePresetButtons(true);
            } else {
                enablePresetButtons(false);
            }
        }

    }

    /**
     * The triangle, ramp and trapeze buttons always share one enabled state, since presets are
     * only added to a variable.
     */
    private void enablePresetButtons(boolean enabled) {
        this.addPresetTriangle.setEnabled(enabled);
        this.addPresetRamp.setEnabled(enabled);
        this.addPresetTrapeze.setEnabled(enabled);

    }

    /**
     * Creates each button through UIFactory with its name string and icon path, then adds them in
     * separated groups: clear, add and remove, expand and collapse, import and export, then
     * presets.
     */
    private void initToolbar(ActionListener classToListen) {

        // Treebuttons
        clearTree = UIFactory.getJButton(null, "clearTree", "icons/bin_empty.png",
                classToListen);
        addNode = UIFactory.getJButton(null, "addNode", "icons/note_add.png",
                classToListen);
        removeNode = UIFactory.getJButton(null, "removeNode",
                "icons/note_delete.png", classToListen);

        expandTree = UIFactory.getJButton(null, "expandTree", "icons/fuzzy_container_expand.png",
                classToListen);
        collapseTree = UIFactory.getJButton(null, "collapseTree", "icons/fuzzy_container_collapse.png",
                classToListen);

        // File
        importTree = UIFactory.getJButton(null, "import",
                "icons/application_get.png", classToListen);
        exportTree = UIFactory.getJButton(null, "export",
                "icons/application_put.png", classToListen);

        // add preset dialog
        addPresetTriangle = UIFactory.getJButton(null, "addPresetTriangle",
                "icons/add_triangle_blue.png", classToListen);
        addPresetTrapeze = UIFactory.getJButton(null, "addPresetTrapeze",
                "icons/add_trapeze_blue.png", classToListen);
        addPresetRamp = UIFactory.getJButton(null, "addPresetRamp",
                "icons/add_ramp_blue.png", classToListen);

        // help
        this.expandTree.setToolTipText("Expand tree");
        this.collapseTree.setToolTipText("Collapse tree");
        this.clearTree.setToolTipText("Clears current dataset.");
        this.addNode.setToolTipText("Add new node");
        this.removeNode.setToolTipText("Remove selected node");

        addPresetTriangle.setToolTipText("Add triangle to variable.");
        addPresetTrapeze.setToolTipText("Add trapeze to variable");
        addPresetRamp.setToolTipText("Add ramp to variable.");

        // The presets start disabled until a click on a FuzzyVariable arrives through changeEvent.
        addPresetTriangle.setEnabled(false);
        addPresetRamp.setEnabled(false);
        addPresetTrapeze.setEnabled(false);

        // add Components to this Toolbar
        add(clearTree);

        this.addSeparator();

        add(addNode);
        add(removeNode);

        this.addSeparator();

        add(expandTree);
        add(collapseTree);

        this.addSeparator();

        add(importTree);
        add(exportTree);

        this.addSeparator();

        add(addPresetTriangle);
        add(addPresetTrapeze);
        add(addPresetRamp);

        this.setBorder(null);
    }

    /**
     * Removals from the model are ignored, as with additions.
     */
    @Override
    public void removeEvent(IModelSubject subject, Object remItem) {

    }

}
