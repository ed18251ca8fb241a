/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.geom.Vector2f;

/**
 * A rectangle on the screen, placed relative to the container that holds it.
 */
public class Component {
	private static Font defaultFont;

	protected int x, y, width, height;
	protected Color background;
	protected Color foreground = Color.black;
	protected Font font;
	protected String toolTipText;
	protected boolean opaque;
	protected boolean visible = true;
	protected Container parent;

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public Vector2f getLocation() {
		return new Vector2f(x, y);
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Sizes the component to fit its content.
	 */
	public void pack() {
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * @return the component's font, or the shared default font (which needs an OpenGL context)
	 */
	public Font getFont() {
		if (font != null)
			return font;
		if (defaultFont == null)
			defaultFont = new TrueTypeFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11), true);
		return defaultFont;
	}

	public void setToolTipText(String toolTipText) {
		this.toolTipText = toolTipText;
	}

	public String getToolTipText() {
		return toolTipText;
	}

	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	public int getAbsoluteX() {
		return parent == null ? x : parent.getContentX() + x;
	}

	public int getAbsoluteY() {
		return parent == null ? y : parent.getContentY() + y;
	}

	/**
	 * @return this component, or the child of it, under the given screen point; null if none
	 */
	public Component getComponentAt(int screenX, int screenY) {
		int ax = getAbsoluteX();
		int ay = getAbsoluteY();
		boolean inside = screenX >= ax && screenX < ax + width && screenY >= ay && screenY < ay + height;
		return visible && inside ? this : null;
	}

	public void render(Graphics g) {
		if (opaque) {
			g.setColor(background != null ? background : Color.white);
			g.fillRect(getAbsoluteX(), getAbsoluteY(), width, height);
		}
	}

	/** The mouse button went down on this component. */
	protected void mousePressed(int screenX, int screenY) {
	}

	/** The mouse moved with its button down, after a press on this component. */
	protected void mouseDragged(int screenX, int screenY) {
	}

	/** The mouse button went down and up on this component. */
	protected void mouseClicked() {
	}
}
