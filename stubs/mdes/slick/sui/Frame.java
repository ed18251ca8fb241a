/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

/**
 * A window with a title bar, which shows its icon and title and moves the frame when dragged.
 * Its size comes from the minimum and maximum sizes; folded, only the title bar shows.
 */
public class Frame extends Container {
	private static final int TITLE_HEIGHT = 18;
	private static final Color TITLE_COLOR = new Color(0.2f, 0.3f, 0.5f, 0.85f);

	private final String title;
	private final Container titleBar = new Container();
	private final Button closeButton = new Button("x");
	private Image windowIcon;
	private boolean minimized;
	private boolean dragging;
	private int dragX, dragY;

	public Frame(String title) {
		this.title = title;
		titleBar.parent = this;
		titleBar.setLocation(0, -TITLE_HEIGHT);
		titleBar.add(closeButton);
		closeButton.addActionListener(e -> visible = false);
	}

	public Container getTitleBar() {
		return titleBar;
	}

	public Button getCloseButton() {
		return closeButton;
	}

	public void setWindowIcon(Image windowIcon) {
		this.windowIcon = windowIcon;
	}

	/**
	 * Frames are not resized by the user here, so only false is of use.
	 */
	public void setResizable(boolean resizable) {
	}

	public void setMinimumSize(int width, int height) {
		setSize(Math.max(this.width, width), Math.max(this.height, height));
	}

	public void setMaximumSize(int width, int height) {
		setSize(Math.min(this.width, width), Math.min(this.height, height));
	}

	/**
	 * Folds the frame to its title bar, or unfolds it.
	 */
	public void toggleMinMax() {
		minimized = !minimized;
	}

	@Override
	public int getHeight() {
		return minimized ? TITLE_HEIGHT : height;
	}

	@Override
	protected int getContentY() {
		return getAbsoluteY() + TITLE_HEIGHT;
	}

	@Override
	public Component getComponentAt(int screenX, int screenY) {
		if (!visible)
			return null;
		titleBar.setSize(width, TITLE_HEIGHT);
		Component inTitle = titleBar.getComponentAt(screenX, screenY);
		if (inTitle != null)
			return inTitle == titleBar ? this : inTitle;
		return minimized ? null : super.getComponentAt(screenX, screenY);
	}

	@Override
	protected void mousePressed(int screenX, int screenY) {
		dragging = screenY < getAbsoluteY() + TITLE_HEIGHT;
		dragX = screenX - x;
		dragY = screenY - y;
	}

	@Override
	protected void mouseDragged(int screenX, int screenY) {
		if (dragging)
			setLocation(screenX - dragX, screenY - dragY);
	}

	@Override
	public void render(Graphics g) {
		int ax = getAbsoluteX();
		int ay = getAbsoluteY();
		g.setColor(TITLE_COLOR);
		g.fillRect(ax, ay, width, TITLE_HEIGHT);
		int textX = ax + 4;
		if (windowIcon != null) {
			windowIcon.draw(ax + 1, ay + 1, 16, 16);
			textX += 16;
		}
		getFont().drawString(textX, ay + 2, title, Color.white);
		titleBar.setSize(width, TITLE_HEIGHT);
		closeButton.setLocation(width - closeButton.getWidth() - 1, 1);
		titleBar.render(g);
		if (!minimized) {
			g.setColor(background != null ? background : Color.white);
			g.fillRect(ax, ay + TITLE_HEIGHT, width, height - TITLE_HEIGHT);
			g.setColor(Color.gray);
			g.drawRect(ax, ay, width, height);
			super.render(g);
		}
	}
}
