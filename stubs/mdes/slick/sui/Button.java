/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui;

import java.util.ArrayList;
import java.util.List;

import mdes.slick.sui.event.ActionEvent;
import mdes.slick.sui.event.ActionListener;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

/**
 * A button that sends its action command to its listeners when clicked.
 */
public class Button extends Label {
	private final List<ActionListener> listeners = new ArrayList<ActionListener>();
	private String actionCommand;

	public Button(String text) {
		setText(text);
		actionCommand = text;
		pack();
	}

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	public void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}

	/** @return true where the button is drawn pressed */
	protected boolean isDown() {
		return false;
	}

	@Override
	public void pack() {
		setSize(getFont().getWidth(getText()) + 12, getFont().getLineHeight() + 6);
	}

	@Override
	protected void mouseClicked() {
		ActionEvent event = new ActionEvent(actionCommand);
		for (ActionListener listener : new ArrayList<ActionListener>(listeners))
			listener.actionPerformed(event);
	}

	@Override
	public void render(Graphics g) {
		int ax = getAbsoluteX();
		int ay = getAbsoluteY();
		g.setColor(isDown() ? new Color(0.6f, 0.65f, 0.8f) : new Color(0.9f, 0.9f, 0.9f));
		g.fillRect(ax, ay, width, height);
		g.setColor(Color.darkGray);
		g.drawRect(ax, ay, width, height);
		getFont().drawString(ax + (width - getFont().getWidth(getText())) / 2f,
				ay + (height - getFont().getLineHeight()) / 2f, getText(), foreground);
	}
}
