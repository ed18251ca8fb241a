package de.qualalio.fuzzy.controller.gui.tree.popup;

import de.qualalio.fuzzy.controller.gui.tree.Tree;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;

/**
 * Dies ist das grundlegend PopUpMenu, welches in den anderen Klassen als Parent
 * dient.
 * <p>
 * Als Methode bietet die Klasse lediglich eine Tree-Instance. (Reference)
 * <p>
 */
public abstract class AbstractPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = 1670185047156574769L;

	protected JMenuItem info;
	protected JMenuItem clear;
	protected Tree fuzzyTree;

	/**
	 * Erstellt ein neues AbstractPopUpMenu.
	 * 
	 * @param fuzzyTree
	 *            a tree.
	 * @param classToListen
	 *            a listener.
	 * @param infoText
	 *            Shows an information to the selected item.
	 * @param iconPath
	 *            a path of an icon.
	 */
	public AbstractPopupMenu(Tree fuzzyTree, ActionListener classToListen, String infoText, String iconPath) {
		this.fuzzyTree = fuzzyTree;
		setBorder(new BevelBorder(BevelBorder.RAISED));
		// The info item has a null action command, so choosing it does not send a command to the
		// listener; it only shows which kind of node the menu belongs to.
		info = UIFactory.getJMenuItem("noch kein Node selektiert", null, iconPath, ' ', classToListen);
		// A null infoText keeps the placeholder label shown above; any non-null text, even an
		// empty one, replaces it.
		if (infoText != null) {
			info.setText(infoText);
		}
		clear = UIFactory.getJMenuItem("Clear Tree", "clearTree", "icons/bin_empty.png", 'C',
				classToListen);
		// Order is fixed here: info, separator, clear, separator. Subclasses append their own
		// items after the last separator.
		add(info);
		addSeparator();
		add(clear);
		addSeparator();
	}
}
