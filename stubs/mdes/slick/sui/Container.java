/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui;

import java.util.ArrayList;
import java.util.List;

import mdes.slick.sui.layout.RowLayout;

import org.newdawn.slick.Graphics;

/**
 * A component that holds others, at their own locations or placed by a {@link RowLayout}.
 */
public class Container extends Component {
	private final List<Component> children = new ArrayList<Component>();
	private RowLayout layout;

	public void add(Component child) {
		children.add(child);
		child.parent = this;
	}

	public void remove(Component child) {
		children.remove(child);
		child.parent = null;
	}

	public List<Component> getChildren() {
		return children;
	}

	public void setLayout(RowLayout layout) {
		this.layout = layout;
	}

	/** Screen position of the children's origin. */
	protected int getContentX() {
		return getAbsoluteX();
	}

	protected int getContentY() {
		return getAbsoluteY();
	}

	@Override
	public Component getComponentAt(int screenX, int screenY) {
		if (super.getComponentAt(screenX, screenY) == null)
			return null;
		for (int i = children.size() - 1; i >= 0; i--) {
			Component found = children.get(i).getComponentAt(screenX, screenY);
			if (found != null)
				return found;
		}
		return this;
	}

	@Override
	public void render(Graphics g) {
		super.render(g);
		if (layout != null)
			layout.layout(this);
		for (Component child : children) {
			if (child.visible)
				child.render(g);
		}
	}
}
