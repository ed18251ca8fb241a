package de.qualalio.fuzzy.simulation.view.frames;

import de.qualalio.fuzzy.simulation.model.SensorUpdateMessage;

import java.awt.Font;
import java.util.Vector;

import mdes.slick.sui.Slider;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.TrueTypeFont;

/**
 * Graph contains an angular graph for the simulation. It is responsible of the lifecycle of the
 * angular graph. E.g. it's updating, painting.
 */
public class Graph {

	// maximum number of stored values
	private static final int MAX_HISTORY_FUNCTION_SIZE = 1150;

	// maximum number of points to show
	private static final int MAX_POINTS_TO_SHOW = 150;

	// the size of the graph
	private static final float X_LENGTH = 575;

	/**
	 * Half the graph height in pixels; the grid draws from -Y_LENGTH to +Y_LENGTH around the
	 * centre line.
	 */
	private static final float Y_LENGTH = 48;

	// parent frame
	private final FuzzyFrame historyFrame;

	// slider object
	private final Slider slider;

	// name of the sensor value to show
	private final String inputValue;

	// color of the strings
	private final Color color;

	// maximum value for the sinus graph
	private final int maxSwing;

	// font for the graph
	private final TrueTypeFont font;

	// current function
	private Vector<Double> function;

	// startmarker
	private int sinusStart = 1;

	// x and y render pos
	private float posX;
	private float posY;

	// scale factors for x and y
	private float xScalefactor = 0.83f;

	private float sScalefactor = 0.65f;

	private boolean isAIO;
	private int aioCounter;

	/**
	 * Constructor.
	 * 
	 * @param maxSwing
	 *            max swing value for the sinus graph
	 * @param inputValue
	 *            string which determines (e.g the input sensor)
	 * @param color
	 *            color of the graph
	 */
	public Graph(int maxSwing, String inputValue, Color color, Slider slider,
			FuzzyFrame historyFrame) {
		isAIO = false;
		this.historyFrame = historyFrame;
		this.slider = slider;
		this.inputValue = inputValue;
		this.color = color;
		this.maxSwing = maxSwing;
		font = new TrueTypeFont(new Font("Verdana", Font.PLAIN, 10), true);
		function = new Vector<Double>();
	}

	/**
	 * The item must be a SensorUpdateMessage, and the sensor value must be present, or the cast
	 * and unboxing fail.
	 */
	public void changeEvent(Object changeItem) {

		SensorUpdateMessage message = (SensorUpdateMessage) changeItem;

		Double angle = message.getSensorValue(inputValue);

		// a new value is only taken if the function is empty or the value differs noticeably
		// from the last one; otherwise the last value is repeated
		if (function.size() == 0
				|| function.get(function.size() - 1).doubleValue() - angle > 0.010
				|| function.get(function.size() - 1).doubleValue() - angle < -0.010) {

			// drop the oldest value once the history is full
			if (function.size() >= MAX_HISTORY_FUNCTION_SIZE)
				function.remove(0);
			function.add(angle);
		} else {
			// The history never exceeds 1150 entries; the oldest one is dropped first.
			if (function.size() >= MAX_HISTORY_FUNCTION_SIZE)
				function.remove(0);
			function.add(function.get(function.size() - 1));
		}
	}

	public void paint(Graphics g) {
		paint(g, 0, 1);
	}

	/**
	 * Paints the graph with the given graph index and the total number of graphs.
	 * 
	 * @param g
	 *            graphics object
	 * @param currentCount
	 *            current graph number
	 * @param totalCount
	 *            total number of graph within the frame object
	 */
	public void paint(Graphics g, int currentCount, int totalCount) {

		// The graph is anchored relative to the parent frame, so it moves with it.
		posX = historyFrame.getLocation().x + 200;
		posY = historyFrame.getLocation().y + 70;

		// Each of totalCount graphs gets an equal share of the width: one graph gives 575 / 150 ≈
		// 3.83 pixels per point.
		xScalefactor = (X_LENGTH / MAX_POINTS_TO_SHOW) / totalCount;
		// Scales values so maxSwing maps to Y_LENGTH pixels, e.g. maxSwing 90 gives 48 / 90 ≈
		// 0.53.
		sScalefactor = Y_LENGTH / maxSwing;

		paintGrid(g, currentCount, totalCount);

		g.setColor(color);

		// if there is already 150 values inside the function
		// then mark the start of the new 150 values
		if (function.size() > MAX_POINTS_TO_SHOW) {

			sinusStart = function.size() - MAX_POINTS_TO_SHOW;
			// The slider scrolls back in time: a value of 0.1 shifts the window 100 points into
			// history, but never past the oldest point.
			if ((int) (slider.getValue() * 1000) < function.size() - MAX_POINTS_TO_SHOW) {
				sinusStart = function.size() - MAX_POINTS_TO_SHOW
						- (int) (slider.getValue() * 1000);
			}
		}

		int sinusEnd;

		if (function.size() > MAX_POINTS_TO_SHOW)
			sinusEnd = sinusStart + MAX_POINTS_TO_SHOW;
		else
			sinusEnd = function.size();

		// sinusStart is at least 1 because each segment reads the previous point at i - 1.
		for (int i = sinusStart; i < sinusEnd; i++) {

			// x1 - x2 are within left and right area of the map,
			// y1 - y2 are values for the sinus

			float x1 = (i - sinusStart) * xScalefactor + currentCount * X_LENGTH / totalCount;
			float x2 = (i - sinusStart + 1) * xScalefactor + currentCount * X_LENGTH / totalCount;
			float y1 = function.get(i - 1).floatValue() * sScalefactor;
			float y2 = function.get(i).floatValue() * sScalefactor;

			g.setLineWidth(1);
			g.drawLine(posX + x1, posY + y1, posX + x2, posY + y2);
		}
	}

	/**
	 * paints the grid lines and the min and max value for the current graph.
	 * 
	 * @param g
	 *            current graphics
	 * @param currentCount
	 *            current index
	 * @param totalCount
	 *            total count of graphs
	 */
	private void paintGrid(Graphics g, int currentCount, int totalCount) {

		g.setColor(Color.gray);

		float x1 = currentCount * X_LENGTH / totalCount;
		float x2 = x1 + X_LENGTH / totalCount;

		g.drawLine(posX + x1, posY, posX + x2, posY);
		float x = currentCount * X_LENGTH / totalCount;
		float y1 = Y_LENGTH;
		float y2 = -Y_LENGTH;

		g.drawLine(posX + x, posY + y1, posX + x, posY + y2);

		g.setFont(font);
		g.setColor(color);
		// In all-in-one mode labels are offset by aioCounter * 30 pixels so several graphs' labels
		// sit side by side; the flag is cleared after one paint, so setAio must be called before
		// every frame.
		if (!isAIO) {
			g.drawString(String.valueOf(maxSwing), posX + x1 + 3, posY - Y_LENGTH);
			g.drawString(String.valueOf(-maxSwing), posX + x1 + 3, posY + Y_LENGTH - 14);
		} else {
			g.drawString(String.valueOf(maxSwing) + "/", posX + x1 + 3 + aioCounter * 30, posY
					- Y_LENGTH);
			g.drawString(String.valueOf(-maxSwing) + "/", posX + x1 + 3 + aioCounter * 30, posY
					+ Y_LENGTH - 14);
			isAIO = false;
		}
	}

	/**
	 * Resets the internal function and the sinus start marker.
	 */
	public void reset() {
		function.clear();
		// Start marker returns to 1, which keeps i - 1 valid in paint.
		sinusStart = 1;
	}

	/**
	 * Set that this graph is used for the all in one view of all graph views.
	 * 
	 * @param isSelected
	 *            <code>true</code> for Allinone view
	 * @param counter
	 */
	public void setAio(boolean isSelected, int counter) {
		this.isAIO = isSelected;
		this.aioCounter = counter;

	}
}
