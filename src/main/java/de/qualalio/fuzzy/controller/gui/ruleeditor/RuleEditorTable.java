/*
 * Shows the controller's rule base in a JTable and offers the commands the rule toolbar calls:
 * adding, removing, executing, selecting and generating rules. It registers as an observer of the
 * controller and refreshes its display on add, change and remove events, but only while the main
 * frame reports UI updates as on. Rule generation walks the controller's input variables and adds
 * one AND-min rule for every combination of one set per input variable.
 */
package de.qualalio.fuzzy.controller.gui.ruleeditor;

import de.qualalio.fuzzy.controller.gui.MainFrame;
import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.RawOperationType;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.controller.model.rules.Rule;
import de.qualalio.fuzzy.controller.model.rules.RuleBase;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.exceptions.RuleMissingValuesException;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

public class RuleEditorTable extends JTable implements IModelObserver
{
  private static final long serialVersionUID = 1964629555430594015L;

  // Model
  private RuleBase ruleBase;
  private FuzzyController controller;
    
  // RuleTableModel
  private RuleTableModel model;
  private MainFrame mainFrame;
  
  
  /**
   * Konstruktor...
   */
  public RuleEditorTable(MainFrame mainFrame, IModelSubject subject)
  {
    // MainFrame
    this.mainFrame = mainFrame;
    
		// RuleBase and Controller
    controller = (FuzzyController)subject;
    // The rule base is fetched once here. Most commands work on this reference, while addRule asks
    // the controller for it again.
    ruleBase = controller.getRuleBase();
    
    // register as an IModelObserver object
    subject.registerObserver(this);
 		
 		// RuleTableModel
    this.model=new RuleTableModel(controller);
    
    // RuleTable...
		this.setModel(model);
    this.setRowSelectionAllowed(true);
    this.setColumnSelectionAllowed(false);
    this.setCellSelectionEnabled(true);
    this.getTableHeader().setReorderingAllowed(false);
    
    // Set after setModel, so it replaces the column model the table built for that model.
    this.setColumnModel(new TableColumnModel(this));
  }
  
  /**
   * Update the TableView
   * @param subject
   */
  @Override
  public void addEvent(IModelSubject subject, Object addItem)
  {
  	// While the main frame reports UI updates as off, model events are ignored and the view stays
  	// as it was.
  	if (! mainFrame.isUiUpdate())
  	  return;

    // A structure change makes the table rebuild its columns; updateComponentTreeUI then
    // re-applies the look and feel and redraws.
    this.model.fireTableStructureChanged();
    SwingUtilities.updateComponentTreeUI(this);
  }

  @Override
  public void changeEvent(IModelSubject subject, Object changeItem)
  {
  	if (! mainFrame.isUiUpdate())
  	  return;

  	// update the table
    TableModelEvent e = new TableModelEvent(this.model, TableModelEvent.ALL_COLUMNS);
    tableChanged(e);
    
    this.model.fireTableStructureChanged();
    SwingUtilities.updateComponentTreeUI(this);
  }

  @Override
  public void removeEvent(IModelSubject subject, Object remItem)
  {
  	if (! mainFrame.isUiUpdate())
	  return;

    SwingUtilities.updateComponentTreeUI(this);
  }
  
  private void addRule(ArrayList<FuzzySet> arraySet) {
      Rule rule = new Rule();
      // Every generated rule uses the AND-min operator. The log line lists each set followed by "
      // & ", including the last one.
      rule.setOperator(RawOperationType.AND_MIN_OPERATOR.getOperator());
      StringBuffer string = new StringBuffer();
      for (int i=0; i<arraySet.size();i++) {
        // The sets are added one at a time, so the rule does not hold the list that the caller
        // keeps changing.
        rule.addInput(arraySet.get(i));
        string.append(arraySet.get(i)+" & ");
      }
      Logger.info(string.toString());
      this.controller.getRuleBase().add(rule);
  }
  
  public void commandAddRule() {
    Rule rule = new Rule();
    this.getRuleBase().add(rule);
    SwingUtilities.updateComponentTreeUI(this);
  }

  public void commandDeleteAllRules() {
    this.ruleBase.clear();
  }
  
  public void commandDeSelectAllRules() {
    for(Rule rule : this.getRuleBase()) {
      if(rule.isActive()) {
        rule.setActive(false);
      }
    }
    SwingUtilities.updateComponentTreeUI(this);
    Logger.info("All Rules deselected");
  }

  /**
   * Runs every rule through the rule base, then prints only the rules marked active.
   */
  public void commandExecuteAllRules() {
    this.getRuleBase().executeRules();
    for(Rule rule : this.getRuleBase()) {
  		if (rule.isActive())
  	    System.out.println(rule.toString());
  	}
  }

  public void commandExecuteSelectedRule() {
    // With no row selected, getSelectedRow() is -1 and nothing is run.
    if(this.getSelectedRow() < 0)
      return;
    try {
      // The selected row index is used directly as the rule index.
      this.getRuleBase().executeRule(this.getSelectedRow());
      // Only a rule that ran is printed.
      System.out.println(this.getRuleBase().get(this.getSelectedRow()).toString());
    } catch (RuleMissingValuesException e) {
      System.out.println("ruleBase.executeRule: no Input Value is set");
      e.printStackTrace();
    }
  }
  
  public void commandGenerateAllRules() {
    FuzzyVariable variable;
    // Only the first input variable that is not temporary is handled here, because of the return
    // below; getAllSets then pairs each of its sets with one set from every other input. With
    // input A of 2 sets and input B of 3 sets, this yields 2 × 3 = 6 rules.
    for(int i=0; i<this.controller.size(); i++) {
      variable = this.controller.getChild(i);
      if ((variable.getType().equals(VariableType.INPUT)) && (!variable.isTemp())) {
        for(int j=0; j<variable.size(); j++) {
          ArrayList<FuzzySet> arraySet = new ArrayList<FuzzySet>();
          FuzzySet set = variable.getChild(j);
          arraySet.add(set);
          this.getAllSets(variable, 0, arraySet);
          // With no other input, the set alone is a complete combination.
          if (arraySet.size()==this.controller.sizeInput())
            this.addRule(arraySet);
        }
        return;
      }
    }
  }

  public void commandRemoveRule() {
  	if(this.getSelectedRow() >= 0) {
      this.getRuleBase().remove(this.getSelectedRow());
      model.fireTableRowsDeleted(this.getSelectedRow(), this.getSelectedRow());
      SwingUtilities.updateComponentTreeUI(this);
    }
  }

  public void commandSelectAllRules() {
    for(Rule rule : this.getRuleBase()) {
      rule.setActive(true);
    }
    SwingUtilities.updateComponentTreeUI(this);
    Logger.info("All Rules selected");
  }

  /**
   * Recursively combines the sets of the remaining input variables and adds
   * a rule for each complete combination.
   */
  private void getAllSets(FuzzyVariable firstVariable,int startIndex, ArrayList<FuzzySet> arraySet) {
    FuzzyVariable variable;
    // Starting at startIndex, which is 0 on the first call, each level takes the next qualifying
    // input variable, tries each of its sets and recurses past it. A rule is added once the list
    // holds one set per input.
    for(int i=startIndex; i<this.controller.size(); i++) {
      variable = this.controller.getChild(i);
      if ((firstVariable!=variable)&&(variable.getType().equals(VariableType.INPUT)) && (!variable.isTemp())) {
        for(int j=0; j<variable.size(); j++) {
          FuzzySet set = variable.getChild(j);
          arraySet.add(set);
          this.getAllSets(firstVariable, i+1, arraySet);
          if (arraySet.size()==this.controller.sizeInput())
            this.addRule(arraySet);
          // Removes the set just tried, so the list is back to the length it had before the loop
          // and ready for the next set of this variable.
          arraySet.remove(arraySet.size()-1);
        }
        // Each level handles one variable, and the deeper calls cover the rest.
        return;
      } 
    }
  }
  
  public FuzzyController getController() {
    return this.controller;
  }
	  
  public RuleBase getRuleBase() {
    return this.ruleBase;
  }
}
