/*
 * A small debug frame that shows the angle, speed and angular velocity readings of the simulation.
 * Its superclass constructor registers it as an observer of the simulation and calls initFrame, so
 * the three labels exist before any event arrives. Each SensorUpdateMessage received through
 * changeEvent rewrites the labels with two-decimal values and repacks them; other change items are
 * ignored.
 */
package de.qualalio.fuzzy.simulation.view.frames;

import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.simulation.cases.BaseSimulation;
import de.qualalio.fuzzy.simulation.model.SensorUpdateMessage;

import java.text.DecimalFormat;

import mdes.slick.sui.Label;
import mdes.slick.sui.layout.RowLayout;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

/**
 * Debug Frame displays debug information data of the simulation. E.g. the velocity or the angular
 * of the simulation object. It listens for changes of the input data.
 */
public class DebugFrame extends FuzzyFrame {

	private Label angularLabel;

	private Label velocityLabel;

	private Label angularVelocityLabel;

	public DebugFrame(BaseSimulation parent) {
		super("Debug", parent);
		// Replaces the default icon already set by the superclass constructor.
		super.setFrameIcon("icons/bug.png");
		setBackground(new Color(1, 1, 1, 0.3f));
		setResizable(false);
		setMinimumSize(100, 120);

	}

	public void changeEvent(IModelSubject subject, Object changeItem) {
		// The pattern gives two decimals, e.g. 0.12345 becomes "0.12"; each of the three sensor
		// keys must be present, since formatting a null value throws IllegalArgumentException.
		DecimalFormat df = new DecimalFormat("0.00");

		if (changeItem instanceof SensorUpdateMessage) {
			SensorUpdateMessage message = (SensorUpdateMessage) changeItem;

			angularLabel.setText("Angle: " + df.format(message.getSensorValue("angle")));
			velocityLabel.setText("Velocity: " + df.format(message.getSensorValue("speed")));
			angularVelocityLabel.setText("Angular Velocity: "
					+ df.format(message.getSensorValue("angular velocity")));

			// Repacking resizes each label to fit its new text.
			angularLabel.pack();
			velocityLabel.pack();
			angularVelocityLabel.pack();
		}
	}

	/**
	 * Runs from the FuzzyFrame constructor, before this class's constructor body.
	 */
	public void initFrame() {

		RowLayout layout = new RowLayout();
		layout.setSpacing(5f);
		layout.setHorizontalAlignment(0);
		this.setLayout(layout);

		angularLabel = new Label();
		angularVelocityLabel = new Label();
		velocityLabel = new Label();

		angularLabel.setHorizontalPadding(10f);
		angularVelocityLabel.setHorizontalPadding(10f);
		velocityLabel.setHorizontalPadding(10f);

		angularLabel.pack();
		angularVelocityLabel.pack();
		velocityLabel.pack();

		add(angularLabel);
		add(velocityLabel);
		add(angularVelocityLabel);

	}

	public void paint(Graphics g) {
	}

	public void reset() {
	}
}
