package de.qualalio.fuzzy.controller.gui.dialogs;

import de.qualalio.fuzzy.controller.model.FuzzyBasicElement;
import de.qualalio.fuzzy.controller.util.effects.ProgressGlassPane;
import de.qualalio.fuzzy.controller.util.factories.IconFactory;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.CouldNotBlurFrameException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * 
 * Abstract helper class for creating dialogs
 */
public abstract class AbstractWizardDialog extends JDialog implements ActionListener {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 6326764461669329888L;
	/**
	 * Reference to the parent element
	 */
	protected FuzzyBasicElement parent = null;
	/**
	 * The namePanel (typically on top)
	 */
	protected JPanel namePanel = null;
	/**
	 * The formPanel (typically on left side)
	 */
	protected JPanel formPanel;
	/**
	 * The buttonPanel (typically on the bottom)
	 */
	protected JPanel buttonPanel;
	/**
	 * The "I'm okay with it" button
	 */
	protected JButton okayButton;
	/**
	 * The "I'm not okay with it" button
	 */
	protected JButton cancelButton;

	/**
	 * Reference to the MainWindow
	 */
	protected JFrame owner;

	/**
	 * Constructor
	 * 
	 * @param owner The MainWindow
	 * @param parent The parent element
	 * @param title The title of the Dialog
	 * @param icon The icon of the Dialog
	 * @param modal Wheter this Dialog should be modal or not
	 */
	public AbstractWizardDialog(JFrame owner, FuzzyBasicElement parent, String title, String icon, boolean modal) {
		// The owner frame is also the target of the blur below and the parent of every error
		// dialog shown from subclasses.
		super(owner, title, modal);
		this.owner = owner;
		try {
			// A failed blur is only printed, so the dialog still opens over an unblurred frame.
			ProgressGlassPane.getInstance().blur(owner);
		} catch (CouldNotBlurFrameException e) {
			e.printStackTrace();
		}
		this.parent = parent;
		setIconImage(IconFactory.getInstance().getImageIcon(icon).getImage());
		setLayout(new BorderLayout());

		// Escape and Enter reuse the "cancel" and "ok" action commands, so actionPerformed handles
		// keys and buttons the same way. They fire on key release.
		getRootPane().registerKeyboardAction(this, "cancel", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		getRootPane().registerKeyboardAction(this, "ok", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// initGUI is called from this constructor, so overrides run before any subclass
		// constructor body or field initialiser. State they need must be created inside initGUI
		// itself.
		initGUI();

		// The dialog must be packed before centring, because the position below depends on the
		// packed width and height.
		pack();

		// This centres on the whole screen, not on the owner. For example, a 1920-wide screen and
		// a 300-wide dialog give posX = 960 - 150 = 810.
		int posX = (int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2) - (this.getWidth() / 2);
		int posY = (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2) - (this.getHeight() / 2);
		this.setLocation(posX, posY);
		this.setResizable(false);

		// With modal true, this call blocks until the dialog closes, so the constructor returns
		// only after the user has finished.
		this.setVisible(true);
	}

	/**
	 * Abstract method for handling actions
	 */
	@Override
	public abstract void actionPerformed(ActionEvent e);

	@Override
	public void dispose() {
		// The frame is unblurred on dispose as well as on setVisible(false), so either way of
		// closing removes the blur.
		super.dispose();
		try {
			ProgressGlassPane.getInstance().unblur();
		} catch (CouldNotBlurFrameException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The buttonPanel with okay and cancel buttons
	 * 
	 * @return The buttonPanel
	 */
	protected JPanel getButtonPanel() {
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		// The padding spaces widen the buttons. The "ok" and "cancel" commands must match what
		// actionPerformed tests for.
		okayButton = UIFactory.getJButton("    Okay    ", "ok", null, this);
		cancelButton = UIFactory.getJButton("   Cancel   ", "cancel", null, this);

		buttonPanel.add(okayButton);
		buttonPanel.add(cancelButton);

		return buttonPanel;
	}

	/**
	 * Abstract method for getting the formPanel
	 * 
	 * @return The formPanel
	 */
	protected abstract JPanel getFormPanel();

	/**
	 * Initialize the GUI
	 */
	protected void initGUI() {
		// The base layout has no name panel and no chart. Subclasses that need them override this
		// method.
		this.add(getFormPanel(), BorderLayout.WEST);
		this.add(getButtonPanel(), BorderLayout.SOUTH);
	}

	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
		// Only hiding unblurs the frame. Showing the dialog does not blur it again, since blurring
		// happens once in the constructor.
		if (!b) {
			try {
				ProgressGlassPane.getInstance().unblur();
			} catch (CouldNotBlurFrameException e) {
				e.printStackTrace();
			}
		}
	}
}
