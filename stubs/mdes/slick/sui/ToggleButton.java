/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui;

/**
 * A button that keeps a selected state, which each click turns over.
 */
public class ToggleButton extends Button {
	private boolean selected;

	public ToggleButton(String text) {
		super(text);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	protected boolean isDown() {
		return selected;
	}

	@Override
	protected void mouseClicked() {
		selected = !selected;
		super.mouseClicked();
	}
}
