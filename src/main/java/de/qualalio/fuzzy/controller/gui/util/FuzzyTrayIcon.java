package de.qualalio.fuzzy.controller.gui.util;

import de.qualalio.fuzzy.controller.util.factories.IconFactory;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Holds information about a tray icon.
 * 
 * 
 */
public class FuzzyTrayIcon extends TrayIcon {

	/**
	 * Shared invisible anchor window for the popup menu. A JPopupMenu needs a Swing component to
	 * show on, and the tray icon is not one.
	 */
	private static JDialog dialog = null;
	/* holds the tray icon popup menu */
	private JPopupMenu jPopupMenu;

	/**
	 * Creates a new <code>FuzzyTrayIcon</code>.
	 * 
	 * @param classToListen
	 *                <code>ActionListener</code> owning class registered on
	 *                the popup menu items.
	 */
	public FuzzyTrayIcon(final ActionListener classToListen) {
		super(IconFactory.getInstance().getImageIcon("icons/chart_line.png")
				.getImage(), "QualaLio Fuzzy Tool");
		// Without tray support nothing below is set up and jPopupMenu stays null, which
		// showJPopupMenu checks for.
		if (SystemTray.isSupported())
			addTrayIcon(classToListen);
	}

	/*
	 * Adds a tray icon to the system tray of the system.
	 */
	private void addTrayIcon(final ActionListener classToListen) {
		SystemTray tray = SystemTray.getSystemTray();
		dialog = new JDialog((Frame) null, "Fuzzy Tray Dialog");
		dialog.setUndecorated(true);
		dialog.setAlwaysOnTop(true);
		setImageAutoSize(true);
		// Both press and release are forwarded because platforms differ in which of them is the
		// popup trigger; showJPopupMenu ignores the other one.
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				showJPopupMenu(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showJPopupMenu(e);
			}
		});
		jPopupMenu = new JPopupMenu();
		jPopupMenu.add(UIFactory.getJMenuItem("John Fuzzy", "fuzzyDialog",
				"icons/cowboy_fuzzy.png", (char) KeyEvent.VK_SPACE,
				classToListen));
		jPopupMenu.add(UIFactory.getJMenuItem("About", "aboutDialog",
				"icons/information.png", (char) KeyEvent.VK_SPACE,
				classToListen));
		jPopupMenu.addSeparator();
		jPopupMenu.add(UIFactory.getJMenuItem("Exit", "exit",
				"icons/cancel.png", (char) KeyEvent.VK_SPACE, classToListen));
		// Hides the anchor dialog whenever the menu closes, so only the menu itself is ever seen.
		jPopupMenu.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuCanceled(PopupMenuEvent e) {
				dialog.setVisible(false);
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				dialog.setVisible(false);
			}

			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}
		});
		// A failed add is only logged; the icon object still exists but is not shown. The message
		// is shown once the icon is in the tray.
		try {
			tray.add(this);
			displayMessage("QualaLio Fuzzy Tool", "Fuzzyfy your life",
					TrayIcon.MessageType.INFO);
		} catch (AWTException e) {
			System.err.println("TrayIcon could not be added.");
		}
	}

	/*
	 * Displays the submenu of the tray icon, where the user can choose a
	 * function.
	 */
	private void showJPopupMenu(final MouseEvent e) {
		if (e.isPopupTrigger()) {
			if (jPopupMenu != null) {
				Dimension size = jPopupMenu.getPreferredSize();
				// Places the dialog one menu height above the click point, so the menu opens
				// upward from the cursor.
				dialog.setLocation(e.getX(), e.getY() - size.height);
				dialog.setVisible(true);
				jPopupMenu.show(dialog.getContentPane(), 0, 0);
				dialog.toFront();
			}
		}
	}
}
