package de.qualalio.fuzzy.controller.operators.raw;

import de.qualalio.fuzzy.controller.operators.AbstractOperator;

/**
 * AndMinOperator makes the pairwise operation AND. The result of this operation will be
 * the smaller (min) value of this both values.
 * 
 * Works with a Queue and a while-loop with the size of the queue as the condition.
 * 
 */
public class AndMinOperator extends AbstractOperator<Double> {

    /**
     * The Operation-Function will be called whenever a Operator 
     * operates on Fuzzy Data. 
     */
	@Override
	public Double execute() {	
        // Returns -1.0 as a marker for no operands; it lies outside the 0..1 membership range.
        if (operands.isEmpty()) return -1.0;
        // A single operand is returned with poll, so the queue is empty afterwards as below.
        if (operands.size() == 1) return operands.poll();
        
        // Pairs are reduced from the head, and each minimum goes to the tail. For example, 0.3,
        // 0.7, 0.5 gives 0.5, 0.3 and then 0.3. The queue is empty afterwards, so operands must be
        // added again before another execute().
        while(operands.size() > 1) {
            double op1 = operands.poll();
            double op2 = operands.poll();
            
            double result = (op1 < op2) ? op1 : op2;
            operands.offer(result);            
        }
        
		return operands.poll();
	}

	/**
	 * Function returns a human-readable description of the operation.
	 * It will be used for Tooltips or further explenations.
	 * 
	 * @return String with human-readable description.
	 */
	@Override
	public String getDescription() {		
		return "Performs the AndMin-Operation";
	}

	@Override
	public String getIcon() {		
		return "icons/fuzzy_rule_light_green_and.png";
	}

	/**
	 * The toString()-Function.
	 */
	@Override
	public String toString() {		 
		return "AND_MIN";
	}


}
