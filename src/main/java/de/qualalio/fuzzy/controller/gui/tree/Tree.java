package de.qualalio.fuzzy.controller.gui.tree;

import de.qualalio.fuzzy.controller.gui.MainFrame;
import de.qualalio.fuzzy.controller.gui.dialogs.DialogFuzzySet;
import de.qualalio.fuzzy.controller.gui.dialogs.DialogFuzzyVariable;
import de.qualalio.fuzzy.controller.gui.tree.popup.ControllerPopupMenu;
import de.qualalio.fuzzy.controller.gui.tree.popup.TreePointPopupMenu;
import de.qualalio.fuzzy.controller.gui.tree.popup.TreeSetPopupMenu;
import de.qualalio.fuzzy.controller.gui.tree.popup.TreeVariablePopupMenu;
import de.qualalio.fuzzy.controller.gui.tree.treehelper.QualaLioTreeModel;
import de.qualalio.fuzzy.controller.gui.tree.treehelper.QualaLioTreeSelectionListener;
import de.qualalio.fuzzy.controller.gui.tree.treehelper.TreeEditor;
import de.qualalio.fuzzy.controller.gui.tree.treehelper.TreeRenderer;
import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Implementation of JavaSwings JTree Class. GUI Represetation of the current
 * loaded or created datastructure.
 **/
public class Tree extends JTree implements IModelObserver, MouseListener {

    /**
     * standard serial
     */
    private static final long serialVersionUID = -6513564700657001493L;

    // popup menus
    private ControllerPopupMenu controllerPopupMenu;
    private TreeVariablePopupMenu variablePopupMenu;
    private TreeSetPopupMenu setPopupMenu;
    private TreePointPopupMenu pointPopupMenu;

    // used to notify changes
    private MainFrame mainFrame;

    /**
     * Construct Tree based on JTree & implement TreeSelectionEvents
     *
     * @param mainFrame
     */
    public Tree(final MainFrame mainFrame, final IModelSubject subject) {
        // The subject keeps this tree as an observer, so model events can reach it before the
        // fields below are set; changeEvent and removeEvent read mainFrame and would fail until it
        // is assigned.
        super();

        // register model listener
        subject.registerObserver(this);

        // Assigned after registration, so any model event arriving in between would hit a null
        // mainFrame in the observer callbacks.
        this.mainFrame = mainFrame;

        // qualalio configuration
        this.getSelectionModel().setSelectionMode(
                TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        // setup model, cell renderer and editor
        this.setModel(new QualaLioTreeModel());

        // use a common renderer for the editor
        TreeRenderer tcr = new TreeRenderer();
        // The renderer is shared with the editor so that edited cells look the same as rendered
        // ones.
        this.setCellRenderer(tcr);
        this.setCellEditor(new TreeEditor(this, tcr));

        // disable editing
        this.setEditable(false);

        // register event handlers
        this.addTreeSelectionListener(new QualaLioTreeSelectionListener());

        // init popup menu's
        controllerPopupMenu = new ControllerPopupMenu(this, mainFrame);
        variablePopupMenu = new TreeVariablePopupMenu(this, mainFrame);
        setPopupMenu = new TreeSetPopupMenu(this, mainFrame);
        pointPopupMenu = new TreePointPopupMenu(this, mainFrame);
        // Adding the popups as children ties them to this component's look-and-feel, so
        // updateComponentTreeUI also restyles them.
        this.add(controllerPopupMenu);
        this.add(variablePopupMenu);
        this.add(setPopupMenu);
        this.add(pointPopupMenu);

        // mouse listeners
        this.addMouseListener(this);

        // auto expand selected subtree
        this.setExpandsSelectedPaths(true);
    }

    /**
     * Adds new Node to Tree.
     *
     * "Sync GUI" with Datastructure
     */
    public void addNode() {

        // With no selection there is nothing to add to, so the method returns before any dialog
        // opens or the tree refreshes.
        FuzzyBasicElement node = getCurrentNode();
        if (node == null)
            return;
        try {
            // The type of the selected node decides what is added: controller gets a variable
            // dialog, variable gets a set dialog, set and point add a point directly.
            if (node instanceof FuzzyController)
                new DialogFuzzyVariable(mainFrame, node);

            /* add set if selection is variable */
            else if (node instanceof FuzzyVariable)
                new DialogFuzzySet(mainFrame, node);
            else if (node instanceof FuzzySet) {
                node.add();
                Logger.info("New Point created... ");
            }
            /* add point to the parent set if selection is point */
            else if (node instanceof FuzzyPoint) {
                // A point cannot hold children, so the new point goes into the set that owns the
                // selected point.
                getCurrentParentNode().add();
                Logger.info("New Point created... ");
            }
        } catch (ValueOutOfDomainException e) {

            // Domain and duplicate-x errors are shown to the user; the tree is still expanded and
            // refreshed below.
            UIFactory.showErrorDialog(mainFrame, e.getMessage());
        } catch (DuplicateXValueException e) {

            UIFactory.showErrorDialog(mainFrame, e.getMessage());
        }

        // Runs even when nothing was added or an error was shown.
        expandPath(getSelectionPath()); // auto expand tree on new items

        updateTreeModel(); // gui update

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * de.qualalio.fuzzy.controller.model.listener.IModelObserver#changeEvent(
     * de.qualalio. fuzzy.controller.model.listener.IModelSubject, java.lang.Object)
     */
    public void changeEvent(IModelSubject subject, Object changeItem) {
        // Model changes are ignored while the main frame reports UI updates as off, which avoids
        // repainting during bulk changes.
        if (!mainFrame.isUiUpdate())
            return;
        addEvent(subject, changeItem);
    }

    /**
     * Verifies if Popup Menu needs to be "opened"
     *
     * Opens the corresponding popup menu for each object
     *
     * @param e
     */
    private void checkPopup(final MouseEvent e) {

        // Checked in pressed, released and clicked because the platform decides which of these
        // events is the popup trigger.
        if (e.isPopupTrigger()) {

            // The menu follows the selected node, not the node under the cursor, so a right-click
            // on an unselected row opens the menu for the current selection.
            if (getCurrentNode() instanceof FuzzyController)
                controllerPopupMenu.show(this, e.getX(), e.getY());

            if (getCurrentNode() instanceof FuzzyVariable)
                variablePopupMenu.show(this, e.getX(), e.getY());

            if (getCurrentNode() instanceof FuzzySet)
                setPopupMenu.show(this, e.getX(), e.getY());

            if (getCurrentNode() instanceof FuzzyPoint)
                pointPopupMenu.show(this, e.getX(), e.getY());

        }
    }

    /**
     * Collapses the current selection and all rows
     */
    public void collapseTree() {
        // With no selection, getSelectionPath is null and only the row loop has an effect.
        collapsePath(getSelectionPath());
        // Rows are recounted on every pass because collapsing shrinks the row count.
        for (int row = 0; row < getRowCount(); row++)
            collapseRow(row);
    }

    /**
     * Expands the whole Tree
     */
    public void expandTree() {
        int row = 0;

        // Expanding adds rows, so the loop keeps reaching newly shown children until the whole
        // tree is open.
        for (; row < getRowCount(); row++)
            expandRow(row);

        // scroll to bottom :(
        this.scrollRowToVisible(row - 1);

    }

    /**
     * Quick access to selection or SelectionParent if an point is selected.
     *
     * @return Object in selection or selections parent if instance of point.
     */
    public FuzzyBasicElement getCurrentFuzzySelection() {
        // Points have no menus or info of their own, so callers get the owning set instead.
        FuzzyBasicElement node = getCurrentNode();
        if (node instanceof FuzzyPoint) {

            node = getCurrentParentNode();

            return node;
        } else
            return node;
    }

    /**
     * @return Returns the last TreeSelection
     */
    public FuzzyBasicElement getCurrentNode() {

        // Assumes every tree node is a FuzzyBasicElement; any other node type makes the cast
        // throw.
        return this.getSelectionPath() != null
                && this.getSelectionPath().getLastPathComponent() != null ? (FuzzyBasicElement) this
                .getSelectionPath().getLastPathComponent()
                : null;
    }

    /**
     * Returns current selected tree entrys icon.
     *
     * Does NOT return a point's icon, but its parent's.
     *
     * @return string with classpath of icon
     */
    public String getCurrentNodeIcon() {

        FuzzyBasicElement node = getCurrentNode();

        if (node == null)
            return "Tree not selected";
        else {

            if (node instanceof FuzzyPoint) // dont return the point's icon
                return getCurrentParentNode().getIcon(); // icon
            else
                return node.getIcon(); // icon
        }

    }

    /**
     * Returns current selected tree element's name
     *
     * Does NOT return a point's name, but its parent's.
     *
     * @return String with name of child.
     */
    public String getCurrentNodeName() {
        // Returns a fixed text instead of null so labels can show it directly.
        FuzzyBasicElement<?, ?> node = getCurrentNode();

        if (node == null)
            return "Tree not selected";
        else {

            if (node instanceof FuzzyPoint) // dont return the point's name
                return getCurrentParentNode().getName();
            else
                return node.getName();
        }

    }

    /**
     * Returns null as soon as any selected path is null or has no last component, discarding the
     * entries collected so far, and an empty list when nothing is selected.
     */
    public List<FuzzyBasicElement> getCurrentNodes() {
        // getSelectionPaths is null when nothing is selected.
        TreePath[] treepath = this.getSelectionPaths();

        List<FuzzyBasicElement> fuzzyBasicElement = new ArrayList<FuzzyBasicElement>();
        if (treepath == null)
            return fuzzyBasicElement;

        for (TreePath path : treepath) {
            if (path == null || path.getLastPathComponent() == null)
                return null;
            else {
                fuzzyBasicElement.add((FuzzyBasicElement) path
                        .getLastPathComponent());

            }
        }
        return fuzzyBasicElement;
    }

    /**
     * @return content type of the selected node
     */
    public Class<? extends FuzzyBasicElement> getCurrentNodeType() {

        // No null check here; callers must make sure a node is selected.
        FuzzyBasicElement node = getCurrentNode();

        return node.getContentType();

    }

    /**
     * Returns the simple name of the selected node's content type.
     *
     * @return type name of selected tree node.
     */
    public String getCurrentNodeTypeName() {
        FuzzyBasicElement<?, ?> node = getCurrentNode();

        if (node == null) {
            // Guards the unchecked call below, which would fail without a selection.
            return "Tree not selected";

        } else
            return getCurrentNodeType().getSimpleName();

    }

    /**
     * @return parent object of last selection
     */
    public FuzzyBasicElement getCurrentParentNode() {

        // Null both with no selection and when the root is selected, since the root has no parent
        // path.
        return this.getSelectionPath() != null
                && this.getSelectionPath().getParentPath() != null ? (FuzzyBasicElement) this
                .getSelectionPath().getParentPath().getLastPathComponent()
                : null;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(final MouseEvent e) {

        checkPopup(e);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent e) {

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent e) {

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(final MouseEvent e) {

        checkPopup(e);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(final MouseEvent e) {

        checkPopup(e);
    }

    /**
     * Removes the selected Node.
     *
     * Updates datastructure
     * Updates gui.
     */
    public void removeCurrentNode() {

        FuzzyBasicElement node = getCurrentNode();

        // null check
        if (node == null)
            return;

        // The controller is the root, so it is never removed; only the view is refreshed.
        if (node instanceof FuzzyController) {

            // the controller itself is not removed
            updateTree();

        } else {

            FuzzyBasicElement parent = getCurrentParentNode();
            // Removal goes through the parent, which owns its children in the model.
            parent.remove(node); // delete from parent
            updateTreeModel();
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * de.qualalio.fuzzy.controller.model.listener.IModelObserver#removeEvent(
     * de.qualalio .fuzzy.controller.model.listener.IModelSubject,
     * java.lang.Object)
     */
    public void removeEvent(IModelSubject subject, Object remItem) {
        if (!mainFrame.isUiUpdate())
            return;
        addEvent(subject, remItem);
    }

    /**
     * Tell JTree to refresh its "model" with datastructure.
     */
    private void updateTreeModel() {
        // Re-applying the UI delegates makes JTree reread the model and resize rows after
        // structural changes.
        SwingUtilities.updateComponentTreeUI(this);
    }

    public void updateTree() {
        updateTreeModel();
    }

    public void addEvent(IModelSubject subject, final Object addItem)
    {
        //update tree if property is set
        if (!mainFrame.isUiUpdate())
            return;

        // Deferred to the event dispatch thread because model events may be raised off it.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                updateTreeModel();
            }
        });
    }
}
