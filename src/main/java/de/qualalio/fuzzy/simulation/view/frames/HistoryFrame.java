/*
 * Shows the recent course of three sensor values (pendulum angle, pendulum angular velocity and
 * trolley speed) as graphs, with two sliders and four check boxes to control them. initFrame
 * builds the controls and the three Graph objects, each of which is given the history slider and
 * this frame. changeEvent passes every SensorUpdateMessage to all three graphs while the parent
 * simulation runs, and paint draws only the checked graphs. stateChanged relabels the sliders, and
 * the scale slider also sets the parent's refresh rate. changeEvent, paint, reset and stateChanged
 * use fields that initFrame creates, so initFrame must run before any of them.
 */
package de.qualalio.fuzzy.simulation.view.frames;

import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.simulation.cases.BaseSimulation;
import de.qualalio.fuzzy.simulation.model.SensorUpdateMessage;

import java.awt.Font;
import java.text.DecimalFormat;

import mdes.slick.sui.CheckBox;
import mdes.slick.sui.Label;
import mdes.slick.sui.Slider;
import mdes.slick.sui.event.ChangeEvent;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.TrueTypeFont;

/**
 * This class represents the frame which shows a graph representation of a sensor value over the time. The values ​​are
 * read over the controller and send to the view in class {@link SensorUpdateMessage}.
 * 
 */
public class HistoryFrame extends FuzzyFrame {

    private Slider sliderHistory, sliderHistoryScale;
    private Label  lblHistory, lblHistoryScale;
    private CheckBox cBoxPendulumAngle, cBoxPendulumVelocity, cBoxTrolleyVelocity, cBoxAllInOne;

    private Graph graphPendulumAngle, graphPendulumVelocity, graphTrolleyVelocity;

    private DecimalFormat dfHistory, dfScale;

    public HistoryFrame(BaseSimulation parent) {
        super("History", parent);
        setBackground(new Color(1f, 1f, 1f, .3f));

        setResizable(false);
        // Minimum and maximum are equal and resizing is off, so the frame stays 120 high and spans
        // the container width less 220.
        setMinimumSize(parent.getGameContainer().getWidth() - 220, 120);
        setMaximumSize(parent.getGameContainer().getWidth() - 220, 120);
    }

    /**
     * Calls {@link Graph#changeEvent(Object)} on each graph for displaying the values.
     * <P>
     * <b>NOTE:</b> The method does nothing if no simulation is running. E.g. when the user changes the parameters.
     * </P>
     * 
     */
    @Override
    public void changeEvent(IModelSubject subject, Object changeItem) {

        // Any other kind of change item is ignored. All three graphs receive the same message
        // object.
        if (changeItem instanceof SensorUpdateMessage) {
            if (parent.isRunning()) {
                graphPendulumAngle.changeEvent(changeItem);
                graphPendulumVelocity.changeEvent(changeItem);
                graphTrolleyVelocity.changeEvent(changeItem);
            }
        }

    }

    @Override
    public void initFrame() {
        Font awtFont = new Font("Verdana", Font.PLAIN, 10);
        TrueTypeFont font = new TrueTypeFont(awtFont, true);

        sliderHistory = new Slider(20);
        sliderHistory.setLocation(5, 5);
        sliderHistory.setSize(90, 16);
        sliderHistory.setThumbSize(0.1f);
        sliderHistory.addChangeListener(this);
        add(sliderHistory);
        lblHistory = new Label();
        lblHistory.pack();
        lblHistory.setLocation(5, 20);
        lblHistory.setFont(font);
        add(lblHistory);

        sliderHistoryScale = new Slider(20);
        sliderHistoryScale.setLocation(5, 50);
        sliderHistoryScale.setSize(90, 16);
        sliderHistoryScale.setThumbSize(0.1f);
        sliderHistoryScale.addChangeListener(this);
        add(sliderHistoryScale);
        lblHistoryScale = new Label();
        lblHistoryScale.pack();
        lblHistoryScale.setLocation(5, 65);
        lblHistoryScale.setFont(font);
        add(lblHistoryScale);

        cBoxPendulumAngle = new CheckBox("P. Angle");
        cBoxPendulumAngle.setFont(font);
        cBoxPendulumAngle.pack();
        cBoxPendulumAngle.setLocation(100, 0);
        cBoxPendulumAngle.setSelected(true);
        cBoxPendulumAngle.setBackground(new Color(1f, 1f, 1f, 0));
        cBoxPendulumAngle.setForeground(Color.blue);
        // Every graph is given sliderHistory, not sliderHistoryScale, so only the history slider
        // is shared with the graphs.
        graphPendulumAngle = new Graph(100, "angle", Color.blue, sliderHistory, this);
        add(cBoxPendulumAngle);

        cBoxPendulumVelocity = new CheckBox("P. Ang. Vel.");
        cBoxPendulumVelocity.setFont(font);
        cBoxPendulumVelocity.pack();
        cBoxPendulumVelocity.setToolTipText("Pendulum Angle Velocity");
        cBoxPendulumVelocity.setLocation(100, 25);
        cBoxPendulumVelocity.setSelected(true);
        cBoxPendulumVelocity.setBackground(new Color(1f, 1f, 1f, 0));
        cBoxPendulumVelocity.setForeground(Color.orange);
        graphPendulumVelocity = new Graph(250, "angular velocity", Color.orange, sliderHistory, this);
        add(cBoxPendulumVelocity);

        cBoxTrolleyVelocity = new CheckBox("T. Velocity");
        cBoxTrolleyVelocity.setFont(font);
        cBoxTrolleyVelocity.pack();
        cBoxTrolleyVelocity.setLocation(100, 50);
        cBoxTrolleyVelocity.setSelected(true);
        cBoxTrolleyVelocity.setBackground(new Color(1f, 1f, 1f, 0));
        cBoxTrolleyVelocity.setForeground(Color.red);
        graphTrolleyVelocity = new Graph(200, "speed", Color.red, sliderHistory, this);
        add(cBoxTrolleyVelocity);

        cBoxAllInOne = new CheckBox("AIO");
        cBoxAllInOne.setFont(font);
        cBoxAllInOne.pack();
        cBoxAllInOne.setLocation(100, 75);
        cBoxAllInOne.setSelected(false);
        cBoxAllInOne.setBackground(new Color(1f, 1f, 1f, 0));
        add(cBoxAllInOne);

        // "####" prints no decimals, so a history slider value of 0.2567 times 1000 shows as 257.
        dfHistory = new DecimalFormat("####");
        dfScale = new DecimalFormat("##");
    }

    /**
     * Paints all active graphs.
     * 
     */
    @Override
    public void paint(Graphics g) {
        int currentCount = 0;
        // The total counts the checked graphs, from 0 to 3. For example, with angle and speed
        // checked it is 2, and those two graphs get indices 0 and 1.
        int totalCount = (cBoxPendulumAngle.isSelected() ? 1 : 0) + (cBoxPendulumVelocity.isSelected() ? 1 : 0) + (cBoxTrolleyVelocity.isSelected() ? 1 : 0);

        // In all-in-one mode each graph gets only its index through setAio and is painted without
        // the total. The other branch passes both the index and the total to paint.
        if (cBoxAllInOne.isSelected()) {
            if (cBoxPendulumAngle.isSelected()) {
                // Indices go up in the fixed order angle, angular velocity, speed, so an unchecked
                // graph leaves no gap in the numbering.
                graphPendulumAngle.setAio(true, currentCount);
                graphPendulumAngle.paint(g);
                currentCount++;
            }
            if (cBoxPendulumVelocity.isSelected()) {
                graphPendulumVelocity.setAio(true, currentCount);
                graphPendulumVelocity.paint(g);
                currentCount += 1;
            }
            if (cBoxTrolleyVelocity.isSelected()) {
                graphTrolleyVelocity.setAio(true, currentCount);
                graphTrolleyVelocity.paint(g);
                currentCount += 1;
            }
        }
        else {
            if (cBoxPendulumAngle.isSelected()) {
                graphPendulumAngle.paint(g, currentCount, totalCount);
                currentCount++;
            }
            if (cBoxPendulumVelocity.isSelected()) {
                graphPendulumVelocity.paint(g, currentCount, totalCount);
                currentCount += 1;
            }
            if (cBoxTrolleyVelocity.isSelected()) {
                graphTrolleyVelocity.paint(g, currentCount, totalCount);
                currentCount += 1;
            }
        }

    }

    /**
     * Resets all components to its initial values. The view lets erase all graphs.
     * 
     */
    @Override
    public void reset() {

        // The history slider goes back to 0, so its label reads 0. The scale label instead shows
        // the parent's current refresh rate rather than a value derived from the slider.
        sliderHistory.setValue(0f);
        lblHistory.setText("History:       " + dfHistory.format(sliderHistory.getValue() * 1000f));
        lblHistory.pack();

        sliderHistoryScale.setValue(0f);
        lblHistoryScale.setText("Refresh rate: " + dfScale.format(parent.getRefreshRate()));
        lblHistoryScale.pack();

        // The graphs are cleared after the sliders and labels are reset.
        graphPendulumAngle.reset();
        graphPendulumVelocity.reset();
        graphTrolleyVelocity.reset();
    }

    /**
     * This method sets the force at the slider.
     * 
     * @param value
     *            The new value.
     */
    public void setForce(float value) {
        // This moves only the history slider, which is the one the three graphs were given.
        sliderHistory.setValue(value);
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        // The cast expects every change event to come from a Slider. Both sliders register this
        // frame as a listener in initFrame.
        Slider sl = (Slider) event.getSource();
        if (sl == sliderHistory) {
            // A slider value of 0.25 becomes 250 here and shows as "History: 250".
            lblHistory.setText("History: " + (dfHistory.format(sl.getValue() * 1000f)));
        }
        if (sl == sliderHistoryScale) {
            lblHistoryScale.setText("Refersh Rate: " + (dfScale.format((int) (sl.getValue() * 10f))));
            // The rate sent to the parent is the slider value times 10, cut to an int, as the
            // label shows it; 0.55 gives 5.
            parent.setRefreshRate((int) (sliderHistoryScale.getValue() * 10f));
        }

    }

}
