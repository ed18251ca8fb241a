package de.qualalio.fuzzy.controller.operators.defuzzyfy;

import de.qualalio.fuzzy.controller.model.FuzzySet;

/**
 * Abstract Defuzzyfier-Class is the superclass for all algorithms for
 * defuzzyfying a fuzzyset.
 *
 */
public abstract class AbstractDefuzzyfier {

	/** The result-Fuzzy-Set - the Set we want to defuzzyfy. */
	protected FuzzySet resultSet = null;
	/** The result of the defuzzyfying. */
	protected double resultX = Double.MIN_VALUE;

    /**
     * Creates the defuzzyfier and saves the given FuzzySet.
     * @param resultSet The result-Fuzzy-Set.
     */
    public AbstractDefuzzyfier(FuzzySet resultSet) {
        // A null set is stored as given; subclasses that read from it on defuzzyfy() need a
        // non-null set.
        this.resultSet = resultSet;        
    }

    /**
     * Implentation of the calculation will be done inside this 
     * function.
     *
     * @return Result of the calculation.
     */
    public abstract double defuzzyfy();
    
    /**
     * Function will be used to get the description of the algorithm
     * used for defuzzyfying the resultset.
     * @return String with description.
     */
    public abstract String getDescription();
    
}
