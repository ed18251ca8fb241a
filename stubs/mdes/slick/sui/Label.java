/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui;

import org.newdawn.slick.Graphics;

/**
 * A line of text.
 */
public class Label extends Component {
	private String text = "";
	private float horizontalPadding;

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setHorizontalPadding(float horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	@Override
	public void pack() {
		setSize((int) (getFont().getWidth(text) + 2 * horizontalPadding), getFont().getLineHeight());
	}

	@Override
	public void render(Graphics g) {
		super.render(g);
		getFont().drawString(getAbsoluteX() + horizontalPadding, getAbsoluteY(), text, foreground);
	}
}
