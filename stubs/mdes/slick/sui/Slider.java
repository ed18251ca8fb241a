/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui;

import java.util.ArrayList;
import java.util.List;

import mdes.slick.sui.event.ChangeEvent;
import mdes.slick.sui.event.ChangeListener;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

/**
 * A horizontal slider whose value runs from 0 to 1. Dragging the thumb or clicking the track
 * changes the value; every change is sent to the change listeners.
 */
public class Slider extends Component {
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
	private float value;
	private float thumbSize = 0.1f;

	/**
	 * @param orientation the callers all ask for a horizontal slider, the only kind drawn here
	 */
	public Slider(int orientation) {
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		value = Math.max(0f, Math.min(1f, value));
		if (value == this.value)
			return;
		this.value = value;
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : new ArrayList<ChangeListener>(listeners))
			listener.stateChanged(event);
	}

	/**
	 * @param thumbSize the thumb's share of the track's width
	 */
	public void setThumbSize(float thumbSize) {
		this.thumbSize = thumbSize;
	}

	private float thumbWidth() {
		return Math.max(4f, thumbSize * width);
	}

	@Override
	protected void mousePressed(int screenX, int screenY) {
		mouseDragged(screenX, screenY);
	}

	@Override
	protected void mouseDragged(int screenX, int screenY) {
		setValue((screenX - getAbsoluteX() - thumbWidth() / 2) / (width - thumbWidth()));
	}

	@Override
	public void render(Graphics g) {
		super.render(g);
		int ax = getAbsoluteX();
		int ay = getAbsoluteY();
		g.setColor(Color.darkGray);
		g.drawLine(ax, ay + height / 2f, ax + width, ay + height / 2f);
		float tx = ax + value * (width - thumbWidth());
		g.setColor(new Color(0.6f, 0.65f, 0.8f));
		g.fillRect(tx, ay, thumbWidth(), height);
		g.setColor(Color.darkGray);
		g.drawRect(tx, ay, thumbWidth(), height);
	}
}
