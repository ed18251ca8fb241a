/*
 * Opens a window holding a scrollable SliderPanel for live input testing, with buttons to close it
 * or to start a DatasetImporter for file-based tests. Both receive the main frame, which the
 * importer uses to pause the slider panel's event handling during a test run.
 */
package de.qualalio.fuzzy.controller.gui.tools;

import de.qualalio.fuzzy.controller.gui.MainFrame;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.controller.util.factories.IconFactory;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TestSuite extends JFrame{

	/**
	 * generated serial version UID
	 */
	private static final long serialVersionUID = 624074176477201009L;
	
	/** the mainFrame on which the TestSuite is called. */
	private MainFrame mainFrame;

	/**
	 * mainFrame is final so the anonymous import listener can capture it.
	 */
	public TestSuite(IModelSubject modelSubject, final MainFrame mainFrame) {
		setLayout(new BorderLayout());
		setTitle("Test Suite");
		setIconImage(IconFactory.getInstance().getImageIcon("icons/bug.png").getImage());
		this.mainFrame = mainFrame;

		SliderPanel panel = new SliderPanel(mainFrame, modelSubject);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton close = UIFactory.getJButton("  Close  ", null, "icons/cancel.png", null);
		JButton importButton = UIFactory.getJButton("  Import Test Data  ", null, "icons/control_play_blue.png", null);
		close.addActionListener(new ActionListener(){
		               @Override
		              public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		// Each click builds a new importer window and keeps no reference to it, so several may be
		// open at once.
		importButton.addActionListener(new ActionListener(){
		               @Override
		              public void actionPerformed(ActionEvent e) {
				// create a new Dataset Importer Dialog
                                new DatasetImporter(mainFrame);
			}
		});

		buttonPanel.add(importButton);
		buttonPanel.add(close);

		add(new JScrollPane(panel), BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);

		// pack sizes the frame to the slider panel and buttons before it is shown.
		pack();
		setVisible(true);
	}



}
