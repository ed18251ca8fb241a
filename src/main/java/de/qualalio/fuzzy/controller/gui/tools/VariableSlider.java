/*
 * Wraps one input variable in a slider form that feeds the chosen value into the controller and
 * shows the resulting input and fuzzified sets. Mouse press and release set a flag that holds off
 * stateChanged during a drag, and release replays the last stored change event so the controller
 * runs once per drag. Each run passes only this variable's value and then refreshes both labels.
 */
package de.qualalio.fuzzy.controller.gui.tools;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.exceptions.RuleMissingValuesException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class VariableSlider implements ChangeListener , MouseListener{
	
	private FuzzyVariable variable;
	private int currentValue;
	private JSlider slider;
	private JPanel inputPanel;
	private JLabel fuzzyfiedValues;
	private JLabel concreteValue;
	private boolean pressed = false;
	private ChangeEvent changeEvent;
	
	
	
	
	
	public VariableSlider(FuzzyVariable variable) {
		this.variable = variable;
		// Starts equal to the slider's initial value, so no computation runs until the value
		// actually moves.
		this.currentValue = (int) variable.getMinXValue();
		initGui();
	}
	
	public JPanel getPanel() {
		return inputPanel;
	}
	
	private void initGui() {
		
		JLabel variableLabel = UIFactory.getJLabel(variable.getName(), "icons/chart_line.png", JLabel.CENTER);
		// The int casts truncate the domain, e.g. 0.5 to 10.7 becomes a slider of 0 to 10.
		slider = UIFactory.getJSlider((int) variable.getMinXValue(), (int) variable.getMaxXValue(), (int) variable.getMinXValue(), JSlider.HORIZONTAL, this);
		// Major ticks at a quarter of the range, truncated: 0 to 100 gives 25, and a range under 4
		// gives 0.
		slider.setMajorTickSpacing((int) ((variable.getMaxXValue() - variable.getMinXValue()) / 4));
		slider.setMinorTickSpacing(1);
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);
		slider.addMouseListener(this);
		
		// Five columns (margin, label, gap, growing field, margin) and nine rows, where rows 2, 4,
		// 6 and 8 hold the four label pairs added below.
		FormLayout layout = new FormLayout(
	            "13dlu, left:pref, 4dlu, pref:grow, 13dlu",
	            "5dlu, pref, 5dlu, pref, 5dlu, pref, 3dlu, pref, 5dlu");
		
	    PanelBuilder builder = new PanelBuilder(layout);
	    CellConstraints cc = new CellConstraints();
	    
	    builder.addLabel("variable:", cc.xy(2, 2));
	    builder.add(variableLabel, cc.xy(4,2));
	    
	    builder.addLabel("User input:", cc.xy(2,4));
	    builder.add(slider, cc.xy(4,4));
	    
	    builder.addLabel("Concrete value:", cc.xy(2,6));
	    concreteValue = builder.addLabel("drag the slider", cc.xy(4, 6));
	    
	    builder.addLabel("Fuzzyfied input:", cc.xy(2, 8));
	    fuzzyfiedValues = builder.addLabel("drag the slider", cc.xy(4, 8));
	    inputPanel = builder.getPanel();
	    inputPanel.setBorder(new EtchedBorder());
	}

	@Override
	public void mouseClicked(MouseEvent e) {}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {
		pressed = true;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		pressed = false;
		// Reruns the last change event once the mouse is up, so a drag is computed only once, at
		// its end. A click before any change has no event to rerun.
		if (changeEvent != null)
			stateChanged(changeEvent);
	}
	
	public void stateChanged(ChangeEvent e) {
		JSlider sl = (JSlider)e.getSource();
		changeEvent = e;
		// Example: dragging from 0 to 7 stores each event but skips it while pressed; on release
		// the replay sees 7 differs from 0 and computes once. Keyboard moves, with no press,
		// compute at once.
		if(sl.getValue() != currentValue && !pressed) {
			int newValue = sl.getValue();
			
			HashMap<FuzzyVariable, Double> input = new HashMap<FuzzyVariable, Double>();
			input.put(variable, (double) newValue);
			// Set before the call, so a value whose computation throws is not retried until the
			// slider moves away and back.
			currentValue = newValue;
			try {
				/* calculate fuzzysets for a set of variables */
				HashMap<FuzzyVariable, Double> dataBuffer = FuzzyController.getInstance().handleProcessInput(input);
				DecimalFormat df = new DecimalFormat("0.00");
				
				for(FuzzyVariable var : dataBuffer.keySet()) {
					Logger.info("Output value " + var.getName() + ": " + df.format(dataBuffer.get(var)) + " " + var.getUnit());
				}
				
				updateLabels();
				
			} catch (ValueOutOfDomainException e1) {
				e1.printStackTrace();
			} catch (RuleMissingValuesException e2) {
				// Missing rule values still refresh the labels; an out-of-domain value leaves the
				// old text.
				updateLabels();
			}
		} 
		
	}
	
	public void updateLabels() {
		concreteValue.setText(variable.getCurrentInput() + " " + variable.getUnit());
		fuzzyfiedValues.setText(FuzzyController.getInstance().getFuzzyfyResult(variable).getValuesAsString());
	}
}
