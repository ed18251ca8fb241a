/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

/**
 * A box that a click ticks or clears, with its text beside it.
 */
public class CheckBox extends ToggleButton {
	private static final int BOX = 10;

	public CheckBox(String text) {
		super(text);
	}

	@Override
	public void pack() {
		setSize(BOX + 4 + getFont().getWidth(getText()), Math.max(BOX, getFont().getLineHeight()));
	}

	@Override
	public void render(Graphics g) {
		if (opaque && background != null) {
			g.setColor(background);
			g.fillRect(getAbsoluteX(), getAbsoluteY(), width, height);
		}
		int bx = getAbsoluteX();
		int by = getAbsoluteY() + (height - BOX) / 2;
		g.setColor(Color.white);
		g.fillRect(bx, by, BOX, BOX);
		g.setColor(Color.darkGray);
		g.drawRect(bx, by, BOX, BOX);
		if (isSelected())
			g.fillRect(bx + 2, by + 2, BOX - 3, BOX - 3);
		getFont().drawString(bx + BOX + 4, getAbsoluteY(), getText(), foreground);
	}
}
