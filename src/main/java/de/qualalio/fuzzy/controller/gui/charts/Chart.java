package de.qualalio.fuzzy.controller.gui.charts;

import de.qualalio.fuzzy.controller.gui.MainFrame;
import de.qualalio.fuzzy.controller.gui.tree.treehelper.TreeClickEvent;
import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.fuzzyfy.FuzzyfyResult;
import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.controller.util.factories.ToolTipFactory;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.event.RendererChangeEvent;
import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYAreaRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * This JPanel wraps a chartPanel. It adds itself to the list of registered
 * listeners of the model. On changeEvent it reloads the charts.
 * 
 * 
 */
public class Chart extends JPanel implements IModelObserver, ChartMouseListener {

	/**
	 * This customized areaRenderer has two additions:
	 * <ol>
	 * <li>In addition to {@link #getSeriesOutlinePaint(int)} it returns a yellow
	 * outlinePaint for the highlighted row</li>
	 * <li>In addition to {@link #setHighlightedItem(int)} it fires a
	 * {@link RendererChangeEvent}</li>
	 * </ol>
	 */
	public static class HighlightAreaRenderer extends XYAreaRenderer {
		/**
		 * -1 means no row is highlighted, because series indices start at 0.
		 */
		private int highlightRow = -1;

		/**
		 * This is overwritten to set the yellow paint if the current row is the highlighted one
		 */
		@Override
		public Paint getSeriesOutlinePaint(int index) {
			if (index == highlightRow) {
				// Changes the stored stroke as a side effect, so the highlighted series is drawn
				// with a 4-pixel outline and the others return to 1 pixel.
				super.setSeriesOutlineStroke(index, new BasicStroke(4.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1));
				return Color.yellow;
			} else {
				super.setSeriesOutlineStroke(index, new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1));
				return super.getSeriesOutlinePaint(index);
			}
		}

		/**
		 * sets the highlighted item and fires a {@link RendererChangeEvent}
		 * 
		 * @param i
		 *            the row to highlight
		 */
		public void setHighlightedItem(final int i) {
			// Returns early so that setting the same row again fires no change event.
			if (highlightRow == i)
				return;
			highlightRow = i;
			notifyListeners(new RendererChangeEvent(this));
		}

	}

	/**
	 * this class generates an XY tool tip, notifying the user about the parameters of the set
	 * 
	 */
	public class MyToolTipGenerator implements XYToolTipGenerator {
		/**
		 * this method returns an XYToolTip to the user, depending on the dataset
		 * 
		 * @param dataset
		 * @param series
		 * @param item
		 * @return a String containing the toolTip
		 */
		public String generateToolTip(XYDataset dataset, int series, int item) {
			if (dataset == Chart.this.dataset) {
				// Series indices line up with sets only because getDataset fills both in the same
				// order.
				if (series < sets.size()) {
					FuzzySet set = sets.get(series);
					return ToolTipFactory.generateFuzzySetToolTip(set); // $NON-NLS-1$
				}
			} else if (dataset == Chart.this.intersections) {
				// An intersection line shows the point under the mouse, as (x,y).
				return "(" + dataset.getXValue(series, item) + "," + dataset.getYValue(series, item) + ")";
			}
			return "no information available"; //$NON-NLS-1$
		}

	}

	FuzzyVariable variable = null;
	FuzzyBasicElement<?, ?> data = null;
	String title = "";
	ChartPanel chartPanel = null;
	XYSeriesCollection dataset = null;
	XYSeriesCollection intersections = null;
	JFreeChart chart = null;
	List<FuzzySet> sets = null;
	private XYAreaRenderer renderer;
	private MainFrame mainFrame;

	public Chart(IModelSubject subject, FuzzyVariable variable, MainFrame frame) {		
		super(new BorderLayout());
		setBorder(new LineBorder(Color.DARK_GRAY));
		this.mainFrame = frame;

		subject.registerObserver(this);
		this.variable = variable;
		data = variable;
		sets = new ArrayList<FuzzySet>();
		dataset = getDataset();
		chart = createChart(dataset);
		chartPanel = new ChartPanel(chart);

		add(chartPanel, BorderLayout.CENTER);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.qualalio.fuzzy.controller.model.listener.IModelObserver#addEvent
	 * (de.qualalio.fuzzy.controller.model.listener.IModelSubject,
	 * java.lang.Object)
	 */
	public void addEvent(IModelSubject subject, Object addItem) {
		// While UI updates are switched off on the main frame, model events are ignored and the
		// chart is not brought up to date.
		if(!mainFrame.isUiUpdate())
			return;
		if (subject instanceof FuzzyBasicElement) {
			// Only elements below this chart's own variable, compared by identity, cause a redraw.
			if (((FuzzyBasicElement) subject).getPredecessor(FuzzyVariable.class) == variable) {
				repaintChart();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.qualalio.fuzzy.controller.model.listener.IModelObserver#changeEvent
	 * (de.qualalio.fuzzy.controller.model.listener.IModelSubject,
	 * java.lang.Object)
	 */
	public void changeEvent(IModelSubject subject, Object changeItem) {
		if(!mainFrame.isUiUpdate())
			return;
		if (subject instanceof FuzzyBasicElement) {
			if (((FuzzyBasicElement) subject).getPredecessor(FuzzyVariable.class) == variable) {
				repaintChart();
			}
		}
		if (changeItem instanceof TreeClickEvent) {
			FuzzyBasicElement<?, ?> selectedElement = ((TreeClickEvent) changeItem).getClickedItem();
			if (selectedElement.getPredecessor(FuzzyVariable.class) == variable) {
				// Clicking a point keeps the current view; clicking the variable or one of its
				// sets changes what is drawn.
				if (!(selectedElement instanceof FuzzyPoint)) {
					data = selectedElement;
					repaintChart();
				}
			}
		}
		if (changeItem instanceof FuzzyfyResult) {
			if (((FuzzyfyResult) changeItem).getVariable() == variable) {
				repaintChart();
			}
		}
	}

	/**
	 * not implemented
	 */
	public void chartMouseClicked(ChartMouseEvent chartmouseevent) {
	}

	/**
	 * not implemented
	 */
	public void chartMouseMoved(ChartMouseEvent chartmouseevent) {
	}

	/**
	 * @return chart
	 */
	private JFreeChart createChart(XYDataset dataset) {
		// create the chart...
		NumberAxis xAxis = new NumberAxis(data == null ? "" : data.getName());  //$NON-NLS-1$//$NON-NLS-2$
		// The x range follows the data rather than being forced to include zero.
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxis yAxis = new NumberAxis(""); //$NON-NLS-1$
		XYPlot plot = new XYPlot(dataset, xAxis, yAxis, null);
		plot.setOrientation(PlotOrientation.VERTICAL);
		plot.setForegroundAlpha(0.5f);
		JFreeChart chart = new JFreeChart(title, JFreeChart.DEFAULT_TITLE_FONT, plot, true);
		chart.setAntiAlias(true);
		chart.getTitle().setFont(new Font("SansSerif", Font.BOLD, 13)); //$NON-NLS-1$
		plot.setDomainGridlinePaint(Color.lightGray);
		plot.setRangeGridlinePaint(Color.lightGray);
		// Membership values lie in 0 to 1; the extra 0.05 leaves room above the top of a set.
		plot.getRangeAxis().setRange(0, 1.05);
		plot.getDomainAxis().setLowerMargin(0);
		plot.getDomainAxis().setUpperMargin(0);

		renderer = new XYAreaRenderer();
		renderer.setOutline(true);
		plot.setRenderer(renderer);
		renderer.setBaseOutlineStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1));
		for (FuzzySet set : sets) {
			Color color = set.getColorType().getColor();
			// The colour index is the set's position in sets, the same index as its series in the
			// dataset.
			renderer.setSeriesPaint(sets.indexOf(set), color);
			renderer.setSeriesOutlinePaint(sets.indexOf(set), color.darker());
		}
		XYToolTipGenerator g = new MyToolTipGenerator();
		renderer.setBaseToolTipGenerator(g);
		plot.setRenderer(0, renderer);

		XYLineAndShapeRenderer intersectionRenderer = new XYLineAndShapeRenderer();
		// Dataset 1 may be null when there is no current input; then no intersection lines are
		// drawn.
		plot.setDataset(1, intersections);
		plot.setRenderer(1, intersectionRenderer);
		intersectionRenderer.setBaseStroke(new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, new float[] { 10.0f, 6.0f }, 0.0f));
		intersectionRenderer.setBasePaint(Color.darkGray);
		intersectionRenderer.setBaseSeriesVisibleInLegend(false);
		intersectionRenderer.setBaseShapesVisible(false);
		intersectionRenderer.setBaseToolTipGenerator(g);
		return chart;
	}

	/**
	 * adds xyseries to a xydataset according to data. data may be a
	 * fuzzyvariable which means that all fuzzy sets should be in the dataset or data may be a
	 * fuzzyset, which means, only this fuzzyset should be in the dataset.
	 * 
	 * @return a dataset that can be displayed
	 */
	private XYSeriesCollection getDataset() {
		// Cleared first so that sets and the series in the collection keep the same order and
		// count.
		sets.clear();
		XYSeriesCollection collection = new XYSeriesCollection();
		if (data instanceof FuzzyVariable) {
			for (FuzzySet set : (FuzzyVariable) data) {
				XYSeries variableChart = new XYSeries(set.getName(), false);
				for (FuzzyPoint p : set) {
					variableChart.add(p.getX(), p.getY(), false);
				}
				variableChart.fireSeriesChanged();
				collection.addSeries(variableChart);
				sets.add(set);
			}
			// Must run before createChart, which reads the title.
			this.setTitle(data.getName());
		}
		if (data instanceof FuzzySet) {
			FuzzySet set = (FuzzySet) data;
			XYSeries setGraph = new XYSeries(set.getName(), false);
			for (FuzzyPoint p : set) {
				setGraph.add(p.getX(), p.getY(), false);
			}
			setGraph.fireSeriesChanged();
			collection.addSeries(setGraph);
			sets.add(set);
			// Requires the set to have a parent.
			this.setTitle(set.getParent().getName() + ": " + set.getName());  //$NON-NLS-1$
		}
		return collection;
	}

	/**
	 * @return a dataset representing the intersections of the given set
	 */
	private XYSeriesCollection getIntersections() {
		XYSeriesCollection collection = new XYSeriesCollection();
		if (data instanceof FuzzySet) {
			FuzzySet set = (FuzzySet) data;
			double x = set.getParent().getCurrentInput();
			double y = set.getValue(x);

			// no current input (NaN)
			if (x != x) {
				return null;
			}

			XYSeries intersection = new XYSeries(""); //$NON-NLS-1$
			// Draws a horizontal line from the left edge of the set to the input, then a vertical
			// line down to 0: for input 3 with membership 0.4, the points are (min, 0.4), (3,
			// 0.4), (3, 0).
			intersection.add(set.getMinXValue(), y);
			intersection.add(x, y);
			intersection.add(x, 0);
			collection.addSeries(intersection);
		} else if (data instanceof FuzzyVariable) {
			FuzzyVariable var = (FuzzyVariable) data;
			double x = var.getCurrentInput();
			for (FuzzySet set : var.getContent()) {
				double y = set.getValue(x);

				// Because x does not change inside the loop, a NaN input returns null on the first
				// set.
				if (x != x) {
					return null;
				}

				XYSeries intersection = new XYSeries(""); //$NON-NLS-1$
				// Reads the axis of the current chart; getIntersections is called before the new
				// chart is created, so the previous chart's lower bound is used.
				intersection.add(this.chart.getXYPlot().getDomainAxis().getLowerBound(), y);
				intersection.add(x, y);
				intersection.add(x, 0);
				collection.addSeries(intersection);
			}
			return collection;
		}
		return collection;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * getter
	 * 
	 * @return the variable
	 */
	public FuzzyVariable getVariable() {
		return variable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.qualalio.fuzzy.controller.model.listener.IModelObserver#removeEvent(
	 * de.qualalio.fuzzy.controller.model.listener.IModelSubject,
	 * java.lang.Object)
	 */
	public void removeEvent(IModelSubject subject, Object remItem) {
		if(!mainFrame.isUiUpdate())
			return;
		if (subject instanceof FuzzyBasicElement) {
			if (((FuzzyBasicElement) subject).getPredecessor(FuzzyVariable.class) == variable) {
				repaintChart();
			}
		}
	}

	/**
	 * repaints the chart
	 */
	private void repaintChart() {
		// Order matters: the dataset and sets must be refreshed before the intersections and the
		// new chart are built.
		dataset = getDataset();
		intersections = getIntersections();
		chart = createChart(dataset);
		this.chartPanel.setChart(chart);

	}

	/**
	 * sets the title
	 * 
	 * @param title
	 *            the new title
	 */
	public void setTitle(String title) {
		this.title = title;
	}
}
