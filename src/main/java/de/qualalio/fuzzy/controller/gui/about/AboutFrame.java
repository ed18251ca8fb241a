/*
 * Shows a modal about dialog with a header, a panel of three developer entries and a close button,
 * over a blurred owner window. The constructor blurs the owner through the shared
 * ProgressGlassPane, then builds and shows the dialog. Since the dialog is modal, the final
 * setVisible(true) blocks until it closes. Closing by button, Escape or Enter disposes it, and
 * both dispose and setVisible(false) remove the blur again.
 */
package de.qualalio.fuzzy.controller.gui.about;

import de.qualalio.fuzzy.controller.util.effects.ProgressGlassPane;
import de.qualalio.fuzzy.controller.util.factories.IconFactory;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.CouldNotBlurFrameException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The AboutFrame is a small modal dialog. It shows information about the
 * Fuzzy Tool and its developers.
 * 
 */
public class AboutFrame extends JDialog implements ActionListener {

	/**
	 * Each panel is built on the first call to its getter and reused after that.
	 */
	JLabel header = null;
	JPanel developer = null;
	JPanel footer = null;

	/**
	 * creates a new frame
	 * 
	 * @param owner
	 *            owner of this modal dialog
	 */
	public AboutFrame(JFrame owner) {
		super(owner, "About QualaLio Fuzzy Tool", true);
		try {
			// A blur failure is only printed, and the dialog is still shown over an unblurred
			// owner.
			ProgressGlassPane.getInstance().blur(owner);
		} catch (CouldNotBlurFrameException e1) {
			e1.printStackTrace();
		}
		// This runs last because initGui ends with setVisible(true), which on a modal dialog
		// returns only after the dialog closes.
		initGui();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		// Every action command closes the dialog, whether it is "cancel" or "ok" from the keys or
		// the command from the close button.
		dispose();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Window#dispose()
	 */
	@Override
	public void dispose() {
		// The window is released before the blur is removed, so the owner is revealed only once
		// the dialog is gone.
		super.dispose();
		try {
			ProgressGlassPane.getInstance().unblur();
		} catch (CouldNotBlurFrameException e) {
			e.printStackTrace();
		}
	}

	/**
	 * creates a JLabel with developer informations
	 * 
	 * @param iconLocation
	 *            location of the icon
	 * @param developerName
	 *            name of the developer
	 * @param email
	 *            email of the developer
	 * @return developerLabel
	 */
	private JLabel getDeveloperLabel(String iconLocation, String developerName, String email) {
		JLabel developer = new JLabel();
		// Renders the name on one line and the email below it in a smaller emphasised font.
		developer.setText("<html>" + developerName + "<br>" + "<em style='font-size: 12'>" + email + "</html>");
		developer.setIcon(IconFactory.getInstance().getImageIcon(iconLocation));
		developer.setFont(new Font("Arial", Font.PLAIN, 16));
		developer.setOpaque(true);
		developer.setIconTextGap(20);
		developer.setHorizontalAlignment(SwingConstants.CENTER);

		return developer;
	}

	/**
	 * creates the developer panel
	 * 
	 * @return developer panel
	 */
	private JPanel getDeveloperPanel() {
		if (developer == null) {
			// Three rows and one column, one for each developer label added below.
			GridLayout layout = new GridLayout(3, 1);
			layout.setVgap(15);
			developer = new JPanel(layout);
			developer.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED), "Developers"));
			developer.add(getDeveloperLabel("icons/dev_alex.png", "Alex 'Lex' Miller", "alex.miller@mail.example"));
			developer.add(getDeveloperLabel("icons/dev_chris.png", "Chris 'Kit' Baker", "chris.baker@uni.example"));
			developer.add(getDeveloperLabel("icons/dev_jordan.png", "Jordan 'Jay' Carter", "jordan.carter@student.uni.example"));
		}
		return developer;
	}

	/**
	 * creates the frames footer
	 * 
	 * @return footer
	 */
	private JPanel getFooter() {
		if (footer == null) {
			footer = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			// The dialog itself is passed to the factory together with the "cancel" command.
			JButton close = UIFactory.getJButton("   Close   ", "cancel", null, this);
			footer.add(close);
		}

		return footer;
	}

	/**
	 * @return the header
	 */
	private JLabel getHeader() {
		if (header == null) {
			header = new JLabel();
			header.setText("<html>Fuzzy Tool " + "<br><em style='font-size: 12'>&copy; Example Studio (2007-2008)</em><br>" + "" + "<em style='font-size: 10'> Version: 08/10/23 v1.18 </em> </html>");
			header.setBackground(Color.white);
			header.setIcon(IconFactory.getInstance().getImageIcon("icons/cat_icon.png"));
			header.setFont(new Font("Arial", Font.PLAIN, 24));
			header.setOpaque(true);
			header.setIconTextGap(20);
			header.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		}
		return header;
	}

	/**
	 * inits this GUI
	 */
	private void initGui() {
		// register "escape" and "enter"
		getRootPane().registerKeyboardAction(this, "cancel", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// The third argument true makes both keys fire on release rather than on press.
		getRootPane().registerKeyboardAction(this, "ok", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		setLayout(new BorderLayout());
		setIconImage(IconFactory.getInstance().getImageIcon("icons/cowboy_fuzzy.png").getImage());
		add(getHeader(), BorderLayout.NORTH);
		add(getDeveloperPanel(), BorderLayout.CENTER);
		add(getFooter(), BorderLayout.SOUTH);
		setSize(410, 540);
		// Pack sets the final size from the preferred sizes of the three parts.
		pack();
		// Centres the dialog using its packed size, e.g. a 1920 wide screen and 410 wide dialog
		// give 960 - 205 = 755.
		int posX = (int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2.0) - getWidth() / 2;
		int posY = (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2.0) - getHeight() / 2;
		setLocation(posX, posY);
		setResizable(false);
		// Must stay last, because the modal call blocks until the dialog is closed.
		setVisible(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Window#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Hiding the dialog also removes the blur from the owner.
		if (!visible) {
			try {
				ProgressGlassPane.getInstance().unblur();
			} catch (CouldNotBlurFrameException e) {
				e.printStackTrace();
			}
		}
	}
}
