package de.qualalio.fuzzy.simulation.view.frames;

import de.qualalio.fuzzy.simulation.cases.BaseSimulation;

import java.text.DecimalFormat;

import mdes.slick.sui.Label;
import mdes.slick.sui.Slider;
import mdes.slick.sui.event.ChangeEvent;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

/**
 * This frame controls the distortion of the simulation: the wind, which pushes the pendulum and
 * tilts the rain. The middle of the slider means no wind.
 */
public class DistortionFrame extends FuzzyFrame {

    /** The wind at either end of the slider. */
    private static final float MAX_DISTORTION = 30f;

    private Slider sliderDistortion;
    private Label lblDistortion;
    private DecimalFormat dfDistortion;

    public DistortionFrame(BaseSimulation parent) {
        super("Distortion", parent);
        setFrameIcon("icons/weather_lightning.png");
        setBackground(new Color(1f, 1f, 1f, .3f));
        setResizable(false);
        // Equal minimum and maximum size, with resizing off, keep the frame at 100 by 100.
        setMinimumSize(100, 100);
        setMaximumSize(100, 100);
    }

    /**
     * @return the wind: 0 in the middle of the slider, -30 and 30 at its ends.
     */
    public float getDistortion() {
        // The slider runs 0..1; e.g. 0.75 gives (0.75 - 0.5) * 2 * 30 = 15, and 0 gives -30.
        return (sliderDistortion.getValue() - 0.5f) * 2 * MAX_DISTORTION;
    }

    public Slider getSliderDistortion() {
        return sliderDistortion;
    }

    @Override
    public void initFrame() {
        dfDistortion = new DecimalFormat("0.0");
        sliderDistortion = new Slider(20);
        sliderDistortion.setLocation(5, 5);
        sliderDistortion.setSize(90, 16);
        sliderDistortion.setThumbSize(0.1f);
        // The middle of the slider starts the simulation with no wind.
        sliderDistortion.setValue(0.5f);
        // The parent reads the new wind, this frame shows it.
        sliderDistortion.addChangeListener(this);
        sliderDistortion.addChangeListener(parent);
        add(sliderDistortion);

        // The label stays empty until the slider changes or reset runs.
        lblDistortion = new Label();
        lblDistortion.setToolTipText("the wind");
        lblDistortion.setLocation(5, 25);
        add(lblDistortion);
    }

    @Override
    public void paint(Graphics g) {
    }

    @Override
    public void reset() {
        sliderDistortion.setValue(0.5f);
        // Shows the reset wind directly, not through a change event.
        showDistortion();
    }

    private void showDistortion() {
        lblDistortion.setText("Wind: " + dfDistortion.format(getDistortion()));
        lblDistortion.pack();
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        if (event.getSource() == sliderDistortion) {
            showDistortion();
        }
    }
}
