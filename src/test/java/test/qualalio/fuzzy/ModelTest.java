/*
 * Exercises the shared FuzzyController: each test starts from the model imported from
 * data/Freibad.xml and ends with the controller cleared, so no variables or rules carry over. The
 * set helper finds a set by variable name, then set name. The run helper puts the two temperature
 * inputs into a map and hands it to handleProcessInput. The describe helper turns variables, sets
 * and rule base into one string, so a model can be compared with itself after a round trip through
 * a file.
 */
package test.qualalio.fuzzy;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.DefuzzyfyType;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.model.rules.Rule;
import de.qualalio.fuzzy.controller.operators.complex.AndOperator;
import de.qualalio.fuzzy.controller.operators.complex.OrOperator;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.RuleMissingValuesException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;
import de.qualalio.fuzzy.io.ImportExportUtil;

import java.io.File;
import java.util.HashMap;

import junit.framework.TestCase;

/**
 * Rules of the point, the set operators, the rule base and the file format, on the shared
 * controller.
 */
public class ModelTest extends TestCase {

	/**
	 * Holds the singleton, so imports in setUp and in the tests change the same controller that
	 * the helpers read.
	 */
	private FuzzyController controller = FuzzyController.getInstance();

	@Override
	protected void setUp() throws Exception {
		// The import's result is asserted, so an unreadable model fails each test before it runs.
		assertTrue(ImportExportUtil.xmlImport("data/Freibad.xml"));
	}

	@Override
	protected void tearDown() throws Exception {
		// Without this, rules added by one test would stay in the rule base of the next.
		controller.clear();
	}

	private FuzzySet set(String variable, String set) {
		return controller.getChildByName(variable).getChildByName(set);
	}

	public void testPointSettersValidateLikeTheSet() throws Exception {
		FuzzySet kalt = set("Lufttemperatur", "kalt");
		FuzzyPoint first = kalt.getChild(0);
		try {
			// Expected to fail because another point of kalt already sits at x 25.
			first.setX(25.0);
			fail("x of another point");
		} catch (DuplicateXValueException e) {
		}
		try {
			first.setX(41.0);
			fail("x outside the domain");
		} catch (ValueOutOfDomainException e) {
		}
		try {
			first.setY(1.5);
			fail("y above 1");
		} catch (ValueOutOfDomainException e) {
		}
		// the same x is no duplicate of itself
		first.setX(0.0);
		// moved behind the last point, the set reads it in ascending x
		first.setX(30.0);
		// The point moved from the front to x 30 is now the third child, since the set keeps its
		// points sorted by x.
		assertEquals(30.0, kalt.getChild(2).getX());
		// 27.5 lies halfway between x 25 and the moved point at 30, so reading linearly between
		// those two points gives 0.5.
		assertEquals(0.5, kalt.getValue(27.5), 1e-9);
	}

	public void testUnionAndIntersectionAddTheCrossing() {
		OrOperator or = new OrOperator();
		AndOperator and = new AndOperator();
		for (String name : new String[] { "kalt", "warm" }) {
			or.addOperand(set("Lufttemperatur", name));
			and.addOperand(set("Lufttemperatur", name));
		}
		FuzzySet union = or.execute();
		FuzzySet intersection = and.execute();
		// kalt falls and warm rises between 15 and 25; they cross at 20 with 0.5
		assertEquals(new FuzzyPoint(20.0, 0.5), union.getChild(2));
		assertEquals(new FuzzyPoint(20.0, 0.5), intersection.getChild(2));
		assertEquals(1.0, union.getValue(15.0));
		assertEquals(0.0, intersection.getValue(15.0));
		// At 22.5 kalt is at 0.25 and warm at 0.75, so the union takes the larger value, 0.75, and
		// the intersection the smaller, 0.25.
		assertEquals(0.75, union.getValue(22.5), 1e-9);
		assertEquals(0.25, intersection.getValue(22.5), 1e-9);
		// the operands keep their own points
		assertEquals(3, set("Lufttemperatur", "kalt").size());
	}

	public void testRulesGiveTheOutput() throws Exception {
		Rule cold = new Rule(Rule.AND_MIN_OPERATOR);
		cold.addInput(set("Lufttemperatur", "kalt"));
		cold.addInput(set("Wassertemperatur", "kalt"));
		cold.setOutput(set("Besucher", "wenige"));
		Rule warm = new Rule(Rule.AND_MIN_OPERATOR);
		warm.addInput(set("Lufttemperatur", "warm"));
		warm.addInput(set("Wassertemperatur", "warm"));
		warm.setOutput(set("Besucher", "viele"));
		controller.getRuleBase().add(cold);
		controller.getRuleBase().add(warm);
		FuzzyVariable visitors = controller.getChildByName("Besucher");

		// With air at 5 and water at 10 only the cold rule should fire, which pulls the visitor
		// count below 30.
		assertTrue(run(5.0, 10.0).get(visitors) < 30.0);
		assertTrue(run(35.0, 28.0).get(visitors) > 70.0);

		// loaded again, the controller waits for its own inputs, not those of the variables before
		assertTrue(ImportExportUtil.xmlImport("data/Freibad.xml"));
		// The import created new sets, so the old rule drops its old inputs and is rewired to the
		// new ones.
		cold.getInput().clear();
		cold.addInput(set("Lufttemperatur", "kalt"));
		cold.addInput(set("Wassertemperatur", "kalt"));
		cold.setOutput(set("Besucher", "wenige"));
		controller.getRuleBase().add(cold);
		HashMap<FuzzyVariable, Double> params = new HashMap<FuzzyVariable, Double>();
		params.put(controller.getChildByName("Lufttemperatur"), 5.0);
		try {
			// Only the air temperature is given, so the rule reading the water temperature lacks a
			// value and must throw.
			controller.handleProcessInput(params);
			fail("the water temperature is missing");
		} catch (RuleMissingValuesException e) {
		}
	}

	private HashMap<FuzzyVariable, Double> run(double air, double water) throws Exception {
		HashMap<FuzzyVariable, Double> params = new HashMap<FuzzyVariable, Double>();
		params.put(controller.getChildByName("Lufttemperatur"), air);
		params.put(controller.getChildByName("Wassertemperatur"), water);
		return controller.handleProcessInput(params);
	}

	public void testExportImportRoundTrip() throws Exception {
		Rule rule = new Rule(Rule.AND_MIN_OPERATOR);
		rule.addInput(set("Lufttemperatur", "warm"));
		rule.addInput(set("Wassertemperatur", "kalt"));
		rule.setOutput(set("Besucher", "viele"));
		controller.getRuleBase().add(rule);
		// A non-default defuzzify type makes the round trip also check that this setting is
		// written and read back.
		controller.getChildByName("Besucher").setDefuzzyfyType(DefuzzyfyType.LAST_MAXIMUM);
		String before = describe();

		File file = File.createTempFile("roundtrip", ".fxml");
		file.deleteOnExit();
		ImportExportUtil.xmlExport(file.getPath());
		// Clearing before the import ensures the second describe sees only what came from the
		// file.
		controller.clear();
		assertTrue(ImportExportUtil.xmlImport(file.getPath()));

		assertEquals(before, describe());
	}

	private String describe() {
		StringBuffer buf = new StringBuffer();
		for (FuzzyVariable var : controller) {
			buf.append(var.getName() + " " + var.getType() + " " + var.getUnit() + " "
					+ var.getMinXValue() + ".." + var.getMaxXValue());
			// Only output variables carry a defuzzify type, so only they append it.
			if (var.getType() == VariableType.OUTPUT)
				buf.append(" " + var.getDefuzzyfyType());
			for (FuzzySet set : var)
				buf.append(set.dump());
		}
		return buf + "\n" + controller.getRuleBase();
	}
}
