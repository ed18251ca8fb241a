/*
 * Shows one slider block for each non-temporary input variable of the controller and keeps that
 * set in step with the model's add and remove events. The constructor registers with the subject,
 * fills the map from the controller and then lays the panel out; each handled event edits the map
 * and lays out the whole panel again.
 */
package de.qualalio.fuzzy.controller.gui.tools;

import de.qualalio.fuzzy.controller.gui.MainFrame;
import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** JPanel containing sliders for all imported Fuzzy Variables. */
public class SliderPanel extends JPanel implements IModelObserver {

	/** Contains all sliders with their associated variables. */
	Map<FuzzyVariable, VariableSlider> sliders = new HashMap<FuzzyVariable, VariableSlider>();
	
	/** the mainFrame on which the TestSuite is called. */
	private MainFrame mainFrame;

	public SliderPanel(MainFrame mainFrame, IModelSubject modelSubject) {
		this.mainFrame = mainFrame;
		modelSubject.registerObserver(this);
		
		initSliders();
		paintSliders();
	}

       @Override
      public void addEvent(IModelSubject subject, Object addItem) {
		// While the main frame has UI updates switched off, as during a test run of the dataset
		// importer, add events are dropped, not queued.
		if(!mainFrame.isUiUpdate()) return;
		
		if(addItem instanceof FuzzyVariable) {
			FuzzyVariable var = (FuzzyVariable) addItem;
			if(var.getType().equals(VariableType.INPUT) && !var.isTemp()) {
				VariableSlider slider = new VariableSlider(var);
				sliders.put(var, slider);
			}
		}
		paintSliders();
	}

       @Override
      public void changeEvent(IModelSubject subject, Object changeItem) {

	}

       @Override
      public void removeEvent(IModelSubject subject, Object remItem) {
		// Removal is by key, so a variable without a slider leaves the map unchanged but still
		// causes a relayout.
		if(!mainFrame.isUiUpdate()) return;
		
		if(remItem instanceof FuzzyVariable) {
			sliders.remove(remItem);
		}
		paintSliders();
	}

	private void initSliders() {
		for(FuzzyVariable var : FuzzyController.getInstance()) {
			if(var.getType().equals(VariableType.INPUT) && !var.isTemp()) {
				VariableSlider slider = new VariableSlider(var);
				sliders.put(var, slider);
			}
		}
	}

	private void paintSliders() {

		this.removeAll();
		if(!sliders.isEmpty()) {
			// One grid row per slider; the row order follows HashMap iteration, not the
			// controller's order.
			this.setLayout(new GridLayout(sliders.size(), 1));
			for(VariableSlider slider : sliders.values()) {
				this.add(slider.getPanel());
			}
		} else {
			this.setLayout(new BorderLayout());
			this.add(new JLabel("no input variables defined."), BorderLayout.CENTER);
		}
		this.updateUI();
	}

}
