/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

/**
 * The root of the components of a game state. It takes the mouse from the container's input,
 * so that clicks and drags reach the component under the pointer.
 */
public class Display extends Container {
	private Component hovered;
	private Component pressed;
	private boolean wasDown;

	public Display(GameContainer container) {
		setSize(container.getWidth(), container.getHeight());
	}

	@Override
	public Component getComponentAt(int screenX, int screenY) {
		Component found = super.getComponentAt(screenX, screenY);
		return found == this ? null : found;
	}

	public void render(GameContainer container, Graphics g) {
		render(g);
		if (hovered != null && hovered.getToolTipText() != null) {
			Input input = container.getInput();
			int tx = input.getMouseX() + 12;
			int ty = input.getMouseY() + 12;
			String text = hovered.getToolTipText();
			g.setColor(new Color(1f, 1f, 0.8f));
			g.fillRect(tx, ty, getFont().getWidth(text) + 6, getFont().getLineHeight() + 2);
			g.setColor(Color.black);
			g.drawRect(tx, ty, getFont().getWidth(text) + 6, getFont().getLineHeight() + 2);
			getFont().drawString(tx + 3, ty + 1, text, Color.black);
		}
	}

	public void update(GameContainer container, int delta) {
		Input input = container.getInput();
		int mx = input.getMouseX();
		int my = input.getMouseY();
		boolean down = input.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON);
		hovered = getComponentAt(mx, my);
		if (down && !wasDown) {
			pressed = hovered;
			if (pressed != null)
				pressed.mousePressed(mx, my);
		} else if (down && pressed != null) {
			pressed.mouseDragged(mx, my);
		} else if (!down && wasDown) {
			if (pressed != null && pressed == hovered)
				pressed.mouseClicked();
			pressed = null;
		}
		wasDown = down;
	}
}
