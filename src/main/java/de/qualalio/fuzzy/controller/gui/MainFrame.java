/*
 * Builds the main window around the singleton fuzzy controller and routes every menu and toolbar
 * command. Three nested split panes hold a tree of variables and sets with its property panel, a
 * chart above a rule editor, and a log panel at the bottom. The frame is the ActionListener for
 * all commands: actionPerformed matches the command string, and most branches act on the node or
 * nodes selected in the tree. For example, a set can be defuzzified into its parent variable's
 * current input, or several selected sets can be combined into a new set. Tray notifications go
 * through displayMessage and are dropped when no tray icon could be created.
 */
package de.qualalio.fuzzy.controller.gui;

import de.qualalio.fuzzy.FuzzyTool;
import de.qualalio.fuzzy.controller.gui.about.AboutFrame;
import de.qualalio.fuzzy.controller.gui.charts.ChartsPanel;
import de.qualalio.fuzzy.controller.gui.dialogs.NewRampDialog;
import de.qualalio.fuzzy.controller.gui.dialogs.NewTrapezeDialog;
import de.qualalio.fuzzy.controller.gui.dialogs.NewTriangleDialog;
import de.qualalio.fuzzy.controller.gui.logger.LogMessage;
import de.qualalio.fuzzy.controller.gui.propertyeditor.PropertyPanel;
import de.qualalio.fuzzy.controller.gui.ruleeditor.RuleEditorTable;
import de.qualalio.fuzzy.controller.gui.ruleeditor.RuleEditorToolbar;
import de.qualalio.fuzzy.controller.gui.splash.SplashScreen;
import de.qualalio.fuzzy.controller.gui.tools.TestSuite;
import de.qualalio.fuzzy.controller.gui.tree.Tree;
import de.qualalio.fuzzy.controller.gui.tree.TreeToolbar;
import de.qualalio.fuzzy.controller.gui.util.FuzzyTrayIcon;
import de.qualalio.fuzzy.controller.gui.util.LookAndFeelManager;
import de.qualalio.fuzzy.controller.gui.util.LookAndFeels;
import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.DefuzzyfyType;
import de.qualalio.fuzzy.controller.operators.complex.AndOperator;
import de.qualalio.fuzzy.controller.operators.complex.OrOperator;
import de.qualalio.fuzzy.controller.util.ModelUtil;
import de.qualalio.fuzzy.controller.util.effects.ProgressGlassPane;
import de.qualalio.fuzzy.controller.util.factories.IconFactory;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;
import de.qualalio.fuzzy.io.ImportExportUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class MainFrame extends JFrame implements ActionListener {

	/**
	 * Layout nesting: contentStatusPane splits the work area from the log, treeChartsRulePane
	 * splits the tree from the chart and rule area, and chartsRulePane splits the chart from the
	 * rule editor.
	 */
	private JSplitPane chartsRulePane = null;
	private JSplitPane treeChartsRulePane = null;
	private JSplitPane contentStatusPane = null;

	private JPanel treePanel = null;
	private JPanel sliderPanel = null;
	private Tree fuzzyTree = null;
	private JPanel chartsPanel = null;
	private JPanel ruleEditor = null;

	private FuzzyController controller = null;
	private RuleEditorTable ruleEditorTable = null;

	/**
	 * Created in initGui and raised again after the frame becomes visible, so the new frame does
	 * not cover it.
	 */
	private SplashScreen splash;
	/**
	 * Stays null when tray creation throws; displayMessage checks for that.
	 */
	private FuzzyTrayIcon trayIcon;

	private JPanel logMessage;
	private MainMenu mainMenuBar;

	// change this, if the ui should (not) be refreshed when the input changes
	private boolean uiUpdate = true;

	/**
	 * Constructor, initializes the parts of the gui, and shows the MainFrame
	 * afterwards.
	 */
	public MainFrame() {
		super("QualaLio Fuzzy Tool (" + FuzzyTool.FUZZY_VERSION + ")");
		// The same controller instance is passed to the tree, chart, rule editor, property panel
		// and test suite, so they all share one model.
		controller = FuzzyController.getInstance();
		// Must exist before initGui, because getTreePanel wraps this tree in a scroll pane.
		fuzzyTree = new Tree(this, controller);
		initGui();
		this.setVisible(true);
		// Brings the splash back in front after setVisible, which would otherwise put the frame on
		// top of it.
		splash.toFront();
		// Any exception from creating the tray icon is swallowed, so the application also runs
		// without a system tray.
		try {
			trayIcon = new FuzzyTrayIcon(this);
		} catch (Exception e) {
			// System is not a SystemTray-enabled System
		}
	}

	/**
	 * The main event handler. Executes all the commands, which are sent to the
	 * actionPerformed. Commands are given to the MainMenuBar, when the menu is
	 * crated.
	 * 
	 */
	public void actionPerformed(ActionEvent e) {
		// Command strings come from the menu and toolbars; a string with no matching branch does
		// nothing.
		String cmd = e.getActionCommand();
		if (cmd.equals("import")) {
			ImportExportUtil.xmlImportDialog(this);
			// The tray message is sent once the dialog call returns and is only seen when a tray
			// icon exists.
			displayMessage("Data imported", TrayIcon.MessageType.INFO);
		} else if (cmd.equals("export")) {
			ImportExportUtil.xmlExportDialog(this);
			displayMessage("Data exported", TrayIcon.MessageType.INFO);
		} else if (cmd.equals("addNode")) {
			fuzzyTree.addNode();
		} else if (cmd.equals("removeNode")) {
			fuzzyTree.removeCurrentNode();
		} else if (cmd.equals("clearTree")) {
			controller.clear();
		} else if (cmd.equals("fuzzyDialog")) {
			// The "fuzzyDialog" and "aboutDialog" commands both open the same AboutFrame.
			new AboutFrame(this);
		} else if (cmd.equals("aboutDialog")) {
			new AboutFrame(this);
		} else if (cmd.equals("testSuite")) {
			new TestSuite(controller, this);
		} else if (cmd.equals(LookAndFeels.Default.toString())) {
			LookAndFeelManager.setNewLookAndFeel(LookAndFeels.Default, this);
		} else if (cmd.equals(LookAndFeels.BusinessBlueSteel.toString())) {
			LookAndFeelManager.setNewLookAndFeel(
					LookAndFeels.BusinessBlueSteel, this);
		} else if (cmd.equals(LookAndFeels.BusinessBlackSteel.toString())) {
			LookAndFeelManager.setNewLookAndFeel(
					LookAndFeels.BusinessBlackSteel, this);
		} else if (cmd.equals(LookAndFeels.Creme.toString())) {
			LookAndFeelManager.setNewLookAndFeel(LookAndFeels.Creme, this);
		} else if (cmd.equals(LookAndFeels.CremeCoffee.toString())) {
			LookAndFeelManager.setNewLookAndFeel(LookAndFeels.CremeCoffee, this);
		} else if (cmd.equals(LookAndFeels.MistAqua.toString())) {
			LookAndFeelManager.setNewLookAndFeel(LookAndFeels.MistAqua, this);
		} else if (cmd.equals(LookAndFeels.Mango.toString())) {
			LookAndFeelManager.setNewLookAndFeel(LookAndFeels.Mango, this);
		} else if (cmd.equals(LookAndFeels.RavenGraphite.toString())) {
			LookAndFeelManager
					.setNewLookAndFeel(LookAndFeels.RavenGraphite, this);
		} else if (cmd.equals(LookAndFeels.Raven.toString())) {
			LookAndFeelManager.setNewLookAndFeel(LookAndFeels.Raven, this);
			// fuzzy set presets
		} else if (cmd.equals("addPresetTriangle")) {
			// Preset dialogs need a FuzzyVariable as the current node; any other selection shows
			// an error dialog instead.
			if (fuzzyTree.getCurrentNode() instanceof FuzzyVariable) {
				new NewTriangleDialog(this, (FuzzyVariable) fuzzyTree
						.getCurrentNode());
			} else {
				UIFactory.showErrorDialog(this,
						"Please first select a variable.");
			}
		} else if (cmd.equals("addPresetTrapeze")) {
			if (fuzzyTree.getCurrentNode() instanceof FuzzyVariable) {
				new NewTrapezeDialog(this, (FuzzyVariable) fuzzyTree
						.getCurrentNode());
			} else {
				UIFactory.showErrorDialog(this,
						"Please first select a variable.");
			}
		} else if (cmd.equals("addPresetRamp")) {
			if (fuzzyTree.getCurrentNode() instanceof FuzzyVariable) {
				new NewRampDialog(this, (FuzzyVariable) fuzzyTree
						.getCurrentNode());
			} else {
				UIFactory.showErrorDialog(this,
						"Please first select a variable.");
			}

			// tree expanding / collapsing
		} else if (cmd.equals("expandTree")) {
			fuzzyTree.expandTree();
		} else if (cmd.equals("collapseTree")) {
			fuzzyTree.collapseTree();
			// just exit
		} else if (cmd.equals("exit")) {
			// Ends the JVM at once with status 0, without asking for confirmation.
			System.exit(0);
			
		} else if (cmd.equals("balancePoint")) {
			// Each defuzzification branch acts only when a FuzzySet is selected and does nothing
			// otherwise; the crisp value becomes the current input of the set's parent variable. A
			// ValueOutOfDomainException is shown as an error dialog and its stack trace is
			// printed.
			if (fuzzyTree.getCurrentNode() instanceof FuzzySet) {
				FuzzySet fuzzySet = (FuzzySet) fuzzyTree.getCurrentNode();
				try {
					fuzzySet.getParent().setCurrentInput(ModelUtil.defuzzyfy(fuzzySet,
							DefuzzyfyType.BALANCE_POINT));
				} catch (ValueOutOfDomainException e1) {
					UIFactory.showErrorDialog(this, e1.getMessage());
					e1.printStackTrace();
				}
			}
		} else if (cmd.equals("avgMaximum")) {
			// Same as the balance-point branch, but uses the average of the maxima.
			if (fuzzyTree.getCurrentNode() instanceof FuzzySet) {
				FuzzySet fuzzySet = (FuzzySet) fuzzyTree.getCurrentNode();
				try {
					fuzzySet.getParent().setCurrentInput(ModelUtil.defuzzyfy(fuzzySet,
							DefuzzyfyType.AVG_MAXIMUM));
				} catch (ValueOutOfDomainException e1) {
					UIFactory.showErrorDialog(this, e1.getMessage());
					e1.printStackTrace();
				}
			}
		} else if (cmd.equals("lastMaximum")) {
			// Same flow, but uses the last maximum.
			if (fuzzyTree.getCurrentNode() instanceof FuzzySet) {
				FuzzySet fuzzySet = (FuzzySet) fuzzyTree.getCurrentNode();
				try {
					fuzzySet.getParent().setCurrentInput(ModelUtil.defuzzyfy(fuzzySet,
							DefuzzyfyType.LAST_MAXIMUM));
				} catch (ValueOutOfDomainException e1) {
					UIFactory.showErrorDialog(this, e1.getMessage());
					e1.printStackTrace();
				}
			}
		} else if (cmd.equals("firstMaximum")) {
			// Same flow, but uses the first maximum.
			if (fuzzyTree.getCurrentNode() instanceof FuzzySet) {
				FuzzySet fuzzySet = (FuzzySet) fuzzyTree.getCurrentNode();
				try {
					fuzzySet.getParent().setCurrentInput(ModelUtil.defuzzyfy(fuzzySet,
							DefuzzyfyType.FIRST_MAXIMUM));
				} catch (ValueOutOfDomainException e1) {
					UIFactory.showErrorDialog(this, e1.getMessage());
					e1.printStackTrace();
				}
			}
		} else if (cmd.equals("createComplement")) {
			if (fuzzyTree.getCurrentNode() instanceof FuzzySet) {
				FuzzySet fuzzySet = (FuzzySet) fuzzyTree.getCurrentNode();
				// ModelUtil builds the complement of the selected set; nothing happens when the
				// selection is not a set.
				ModelUtil.createComplementSet(fuzzySet);
			}
		} else if (cmd.equals("createCuttedSet")) {
			if (fuzzyTree.getCurrentNode() instanceof FuzzySet) {
				FuzzySet fuzzySet = (FuzzySet) fuzzyTree.getCurrentNode();
				try {
					// Cuts the selected set at the fixed level 0.5; both a domain error and a
					// duplicate x value are reported in an error dialog.
					ModelUtil.createCuttedSet(fuzzySet, 0.5);
				} catch (ValueOutOfDomainException e1) {
					UIFactory.showErrorDialog(this, e1.getMessage());
				} catch (DuplicateXValueException e1) {
					UIFactory.showErrorDialog(this, e1.getMessage());
				}
			}
		} else if (cmd.equals("andOperator")) {
			// Only the selected sets are operands; other selected nodes, such as a variable, are
			// left out.
			if (fuzzyTree.getCurrentNode() instanceof FuzzySet) {
				// Every selected FuzzySet becomes an operand, in the order getCurrentNodes returns
				// them. parent ends up as the variable of the last set in that list, so the result
				// is added to that variable.
				AndOperator andOperator = new AndOperator();
				List<FuzzyBasicElement> fuzzyElements = fuzzyTree.getCurrentNodes();
				FuzzyVariable parent = null;
				for (FuzzyBasicElement element : fuzzyElements) {
					if (!(element instanceof FuzzySet))
						continue;
					FuzzySet fuzzySet = (FuzzySet) element;
					andOperator.addOperand(fuzzySet);
					parent = fuzzySet.getParent();
				}
				parent.add(andOperator.execute());
			}
		} else if (cmd.equals("orOperator")) {
			if (fuzzyTree.getCurrentNode() instanceof FuzzySet) {
				// Same flow as the AND branch, but builds the union with OrOperator; selected
				// nodes that are not sets are skipped.
				OrOperator orOperator = new OrOperator();
				List<FuzzyBasicElement> fuzzyElements = fuzzyTree.getCurrentNodes();
				FuzzyVariable parent = null;
				for (FuzzyBasicElement element : fuzzyElements) {
					if (!(element instanceof FuzzySet))
						continue;
					FuzzySet fuzzySet = (FuzzySet) element;
					orOperator.addOperand(fuzzySet);
					parent = fuzzySet.getParent();
				}
				parent.add(orOperator.execute());
			}
		} else if (cmd.equals("enableBlur")) {
			// The menu entry's state and the glass pane's blur flag are toggled together, so they
			// must start out in agreement.
			mainMenuBar.switchEnableBlur();
			ProgressGlassPane.setBlurEnabled(!ProgressGlassPane.isBlurEnabled());
		}
	}

	/**
	 * Displays an Info message if a SystemTray is available.
	 * 
	 * @param text
	 *            - the message
	 * @param messageIcon
	 *            - The info icon or something like that.
	 */
	public void displayMessage(String text, TrayIcon.MessageType messageIcon) {
		if (trayIcon == null) {
			// System is not a SystemTray-enabled System
			return;
		}
		// The title "QualaLio Fuzzy" is fixed, and only the text and icon type vary.
		trayIcon.displayMessage(
				"QualaLio Fuzzy",
				text, messageIcon);
	}

	/**
	 * Returns the Chartspanel, which contains a ChartsPanel.
	 * 
	 * @return A JPanel.
	 */
	private JPanel getChartsPanel() {
		// Created once and cached; the titled border is added only when the panel is first built.
		if (chartsPanel == null) {
			chartsPanel = new ChartsPanel(controller, this);
			chartsPanel.setBorder(new TitledBorder(new EtchedBorder(),
					"Fuzzy Chart"));
		}
		return chartsPanel;
	}

	/**
	 * Returns the fuzzy RuleEditor panel.
	 * 
	 * @return A JPanel
	 */
	private JPanel getRuleEditorPanel() {
		// Puts the table in a scroll pane in the centre, with a toolbar that works on the same
		// table on the west side. As a side effect, the ruleEditorTable field is assigned.
		JPanel ree = null;
		if (ruleEditor == null) {
			ree = new JPanel(new BorderLayout());
			ruleEditorTable = new RuleEditorTable(this, controller);
			RuleEditorToolbar ruleEditorToolbar = new RuleEditorToolbar(this, controller,
					ruleEditorTable);
			ree.add(new JScrollPane(ruleEditorTable), BorderLayout.CENTER);
			ree.add(ruleEditorToolbar, BorderLayout.WEST);
			ree.setBorder(new TitledBorder(new EtchedBorder(), "Rule Editor"));
		}
		return ree;
	}

	/**
	 * Returns the statusBarPanel.
	 * 
	 * @return A JPanel
	 */
	private JPanel getStatusBar() {
		// Builds a new LogMessage on every call and keeps its content panel in logMessage.
		logMessage = new LogMessage().getContent();
		return logMessage;
	}

	/**
	 * Returns the treePanel.
	 * 
	 * @return A JPanel
	 */
	private JPanel getTreePanel() {
		JPanel tre = null;
		// On the first call, the tree goes in the centre and the property panel below it in the
		// inner treePanel. The outer panel then adds the toolbar on the west and the "Controller"
		// border.
		if (treePanel == null) {
			tre = new JPanel(new BorderLayout());
			treePanel = new JPanel(new BorderLayout());
			treePanel.add(new JScrollPane(fuzzyTree), BorderLayout.CENTER);
			treePanel.add(new JScrollPane(new PropertyPanel(controller)),
					BorderLayout.SOUTH);
			tre.add(treePanel, BorderLayout.CENTER);
			tre.add(new TreeToolbar(controller, this), BorderLayout.WEST);
			tre.setBorder(new TitledBorder(new EtchedBorder(), "Controller"));
		}
		return tre;
	}

	/**
	 * Initializes the complete GUI.
	 */
	private void initGui() {
		splash = new SplashScreen(1500);
		// The size is set after pack, which would recompute it from the still-empty content.
		this.pack();
		maximizeFrame();
		setIconImage(IconFactory.getInstance().getImageIcon(
				"icons/cowboy_fuzzy.png").getImage());
		// Replaces the frame's layout with a BorderLayout so that the split pane added last fills
		// the content area.
		this.setLayout(new BorderLayout());
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		// A null argument centres the frame on the screen.
		this.setLocationRelativeTo(null);
		mainMenuBar = new MainMenu(this);
		this.setJMenuBar(mainMenuBar);
		contentStatusPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		contentStatusPane.setOneTouchExpandable(true);
		// The log divider sits at 82% of the screen height, for example 1080 px gives (int) 885.6
		// = 885.
		contentStatusPane.setDividerLocation((int) (Toolkit.getDefaultToolkit()
				.getScreenSize().height * 0.82));
		treeChartsRulePane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		treeChartsRulePane.setOneTouchExpandable(true);
		// The tree divider is 0.3 × screen height, for example 1080 px gives 324 px from the left.
		treeChartsRulePane.setDividerLocation((int) (Toolkit
				.getDefaultToolkit().getScreenSize().height * 0.3d));
		chartsRulePane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		// The chart/rule divider is 0.35 × screen width, for example 1920 px gives 672 px from the
		// top.
		chartsRulePane.setDividerLocation((int) (Toolkit.getDefaultToolkit()
				.getScreenSize().width * 0.35));
		chartsRulePane.setOneTouchExpandable(true);
		// JSplitPane puts the first component added into the left/top slot and the second into the
		// right/bottom slot, so the order of these add calls decides placement.
		contentStatusPane.add(treeChartsRulePane);
		contentStatusPane.add(getStatusBar());
		treeChartsRulePane.add(getTreePanel());
		treeChartsRulePane.add(chartsRulePane);
		chartsRulePane.add(getChartsPanel());
		chartsRulePane.add(getRuleEditorPanel());
		add(contentStatusPane);
	}

	/**
	 * Overlays a component on the palette layer above the content, at index 20 in that layer,
	 * sized to its preferred size and centred in the frame's current size. For example, a 1024×800
	 * frame and a 200×100 component give location ((1024-200)/2, (800-100)/2) = (412, 350).
	 */
	private void installInLayeredPane(JComponent componentToAdd) {
		JLayeredPane layeredPane = getRootPane().getLayeredPane();
		layeredPane.add(componentToAdd, JLayeredPane.PALETTE_LAYER, 20);
		Dimension size = componentToAdd.getPreferredSize();
		componentToAdd.setSize(size);
		componentToAdd.setLocation((getWidth() - size.width) / 2,
				(getHeight() - size.height) / 2);
		componentToAdd.revalidate();
		componentToAdd.setVisible(true);
	}

	/**
	 * Will maximize the frame on windows platforms, on other platforms a fixed
	 * size is used.
	 */
	private void maximizeFrame() {
		String operatingSystem = System.getProperty("os.name");
		// Case-insensitive substring test, so an os.name such as "Windows XP" matches and the
		// frame is maximized.
		if (operatingSystem.toLowerCase().indexOf("windows") != -1) {
			setExtendedState(MAXIMIZED_BOTH);
		} else {
			// Any other platform gets a fixed 1024×800 window.
			setSize(1024, 800);
		}
	}

	/**
	 * Returns, if the user interface should be refreshed.
	 * 
	 * @return the uiUpdate
	 */
	public boolean isUiUpdate() {
		return uiUpdate;
	}

	/**
	 * Sets if the UI should be updated on every change.
	 * 
	 * @param uiUpdate
	 *            the uiUpdate to set
	 */
	public void setUiUpdate(boolean uiUpdate) {
		this.uiUpdate = uiUpdate;
	}
}
