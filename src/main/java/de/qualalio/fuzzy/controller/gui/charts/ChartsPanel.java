package de.qualalio.fuzzy.controller.gui.charts;

import de.qualalio.fuzzy.controller.gui.MainFrame;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows one Chart per fuzzy variable in a grid, with a checkbox for each to switch it on or off.
 */
public class ChartsPanel extends JPanel implements IModelObserver, ActionListener {
	private List<Chart> charts = null;
	private JPanel menuPanel = null;
	private JPanel chartsPanel = null;
	private List<JCheckBox> checkBoxes = null;
	private List<Chart> activeCharts;
	private MainFrame mainFrame;

	/**
	 * Creates a new charts-panel
	 * 
	 * @param subject
	 *            the model that shall be observed
	 * @param mainFrame
	 */
	public ChartsPanel(IModelSubject subject, MainFrame mainFrame) {
		subject.registerObserver(this);
		this.mainFrame = mainFrame;
		initGui();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("selectChart")) {
			// The visible list is rebuilt from the checkboxes in checkbox order, so charts appear
			// in the order their variables were added.
			activeCharts.clear();
			for (JCheckBox cb : checkBoxes) {
				if (cb.isSelected()) {
					// The match is by name, so two variables with the same name both resolve to
					// the first chart.
					activeCharts.add(getChartByName(cb.getText()));
				}
			}
		}
		paintCharts();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.qualalio.fuzzy.controller.model.listener.IModelObserver#addEvent(de.qualalio.fuzzy.controller.model.listener.IModelSubject, java.lang.Object)
	 */
	public void addEvent(IModelSubject subject, Object addItem) {
		if (addItem instanceof FuzzyVariable) {
			// Each Chart registers itself as an observer, so it receives later model events on its
			// own.
			Chart newChart = new Chart(subject, (FuzzyVariable) addItem, this.mainFrame);
			charts.add(newChart);
			activeCharts.add(newChart);
			// A new chart starts switched on, so its checkbox starts selected.
			checkBoxes.add(UIFactory.getJCheckBox(((FuzzyVariable) addItem).getName(), "selectChart", this, true));
			paintCharts();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.qualalio.fuzzy.controller.model.listener.IModelObserver#changeEvent(de.qualalio.fuzzy.controller.model.listener.IModelSubject, java.lang.Object)
	 */
	public void changeEvent(IModelSubject subject, Object changeItem) {
		paintCharts();
	}

	/**
	 * @param text
	 *            name of the variable
	 * @return the chart of the variable with this name, or null
	 */
	private Chart getChartByName(String text) {
		for (Chart chart : charts) {
			if (chart.getVariable().getName().equals(text)) {
				return chart;
			}
		}
		return null;
	}

	/**
	 * @param variable
	 *            the variable
	 * @return the chart of this variable, or null
	 */
	private Chart getChartByVariable(FuzzyVariable variable) {
		for (Chart chart : charts) {
			if (chart.getVariable() == variable) {
				return chart;
			}
		}
		return null;
	}

	/**
	 * @param name
	 *            text of the checkbox
	 * @return the checkbox with this text, or null
	 */
	private JCheckBox getCheckBoxByName(String name) {
		for (JCheckBox cb : checkBoxes) {
			if (cb.getText().equals(name)) {
				return cb;
			}
		}
		return null;
	}

	/**
	 * creates layout
	 */
	private void initGui() {
		this.charts = new ArrayList<Chart>();
		this.chartsPanel = new JPanel();
		this.menuPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		this.activeCharts = new ArrayList<Chart>();
		this.checkBoxes = new ArrayList<JCheckBox>();

		setLayout(new BorderLayout());
		add(menuPanel, BorderLayout.NORTH);
		add(chartsPanel, BorderLayout.CENTER);
		paintCharts();
	}

	/**
	 * repaints the charts-panel with switched charts
	 */
	private void paintCharts() {
		paintMenuPanel();

		chartsPanel.removeAll();

		// One row for zero or one chart; otherwise half the chart count rounded up, for example 5
		// charts give 3 rows in 2 columns.
		int rows = (int) ((activeCharts.size() / 2) < 1 ? 1 : Math.ceil(activeCharts.size() / 2.0));
		int cols = activeCharts.size() < 2 ? 1 : 2;
		chartsPanel.setLayout(new GridLayout(rows, cols, 2, 2));

		for (Chart chart : activeCharts) {
			chartsPanel.add(chart);
		}
		// updateUI makes the rebuilt grid appear.
		updateUI();
	}

	/**
	 * repaints menu-panel
	 */
	private void paintMenuPanel() {
		menuPanel.removeAll();
		menuPanel.add(new JLabel("show: "));
		for (JCheckBox cb : checkBoxes) {
			menuPanel.add(cb);
		}
		// Adding the menu again keeps it in the north position after each rebuild.
		add(menuPanel, BorderLayout.NORTH);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.qualalio.fuzzy.controller.model.listener.IModelObserver#removeEvent(de.qualalio.fuzzy.controller.model.listener.IModelSubject, java.lang.Object)
	 */
	public void removeEvent(IModelSubject subject, Object remItem) {
		if (remItem instanceof FuzzyVariable) {
			FuzzyVariable var = (FuzzyVariable) remItem;
			// The chart is found by identity and the checkbox by the variable's name.
			this.activeCharts.remove(this.getChartByVariable(var));
			this.charts.remove(getChartByVariable(var));
			this.checkBoxes.remove(getCheckBoxByName(var.getName()));
			paintCharts();
		}
	}
}
