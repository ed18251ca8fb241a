package de.qualalio.fuzzy.controller.model;

import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.NoValueEnteredException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Abstract basic element of the fuzzy model tree, so that the whole tree may
 * use the same object type.
 * 
 * @param <P>
 *                parent type of the element
 * @param <C>
 *                content type of the element. Each fuzzy basic element has a
 *                parent and content type.
 * @see de.qualalio.fuzzy.controller.util.ValidationUtils
 * @see de.qualalio.fuzzy.controller.model.FuzzyController
 * @see de.qualalio.fuzzy.controller.model.FuzzyVariable
 * @see de.qualalio.fuzzy.controller.model.FuzzyPoint
 */
public abstract class FuzzyBasicElement<P extends FuzzyBasicElement, C extends FuzzyBasicElement>
		implements IModelSubject, Iterable<C>, Comparable<FuzzyBasicElement<?, ?>> {
	// variables
	protected String name = "";
	/**
	 * Kept sorted by compareTo after every add and remove. Changes made directly through
	 * getContent bypass both sorting and events.
	 */
	protected ArrayList<C> content = new ArrayList<C>();
	/**
	 * Null for the root or a detached element. Events and observer registration from such an
	 * element are silently dropped.
	 */
	protected P parent = null;
	protected Class<C> contentType = null;
	protected Class<P> parentType = null;
	protected String icon = null;

	/**
	 * Adds a new child node to the array list.
	 * 
	 * @throws DuplicateXValueException
	 * @throws ValueOutOfDomainException
	 * 
	 */
	public abstract void add() throws ValueOutOfDomainException,
			DuplicateXValueException;

	/**
	 * Adds a new child node to the list.
	 * 
	 * @param childNode
	 * @throws ValueOutOfDomainException
	 * @throws DuplicateXValueException
	 */
	public void add(C childNode) throws ValueOutOfDomainException,
			DuplicateXValueException {
		// set child node's parent to this
		childNode.setParent(this);
		// add new child node to array list
		content.add(childNode);
		// sort array list
		sortContent();
		// Fired from this element and passed up through each parent. It reaches observers only if
		// this element is attached below the root.
		fireAddEvent(this, childNode);
	}

	/**
	 * Clears all child nodes in the child list.
	 */
	public void clear() {
		// remove all elements on the object
		Iterator<C> iter = iterator();
		// Removing through the iterator avoids a ConcurrentModificationException. Each child's
		// remove event is fired while it is still in the list, and the children's parent
		// references are left unchanged.
		while (iter.hasNext()) {
			C child = iter.next();
			fireRemoveEvent(this, child);
			iter.remove();
		}
	}

	/**
	 * Compares this fuzzy element with another element by name.
	 * 
	 * @param o
	 *        element of any fuzzy type.
	 * @return the result of comparing both names.
	 */
	@Override
	public int compareTo(FuzzyBasicElement<?, ?> o) {
		// Default order is by name. Names are never null because setName rejects null and the
		// field starts empty.
		return getName().compareTo(o.getName());
	}

	/**
	 * Sets the given value as the new name of this element.
	 * 
	 * @param newValue
	 *        the new name.
	 */
	public void editValue(Object newValue) {
		// Non-string values throw ClassCastException and null throws NoValueEnteredException.
		// Observers see two change events: one from setName carrying the name, and one here
		// carrying the raw value.
		setName((String) newValue);
		sortContent();
		fireChangeEvent(this, newValue);
	}

	/**
	 * Fires an add event to all observers.
	 * 
	 * @param subject
	 *        the model subject.
	 * @param addItem
	 *        the item to add (may be null).
	 */
	public void fireAddEvent(IModelSubject subject, Object addItem) {
		// The base behaviour only forwards upward; the root FuzzyController overrides this to
		// notify its observers.
		if (parent != null)
			parent.fireAddEvent(subject, addItem);
	}

	/**
	 * Fires an change event to all observers, when the root is reached.
	 * 
	 * @param subject
	 *        the model subject.
	 * @param changeItem
	 *        the item to change (may be null).
	 */
	@Override
	public void fireChangeEvent(IModelSubject subject, Object changeItem) {
		if (parent != null)
			parent.fireChangeEvent(subject, changeItem);
	}

	/**
	 * Fires an remove event to all observers.
	 * 
	 * @param subject
	 *        the model subject.
	 * @param remItem
	 *        the item to remove (may be null).
	 */
	public void fireRemoveEvent(IModelSubject subject, Object remItem) {
		if (parent != null)
			parent.fireRemoveEvent(subject, remItem);
	}

	/**
	 * Returns a child node with the specified index from the array list. Throws
	 * IndexOutOfBoundsException if the index is beyond the boundaries.
	 * 
	 * @param index
	 * @return the node with the given index.
	 */
	public C getChild(int index) {
		return content.get(index);
	}

	/**
	 * Returns a child node with the specified name from the array list. Returns
	 * null, if name does not exist in the array list.
	 * 
	 * @param name
	 * @return the node with the given name.
	 */
	public C getChildByName(String name) {
		// Returns the first match in the current sort order. A null name throws
		// NullPointerException.
		for (C child : content)
			if (name.equals(child.getName()))
				return child;
		return null;
	}

	/**
	 * Returns the class type of the element.
	 * 
	 * @return the class type of the element.
	 */
	public Class<?> getClassType() {
		return this.getClass();
	}

	/**
	 * Gets the array list of this fuzzy element.
	 * 
	 * @return the array list of this fuzzy element.
	 */
	public ArrayList<C> getContent() {
		return content;
	}

	/**
	 * Returns the content type of the object.
	 * 
	 * @return the content type of the object.
	 */
	public Class<C> getContentType() {
		return contentType;
	}

	/**
	 * Gets the icon string of the element to use in the gui.
	 * 
	 * @return icon string of the element to use in the gui.
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * Returns the index of the given fuzzy element, if this fuzzy element is
	 * stored in the content list. Returns -1 if the element has not been found.
	 * 
	 * @param childNode
	 *        the child node to find in the content list.
	 * @return the index of the given fuzzy element, if this fuzzy element is
	 *         stored in the content list.
	 */
	public int getIndexOfChild(C childNode) {
		// Matches by equals, not by name.
		return content.indexOf(childNode);
	}

	/**
	 * Gets the name of the element to use in the gui.
	 * 
	 * @return the name of the element to use in the gui.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the parent of this fuzzy basic element.
	 * 
	 * @return the parent of this fuzzy basic element.
	 */
	public P getParent() {
		return parent;
	}

	/**
	 * Returns the parent type of the object.
	 * 
	 * @return the parent type of the object.
	 */
	public Class<P> getParentType() {
		return parentType;
	}

	/**
	 * Recursively finds the predecessor-parent fuzzy element to the given class.
	 * 
	 * @param p
	 *        the class to find.
	 * @return predecessor-parent fuzzy element to the given class, null if not
	 *         found.
	 */
	public FuzzyBasicElement<?, ?> getPredecessor(
			Class<? extends FuzzyBasicElement<?, ?>> p) {
		// Matches the exact runtime class only, not subclasses. The search starts at this element
		// itself.
		if (this.getClass().equals(p))
			return this;
		else if (parent != null)
			return parent.getPredecessor(p);
		else
			return null;
	}

	/**
	 * Returns an iterator over the elements in this content list in proper
	 * sequence.
	 * 
	 * @return an iterator over the elements in this content list in proper
	 *         sequence.
	 */
	@Override
	public Iterator<C> iterator() {
		return content.iterator();
	}

	/**
	 * Registers the given {@link IModelObserver} to the list of all observers, so
	 * that the model can be updated, whenever something changes in one of the
	 * elements of this instance.
	 * 
	 * @param observer
	 *        the <code>IModelObserver</code>to register.
	 */
	@Override
	public void registerObserver(IModelObserver observer) {
		// Observers are held only at the root, so from a detached element this call does nothing.
		if (parent != null)
			parent.registerObserver(observer);
	}

	/**
	 * Removes a child node from the array list.
	 * 
	 * @param childNode
	 */
	public void remove(C childNode) {
		// remove child node from list
		content.remove(childNode);
		// sort array list
		sortContent();
		fireRemoveEvent(this, childNode);
	}

	/**
	 * Removes the given {@link IModelObserver} from the list of all observers
	 * which observe this instance.
	 * 
	 * @param observer
	 *        the {@link IModelObserver} to remove.
	 */
	@Override
	public void removeObserver(IModelObserver observer) {
		if (parent != null)
			parent.removeObserver(observer);
	}

	/**
	 * Sets the content type of the object.
	 * 
	 * @param contentType
	 *        the content type of the object.
	 */
	public void setContentType(Class<C> contentType) {
		this.contentType = contentType;
	}

	/**
	 * Sets the icon string of the element to use in the GUI.
	 * 
	 * @param icon
	 *        icon string of the element to use in the GUI.
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Sets the element name.
	 * 
	 * @param name
	 *        the new element's name.
	 */
	public void setName(String name) throws NoValueEnteredException {
		// Empty names are accepted. Only null is rejected, and that happens before the field
		// changes.
		if (name == null)
			throw new NoValueEnteredException();
		this.name = name;
		fireChangeEvent(this, name);
	}

	/**
	 * Sets the parent of this fuzzy basic element.
	 * 
	 * @param parent
	 *        the parent of this fuzzy basic element.
	 */
	public void setParent(P parent) {
		// Does not move the element between parents' content lists. add(C) calls this before
		// inserting.
		this.parent = parent;
	}

	/**
	 * Sets the parent type of the object.
	 * 
	 * @param parentType
	 *        the parent type of the object.
	 */
	public void setParentType(Class<P> parentType) {
		this.parentType = parentType;
	}

	/**
	 * Returns the number of elements in the content list.
	 * 
	 * @return the number of elements in the content list.
	 */
	public int size() {
		return content.size();
	}

	/**
	 * Sorts the array list.
	 */
	protected void sortContent() {
		// Needs all children to be mutually comparable. Subclasses may override compareTo; for
		// example, FuzzySet orders by lowest x.
		Collections.sort(content);
	}

	/**
	 * toString method to display the name of the element in the GUI.
	 */
	@Override
	public String toString() {
		return getName();
	}
}
