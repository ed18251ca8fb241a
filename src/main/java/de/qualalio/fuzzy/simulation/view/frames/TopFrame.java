/*
 * Lets the user set the pendulum length and weight with two sliders, switch activation with a
 * toggle, and watch the current angle. Both sliders notify this frame, which relabels them, and
 * also the parent directly. The toggle sends "simTopActivate" to both the parent and this frame,
 * and this frame flips isActive on it. changeEvent writes the "angle" value of each
 * SensorUpdateMessage to lblAlpha, and reset returns the sliders to their initial positions.
 */
package de.qualalio.fuzzy.simulation.view.frames;

import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.simulation.cases.BaseSimulation;
import de.qualalio.fuzzy.simulation.model.SensorUpdateMessage;

import java.text.DecimalFormat;

import mdes.slick.sui.Label;
import mdes.slick.sui.Slider;
import mdes.slick.sui.ToggleButton;
import mdes.slick.sui.event.ActionEvent;
import mdes.slick.sui.event.ChangeEvent;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

public class TopFrame extends FuzzyFrame {

    private DecimalFormat     dfPercent, dfAngle;

    // sliders
    private Slider            sliderLength, sliderWeight;
    private Label             lblLength, lblWeight, lblAlpha;

    private boolean           isActive         = false;

    /**
     * These are raw slider values. A weight of 0.01 is labelled 1.2 and a length of 0.5 is
     * labelled 51.0.
     */
    private final static float INITIAL_WEIGHT = 0.01f;
    private final static float INITIAL_LENGTH = 0.5f;

    public TopFrame(BaseSimulation parent) {
        super("Pendulum Control", parent);
        setToolTipText("control all the parameters");
        setBackground(new Color(1f, 1f, 1f, .3f));
        // dfAngle is built here, while dfPercent is built in initFrame.
        dfAngle = new DecimalFormat("0.00");
        setFrameIcon("icons/control_play_blue.png");

        setResizable(false);
        setMinimumSize(200, 100);
        setMaximumSize(200, 100);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (cmd.equals("simTopActivate")) {
            // Each activation command flips the flag. The toggle starts deselected and the flag
            // starts false, so the two begin in step.
            isActive = !isActive;
        }

    }

    /**
     * Calculates the domain value to a a absolute value.
     * 
     * @param value
     *            The domain value.
     * @return The absolute value.
     */
    public float calcDomainLength(float value) {
        // Maps a slider value linearly: 0 gives 1 and 0.5 gives 51, so a non-negative input never
        // yields less than 1.
        return (value * 100 + 1);
    }

    /**
     * Calculates the domain value to a a absolute value.
     * 
     * @param value
     *            The domain value.
     * @return The absolute value.
     */
    public float calcDomainWeight(float value) {
        // Maps a slider value linearly: 0 gives 1, 0.01 gives 1.2 and 0.5 gives 11.
        return (value * 20 + 1);
    }

    @Override
    public void changeEvent(IModelSubject subject, Object changeItem) {
        if (changeItem instanceof SensorUpdateMessage) {
            SensorUpdateMessage message = (SensorUpdateMessage) changeItem;

            // Unlike HistoryFrame, the angle is shown whether or not the simulation runs. "0.00"
            // prints 0.1234 as 0.12.
            lblAlpha.setText("Angle: " + dfAngle.format(message.getSensorValue("angle")));
            lblAlpha.pack();

        }
    }

    /**
     * These getters return the slider objects themselves, so callers can read or move them.
     */
    public Slider getSliderLength() {
        return sliderLength;
    }

    public Slider getSliderWeight() {
        return sliderWeight;
    }

    @Override
    public void initFrame() {
        // Created here, as reset uses it and runs from the super constructor as well.
        dfPercent = new DecimalFormat("0.0");
        sliderLength = new Slider(20);
        sliderLength.setLocation(5, 5);
        sliderLength.setSize(90, 16);
        sliderLength.setThumbSize(0.1f);
        sliderLength.setValue(INITIAL_LENGTH);
        sliderLength.addChangeListener(this);
        // The parent listens as well, so it receives slider changes without going through this
        // frame.
        sliderLength.addChangeListener(parent);
        add(sliderLength);
        lblLength = new Label();
        lblLength.setToolTipText("the length");
        lblLength.pack();
        lblLength.setLocation(5, 20);
        add(lblLength);

        sliderWeight = new Slider(20);
        // The weight slider sits 5 pixels right of the length slider, at x = 5 + 90 + 5 = 100.
        sliderWeight.setLocation(sliderLength.getX() + sliderLength.getWidth() + 5, 5);
        sliderWeight.setSize(90, 16);
        sliderWeight.setThumbSize(0.1f);
        sliderWeight.setValue(INITIAL_WEIGHT);
        sliderWeight.addChangeListener(this);
        sliderWeight.addChangeListener(parent);
        add(sliderWeight);
        lblWeight = new Label();
        lblWeight.setToolTipText("the weight");
        lblWeight.pack();
        lblWeight.setLocation(sliderLength.getX() + sliderLength.getWidth() + 5, 20);
        add(lblWeight);

        ToggleButton togActivate = new ToggleButton("activate");
        togActivate.setToolTipText("Click here, to activate the thing");
        togActivate.setActionCommand("simTopActivate");
        // The parent and this frame both receive the "simTopActivate" command.
        togActivate.addActionListener(this.parent);
        togActivate.addActionListener(this);
        togActivate.pack();
        togActivate.setSelected(false);
        togActivate.setLocation(5, 40);
        add(togActivate);

        lblAlpha = new Label();
        lblAlpha.setToolTipText("the current Alpha");
        lblAlpha.pack();
        lblAlpha.setLocation(togActivate.getX() + togActivate.getWidth() + 5, 40);
        add(lblAlpha);
    }

    @Override
    public void paint(Graphics g) {

    }

    @Override
    public void reset() {
        sliderLength.setValue(INITIAL_LENGTH);
        sliderWeight.setValue(INITIAL_WEIGHT);
        // The labels show the initial positions as stateChanged shows any other.
        lblLength.setText("Length: " + (dfPercent.format(calcDomainLength(INITIAL_LENGTH))));
        lblLength.pack();
        lblWeight.setText("Weight: " + (dfPercent.format(calcDomainWeight(INITIAL_WEIGHT))));
        lblWeight.pack();
        // Until the next SensorUpdateMessage arrives, the angle label shows this placeholder
        // instead of a value.
        lblAlpha.setText("current Alpha: ");
        lblAlpha.pack();
    }

    /**
     * This method sets the length at the slider.
     * 
     * @param value
     *            The new value.
     */
    public void setLength(float value) {
        // This takes the raw slider value, not the length from calcDomainLength. For example, 0.5
        // is labelled 51.
        sliderLength.setValue(value);
    }

    /**
     * This method sets the weight at the slider.
     * 
     * @param value
     *            The new value.
     */
    public void setWeight(float value) {
        // This takes the raw slider value, not the weight from calcDomainWeight. For example, 0.01
        // is labelled 1.2.
        sliderWeight.setValue(value);
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        // Each event comes from one slider, so at most one label is rewritten per event.
        Slider sl = (Slider) event.getSource();
        if (sl == sliderLength) {
            lblLength.setText("Length: " + (dfPercent.format(calcDomainLength(sl.getValue()))));
            lblLength.pack();
        }
        else if (sl == sliderWeight) {
            lblWeight.setText("Weight: " + (dfPercent.format(calcDomainWeight(sl.getValue()))));
            lblWeight.pack();
        }

    }
}
