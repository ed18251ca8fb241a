package de.qualalio.fuzzy.controller.gui.util;

import com.jgoodies.looks.LookUtils;
import com.jgoodies.looks.Options;

/**
 * The look and feel enum holds all look and feels that you can use.
 * 
 * 
 */
public enum LookAndFeels {
	/**
	 * The standard look and feel used in the program.
	 */
	Default(),
	/**
	 * Business Blue Steel look and feel.
	 */
	BusinessBlueSteel("BusinessBlueSteel",
			"org.jvnet.substance.skin.SubstanceBusinessBlueSteelLookAndFeel"),
	/**
	 * Business Black Steel look and feel.
	 */
	BusinessBlackSteel("BusinessBlackSteel",
			"org.jvnet.substance.skin.SubstanceBusinessBlackSteelLookAndFeel"),
	/**
	 * Creme look and feel.
	 */
	Creme("Creme", "org.jvnet.substance.skin.SubstanceCremeLookAndFeel"),
	/**
	 * Creme Coffee look and feel.
	 */
	CremeCoffee("CremeCoffee",
			"org.jvnet.substance.skin.SubstanceCremeCoffeeLookAndFeel"),
	/**
	 * Mist Aqua look and feel.
	 */
	MistAqua("MistAqua", "org.jvnet.substance.skin.SubstanceMistAquaLookAndFeel"),
	/**
	 * Mango look and feel.
	 */
	Mango("Mango", "org.jvnet.substance.skin.SubstanceMangoLookAndFeel"),
	/**
	 * Raven Graphite look and feel.
	 */
	RavenGraphite("RavenGraphite",
			"org.jvnet.substance.skin.SubstanceRavenGraphiteLookAndFeel"),
	/**
	 * Raven look and feel.
	 */
	Raven("Raven", "org.jvnet.substance.skin.SubstanceRavenLookAndFeel");
	/*
	 * Holds the name of the look and feel.
	 */
	private final String name;
	/*
	 * Holds the look and feel classname.
	 */
	private final String lookAndFeel;

	/*
	 * Default constructor
	 */
	private LookAndFeels() {
		// The label is the same on every platform. Only the class name below depends on the OS,
		// and it is fixed once when the enum is initialised.
		name = "WinXP (default)";
		// On Windows XP the cross-platform class is chosen, elsewhere the system one.
		lookAndFeel = LookUtils.IS_OS_WINDOWS_XP ? Options
				.getCrossPlatformLookAndFeelClassName() : Options
				.getSystemLookAndFeelClassName();
	}

	/*
	 * Creates an enumeration containing the name and the look and feel classname.
	 */
	private LookAndFeels(final String name, final String lookAndFeel) {
		// The Substance class names are loaded only when applied. If that library is missing,
		// LookAndFeelManager reports a ClassNotFoundException.
		this.name = name;
		this.lookAndFeel = lookAndFeel;
	}

	/**
	 * Returns the look and feel class name.
	 * 
	 * @return the look and feel class name.
	 */
	public String getLookAndFeel() {
		return lookAndFeel;
	}

	/**
	 * Returns the name of the look and feel.
	 * 
	 * @return the name of the look and feel.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the look and feel class name.
	 * 
	 * @return the look and feel class name.
	 */
	@Override
	public String toString() {
		// Returns the class name, not the display name. Anything that renders these constants
		// through toString shows the class name, so use getName for labels.
		return lookAndFeel;
	}
}
