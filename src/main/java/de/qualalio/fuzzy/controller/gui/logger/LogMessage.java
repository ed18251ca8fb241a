/*
 * Builds the log panel, with the Logger's messages in a list next to a vertical toolbar holding
 * one check box per level. Each box starts from the matching Logger flag. Clicking a box toggles
 * that flag and swaps the box icon between a plain and a crossed flag, so the icon mirrors the
 * Logger state. The finished panel is read through getContent.
 */
package de.qualalio.fuzzy.controller.gui.logger;

import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.controller.util.factories.IconFactory;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Class for LogMessage.
 */
public class LogMessage implements ActionListener {
	/**
	 * JComponent.
	 */
	private JPanel content = null;

	/**
	 * JComponent.
	 */
	private JCheckBox infoCheckBox = null;

	/**
	 * JComponent.
	 */
	private JCheckBox errorCheckBox = null;

	/**
	 * JComponent.
	 */
	private JCheckBox debugCheckBox = null;

	/**
	 * Constructor for LogMessage.
	 */
	public LogMessage() {

		// This local panel shadows the field, which stays null until the panel is stored at the
		// end of the constructor.
		JPanel content = new JPanel(new BorderLayout());
		JPanel statusBar = new JPanel(new BorderLayout());

		JToolBar checkBoxes = new JToolBar();
		checkBoxes.setFloatable(true);
		checkBoxes.setRollover(true);
		checkBoxes.setOrientation(JToolBar.VERTICAL);

		JList list = new JList(Logger.getMessages());
		list.setCellRenderer(new LogMessageRenderer());
		list.setVisibleRowCount(4);
		statusBar.add(list, BorderLayout.NORTH);
		// The scroll pane takes the list as its view, fills the centre of the status bar and shows
		// four rows at a time.
		statusBar.add(new JScrollPane(list));
		Logger.register(list);

		// The action commands given here are the strings actionPerformed compares against, and
		// each box's starting selection comes from the current Logger flag.
		infoCheckBox = UIFactory.getJCheckBox("", "loggerInfo", this, Logger
				.isShowInfo());
		debugCheckBox = UIFactory.getJCheckBox("", "loggerDebug", this, Logger
				.isShowDebug());
		errorCheckBox = UIFactory.getJCheckBox("", "loggerError", this, Logger
				.isShowError());

		infoCheckBox.setToolTipText("Info");
		debugCheckBox.setToolTipText("Debug");
		errorCheckBox.setToolTipText("Error");

		checkBoxes.add(infoCheckBox);
		checkBoxes.add(debugCheckBox);
		checkBoxes.add(errorCheckBox);
		// The icon setters read the check box fields, so they have to run after the boxes are
		// created above.
		setDebugIcon();
		setErrorIcon();
		setInfoIcon();

		content.add(statusBar, BorderLayout.CENTER);
		content.add(checkBoxes, BorderLayout.WEST);
		content.setBorder(new TitledBorder(new EtchedBorder(),
				"Log Messages"));
		this.content = content;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent e)
	 * @param e
	 *            the <code>e</code> parameter
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// The Logger flag is toggled first and the icon is then re-read from it, so the icon
		// follows the Logger flag rather than the check box's own selected state.
		if (cmd.equals("loggerDebug")) {
			Logger.toggleShowDebugFlag();
			setDebugIcon();
		} else if (cmd.equals("loggerError")) {
			Logger.toggleShowErrorFlag();
			setErrorIcon();
		} else if (cmd.equals("loggerInfo")) {
			Logger.toggleShowInfoFlag();
			setInfoIcon();
		}
	}

	/**
	 * Returns the log message panel.
	 * 
	 * @return content
	 */
	public JPanel getContent() {
		return content;
	}

	/**
	 * This method initializes Debug Icon.
	 * 
	 */
	private void setDebugIcon() {
		// A plain flag means debug messages are shown and a crossed flag means they are hidden.
		// The error and info setters follow the same pattern with red and green flags.
		if (Logger.isShowDebug()) {
			debugCheckBox.setIcon(IconFactory.getInstance().getImageIcon(
					"icons/flag_yellow.png"));
		} else {
			debugCheckBox.setIcon(IconFactory.getInstance().getImageIcon(
					"icons/flag_yellow_cross.png"));
		}
	}

	/**
	 * This method initializes Error Icon.
	 * 
	 */
	private void setErrorIcon() {
		if (Logger.isShowError()) {
			errorCheckBox.setIcon(IconFactory.getInstance().getImageIcon(
					"icons/flag_red.png"));
		} else {
			errorCheckBox.setIcon(IconFactory.getInstance().getImageIcon(
					"icons/flag_red_cross.png"));
		}
	}

	/**
	 * This method initializes Info Icon.
	 * 
	 */
	private void setInfoIcon() {
		if (Logger.isShowInfo()) {
			infoCheckBox.setIcon(IconFactory.getInstance().getImageIcon(
					"icons/flag_green.png"));
		} else {
			infoCheckBox.setIcon(IconFactory.getInstance().getImageIcon(
					"icons/flag_green_cross.png"));
		}
	}
}
