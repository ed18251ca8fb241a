package de.qualalio.fuzzy.controller.model;

import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.model.fuzzyfy.FuzzyfyResult;
import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.controller.model.rules.RuleBase;
import de.qualalio.fuzzy.controller.util.ValidationUtils;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.IncompatibleSignaturesException;
import de.qualalio.fuzzy.exceptions.RuleMissingValuesException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The FuzzyController class manages the input values and the core model
 * algorithm. This class uses the singleton design pattern and allows only one
 * instance of the fuzzy controller to exist.
 * 
 * @see de.qualalio.fuzzy.controller.model.rules.RuleBase
 * 
 */
public class FuzzyController extends FuzzyBasicElement<FuzzyBasicElement<?, ?>, FuzzyVariable> {
	/**
	 * Created lazily on the first getInstance call and kept afterwards. clear() resets it instead
	 * of replacing it.
	 */
	private static FuzzyController instance = null;

	/**
	 * Returns the instance of the <code>FuzzyController</code> singleton.
	 * 
	 * @return the instance of the <code>FuzzyController</code> singleton.
	 */
	public static FuzzyController getInstance() {
		if (instance == null)
			instance = new FuzzyController();
		return instance;
	}

	/**
	 * Counts only non-temporary inputs. It is maintained by add, remove and clear, not by direct
	 * content changes.
	 */
	public int numInputVariables;

	/**
	 * Counts outputs whose name does not contain "#Result".
	 */
	public int numOutputVariables;
	private List<IModelObserver> observers = new ArrayList<IModelObserver>();
	private RuleBase ruleBase = null;
	/**
	 * Holds one result per variable. Entries are replaced on each new input and are not removed by
	 * clear().
	 */
	private Map<FuzzyVariable, FuzzyfyResult> fuzzyfyResults = null;

	/**
	 * This name is restored by clear().
	 */
	private String initialControllerName = "Container";

	/*
	 * Private constructor to avoid instantiation.
	 */
	private FuzzyController() {
		setName(initialControllerName);
		setContentType(FuzzyVariable.class);
		setIcon("icons/bricks.png");
		numInputVariables = 0;
		numOutputVariables = 0;
		ruleBase = new RuleBase();
		fuzzyfyResults = new HashMap<FuzzyVariable, FuzzyfyResult>();
	}

	/**
	 * This method should not be used here. Do not use.
	 * 
	 * @throws DuplicateXValueException
	 */
	@Override
	public void add() throws ValueOutOfDomainException,
			DuplicateXValueException {
		// The new variable starts as an input with domain 0 to 10. The input counter is
		// incremented through add(FuzzyVariable).
		FuzzyVariable variable = new FuzzyVariable("new variable",
				VariableType.INPUT, "unit", new double[] { 0.0, 10.0 });
		add(variable);
		System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX "
				+ "FuzzyController: add() --> deprecated?");
	}

	/**
	 * Adds a fuzzy variable to the list and sorts them.
	 * 
	 * @param variable
	 * @throws DuplicateXValueException
	 * @throws ValueOutOfDomainException
	 */
	@Override
	public void add(FuzzyVariable variable) throws ValueOutOfDomainException,
			DuplicateXValueException {
		// add variable without taking the tree model into account
		if (variable.getType().equals(VariableType.INPUT)
				&& !variable.isTemp())
			numInputVariables++;
		else if (variable.getType().equals(VariableType.OUTPUT)
				&& !variable.getName().contains("#Result"))
			numOutputVariables++;
		// Temporary inputs and outputs named with "#Result" are stored like any other variable but
		// left out of the counts.
		super.add(variable);
	}

	public void addFuzzyfyResult(FuzzyfyResult result, FuzzyVariable variable) {
		fuzzyfyResults.put(variable, result);
	}

	/**
	 * Fires an add event to all observers.
	 * 
	 * @param subject
	 *        the model subject.
	 * @param addItem
	 *        the item to add (may be null).
	 */
	@Override
	public void fireAddEvent(IModelSubject subject, Object addItem) {
		// use copy because of concurrency exception
		List<IModelObserver> copyObservers = new ArrayList<IModelObserver>();
		// Iterates over a snapshot, so observers may register or unregister while handling the
		// event without a ConcurrentModificationException.
		copyObservers.addAll(observers);
		for (IModelObserver o : copyObservers)
			o.addEvent(subject, addItem);
	}

	/**
	 * Fires a change event to all observers, when the root is reached.
	 * 
	 * @param subject
	 *        the model subject.
	 * @param changeItem
	 *        the item to change (may be null).
	 */
	@Override
	public void fireChangeEvent(IModelSubject subject, Object changeItem) {
		for (IModelObserver o : observers)
			o.changeEvent(subject, changeItem);
	}

	/**
	 * Fires an remove event to all observers.
	 * 
	 * @param subject
	 *        the model subject.
	 * @param remItem
	 *        the item to remove (may be null).
	 */
	@Override
	public void fireRemoveEvent(IModelSubject subject, Object remItem) {
		for (IModelObserver o : observers)
			o.removeEvent(subject, remItem);
	}

	public FuzzyfyResult getFuzzyfyResult(FuzzyVariable var) {
		return fuzzyfyResults.get(var);
	}

	/**
	 * Returns the rule base of this controller.
	 * 
	 * @return the rule base of this controller.
	 */
	public RuleBase getRuleBase() {
		return ruleBase;
	}

	/**
	 * Returns the variable by type INPUT/OUTPUT and position within the
	 * controller model.
	 * 
	 * @param position
	 * @param type
	 * @return the variable by type INPUT/OUTPUT and position within the
	 *         controller model.
	 */
	public FuzzyVariable getVariableByType(int position, VariableType type) {
		// position is zero-based among variables of the given type, in current sort order.
		// Example: with content [in A, out B, in C], position 1 with INPUT returns C and position
		// 2 returns null.
		int foundCount = 0;
		for (int foundAt = 0; foundAt < content.size(); foundAt++) {
			if (content.get(foundAt).getType() == type) {
				if (foundCount == position)
					return content.get(foundAt);
				foundCount++;
			}
		}
		return null;
	}

	/**
	 * Sets new input values to the controller and returns the result of a
	 * calculation as a <code>HashMap</code>.
	 * 
	 * @param params
	 * @return the result of a calculation as a <code>HashMap</code>.
	 * @throws RuleMissingValuesException
	 * @throws ValueOutOfDomainException 
	 */
	public HashMap<FuzzyVariable, Double> handleProcessInput(
			HashMap<FuzzyVariable, Double> params)
			throws ValueOutOfDomainException, RuleMissingValuesException {
		// check if user has entered values
		if (params == null || params.size() == 0)
			return null;
		// Reached only with at least one parameter. Observers receive the whole input map as the
		// added item.
		fireAddEvent(this, params);
		// fuzzyfy values used in rules
		for (FuzzyVariable variable : params.keySet()) {
			FuzzyfyResult result = null;
			// An exception from fuzzyfy leaves results of earlier variables in this call already
			// stored.
			result = variable.fuzzyfy(params.get(variable));
			fireChangeEvent(this, result);
			// Results persist across calls, so inputs fuzzyfied in earlier calls still count in
			// the check that follows.
			addFuzzyfyResult(result, variable);
		}

		// check if all input values for this rule are available; only the results of this
		// controller's counted inputs count
		int inputResults = 0;
		for (FuzzyVariable variable : content)
			if (variable.getType().equals(VariableType.INPUT) && !variable.isTemp()
					&& fuzzyfyResults.containsKey(variable))
				inputResults++;
		if (inputResults < numInputVariables || ruleBase.isEmpty())
			throw new RuleMissingValuesException();
		else
			// execute rules
			return ruleBase.executeRules();
	}

	/**
	 * Registers the given {@link IModelObserver} to the list of all observers,
	 * so that the model can be updated, whenever something changes in one of
	 * the elements of this instance.
	 * 
	 * @param observer
	 *        the <code>IModelObserver</code>to register.
	 */
	@Override
	public void registerObserver(IModelObserver observer) {
		// Duplicates are not filtered; an observer registered twice is notified twice.
		observers.add(observer);
	}

	/**
	 * Removes a fuzzy variable from the list.
	 * 
	 * @param variable
	 */
	@Override
	public void remove(FuzzyVariable variable) {
		// variable type, counted down as add counted it up
		if (variable.getType().equals(VariableType.INPUT)
				&& !variable.isTemp())
			numInputVariables--;
		else if (variable.getType().equals(VariableType.OUTPUT)
				&& !variable.getName().contains("#Result"))
			numOutputVariables--;
		super.remove(variable);
	}

	/**
	 * Removes the given {@link IModelObserver} from the list of all observers
	 * which observe this instance.
	 * 
	 * @param observer
	 *        the <code>IModelObserver</code>to remove.
	 */
	@Override
	public void removeObserver(IModelObserver observer) {
		observers.remove(observer);
	}

	/**
	 * Returns the number of input variables stored in the controller model.
	 * 
	 * @return the number of input variables.
	 */
	public int sizeInput() {
		return numInputVariables;
	}

	/**
	 * Returns the number of output variables stored in the controller model.
	 * 
	 * @return the number of output variables.
	 */
	public int sizeOutput() {
		return numOutputVariables;
	}

	/**
	 * Verifies if the signature of the given list of fuzzy variables matches
	 * the variables of this controller.
	 * 
	 * @param signature
	 *        the signature to compare.
	 * @throws IncompatibleSignaturesException
	 * @see ValidationUtils
	 */
	public boolean verifySignature(List<FuzzyVariable> signature)
			throws IncompatibleSignaturesException {
		// Never returns false; a mismatch throws IncompatibleSignaturesException instead.
		if (ValidationUtils.verifySignatures(getContent(), signature))
			return true;
		else
			throw new IncompatibleSignaturesException();
	}

	/**
	 * Clears all the content including the input variables, output variables and
	 * the rule base.
	 */
	@Override
	public void clear() {
		// setName fires a change event before the counters reset. super.clear then fires a remove
		// event per variable, and the final add event carries a null item.
		setName(initialControllerName);
		numInputVariables = 0;
		numOutputVariables = 0;
		ruleBase.clear();
		super.clear();
		fireAddEvent(this, null);
	}
}
