/*
 * Holds one fuzzy rule made of a list of input sets, an optional output set and an operator that
 * combines the inputs' membership degrees. execute reads each input's degree from the
 * fuzzification result that the FuzzyController singleton keeps for the set's variable. It then
 * feeds those degrees to the operator and returns the operator's result. setInput(FuzzySet) keeps
 * at most one input per variable, while the deprecated index methods allow gaps filled with null.
 */
package de.qualalio.fuzzy.controller.model.rules;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.fuzzyfy.FuzzyfyResult;
import de.qualalio.fuzzy.controller.operators.AbstractOperator;
import de.qualalio.fuzzy.controller.operators.complex.AndOperator;
import de.qualalio.fuzzy.controller.operators.complex.OrOperator;
import de.qualalio.fuzzy.controller.operators.raw.AndMinOperator;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.exceptions.RuleMissingValuesException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Rule
{
	/**
	 * These are the codes accepted by setOperatorType and the Rule(int) constructor, and any other
	 * value leaves the operator unchanged.
	 */
	public static final int AND_MIN_OPERATOR = 0;
	public static final int AND_OPERATOR = 1;
	public static final int OR_OPERATOR = 2;

	/**
	 * New rules start active, and RuleBase.executeRules skips inactive ones.
	 */
	private boolean active = true;
	private List<FuzzySet> input;
	private FuzzySet output;
	private AbstractOperator operator;

	public Rule()
	{
		this.input = new ArrayList<FuzzySet>();
		this.output = null;
		this.operator = null;
	}

	public Rule(final AbstractOperator operator, final List<FuzzySet> input,
			final FuzzySet output)
	{
		// Keeps the caller's list itself, so later changes to that list change this rule's inputs.
		this.input = input;
		this.output = output;
		this.operator = operator;
	}

	public Rule(int operator)
	{
		this.input = new ArrayList<FuzzySet>();
		this.output = null;
		// With an unknown code the operator stays null.
		setOperatorType(operator);
	}

	public void addInput(final FuzzySet input)
	{
		this.input.add(input);
	}

	public Double execute() throws RuleMissingValuesException
	{
		// Returns -1 without touching the operator when the rule has no inputs or no output set.
		double ruleResult = -1d;
		if (input.size() == 0 || output == null)
			return ruleResult;

		StringBuffer buf = new StringBuffer();
		for (FuzzySet set : this.input)
		{
			//ignoriere null-werte
			if(set == null) continue;
			
			// Finds each set's owning variable through its predecessor chain. The controller must
			// have fuzzified that variable before this call, or RuleMissingValuesException is
			// thrown.
			FuzzyVariable var = (FuzzyVariable) set
					.getPredecessor(FuzzyVariable.class);
			FuzzyfyResult result = FuzzyController.getInstance()
					.getFuzzyfyResult(var);
			if (result == null)
				throw new RuleMissingValuesException();

			// getValue gives -1 when the set has no entry in the result, and that -1 goes to the
			// operator like any other degree.
			double value = result.getValue(set);
			buf.append(set.getName() + "." + value + " AND ");
			// Operands are added to this rule's single operator object, whose execute then yields
			// the combined degree.
			this.operator.addOperand(value);
		}
		// The result is cast to Double, so the operator must return a Double.
		ruleResult = (Double) this.operator.execute();
		buf.append(" => " + ruleResult);
		// The log line reads like "low.0.3 AND high.0.7 AND  => r", with a trailing AND before the
		// arrow.
		Logger.debug(buf.toString());
		return ruleResult;
	}

	public List<FuzzySet> getInput()
	{
		return this.input;
	}

	/**
	 * Matches by identity on the set's owning variable and returns the first match. A null input
	 * entry is skipped.
	 */
	public FuzzySet getInput(FuzzyVariable variable)
	{
		for (FuzzySet set : this.getInput())
			if (set != null && set.getPredecessor(FuzzyVariable.class) == variable)
				return set;
		return null;
	}

	/**
	 * @deprecated Use getInput(FuzzyVariable) as replacement!
	 */
	@Deprecated
	public FuzzySet getInput(int index)
	{
		FuzzySet fs = null;
		try
		{
			// Any index outside 0..size-1, negative ones included, yields null instead of an
			// exception.
			fs = this.input.get(index);
		}
		catch (IndexOutOfBoundsException e)
		{
			return null;
		}
		return fs;
	}

	public AbstractOperator getOperator()
	{
		return this.operator;
	}

	/**
	 * @return the operator-type as string
	 */
	public String getOperatorTypeAsString()
	{
		if (operator == null)
			return null;
		else
			return operator.toString();
	}

	public FuzzySet getOutput()
	{
		return this.output;
	}

	public int inputSize()
	{
		return this.input.size();
	}

	public boolean isActive()
	{
		return active;
	}

	public boolean isOutput()
	{
		// True once an output set is assigned, and RuleBase only executes rules for which this
		// holds.
		if (this.output != null)
			return true;
		else
			return false;
	}

	public void removeInput(FuzzySet remove)
	{
		// Removes the first entry equal to the given set, if there is one.
		this.input.remove(remove);
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public void setInput(FuzzySet element)
	{
		if (element == null)
			return;
		FuzzyVariable var = (FuzzyVariable) element
		.getPredecessor(FuzzyVariable.class);
		for (FuzzySet set : this.getInput())
		{
			// Variables are compared by identity. A matching set is replaced by removing it and
			// appending the new one, so it moves to the end: inputs [a1, b1] with a new a2 become
			// [b1, a2].
			if (set != null && set.getPredecessor(FuzzyVariable.class) == var)
			{
				System.out.println("gefunden alt: " + set.getName() + " neu: " + element.getName());
				this.input.remove(set);
				this.input.add(element);
				// Returning right after the removal ends the for-each loop before its iterator
				// touches the changed list.
				return;
			}
		}
		// When no set of that variable is present yet, the element is simply appended.
		this.input.add(element);
	}

	public void setInput(List<FuzzySet> input)
	{
		this.input = input;
	}

	@Deprecated
	public void setInputAt(int index, FuzzySet element)
	{
		if (element == null)
			return;
		System.out.println("Setze: " + element.getName() + " an Index " + index);
		// Indexes past the end pad the list with nulls: with size 2 and index 4, nulls go to 2 and
		// 3 and the element to 4. execute skips those nulls.
		if (index >= this.input.size())
		{
			for (int i = this.input.size(); i < index; i++)
				this.input.add(null);
			this.input.add(element);
		}
		else
			this.input.set(index, element);
	}

	public void setOperator(AbstractOperator operator)
	{
		this.operator = operator;
	}

	public void setOperatorType(int operatorType)
	{
		// There is no default case, so an unknown code changes nothing.
		switch (operatorType)
		{
			case AND_MIN_OPERATOR:
				setOperator(new AndMinOperator());
			break;
			case AND_OPERATOR:
				setOperator(new AndOperator());
			break;
			case OR_OPERATOR:
				setOperator(new OrOperator());
			break;
		}
	}

	public void setOutput(FuzzySet output)
	{
		this.output = output;
	}

	/**
	 * The operator's text is placed between inputs, and the output follows "==>". A null input
	 * entry is shown as "null".
	 */
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		Iterator<FuzzySet> iter = this.input.iterator();
		while (iter.hasNext())
		{
			buf.append(String.valueOf(iter.next()));
			if (iter.hasNext())
				buf.append(" " + this.operator + " ");
		}
		if (this.output != null)
			buf.append(" ==> " + this.output.getName());
		return buf.toString();
	}
}
