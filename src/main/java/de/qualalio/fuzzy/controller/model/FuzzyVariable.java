/*
 * Holds one fuzzy variable: a named input or output with a unit, an x-domain held as a two-element
 * array, and a list of fuzzy sets kept by the superclass in `content`. Fuzzification checks an
 * input against the domain, records it, and asks each set for its membership degree at that x. The
 * min/max helpers scan every set to find the extent of the whole chart. Setters that change the
 * input, domain, type or unit raise a change event carrying the variable and the new value.
 */
package de.qualalio.fuzzy.controller.model;

import de.qualalio.fuzzy.controller.model.enums.DefuzzyfyType;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.model.fuzzyfy.FuzzyfyResult;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.NoValueEnteredException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

public class FuzzyVariable extends
        FuzzyBasicElement<FuzzyController, FuzzySet> {

    /**
     * Stays NaN until a first in-domain value is passed to setCurrentInput.
     */
    private double currentInput = Double.NaN;

    private VariableType type = null;

    private String unit;

    private DefuzzyfyType defuzzyfyType;

    private boolean temp = false;

    /**
     * Index 0 is the lower bound and index 1 the upper, as getMinXValue and getMaxXValue read
     * them.
     */
    private double domain[];

    public FuzzyVariable(String name, VariableType type,
                         String unit, double[] range) {
        super();
        // A null name falls back to a default label. setDomain runs the null check on the range;
        // the constructor declares no throws, so that exception is unchecked.
        setName(name != null ? name : "new variable");
        this.type = type;
        this.unit = unit;
        setDomain(range);
        setContentType(FuzzySet.class);
        setIcon("icons/chart_line.png");
        setDefuzzyfyType(DefuzzyfyType.AVG_MAXIMUM);
    }

    public void add() {
        // Goes through add(FuzzySet), so a failure is printed rather than thrown.
        final FuzzySet set = new FuzzySet("new Set");
        this.add(set);
        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX " +
                "FuzzyVariable: add() --> deprecated?");
    }

    public void add(FuzzySet childNode) {

        // Errors from the superclass add are caught and printed, so the caller is not told whether
        // the set was actually added.
        try {
            super.add(childNode);
        } catch (ValueOutOfDomainException e) {
            e.printStackTrace();
        } catch (DuplicateXValueException e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders inputs before outputs and otherwise sorts by name: an INPUT compared with an OUTPUT
     * gives -1 whatever the names. Any element that is not a FuzzyVariable compares as equal.
     */
    public int compareTo(FuzzyBasicElement<?, ?> o) {
        if (o instanceof FuzzyVariable) {
            FuzzyVariable var = (FuzzyVariable) o;
            if (this.getType().equals(VariableType.INPUT)
                    && var.getType().equals(VariableType.OUTPUT)) {
                return -1;
            } else if (this.getType().equals(VariableType.OUTPUT)
                    && var.getType().equals(VariableType.INPUT)) {
                return 1;
            } else {
                return this.getName().compareTo(var.getName());
            }
        }

        return 0;
    }

    public FuzzyfyResult fuzzyfy(double x) throws ValueOutOfDomainException {
        // Runs first so that an out-of-domain x throws before any result is built. It also stores
        // x and fires a change event.
        setCurrentInput(x);
        FuzzyfyResult result = new FuzzyfyResult(this, x);

        // Maps each set to its membership degree at x, in the order the sets appear in content.
        for (FuzzySet set : this.content) {
            result.put(set, set.getValue(x));
        }

        return result;
    }

    public double getCurrentInput() {
        return currentInput;
    }

    public DefuzzyfyType getDefuzzyfyType() {
        return defuzzyfyType;
    }

    public double[] getDomain() {
        return domain;
    }

    public double getMaxXValue() {
        return domain[1];
    }

    public double getMaxXValuesOfSets() {
        // Starts at -Double.MAX_VALUE, so with no sets that value is returned. With sets whose max
        // x are 3 and 7, the result is 7.
        double maxX = -Double.MAX_VALUE;
        double tmpValueX;

        for (FuzzySet maxSet : content) {
            tmpValueX = maxSet.getMaxXValue();
            maxX = (tmpValueX > maxX) ? tmpValueX : maxX;
        }

        return maxX;
    }

    public double getMaxYValue() {
        // With no sets this returns -Double.MAX_VALUE; otherwise it returns the highest y of any
        // set.
        double maxY = -Double.MAX_VALUE;
        double tmpValueY;

        for (FuzzySet maxSet : content) {
            tmpValueY = maxSet.getMaxYValue();
            maxY = (tmpValueY > maxY) ? tmpValueY : maxY;
        }

        return maxY;
    }

    public double getMinXValue() {
        return domain[0];
    }

    public double getMinXValuesOfSets() {
        // With no sets this returns Double.MAX_VALUE. With sets whose min x are 2 and -1, the
        // result is -1.
        double minX = Double.MAX_VALUE;
        double tmpValueX;

        for (FuzzySet minSet : content) {
            tmpValueX = minSet.getMinXValue();
            minX = (tmpValueX < minX) ? tmpValueX : minX;
        }

        return minX;
    }

    public double getMinYValue() {
        double minY = Double.MAX_VALUE;
        double tmpValueY;

        for (FuzzySet minSet : content) {
            tmpValueY = minSet.getMinYValue();
            minY = (tmpValueY < minY) ? tmpValueY : minY;
        }

        return minY;
    }

    public VariableType getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isTemp() {
        return temp;
    }

    public boolean isValueInRange(double x) {
        // Both bounds are inclusive: with domain [0, 100], x = 0 and x = 100 pass but 100.5 fails.
        return (x < getMinXValue() || x > getMaxXValue()) ? false : true;
    }

    public void setCurrentInput(double currentInput)
            throws ValueOutOfDomainException {
        if (!isValueInRange(currentInput)) {
            throw new ValueOutOfDomainException();
        }

        this.currentInput = currentInput;
        fireChangeEvent(this, Double.valueOf(currentInput));
    }

    public void setDefuzzyfyType(DefuzzyfyType defuzzyfyType) {
        this.defuzzyfyType = defuzzyfyType;
    }

    public void setDomain(double[] domain) throws NoValueEnteredException {
        if (domain == null) {
            throw new NoValueEnteredException();
        }
        // Keeps the caller's array itself, so setDomainLower and setDomainUpper later write into
        // that same array, which getDomain also returns.
        this.domain = domain;
        fireChangeEvent(this, domain);
    }

    public void setDomainLower(double domainLower)
            throws NoValueEnteredException {
        if (domain == null) {
            throw new NoValueEnteredException();
        }
        // The change event carries only the new bound, not the whole domain array.
        domain[0] = domainLower;
        fireChangeEvent(this, Double.valueOf(domainLower));
    }

    public void setDomainUpper(double domainUpper)
            throws NoValueEnteredException {
        if (domain == null) {
            throw new NoValueEnteredException();
        }

        domain[1] = domainUpper;
        fireChangeEvent(this, Double.valueOf(domainUpper));
    }

    public void setTemp(boolean flag) {
        temp = flag;
    }

    public void setType(VariableType type) {
        this.type = type;
        fireChangeEvent(this, type);
    }

    public void setUnit(String unit) throws NoValueEnteredException {
        // Null is rejected here, although the constructor assigns its unit argument without this
        // check.
        if (unit == null) {
            throw new NoValueEnteredException();
        }
        this.unit = unit;
        fireChangeEvent(this, unit);
    }
}
