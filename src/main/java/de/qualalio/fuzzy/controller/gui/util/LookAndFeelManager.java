/*
 * Installs the look and feel whose class name a LookAndFeels constant holds, then refreshes the
 * given frame. Each failure is only reported on standard error, and the frame is then left
 * untouched.
 */
package de.qualalio.fuzzy.controller.gui.util;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * This is a very simple class that changes the Look & Feel of the java
 * application.
 * 
 * 
 */
public class LookAndFeelManager {
	/*
	 * Sets a new look and feel.
	 */
	public static void setNewLookAndFeel(LookAndFeels lookAndFeels,
			JFrame fuzzyFrame) {
		try {
			UIManager.setLookAndFeel(lookAndFeels.getLookAndFeel());
			// Components that already exist keep their old UI delegates until this call; it runs
			// only after setLookAndFeel succeeded.
			SwingUtilities.updateComponentTreeUI(fuzzyFrame);
		} catch (ClassNotFoundException classNotFoundException) {
			System.err.println("Couldn't find class for specified look and feel:"
					+ lookAndFeels.getLookAndFeel());
			System.err
					.println("Did you include the L&F library in the class path?");
			System.err.println("Using the default look and feel.");
		} catch (UnsupportedLookAndFeelException unsupportedLookAndFeelException) {
			System.err.println("Can't use the specified look and feel ("
					+ lookAndFeels.getLookAndFeel() + ") on this platform.");
			System.err.println("Using the default look and feel.");
		} catch (Exception exception) {
			// Catches the remaining UIManager failures, such as instantiation or access errors;
			// only this branch prints a stack trace.
			System.err.println("Couldn't get specified look and feel ("
					+ lookAndFeels.getLookAndFeel()
					+ "), for some reason.");
			System.err.println("Using the default look and feel.");
			exception.printStackTrace();
		}
	}
}
