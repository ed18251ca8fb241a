package de.qualalio.fuzzy.controller.gui.tree.treehelper;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyPoint;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * TreeModell, welches im Client genutzt wird.
 * <p>
 * Die Wurzel ist die FuzzyController-Instanz, die Kinder werden direkt aus den
 * FuzzyBasicElementen gelesen.
 */
public class QualaLioTreeModel implements TreeModel {

	/**
	 * List of listeners
	 */
	private final List<TreeModelListener> listeners = new ArrayList<>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.TreeModel#addTreeModelListener(javax.swing.event.
	 * TreeModelListener)
	 */
	@Override
	public void addTreeModelListener(TreeModelListener l) {
		// Listeners are stored, but no code in this class ever notifies them.
		listeners.add(l);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.TreeModel#getChild(java.lang.Object, int)
	 */
	@Override
	public Object getChild(Object parent, int index) {
		// Every node is expected to be a FuzzyBasicElement; any other object throws
		// ClassCastException here and in the methods below.
		FuzzyBasicElement fs = (FuzzyBasicElement) parent;
		return fs.getChild(index);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.TreeModel#getChildCount(java.lang.Object)
	 */
	@Override
	public int getChildCount(Object parent) {
		FuzzyBasicElement fs = (FuzzyBasicElement) parent;
		// The child count comes from size(), so it has to agree with the indexes getChild accepts.
		return fs.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.TreeModel#getIndexOfChild(java.lang.Object,
	 * java.lang.Object)
	 */
	@Override
	public int getIndexOfChild(Object parent, Object child) {
		FuzzyBasicElement fs = (FuzzyBasicElement) parent;
		// The child is cast as well, so a child that is not a FuzzyBasicElement throws instead of
		// returning -1.
		return fs.getIndexOfChild((FuzzyBasicElement) child);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.TreeModel#getRoot()
	 */
	@Override
	public Object getRoot() {
		// The root is always the singleton controller, read on every call rather than stored in
		// the model.
		return FuzzyController.getInstance();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.TreeModel#isLeaf(java.lang.Object)
	 */
	@Override
	public boolean isLeaf(Object node) {
		/* only points are leaves */
		if (node instanceof FuzzyPoint) {
			// Any other node type is reported as a non-leaf, even when it has no children.
			return true;
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.TreeModel#removeTreeModelListener(javax.swing.event.
	 * TreeModelListener)
	 */
	@Override
	public void removeTreeModelListener(TreeModelListener l) {
		listeners.remove(l);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.tree.TreeModel#valueForPathChanged(javax.swing.tree.TreePath,
	 * java.lang.Object)
	 */
	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
		// A null last path component is skipped, so the edit is dropped without any message.
		if (path.getLastPathComponent() == null)
			return;
		FuzzyBasicElement fs = (FuzzyBasicElement) path.getLastPathComponent();
		// The edited value goes to the element itself, which handles how it is parsed or stored.
		fs.editValue(newValue);
	}
}
