/*
 * Toolbar of four icon buttons with tooltips that all send their action commands to the one
 * listener passed to the constructor. A separator puts the reset button, the undo and redo pair,
 * and the quit button into their own groups.
 */
package de.qualalio.fuzzy.controller.gui;

import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * MainToolBar.
 */
@Deprecated
public class MainToolBar extends JToolBar {

	private static final long serialVersionUID = 2493879114880664557L;

	private JButton resetAll;
	private JButton undoTree = null;
	private JButton redoTree = null;
	private JButton quit = null;

	/**
	 * Contructor, initialized the standard MainToolBar
	 * 
	 * @param classToListen
	 *            - the class, which handles the events.
	 */
	public MainToolBar(ActionListener classToListen) {
		setRollover(true);
		initToolbar(classToListen);
	}

	/**
	 * Initialized the toolbar.
	 */
	private void initToolbar(ActionListener classToListen) {
		// The command strings given here are what the listener's actionPerformed matches, for
		// example "clearTree" and "exit" in MainFrame.
		resetAll = UIFactory.getJButton(null, "clearTree",
				"icons/page_white_add.png", classToListen);
		undoTree = UIFactory.getJButton(null, "undo",
				"icons/arrow_undo.png", classToListen);
		redoTree = UIFactory.getJButton(null, "redo",
				"icons/arrow_redo.png", classToListen);
		quit = UIFactory.getJButton(null, "exit", "icons/cancel.png",
				classToListen);
		resetAll.setToolTipText("Clears all settings and starts a new File");
		undoTree.setToolTipText("Undo action");
		redoTree.setToolTipText("Redo action");
		quit.setToolTipText("Quit application");
		add(resetAll);
		addSeparator();
		add(undoTree);
		add(redoTree);
		addSeparator();
		add(quit);
		// Removes the toolbar's default border.
		setBorder(null);
	}
}
