/*
 * Callback side of the model's observer pair, where the subject passes itself and the element that
 * was added, removed or changed.
 */
package de.qualalio.fuzzy.controller.model.listener;

public interface IModelObserver {
	public void addEvent(IModelSubject subject, Object element);
	public void removeEvent(IModelSubject subject, Object element);
	public void changeEvent(IModelSubject subject, Object element);
}
