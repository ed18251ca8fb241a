package de.qualalio.fuzzy.controller.util.factories;

import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;

public class ToolTipFactory {

    /**
     * This method returns html content as tooltip for given Fuzzy-Set.
     * 
     * @param fs
     *            Fuzzy-Set to get tooltip for.
     * @return Tooltip as html-String
     */
    public static String generateFuzzySetToolTip(FuzzySet fs) {
	// The set must have a parent variable, since fv is dereferenced below. Values come from the
	// getters unchanged.
	FuzzyVariable fv = fs.getParent();

	String tooltip = "<html><b>[" + fs.getName() + "]</b><br>" + //
		"<b>type:</b> set <br>" + //
		"<b>domain:</b> " + fs.getMinXValue() + " ... " + fs.getMaxXValue() + "<br>" + //
		"<b>codomain:</b> " + fs.getMinYValue() + " ... " + fs.getMaxYValue() + "<br><br>" + //

		"<b>[" + fv.getName() + "]</b><br>" + //
		"<b>type:</b> " + fv.getType() + " variable<br>" + //
		"<b>unit:</b> " + fv.getUnit() + "<br>" + //
		"<b>domain:</b> " + fv.getMinXValue() + " ... " + fv.getMaxXValue() + "<br>" + //
		"<b>codomain:</b> " + fv.getMinYValue() + " ... " + fv.getMaxYValue() + "</html>";
	return tooltip;
    }

}
