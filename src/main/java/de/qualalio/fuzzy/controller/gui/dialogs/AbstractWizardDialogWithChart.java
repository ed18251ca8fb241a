package de.qualalio.fuzzy.controller.gui.dialogs;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.DuplicateXValueException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYAreaRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * 
 * Abstract helper class for creating dialogs with chart panel
 */
public abstract class AbstractWizardDialogWithChart extends AbstractWizardDialog implements FocusListener {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = -3656945519774424289L;
	/**
	 * The name of the new fuzzy set
	 */
	protected JTextField name;
	/**
	 * The x value of the first point
	 */
	protected JTextField point1X;
	/**
	 * The y value of the first point
	 */
	protected JTextField point1Y;
	/**
	 * The x value of the second point
	 */
	protected JTextField point2X;
	/**
	 * The y value of the second point
	 */
	protected JTextField point2Y;
	/**
	 * The x value of the third point
	 */
	protected JTextField point3X;
	/**
	 * The y value of the third point
	 */
	protected JTextField point3Y;

	/**
	 * The current chart
	 */
	JFreeChart chart = null;
	/**
	 * The current dataset
	 */
	XYSeriesCollection dataset = null;

	/**
	 * Reference to the current fuzzy set
	 */
	protected FuzzySet newSet;

	/**
	 * Refenrence to the chart panel
	 */
	protected JPanel chartPanel;

	/**
	 * The description of the Dialog
	 */
	private String description;

	/**
	 * Constructor
	 * 
	 * @param owner reference to the mainframe
	 * @param parent reference to the parent variable of the new set
	 * @param title title of the dialog
	 * @param description description of the dialog
	 * @param icon the icon of the dialog
	 * @param modal whether the dialog is modal
	 */
	public AbstractWizardDialogWithChart(JFrame owner, FuzzyBasicElement parent, String title, String description, String icon, boolean modal) {
		// The super constructor runs initGUI and shows the dialog before this line. The name
		// panel's border therefore reads description while it is still null.
		super(owner, parent, title, icon, modal);
		this.description = description;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		// OK
		// -------------------------------------------------------------------------
		if (cmd.equals("ok")) {
			try {
				// Every field is parsed before the set is built, so a bad number leaves parent
				// unchanged.
				Double x1 = Double.parseDouble(point1X.getText());
				Double y1 = Double.parseDouble(point1Y.getText());
				Double x2 = Double.parseDouble(point2X.getText());
				Double y2 = Double.parseDouble(point2Y.getText());
				Double x3 = Double.parseDouble(point3X.getText());
				Double y3 = Double.parseDouble(point3Y.getText());

				// The points are added in dialog order. FuzzySet may reject a repeated x with
				// DuplicateXValueException or an out-of-range value with
				// ValueOutOfDomainException. In that case the dialog stays open to let the user
				// correct it.
				newSet = new FuzzySet(name.getText());
				newSet.add(new FuzzyPoint(x1, y1));
				newSet.add(new FuzzyPoint(x2, y2));
				newSet.add(new FuzzyPoint(x3, y3));

				// The set is attached to parent only after all three points were accepted.
				parent.add(newSet);
				Logger.info("New Set created: " + name.getText());
				dispose();
			} catch (NumberFormatException ex) {
				UIFactory.showErrorDialog(owner, "Only double vales are allowed.");
			} catch (ValueOutOfDomainException e1) {
				UIFactory.showErrorDialog(owner, e1.getMessage());
			} catch (DuplicateXValueException e2) {
				UIFactory.showErrorDialog(owner, e2.getMessage());
			}
		}

		// CANCEL
		// -------------------------------------------------------------------------
		else if (cmd.equals("cancel")) {
			dispose();
		}
	}

	/**
	 * Creates a chart with the given dataset
	 * 
	 * @return The created chart
	 */
	protected JFreeChart createChart() {
		// The chart title is the trimmed name, so the preview follows the name field.
		JFreeChart chart = ChartFactory.createXYAreaChart(name.getText().trim(), "", "", dataset, PlotOrientation.VERTICAL, true, true, false);
		chart.setBackgroundPaint(Color.white);
		chart.getTitle().setFont(new Font("SansSerif", Font.BOLD, 13));
		XYPlot plot = chart.getXYPlot();
		plot.setBackgroundPaint(Color.white);
		plot.setDomainGridlinePaint(Color.lightGray);
		plot.setRangeGridlinePaint(Color.lightGray);
		// The y axis is fixed to 0..1.05, so membership values up to 1 fit with a small margin
		// above.
		plot.getRangeAxis().setRange(0, 1.05);
		XYAreaRenderer renderer = new XYAreaRenderer();
		// There is one unnamed series, so its legend entry is hidden.
		renderer.setBaseSeriesVisibleInLegend(false);
		plot.setRenderer(renderer);
		return chart;
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		// The preview is rebuilt whenever the name field or a point field loses focus.
		repaintChart();
	}

	/**
	 * The chart panel
	 * 
	 * @return The chart panel
	 */
	protected JPanel getChartPanel() {
		// The panel is built only once. Later updates go through repaintChart, which swaps in a
		// new chart.
		if (chartPanel == null) {
			dataset = getDataset();
			chart = createChart();
			chartPanel = new ChartPanel(chart);
			chartPanel.setPreferredSize(new Dimension(250, 130));
			chartPanel.setBorder(new TitledBorder(new EtchedBorder(), "Preview"));
		}
		return chartPanel;
	}

	/**
	 * The dataset of the new set
	 * 
	 * @return The dataset built from the entered points
	 */
	protected XYSeriesCollection getDataset() {

		XYSeriesCollection collection = new XYSeriesCollection();
		XYSeries points = new XYSeries("");

		try {
			// When a parse fails, the points added so far stay in the series. For example, if
			// point 2 is bad, only point 1 is plotted.
			points.add(Double.parseDouble(point1X.getText()), Double.parseDouble(point1Y.getText()));
			points.add(Double.parseDouble(point2X.getText()), Double.parseDouble(point2Y.getText()));
			points.add(Double.parseDouble(point3X.getText()), Double.parseDouble(point3Y.getText()));
		} catch (NumberFormatException e) {
			// This runs on every focus change, so each unparsable field shows another error
			// dialog.
			UIFactory.showErrorDialog(owner, "Only double values are allowed.");
		}

		collection.addSeries(points);

		return collection;
	}

	/**
	 * The formPanel
	 * 
	 * @return The formPanel
	 */
	@Override
	protected JPanel getFormPanel() {
		// The point fields are placed here, so initPoints must have created them before this runs.
		if (formPanel == null) {
			// Odd columns and rows are spacers. Column 4 holds the X fields and column 6 the Y
			// fields. Rows 4, 6 and 8 hold the three points.
			FormLayout layout = new FormLayout(
					"13dlu, left:pref, 4dlu, pref:grow, 4dlu, pref:grow, 13dlu",
					"5dlu, pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 5dlu");

			PanelBuilder builder = new PanelBuilder(layout);

			CellConstraints cc = new CellConstraints();

			builder.addLabel("X", cc.xy(4, 2));
			builder.addLabel("Y", cc.xy(6, 2));

			builder.addLabel("1st point:", cc.xy(2, 4));
			builder.add(point1X, cc.xy(4, 4));
			builder.add(point1Y, cc.xy(6, 4));

			builder.addLabel("2nd point:", cc.xy(2, 6));
			builder.add(point2X, cc.xy(4, 6));
			builder.add(point2Y, cc.xy(6, 6));

			builder.addLabel("3rd point:", cc.xy(2, 8));
			builder.add(point3X, cc.xy(4, 8));
			builder.add(point3Y, cc.xy(6, 8));

			formPanel = builder.getPanel();
			formPanel.setBorder(new TitledBorder(new EtchedBorder(), "Edit Points"));
		}
		return formPanel;
	}

	/**
	 * The name of the new set
	 * 
	 * @return The panel holding the name field
	 */
	protected JPanel getNamePanel() {
		if (namePanel == null) {
			namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			namePanel.setBorder(new TitledBorder(new EtchedBorder(), description));
			namePanel.add(new JLabel("Name of the new Set: "));
			namePanel.add(name);
		}
		return namePanel;
	}

	/**
	 * Initialize the GUI
	 */
	@Override
	protected void initGUI() {
		// The name field is created here, not in the constructor, because the super constructor
		// calls initGUI first.
		name = UIFactory.getJTextField("new term", 15, this);
		name.addFocusListener(this);
		initPoints();

		// The name panel is added only by this subclass, not by the base layout.
		this.add(getNamePanel(), BorderLayout.NORTH);
		this.add(getFormPanel(), BorderLayout.WEST);
		this.add(getChartPanel(), BorderLayout.CENTER);
		this.add(getButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Initialize the points with default values
	 */
	protected abstract void initPoints();

	/**
	 * Repaints the current chart
	 */
	protected void repaintChart() {
		// The dataset must be rebuilt before the chart, because createChart reads the dataset
		// field.
		dataset = getDataset();
		chart = createChart();
		((ChartPanel) chartPanel).setChart(chart);
	}
}
