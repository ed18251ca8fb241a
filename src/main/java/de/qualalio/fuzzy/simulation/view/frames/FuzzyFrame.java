/*
 * Base class for simulation frames that joins an SUI frame to the fuzzy model's observer pattern.
 * Its constructor fixes the order: background, registration as observer of the parent simulation,
 * removal of the close button, default icon, then the subclass hooks initFrame and reset. Because
 * those hooks run inside the superclass constructor, any subclass field initializer runs
 * afterwards and would overwrite values the hooks assigned. Event callbacks default to doing
 * nothing, so subclasses override only what they need.
 */
package de.qualalio.fuzzy.simulation.view.frames;

import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.simulation.cases.BaseSimulation;

import mdes.slick.sui.Frame;
import mdes.slick.sui.event.ActionEvent;
import mdes.slick.sui.event.ActionListener;
import mdes.slick.sui.event.ChangeEvent;
import mdes.slick.sui.event.ChangeListener;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

/**
 * Super class for the simulation frames. It includes default functionality and observable pattern
 * from the fuzzy logic part.
 */
public abstract class FuzzyFrame extends Frame implements ActionListener, ChangeListener,
		IModelObserver {

	protected BaseSimulation parent;

	protected Image icon;

	private static final String DEFAULT_ICON_PATH = "icons/information.png";

	public FuzzyFrame(String title, BaseSimulation parent) {
		super(title);
		icon = null;
		setBackground(new Color(1, 1, 1, 0.3f));
		this.parent = parent;
		// From here on the simulation holds a reference to this frame and can notify it.
		this.parent.registerObserver(this);
		// Without the close button the user cannot close simulation frames.
		getTitleBar().remove(getCloseButton());
		setFrameIcon(DEFAULT_ICON_PATH);
		initFrame();
		reset();
	}

	public void actionPerformed(ActionEvent e) {
	}

	public void addEvent(IModelSubject subject, Object addItem) {

	}

	public void changeEvent(IModelSubject subject, Object changeItem) {

	}

	public abstract void initFrame();

	public abstract void paint(Graphics g);

	public void removeEvent(IModelSubject subject, Object remItem) {
	}

	public abstract void reset();

	/**
	 * If loading fails, icon keeps its previous image and the window icon is left as it was.
	 */
	public void setFrameIcon(String iconPath) {
		try {
			icon = new Image(iconPath);
			setWindowIcon(icon);
		} catch (Exception e) {
			// a missing icon is ignored
		}
	}

	public void stateChanged(ChangeEvent e) {

	}

}
