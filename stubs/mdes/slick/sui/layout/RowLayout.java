/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui.layout;

import mdes.slick.sui.Component;
import mdes.slick.sui.Container;

/**
 * Places the children of a container one under another.
 */
public class RowLayout {
	public static final int LEFT = 0;
	public static final int CENTER = 1;

	private float spacing;
	private int horizontalAlignment = LEFT;

	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}

	public void setHorizontalAlignment(int horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	public void layout(Container container) {
		float y = spacing;
		for (Component child : container.getChildren()) {
			int x = horizontalAlignment == CENTER ? (container.getWidth() - child.getWidth()) / 2 : 0;
			child.setLocation(x, (int) y);
			y += child.getHeight() + spacing;
		}
	}
}
