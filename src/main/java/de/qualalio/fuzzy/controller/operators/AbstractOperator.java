package de.qualalio.fuzzy.controller.operators;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Abstract Operator-Class is the superclass for all Operations.
 * 
 * One of the fundamental Classes for using Operators. For implementing
 * an Operator within this Fuzzy-Framework you will have to extend this
 * Class.
 * 
 * An Operator operates on all of its operands. The operands will be
 * managed within the operands-Queue.
 * 
 */
public abstract class AbstractOperator<T> implements Iterable<T> {
	
	/** The operands the operator will operate on. */
    // We need a Queue because of the ordered-placement of the operands.
    // The First inserted operand must be the first offered operand.
	protected Queue<T> operands = new LinkedList<T>();

	/**
	 * Standard-Constructor. 
	 */
	public AbstractOperator() {
		super();		
	}

	/**
	 * Function adds an operand to the internal operand-Queue.
	 * @param o Operand to be added.
	 */
	public void addOperand(T o) {
		// Operands are appended at the tail, so iteration and execute() see them in insertion
		// order. Duplicates are kept as separate entries.
		operands.offer(o);		
	}
	
	/**
	 * Function must be implemented by the real Operator-Class. It will
	 * be called whenever an Operator must calculate its outputs.
	 * @return T - Return Value of the Operator calculation
	 */
	public abstract T execute();

    /**
     * Function returns a human-readable description of the operation.
     * It will be used for Tooltips or further explenations.
     * @return String with human-readable description.
     */
    public abstract String getDescription();
	
    /**
     * Function will be called to retrieve the Resource-String of a
     * adequate Operator-Icon.
     * @return String with Resource-path to an Icon.
     */
    public abstract String getIcon();
    
	/**
	 * Function returns an iterator over all Elements within the
	 * internal operand-Queue.
	 * @return Iterator of all Operands.
	 */
	public Iterator<T> iterator() {
		// The iterator is over the live queue, so removing through it, or an execute() that polls,
		// changes what later calls see.
		return operands.iterator();
	}

	/**
	 * Function removes an operand from the internal operand-Queue.
	 * @param o Operand to be removed.
	 */
	public void removeOperand(T o) {
		// Only the first entry equal to o is removed; a missing operand leaves the queue
		// unchanged.
		operands.remove(o);		
	}	

	/**
	 * Function will be called to retrieve the number of operands, that
	 * are already added.
	 * @return int with number of operands in the operands-Queue.
	 */
	public int size() {
		return operands.size();
	}

	/**
	 * toString() of the Abstract-Class. It'll be overwritten by the
	 * real implementation of a Operator.
	 */
	public abstract String toString();

}
