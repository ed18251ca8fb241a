/*
 * Drives the shared main window on the Swing event thread the way a user would and checks the
 * model and widgets after each step, covering the tree, menus, toolbars, dialogs, property editor,
 * rule table, charts, file import and export, and the test suite windows. Every test reads and
 * changes the singleton controller that the window shows, and setUp empties it first. All widget
 * access goes through edt and onEdt. Steps that may open a modal dialog are posted with
 * invokeLater and then flushed with an empty invokeAndWait, so the test thread never blocks on the
 * dialog. A later helper (window, choose, closeMessage) then finds and handles that dialog,
 * polling through waitUntil.
 */
package test.qualalio.fuzzy;

import de.qualalio.fuzzy.controller.gui.MainFrame;
import de.qualalio.fuzzy.controller.gui.about.AboutFrame;
import de.qualalio.fuzzy.controller.gui.charts.Chart;
import de.qualalio.fuzzy.controller.gui.charts.ChartsPanel;
import de.qualalio.fuzzy.controller.gui.dialogs.DialogFuzzySet;
import de.qualalio.fuzzy.controller.gui.dialogs.DialogFuzzyVariable;
import de.qualalio.fuzzy.controller.gui.dialogs.NewRampDialog;
import de.qualalio.fuzzy.controller.gui.dialogs.NewTrapezeDialog;
import de.qualalio.fuzzy.controller.gui.dialogs.NewTriangleDialog;
import de.qualalio.fuzzy.controller.gui.propertyeditor.PropertyPoint;
import de.qualalio.fuzzy.controller.gui.propertyeditor.PropertyToolBar;
import de.qualalio.fuzzy.controller.gui.ruleeditor.RuleEditorTable;
import de.qualalio.fuzzy.controller.gui.ruleeditor.RuleEditorToolbar;
import de.qualalio.fuzzy.controller.gui.tools.DatasetImporter;
import de.qualalio.fuzzy.controller.gui.tools.TestSuite;
import de.qualalio.fuzzy.controller.gui.tools.VariableSlider;
import de.qualalio.fuzzy.controller.gui.tree.Tree;
import de.qualalio.fuzzy.controller.gui.tree.TreeToolbar;
import de.qualalio.fuzzy.controller.gui.tree.popup.TreeVariablePopupMenu;
import de.qualalio.fuzzy.controller.gui.util.LookAndFeels;
import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.rules.Rule;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.controller.util.effects.ProgressGlassPane;
import de.qualalio.fuzzy.io.ImportExportUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

import org.jfree.chart.ChartPanel;

import junit.framework.TestCase;

/**
 * The jobs of FuzzyTool, run through the main window as a user runs them: menu commands, tree,
 * toolbars, dialogs and the rule table. Needs a display.
 */
public class FuzzyToolTest extends TestCase {

	/**
	 * Static and built only once, so every test method runs against the same window; a dialog left
	 * open or a setting left changed by one test is still there for the next.
	 */
	private static MainFrame frame;
	/**
	 * The same controller instance the window displays; it is cleared in setUp, so no test depends
	 * on what an earlier one built.
	 */
	private FuzzyController controller = FuzzyController.getInstance();
	/**
	 * A new temporary directory per test for written and exported files; nothing here deletes it.
	 */
	private File dir;

	@Override
	protected void setUp() throws Exception {
		// The window is created on the event thread, and only when the first test runs.
		if (frame == null)
			SwingUtilities.invokeAndWait(() -> frame = new MainFrame());
		// The model is emptied on the event thread, like every other model change in these tests.
		edt(() -> controller.clear());
		dir = Files.createTempDirectory("fuzzytool").toFile();
	}

	/** Loads the test controller and two rules, as a user who imported it would have them. */
	private void loadFreibad() throws Exception {
		// The import and both rules run in one event-thread task, so all of them are in place
		// before the first assertion.
		edt(() -> {
			// An assertion failing inside the task reaches the test thread, wrapped by
			// invokeAndWait, and fails the test.
			assertTrue(ImportExportUtil.xmlImport("data/Freibad.xml"));
			addRule("kalt", "kalt", "wenige");
			addRule("warm", "warm", "viele");
		});
	}

	/**
	 * Called only from inside edt blocks; looks up both inputs and the output by variable and set
	 * name and adds a min-AND rule to the rule base.
	 */
	private void addRule(String air, String water, String visitors) {
		Rule rule = new Rule(Rule.AND_MIN_OPERATOR);
		rule.addInput(set("Lufttemperatur", air));
		rule.addInput(set("Wassertemperatur", water));
		rule.setOutput(set("Besucher", visitors));
		controller.getRuleBase().add(rule);
	}

	private FuzzyVariable variable(String name) {
		return controller.getChildByName(name);
	}

	private FuzzySet set(String variable, String name) {
		return variable(variable).getChildByName(name);
	}

	// --- tests

	public void testStartShowsTheMainWindowWithItsParts() throws Exception {
		// The frame must be on screen and at least 1024 by 800 pixels.
		assertTrue(frame.isShowing());
		assertTrue(frame.getWidth() >= 1024 && frame.getHeight() >= 800);
		// Each listed part must occur exactly once in the frame's component tree; its simple class
		// name labels a failure.
		for (Class<? extends Component> part : List.of(Tree.class, TreeToolbar.class, ChartsPanel.class,
				RuleEditorTable.class, RuleEditorToolbar.class, JList.class))
			assertEquals(part.getSimpleName(), 1, find(frame, part).size());
		// the property editor's accept and stop buttons
		assertTrue(find(frame, PropertyToolBar.class).get(0).isShowing());
	}

	public void testBuildAControllerInTheTree() throws Exception {
		select(controller);
		command("addNode");
		// The OK of the variable dialog is checked twice: first with a text that is no number,
		// then with a number.
		DialogFuzzyVariable variableDialog = window(DialogFuzzyVariable.class);
		// Text fields are indexed in depth-first order: field 0 gets the name and field 2 the
		// maximum x, as the getMaxXValue assertion below confirms.
		List<JTextField> fields = find(variableDialog, JTextField.class);
		edt(() -> {
			fields.get(0).setText("speed");
			fields.get(2).setText("hundred");
		});
		click(variableDialog, "ok");
		// A rejected value shows a message and leaves the dialog open for correction.
		assertEquals("Only double vales are allowed.", closeMessage());
		assertTrue(variableDialog.isShowing());
		edt(() -> fields.get(2).setText("100"));
		click(variableDialog, "ok");
		waitUntil(() -> !variableDialog.isShowing());
		FuzzyVariable speed = variable("speed");
		assertEquals(100.0, speed.getMaxXValue());

		select(speed);
		// the tree toolbar's add button
		click(find(frame, TreeToolbar.class).get(0), "addNode");
		DialogFuzzySet setDialog = window(DialogFuzzySet.class);
		edt(() -> find(setDialog, JTextField.class).get(0).setText("slow"));
		click(setDialog, "ok");
		waitUntil(() -> speed.getChildByName("slow") != null);
		FuzzySet slow = speed.getChildByName("slow");

		select(slow);
		command("addNode");
		// A new point is placed at (0.0, 0.0).
		waitUntil(() -> slow.size() == 1);
		assertEquals(new FuzzyPoint(0.0, 0.0), slow.getChild(0));
		// a second new point would lie on the first
		command("addNode");
		// The second point would also get x 0.0, so the set's duplicate check rejects it.
		assertEquals("X-Value already exists. No duplicate entries are allowed.", closeMessage());
		select(slow.getChild(0));
		command("removeNode");
		waitUntil(() -> slow.size() == 0);

		Tree tree = find(frame, Tree.class).get(0);
		command("expandTree");
		// Three rows when expanded: controller, speed and slow, which has no points left;
		// collapsing leaves only the root row.
		waitUntil(() -> tree.getRowCount() == 3);
		command("collapseTree");
		waitUntil(() -> tree.getRowCount() == 1);
		// with nothing selected, the tree has no current nodes
		edt(() -> {
			tree.clearSelection();
			assertTrue(tree.getCurrentNodes().isEmpty());
		});

		// right-click opens the menu of the selected node
		select(speed);
		TreeVariablePopupMenu menu = find(tree, TreeVariablePopupMenu.class).get(0);
		// A mouse press at (5, 5) whose popup-trigger flag is true, the event a right-click
		// delivers.
		edt(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true)));
		assertTrue(menu.isVisible());
		edt(() -> menu.setVisible(false));

		// Looked up by action command in the File menu; the label is checked before the click.
		JMenuItem clear = menuItem("File", "clearTree");
		assertEquals("Clear Tree", clear.getText());
		edt(() -> clear.doClick());
		waitUntil(() -> controller.size() == 0);
	}

	public void testPresetSetsWithPreview() throws Exception {
		loadFreibad();
		FuzzyVariable air = variable("Lufttemperatur");
		select(air);
		// The tree toolbar offers presets only while a variable is selected.
		TreeToolbar toolbar = find(frame, TreeToolbar.class).get(0);
		assertTrue(button(toolbar, "addPresetTriangle").isEnabled());
		click(toolbar, "addPresetTriangle");
		NewTriangleDialog triangle = window(NewTriangleDialog.class);
		List<JTextField> fields = find(triangle, JTextField.class);
		edt(() -> {
			fields.get(0).setText("mild");
			fields.get(1).setText("10");
			// Field 4 set to 2 is rejected as out of domain; with 1 in field 4 and values in
			// fields 3 and 5 the triangle is accepted.
			fields.get(4).setText("2");
		});
		click(triangle, "ok");
		assertEquals("Input value out of domain.", closeMessage());
		assertTrue(triangle.isShowing());
		edt(() -> {
			fields.get(3).setText("20");
			fields.get(4).setText("1");
			fields.get(5).setText("30");
			// leaving a field redraws the preview
			triangle.focusLost(null);
		});
		ChartPanel preview = find(triangle, ChartPanel.class).get(0);
		// The preview series holds three items, one per triangle corner.
		assertEquals(3, preview.getChart().getXYPlot().getDataset().getItemCount(0));
		click(triangle, "ok");
		waitUntil(() -> air.getChildByName("mild") != null);
		// 0.5 at x = 15, halfway between the 10 and 20 entered in fields 1 and 3.
		assertEquals(0.5, air.getChildByName("mild").getValue(15.0));

		select(air);
		command("addPresetTrapeze");
		NewTrapezeDialog trapeze = window(NewTrapezeDialog.class);
		// Trapeze and ramp dialogs are confirmed with their default values.
		click(trapeze, "ok");
		select(air);
		command("addPresetRamp");
		NewRampDialog ramp = window(NewRampDialog.class);
		click(ramp, "ok");
		// The variable started with two sets, so three presets bring it to five.
		waitUntil(() -> air.size() == 5);
	}

	public void testPropertyEditorSavesAndRestores() throws Exception {
		loadFreibad();
		// The second point of kalt, whose x starts at 15.0.
		FuzzyPoint point = set("Lufttemperatur", "kalt").getChild(1);
		select(point);
		PropertyPoint editor = find(frame, PropertyPoint.class).get(0);
		waitUntil(() -> editor.isShowing());
		List<JTextField> fields = find(editor, JTextField.class);
		assertEquals("15.0", fields.get(0).getText());

		edt(() -> fields.get(0).setText("12"));
		// Enter commits the typed x to the point; Escape then drops the unsaved 13 and shows the
		// committed 12.0 again.
		key(fields.get(0), KeyEvent.VK_ENTER);
		assertEquals(12.0, point.getX());
		edt(() -> fields.get(0).setText("13"));
		key(fields.get(0), KeyEvent.VK_ESCAPE);
		assertEquals("12.0", fields.get(0).getText());

		PropertyToolBar bar = find(frame, PropertyToolBar.class).get(0);
		edt(() -> fields.get(1).setText("0.5"));
		click(bar, "propertyAcceptChanges");
		assertEquals(0.5, point.getY());
		// a rejected y keeps the x typed with it out of the point
		edt(() -> {
			fields.get(0).setText("14");
			fields.get(1).setText("2");
		});
		// The y of 2 is out of domain, so neither value is stored: x stays 12 even though 14 was
		// typed with it.
		click(bar, "propertyAcceptChanges");
		assertEquals("Input value out of domain.", closeMessage());
		assertEquals(0.5, point.getY());
		assertEquals(12.0, point.getX());
		// Stop refills the fields from the point, showing 0.5 again.
		click(bar, "propertyStopChanges");
		assertEquals("0.5", fields.get(1).getText());
	}

	public void testSetOperationsAddTheirResult() throws Exception {
		loadFreibad();
		FuzzyVariable air = variable("Lufttemperatur");
		FuzzySet kalt = set("Lufttemperatur", "kalt");
		select(kalt);
		command("createComplement");
		command("createCuttedSet");
		// Complement and cut each add one set: two sets become four.
		waitUntil(() -> air.size() == 4);
		assertEquals(1.0, air.getChildByName("¬kalt").getValue(25.0));
		assertEquals(0.5, air.getChildByName("cutted_kalt").getValue(5.0));
		// a point above the cut, then one on it: the cut set starts at the first
		FuzzySet falling = new FuzzySet("falling");
		edt(() -> {
			falling.add(new FuzzyPoint(0.0, 1.0));
			falling.add(new FuzzyPoint(10.0, 0.5));
			falling.add(new FuzzyPoint(20.0, 0.0));
			air.add(falling);
		});
		select(falling);
		command("createCuttedSet");
		// The hand-made set and its cut set bring the count to six.
		waitUntil(() -> air.size() == 6);
		assertEquals(0.5, air.getChildByName("cutted_falling").getValue(5.0));

		// a variable selected with the sets is no operand
		select(kalt, set("Lufttemperatur", "warm"), air);
		command("andOperator");
		command("orOperator");
		// The and-set and the or-set make eight.
		waitUntil(() -> air.size() == 8);
		assertEquals(0.5, air.getChildByName("and").getMaxYValue());
		// Compared with a tolerance of 1e-9, so rounding in the combined set does not fail the
		// check.
		assertEquals(0.75, air.getChildByName("or").getValue(22.5), 1e-9);
	}

	public void testDefuzzyfyASetSetsTheInput() throws Exception {
		loadFreibad();
		FuzzyVariable air = variable("Lufttemperatur");
		select(set("Lufttemperatur", "warm"));
		command("firstMaximum");
		// Each defuzzyfier writes its result into the variable's current input: first maximum
		// 25.0, last maximum 40.0, their mean (25 + 40) / 2 = 32.5.
		waitUntil(() -> air.getCurrentInput() == 25.0);
		command("lastMaximum");
		waitUntil(() -> air.getCurrentInput() == 40.0);
		command("avgMaximum");
		waitUntil(() -> air.getCurrentInput() == 32.5);
		command("balancePoint");
		// Only a range is checked for the balance point, between the first maximum and the mean.
		waitUntil(() -> air.getCurrentInput() > 25.0 && air.getCurrentInput() < 32.5);
		// the chart of the selected set marks the input
		Chart chart = chart(air);
		// Dataset 1 of the plot appears once the input is marked.
		waitUntil(() -> chartPanel(chart).getChart().getXYPlot().getDataset(1) != null);
	}

	public void testRuleEditor() throws Exception {
		edt(() -> assertTrue(ImportExportUtil.xmlImport("data/Freibad.xml")));
		RuleEditorTable table = find(frame, RuleEditorTable.class).get(0);
		RuleEditorToolbar bar = find(frame, RuleEditorToolbar.class).get(0);
		click(bar, "generateAllRuleCombinations");
		// Two sets on each of the two inputs give 2 × 2 = 4 rules.
		assertEquals(4, controller.getRuleBase().size());
		// the generated rules have no output yet: running them gives no result, and ends
		AtomicReference<Object> results = new AtomicReference<Object>();
		// The rules run on a daemon thread joined for at most 5 s, so a run that never ends leaves
		// results null and fails the equality below instead of hanging the suite.
		Thread all = new Thread(() -> results.set(controller.getRuleBase().executeRules()));
		all.setDaemon(true);
		all.start();
		all.join(5000);
		assertEquals(new HashMap<FuzzyVariable, Double>(), results.get());
		click(bar, "addRule");
		// The added rule is row 4; removing it brings the count back to 4.
		edt(() -> table.setRowSelectionInterval(4, 4));
		click(bar, "removeRule");
		assertEquals(4, controller.getRuleBase().size());
		// without a selected row, nothing is run
		edt(() -> {
			table.clearSelection();
			// Must not fail when no row is selected; nothing is asserted about its effect.
			button(bar, "executeSelectedRule").doClick();
		});

		// cells: active, output set, input set and operator through their editors
		Rule rule = controller.getRuleBase().get(0);
		// Column 0 holds the active flag, 1 the first input, 3 the output and 4 the operator; each
		// cell is changed through its own editor.
		editCell(table, 0, 0, editor -> ((JCheckBox) editor).doClick());
		assertFalse(rule.isActive());
		editCell(table, 0, 3, editor -> ((JComboBox<?>) editor).setSelectedItem(set("Besucher", "viele")));
		assertSame(set("Besucher", "viele"), rule.getOutput());
		editCell(table, 0, 1, editor -> ((JComboBox<?>) editor).setSelectedItem(set("Lufttemperatur", "warm")));
		assertSame(set("Lufttemperatur", "warm"), rule.getInput(variable("Lufttemperatur")));
		editCell(table, 0, 4, editor -> ((JComboBox<?>) editor).setSelectedIndex(0));
		assertEquals("AND_MIN", rule.getOperatorTypeAsString());

		click(bar, "deselectRules");
		// Deselect clears the active flag of all rules; rule 3 stands for them.
		assertFalse(controller.getRuleBase().get(3).isActive());
		click(bar, "selectRules");
		assertTrue(rule.isActive());

		edt(() -> {
			for (int i = 1; i < 4; i++)
				controller.getRuleBase().get(i).setOutput(set("Besucher", "wenige"));
			// warm air and warm water: only the last rule fires
			input(30.0, 27.0);
			table.setRowSelectionInterval(3, 3);
		});
		// The result variable carries the output variable's name with the suffix #Result.
		FuzzyVariable result = variable("Besucher#Result");
		assertTrue(result.getCurrentInput() < 50.0);
		click(bar, "executeSelectedRule");
		// The run of the selected rule is logged, ending with its degree 1.0.
		assertTrue(Logger.getMessages().lastElement().getText().endsWith("=> 1.0"));
		edt(() -> controller.getRuleBase().get(3).setOutput(set("Besucher", "viele")));
		click(bar, "executeAllRules");
		// With rule 3 mapped to viele again, running all rules lifts the result above 50.
		assertTrue(result.getCurrentInput() > 50.0);

		click(bar, "deleteAllRules");
		// Deleting all rules shows a message that must be closed before the base is empty.
		closeMessage();
		waitUntil(() -> controller.getRuleBase().isEmpty());

		// the removed result variable was never counted as an output; one input alone gives a
		// rule per set
		select(result);
		command("removeNode");
		// After the result variable is removed, one output variable is still counted.
		assertEquals(1, controller.sizeOutput());
		select(variable("Wassertemperatur"));
		command("removeNode");
		click(bar, "generateAllRuleCombinations");
		// With only Lufttemperatur left as input, each of its two sets gives one rule.
		assertEquals(2, controller.getRuleBase().size());
	}

	public void testExportAndImportTheController() throws Exception {
		loadFreibad();
		// Rule base text plus every variable's name, defuzzify type and set points, used to
		// compare before and after the round trip.
		String before = controller.getRuleBase() + describe();
		// a name without extension gets one, also in a folder with a dot
		File folder = new File(dir, "v1.2");
		assertTrue(folder.mkdir());
		File file = new File(folder, "freibad.fxml");
		command("export");
		choose(new File(folder, "freibad"));
		waitUntil(() -> file.length() > 0);
		edt(() -> controller.clear());

		command("import");
		choose(file);
		waitUntil(() -> controller.size() == 3);
		assertEquals(before, controller.getRuleBase() + describe());

		// a failed export is reported and keeps the controller
		command("export");
		// The parent folder does not exist, so saving fails; the failure is logged and the three
		// variables stay.
		choose(new File(dir, "missing/freibad.fxml"));
		waitUntil(() -> Logger.getMessages().lastElement().getText().startsWith("Data couldn't be saved"));
		assertEquals(3, controller.size());

		// a file that is no controller loads nothing
		File text = new File(dir, "notes.xml");
		Files.writeString(text.toPath(), "<notes/>");
		command("import");
		choose(text);
		// A well-formed XML file without a controller empties the model.
		waitUntil(() -> controller.size() == 0);
	}

	public void testTestSuiteSlidersRunTheController() throws Exception {
		loadFreibad();
		command("testSuite");
		TestSuite suite = window(TestSuite.class);
		List<JSlider> sliders = find(suite, JSlider.class);
		// One slider per input variable.
		assertEquals(2, sliders.size());
		// the thumb pressed and released without a move computes nothing
		edt(() -> {
			// Press and release are sent straight to the VariableSlider listener; no move happens
			// between them, and nothing must be computed.
			MouseEvent click = new MouseEvent(sliders.get(0), MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false);
			for (MouseListener listener : sliders.get(0).getMouseListeners()) {
				if (listener instanceof VariableSlider) {
					listener.mousePressed(click);
					listener.mouseReleased(click);
				}
			}
		});
		edt(() -> {
			for (JSlider slider : sliders)
				slider.setValue(slider.getMaximum());
		});
		assertTrue(variable("Besucher#Result").getCurrentInput() > 50.0);
		// A label shows a value in parentheses once the controller has run.
		assertTrue(find(suite, JLabel.class).stream().anyMatch(l -> l.getText().startsWith("(")));
		edt(() -> suite.dispose());
	}

	public void testDatasetImportRunExport() throws Exception {
		loadFreibad();
		command("testSuite");
		TestSuite suite = window(TestSuite.class);
		edt(() -> find(suite, AbstractButton.class).stream()
				.filter(b -> b.getText().contains("Import Test Data")).findFirst().get().doClick(), false);
		DatasetImporter importer = window(DatasetImporter.class);

		File wrong = new File(dir, "wrong.csv");
		// its first name matches, the second does not
		Files.writeString(wrong.toPath(), "id;Wassertemperatur;Sonne\na;1;2\n");
		click(importer, "import");
		choose(wrong);
		assertEquals("Imported data seems not to match the controller file.", closeMessage());
		File letters = new File(dir, "letters.csv");
		// The column names match, but a value is not a number, so the rows are rejected.
		Files.writeString(letters.toPath(), "id;Wassertemperatur;Lufttemperatur\na;warm;5\n");
		click(importer, "import");
		choose(letters);
		assertTrue(closeMessage().startsWith("Data file not valid."));

		File data = new File(dir, "data.csv");
		Files.writeString(data.toPath(), "id;Wassertemperatur;Lufttemperatur\ncold;5;5\nhot;28;35\n");
		click(importer, "import");
		choose(data);
		assertEquals("2 test cases loaded.", closeMessage());
		JTable table = find(importer, JTable.class).get(0);
		// Four columns are shown for the three in the file; column 2 carries the variable's unit
		// in its name.
		assertEquals(4, table.getColumnCount());
		assertEquals("Lufttemperatur [\u00b0C]", table.getColumnName(2));
		assertEquals(35.0, table.getValueAt(1, 2));
		assertTrue(button(importer, "runTest").isEnabled());
		// Run test is enabled only once cases are loaded.
		click(importer, "runTest");

		File results = new File(dir, "results.csv");
		click(importer, "export");
		choose(results);
		assertEquals("2 test results exported.", closeMessage());
		List<String> lines = Files.readAllLines(results.toPath());
		assertEquals("Identifier;Besucher", lines.get(0));
		// The decimal comma is replaced, so either separator written by the export parses.
		double cold = Double.parseDouble(lines.get(1).split(";")[1].replace(',', '.'));
		double hot = Double.parseDouble(lines.get(2).split(";")[1].replace(',', '.'));
		assertTrue(cold < 50.0 && hot > 50.0);
		edt(() -> {
			importer.dispose();
			suite.dispose();
		});
	}

	public void testChartsFollowTheTreeAndTheInput() throws Exception {
		loadFreibad();
		ChartsPanel panel = find(frame, ChartsPanel.class).get(0);
		// One chart for each of the three variables.
		waitUntil(() -> find(panel, Chart.class).size() == 3);
		JCheckBox water = find(panel, JCheckBox.class).stream()
				.filter(c -> c.getText().equals("Wassertemperatur")).findFirst().get();
		// Unticking a variable's box removes its chart, and ticking it again restores it.
		edt(() -> water.doClick());
		waitUntil(() -> find(panel, Chart.class).size() == 2);
		edt(() -> water.doClick());

		FuzzyVariable air = variable("Lufttemperatur");
		Chart chart = chart(air);
		select(set("Lufttemperatur", "warm"));
		// With a set selected the title names the variable and the set; with the variable selected
		// only the variable.
		waitUntil(() -> chart.getTitle().equals("Lufttemperatur: warm"));
		select(air);
		waitUntil(() -> chart.getTitle().equals("Lufttemperatur"));
		// No input marker dataset exists before the controller has run.
		assertNull(chartPanel(chart).getChart().getXYPlot().getDataset(1));
		edt(() -> input(20.0, 20.0));
		waitUntil(() -> chartPanel(chart).getChart().getXYPlot().getDataset(1) != null);
	}

	public void testLookAndFeelBlurAboutAndLogFilters() throws Exception {
		command(LookAndFeels.Creme.toString());
		waitUntil(() -> UIManager.getLookAndFeel().getClass().getName().endsWith("SubstanceCremeLookAndFeel"));
		// no library has this skin: the look and feel stays
		command(LookAndFeels.Mango.toString());
		command(LookAndFeels.Default.toString());
		waitUntil(() -> UIManager.getLookAndFeel().getClass().getName()
				.equals(LookAndFeels.Default.getLookAndFeel()));

		// the label offers the opposite of the state
		JMenuItem blur = menuItem("Help", "enableBlur");
		// Blur starts enabled: the first click turns it off, the second on, and each time the
		// label offers the opposite action.
		for (boolean enabled : new boolean[] { false, true }) {
			edt(() -> blur.doClick());
			waitUntil(() -> ProgressGlassPane.isBlurEnabled() == enabled);
			assertEquals(enabled ? "Disable blur-effect" : "Enable blur-effect", blur.getText());
		}

		command("aboutDialog");
		AboutFrame about = window(AboutFrame.class);
		// the open dialog blurs the main window
		assertTrue(frame.getGlassPane().isShowing());
		click(about, "cancel");
		waitUntil(() -> !about.isShowing() && !frame.getGlassPane().isShowing());

		JList<?> log = find(frame, JList.class).get(0);
		edt(() -> Logger.debug("debug line"));
		// Debug lines stay hidden until the debug filter button is pressed.
		assertFalse(logText(log).contains("debug line"));
		edt(() -> button(frame, "loggerDebug").doClick());
		assertTrue(logText(log).contains("debug line"));
		edt(() -> button(frame, "loggerInfo").doClick());
		edt(() -> Logger.info("info line"));
		// Pressing the info button hides info lines logged afterwards.
		assertFalse(logText(log).contains("info line"));
		edt(() -> {
			// Both filters are pressed back, because the shared frame keeps them for later tests.
			button(frame, "loggerInfo").doClick();
			button(frame, "loggerDebug").doClick();
		});
	}

	// --- helpers

	/** Runs the controller on both inputs, as the sliders of the test suite do. */
	private void input(double air, double water) throws Exception {
		// Inputs are keyed by variable object, so the lookups must run after the Freibad import.
		HashMap<FuzzyVariable, Double> params = new HashMap<FuzzyVariable, Double>();
		params.put(variable("Lufttemperatur"), air);
		params.put(variable("Wassertemperatur"), water);
		controller.handleProcessInput(params);
	}

	private String describe() {
		// Walks every set of every variable in iteration order, so a reordered import also changes
		// the text.
		StringBuffer buf = new StringBuffer();
		for (FuzzyVariable var : controller)
			for (FuzzySet set : var)
				buf.append(var.getName() + var.getDefuzzyfyType() + set.dump());
		return buf.toString();
	}

	private String logText(JList<?> log) throws Exception {
		// The list model is read on the event thread, which builds the text.
		return onEdt(() -> {
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < log.getModel().getSize(); i++)
				buf.append(log.getModel().getElementAt(i) + "\n");
			return buf.toString();
		});
	}

	/**
	 * Charts are matched by identity with the variable.
	 */
	private Chart chart(FuzzyVariable variable) {
		for (Chart chart : find(frame, Chart.class))
			if (chart.getVariable() == variable)
				return chart;
		throw new AssertionError("no chart for " + variable);
	}

	private ChartPanel chartPanel(Chart chart) {
		return find(chart, ChartPanel.class).get(0);
	}

	private interface EditorAction {
		void edit(Component editor);
	}

	/**
	 * The cell must accept editing; the action works on the table's editor component, and if
	 * editing is still open afterwards stopCellEditing commits the value to the rule.
	 */
	private void editCell(JTable table, int row, int column, EditorAction action) throws Exception {
		edt(() -> {
			assertTrue(table.editCellAt(row, column));
			action.edit(table.getEditorComponent());
			if (table.isEditing())
				table.getCellEditor().stopCellEditing();
		});
	}

	/**
	 * Each node's path is built by walking getParent up to null, so only nodes already attached to
	 * the controller produce a valid tree path; several nodes make a multiple selection.
	 */
	private void select(FuzzyBasicElement<?, ?>... nodes) throws Exception {
		Tree tree = find(frame, Tree.class).get(0);
		edt(() -> {
			TreePath[] paths = new TreePath[nodes.length];
			for (int i = 0; i < nodes.length; i++) {
				LinkedList<Object> path = new LinkedList<Object>();
				for (FuzzyBasicElement<?, ?> node = nodes[i]; node != null; node = node.getParent())
					path.addFirst(node);
				paths[i] = new TreePath(path.toArray());
			}
			tree.setSelectionPaths(paths);
		});
	}

	/**
	 * The menu is matched by its text and the item by action command; neither exists, and the call
	 * fails.
	 */
	private JMenuItem menuItem(String menu, String command) throws Exception {
		return onEdt(() -> {
			JMenuBar bar = frame.getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++)
				if (bar.getMenu(i).getText().equals(menu))
					for (Component c : bar.getMenu(i).getMenuComponents())
						if (c instanceof JMenuItem && command.equals(((JMenuItem) c).getActionCommand()))
							return (JMenuItem) c;
			throw new AssertionError("no menu item " + command + " in " + menu);
		});
	}

	/** Sends a menu command to the main window, returning like click. */
	private void command(String cmd) throws Exception {
		// Posted, then flushed with an empty task; if the command opens a modal dialog, its event
		// loop runs the flush and the call returns.
		edt(() -> frame.actionPerformed(new ActionEvent(frame, 0, cmd)), false);
		edt(() -> {});
	}

	private void key(Component field, int code) throws Exception {
		// Only a key-release event is sent; it is enough for Enter and Escape to act in the
		// property editor.
		edt(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	private static AbstractButton button(Container container, String command) {
		// The first button in depth-first order whose action command matches.
		for (AbstractButton b : find(container, AbstractButton.class))
			if (command.equals(b.getActionCommand()))
				return b;
		throw new AssertionError("no button " + command);
	}

	/**
	 * Clicks a button and returns when the click is done or has opened a modal dialog, whose
	 * event loop then runs the flush.
	 */
	private void click(Container container, String command) throws Exception {
		edt(() -> button(container, command).doClick(), false);
		edt(() -> {});
	}

	/** Picks the file in the open file dialog. */
	private void choose(File file) throws Exception {
		// The showing dialog that contains a file chooser; approving the selection closes it and
		// hands the file to the code that opened it.
		JDialog dialog = window(JDialog.class, d -> !find(d, JFileChooser.class).isEmpty());
		JFileChooser chooser = find(dialog, JFileChooser.class).get(0);
		// Posted without waiting, since approving may start work that opens a further modal
		// message.
		edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		}, false);
	}

	/** Closes the open message dialog and returns its message. */
	private String closeMessage() throws Exception {
		JDialog dialog = window(JDialog.class, d -> !find(d, JOptionPane.class).isEmpty());
		JOptionPane pane = find(dialog, JOptionPane.class).get(0);
		// Setting the option pane's value closes its dialog; the message is read after the dialog
		// is gone.
		edt(() -> pane.setValue(JOptionPane.OK_OPTION));
		waitUntil(() -> !dialog.isShowing());
		return String.valueOf(pane.getMessage());
	}

	private interface Check<T> {
		boolean test(T t);
	}

	private <T extends Window> T window(Class<T> type) throws Exception {
		return window(type, w -> true);
	}

	/**
	 * If several showing windows match, the last one in Window.getWindows order is returned.
	 */
	private <T extends Window> T window(Class<T> type, Check<T> check) throws Exception {
		AtomicReference<T> found = new AtomicReference<T>();
		waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && check.test(type.cast(w)))
					found.set(type.cast(w));
			return found.get() != null;
		});
		return found.get();
	}

	private void waitUntil(Callable<Boolean> condition) throws Exception {
		// 200 tries 50 ms apart, about 10 seconds, with the condition evaluated on the event
		// thread each time.
		for (int i = 0; i < 200; i++) {
			if (onEdt(condition))
				return;
			Thread.sleep(50);
		}
		fail("timed out");
	}

	/**
	 * Depth-first search over getComponents; a matching container is added and also searched into.
	 */
	private static <T extends Component> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	private interface Action {
		void run() throws Exception;
	}

	private void edt(Action action) throws Exception {
		edt(action, true);
	}

	private void edt(Action action, boolean wait) throws Exception {
		// Checked exceptions are wrapped, so they and any error reach invokeAndWait, which
		// rethrows them to the test; with invokeLater, a failure goes only to the event thread.
		Runnable r = () -> {
			try {
				action.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		};
		if (wait)
			SwingUtilities.invokeAndWait(r);
		else
			SwingUtilities.invokeLater(r);
	}

	private <T> T onEdt(Callable<T> callable) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		// The value is handed from the event thread through the reference after invokeAndWait
		// returns.
		edt(() -> result.set(callable.call()));
		return result.get();
	}
}
