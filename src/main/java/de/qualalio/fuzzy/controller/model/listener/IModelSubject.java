/*
 * Subject side of the observer pair: observers register and unregister here, and the fire methods
 * notify them. RuleBase calls these fire methods on FuzzyController.
 */
package de.qualalio.fuzzy.controller.model.listener;

public interface IModelSubject {
	public void registerObserver(IModelObserver observer);
	public void removeObserver(IModelObserver observer);
	
	public void fireAddEvent(IModelSubject subject, Object element);
	public void fireRemoveEvent(IModelSubject subject, Object element);
	public void fireChangeEvent(IModelSubject subject, Object element);
}
