/*
 * Entry point that tries to set a look and feel, logs the start and opens the main window.
 */
package de.qualalio.fuzzy;

import com.jgoodies.looks.LookUtils;
import com.jgoodies.looks.Options;

import de.qualalio.fuzzy.controller.gui.MainFrame;
import de.qualalio.fuzzy.controller.util.Logger;

import javax.swing.UIManager;

public class FuzzyTool {

	public static final String FUZZY_VERSION = "08/10/23 v1.18";

	public static void main(String[] args) {
		new FuzzyTool();
	}

	public FuzzyTool() {
		try {
			// On Windows XP the JGoodies cross-platform look is used, elsewhere the system look;
			// any failure only prints to stderr and startup continues with the look already
			// installed.
			String cp = LookUtils.IS_OS_WINDOWS_XP ? Options
					.getCrossPlatformLookAndFeelClassName() : Options
					.getSystemLookAndFeelClassName();
			UIManager.setLookAndFeel(cp);
		} catch (Exception e) {
			System.err.println("Can't set look & feel:" + e);
		}
		Logger.info("Start Application: QualaLio Fuzzy");
		new MainFrame();
	}
}
