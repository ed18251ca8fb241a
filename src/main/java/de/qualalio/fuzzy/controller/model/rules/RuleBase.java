/*
 * Keeps the ordered list of rules and runs them to produce crisp values for the output variables.
 * Adding, removing and clearing rules fire the matching events on the FuzzyController singleton,
 * which also supplies the variables and their fuzzification results. executeRules derives a set
 * from each active rule's output set and degree, then unions these per output variable. It stores
 * each union in a temporary "<name>#Result" variable and defuzzifies it into the returned map.
 */
package de.qualalio.fuzzy.controller.model.rules;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.operators.complex.OrOperator;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.controller.util.ModelUtil;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.RuleMissingValuesException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RuleBase extends ArrayList<Rule>
{
	/**
	 * Both maps are rebuilt at the start of each executeRules call, and resultMap is the map that
	 * call returns.
	 */
	HashMap<FuzzyVariable, Double> resultMap;
	HashMap<FuzzyVariable, OrOperator> computedSets;

	@Override
	public boolean add(Rule rule)
	{
		boolean tmp = super.add(rule);
		FuzzyController.getInstance().fireAddEvent(FuzzyController.getInstance(),
				rule);
		return tmp;
	}

	@Override
	public void clear()
	{
		super.clear();
		// The remove event carries null because all rules are removed at once.
		FuzzyController.getInstance().fireRemoveEvent(FuzzyController.getInstance(),
				null);
	}

	public void executeRule(int pos) throws RuleMissingValuesException
	{
		// Runs a single rule and discards its degree, and pos must be a valid index.
		this.get(pos).execute();
	}

	public HashMap<FuzzyVariable, Double> executeRules()
	{
		Logger.debug("execute all rules");
		this.resultMap = new HashMap<FuzzyVariable, Double>();

		// Creates one union per non-temporary output variable, so the generated "#Result"
		// variables never get one.
		this.computedSets = new HashMap<FuzzyVariable, OrOperator>();
		for (FuzzyVariable variable : FuzzyController.getInstance().getContent())
		{
			if (variable.getType().equals(VariableType.OUTPUT)
					&& !variable.isTemp())
			{
				computedSets.put(variable, new OrOperator());
			}
		}
		
		try
		{
			//den jeweiligen Output-Variablen Sets hinzufügen, je nach dem wie stark die Regel ist
			for (Rule rule : this)
			{
				// A rule without output set, such as a generated one, has nothing to weight.
				if (rule.isActive() && rule.isOutput())
				{
					double percentage = rule.execute();
					FuzzySet outputSet = rule.getOutput();
					FuzzyVariable parent = (FuzzyVariable) outputSet.getPredecessor(FuzzyVariable.class);
	
					// getCuttedSet derives a set from the rule's output set and its degree. That
					// set joins the union kept for the output set's variable.
					FuzzySet tempSet = ModelUtil.getCuttedSet(outputSet, percentage);
					this.computedSets.get(parent).addOperand(tempSet);
					
				}
			}
			
			for(Map.Entry<FuzzyVariable, OrOperator> entry : this.computedSets.entrySet()){
				FuzzyVariable parent = entry.getKey();
				OrOperator or = entry.getValue();
				// An output that no active rule weights gets no result; its empty union has no
				// balance point.
				if (or.size() == 0)
					continue;
				
				String tempVariableName = parent.getName() + "#Result";
				FuzzyVariable tempVariable;
				// The temporary variable is created once and found by name on later runs. It spans
				// the parent's x range, inherits its defuzzify type and is flagged temp, so the
				// union setup above skips it.
				if ((tempVariable = FuzzyController
						.getInstance().getChildByName(tempVariableName)) == null)
				{
					tempVariable = new FuzzyVariable(tempVariableName,
							VariableType.OUTPUT, "", new double[] {
									parent.getMinXValue(), parent.getMaxXValue() });
					tempVariable.setTemp(true);
	
					//DefuzzyfyType setzen
					tempVariable.setDefuzzyfyType(parent.getDefuzzyfyType());
	
					FuzzyController.getInstance().add(tempVariable);
					tempVariable.setParent(FuzzyController.getInstance());
				}
	
				for (FuzzySet operand : or)
				{
					tempVariable.add(operand);
					operand.setParent(tempVariable);
				}
	
				// Clearing right after adding leaves the temporary variable holding only the union
				// added below, while the cut sets keep it as their parent.
				tempVariable.clear();
				// The union is named "result" and defuzzified. The crisp value is stored both as
				// the temporary variable's current input and under the parent variable in
				// resultMap.
				FuzzySet set = or.execute();
				set.setName("result");
				tempVariable.add(set);
				set.setParent(tempVariable);
	
				Double result = ModelUtil.defuzzyfy(set);
				tempVariable.setCurrentInput(result);
				
				resultMap.put(parent, result);
			}
		}
		catch (RuleMissingValuesException e)
		{
			// This exception can only come from the rule loop, which runs before any
			// defuzzification, so the returned map is then empty.
			Logger.error(e.getMessage());
		}
		catch (ValueOutOfDomainException e)
		{
			// The stack trace is printed, and whatever resultMap holds at that point is returned.
			e.printStackTrace();
		}
		catch (DuplicateXValueException e)
		{
			e.printStackTrace();
		}

		return this.resultMap;
	}

	@Override
	public Rule remove(int index)
	{
		Rule tmp = super.remove(index);
		FuzzyController.getInstance().fireRemoveEvent(FuzzyController.getInstance(),
				tmp);
		return tmp;
	}

	@Override
	public boolean remove(Object o)
	{
		boolean tmp = super.remove(o);
		// The event fires even when o was not in the list.
		FuzzyController.getInstance().fireRemoveEvent(FuzzyController.getInstance(),
				o);
		return tmp;
	}

	@Override
	public String toString()
	{
		StringBuffer tmp = new StringBuffer();
		// Writes one rule per line, each in the form given by Rule.toString.
		for (Rule rule : this)
			tmp.append(rule.toString() + "\n");
		return tmp.toString();
	}
}
