/*
 * Provides a vertical, floatable toolbar of eight buttons for the rule table. Each button carries
 * an action command string, and actionPerformed maps that string to the matching command method on
 * the RuleEditorTable. It asks for confirmation only before deleting every rule. As an observer of
 * the model subject, it recomputes which buttons are enabled from the controller on every add,
 * change or remove event. All buttons start disabled, so none can be used until the first such
 * event from a FuzzyController.
 */
package de.qualalio.fuzzy.controller.gui.ruleeditor;

import de.qualalio.fuzzy.controller.gui.MainFrame;
import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.listener.IModelObserver;
import de.qualalio.fuzzy.controller.model.listener.IModelSubject;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * ToolBar for the RuleTable.
 *
 */
public class RuleEditorToolbar extends JToolBar implements ActionListener, IModelObserver 
{
  private static final long serialVersionUID = 1934526759843842430L;

  /**
   * Every button press is forwarded to this table, which does the actual work on the rule base.
   */
  private RuleEditorTable ruleEditorTable = null;
  
  private JButton addRuleButton = null;
  private JButton removeRuleButton = null;
  private JButton executeSelectedRuleButton = null;
  private JButton executeAllRuleButton = null;
  private JButton generateRulesButton;
  private JButton deleteAllRulesButton;
  private JButton selectAllRulesButton;
  private JButton deselectAllRulesButton;
  
  //MainFrame
  private MainFrame fuzzyFrame;
  
  /**
   * Konstruktor...
   * @param fuzzyFrame
   * @param subject
   * @param ruleEditorTable
   */
  public RuleEditorToolbar(MainFrame fuzzyFrame,IModelSubject subject, RuleEditorTable ruleEditorTable) 
  {
    super();
    
    // Registering here lets this toolbar hear every later change to the subject; only these events
    // set the button states.
    subject.registerObserver(this);
    this.fuzzyFrame = fuzzyFrame;
    this.ruleEditorTable = ruleEditorTable;
    // Floatable lets the user drag the toolbar out of its container, and rollover draws a button's
    // border only while the pointer is over it.
    this.setFloatable(true);
    this.setRollover(true);
    this.setOrientation(SwingConstants.VERTICAL);
    
    initToolbar();
  }

  /**
   * Fuehrt die Aktionen aus, je nachdem auf welchen Button gedrueckt wurde.
   */
  @Override
  public void actionPerformed(ActionEvent e) 
  {
		// A command that matches none of the strings below is ignored.
		String cmd = e.getActionCommand();
		
    if("addRule".equals(cmd)) {
      this.ruleEditorTable.commandAddRule();
    }
    else if("removeRule".equals(cmd))
    {
      this.ruleEditorTable.commandRemoveRule();
    }
    else if("executeSelectedRule".equals(cmd))
    {
      this.ruleEditorTable.commandExecuteSelectedRule();
    }
    else if("executeAllRules".equals(cmd))
    {
      this.ruleEditorTable.commandExecuteAllRules();
    }
    else if("generateAllRuleCombinations".equals(cmd))
    {
      this.ruleEditorTable.commandGenerateAllRules();
    }
    else if("deleteAllRules".equals(cmd))
    {
      // The dialog offers OK and Cancel, and only OK deletes, so Cancel or closing the dialog
      // leaves the rules in place.
      int value = JOptionPane.showConfirmDialog(this.fuzzyFrame, "Warning:\nDo you really want to delete all Rules.\n","Delete all FuzzyRules?",JOptionPane.OK_CANCEL_OPTION , JOptionPane.ERROR_MESSAGE);
      if(value == JOptionPane.OK_OPTION) {
        this.ruleEditorTable.commandDeleteAllRules();
      }
    }
    else if(cmd.equals("selectRules"))
    {
      this.ruleEditorTable.commandSelectAllRules();
    }
    else if(cmd.equals("deselectRules"))
    {
      this.ruleEditorTable.commandDeSelectAllRules();
    }
	  
  }
  
  /**
   * Die Buttons werden enabled, wenn die Umgebung ein Objekt bietet, fuer das Regeln entwickelt werden koennen.
   * @param subject
   */
  @Override
  public void addEvent(IModelSubject subject, Object addItem) 
  {
    // Only events from a FuzzyController change the button states; other subjects are ignored.
    if(subject instanceof FuzzyController)
    {
      this.updateInputItems((FuzzyController) subject);
    }
  }

  /**
   * Die Buttons werden an- oder abgewaehlt abhaengig von den vorhandenen Objekten 
   * (Umgebungen) in die Regeln exekutiert/richtig editiert werden koennen.
   * 
   * @param subject
   */
  @Override
  public void changeEvent(IModelSubject subject, Object changeItem) 
  {
    if(subject instanceof FuzzyController)
    {
      this.updateInputItems((FuzzyController) subject);
    }
    
    // A RuleEditorTable subject only prints a marker line to standard output and changes no
    // button.
    if(subject instanceof RuleEditorTable)
    {
      System.out.println("<<<<<>>>RuleEditorTable");
    }
  	
  }

  /**
   * enable/disable deselectRules Button
   * @param enabled
   */
  public void enableDeSelectAllRulesButton(boolean enabled) {
    // Each of these enable methods sets a single button, but the next model event recomputes every
    // button in updateInputItems and may undo the call.
    this.deselectAllRulesButton.setEnabled(enabled);
  }

  /**
   * enable/disable generateAllRuleCombinations Button
   * @param enabled
   */
  public void enableGenerateRulesButton(boolean enabled) {
    this.generateRulesButton.setEnabled(enabled);
  }
  
  /**
   * enable/disable addRule Button
   * @param enabled true: enable; false: disable
   */
  public void enableRuleAddButton(boolean enabled) {
    addRuleButton.setEnabled(enabled);
  }
  
  /**
   * enable/disable executeAllRules Button
   * @param enabled true: enable; false: disable
   */
  public void enableRuleExecuteAllButton(boolean enabled) {
    executeAllRuleButton.setEnabled(enabled);
  }
  
  /**
   * enable/disable executeSelectedRule Button
   * @param enabled true: enable; false: disable
   */
  public void enableRuleExecuteSelectedButton(boolean enabled) {
    executeSelectedRuleButton.setEnabled(enabled);
  }
  
  /**
   * enable/disable removeRule Button
   * @param enabled true: enable; false: disable
   */
  public void enableRuleRemoveButton(boolean enabled) {
    removeRuleButton.setEnabled(enabled);
  }

  /**
   * enable/disable selectRules Button
   * @param enabled
   */
  public void enableSelectAllRulesButton(boolean enabled) {
    this.selectAllRulesButton.setEnabled(enabled);
  }

  /**
   * Toolbar GUI
   */
  private void initToolbar()
  {
    // The second argument is the action command that actionPerformed matches, so the strings here
    // and there must stay identical. Remove rule and delete all rules share an icon and differ
    // only in their tooltips.
    addRuleButton = UIFactory.getJButton(null, "addRule", "icons/application_form_add.png", this);
    removeRuleButton = UIFactory.getJButton(null, "removeRule", "icons/application_form_delete.png", this);
    deleteAllRulesButton = UIFactory.getJButton(null, "deleteAllRules", "icons/application_form_delete.png", this);
    executeSelectedRuleButton = UIFactory.getJButton(null, "executeSelectedRule", "icons/application_go.png", this);
    executeAllRuleButton = UIFactory.getJButton(null, "executeAllRules", "icons/application_go_all.png", this);
    generateRulesButton = UIFactory.getJButton(null, "generateAllRuleCombinations", "icons/database_go.png", this);
    selectAllRulesButton = UIFactory.getJButton(null, "selectRules", "icons/bullet_green.png", this);
    deselectAllRulesButton = UIFactory.getJButton(null, "deselectRules", "icons/bullet_red.png", this);
    
    this.addRuleButton.setToolTipText("Add rule");
    this.removeRuleButton.setToolTipText("Remove rule");
    this.executeSelectedRuleButton.setToolTipText("Execute selected rule");
    this.executeAllRuleButton.setToolTipText("Execute all active Rules");
    this.generateRulesButton.setToolTipText("Generates all combinations of input rules");
    this.deleteAllRulesButton.setToolTipText("Delete all rules!!!");
    this.selectAllRulesButton.setToolTipText("Select all rules");
    this.deselectAllRulesButton.setToolTipText("Deselect all rules");
    
    // Each button stays disabled until a controller event reports at least one input variable and
    // one output variable.
    this.addRuleButton.setEnabled(false);
    this.removeRuleButton.setEnabled(false);
    this.executeSelectedRuleButton.setEnabled(false);
    this.executeAllRuleButton.setEnabled(false);
    this.generateRulesButton.setEnabled(false);
    this.deleteAllRulesButton.setEnabled(false);
    this.selectAllRulesButton.setEnabled(false);
    this.deselectAllRulesButton.setEnabled(false);
    
    // Separators split the buttons into three groups: editing, then executing and generating, then
    // selection.
    this.add(addRuleButton);
    this.add(removeRuleButton);
    this.add(deleteAllRulesButton);
    this.addSeparator();
    this.add(executeSelectedRuleButton);
    this.add(executeAllRuleButton);
    this.add(generateRulesButton);
    this.addSeparator();
    this.add(selectAllRulesButton);
    this.add(deselectAllRulesButton);
  }

  /**
   * Die Buttons werden an- oder abgewaehlt abhaengig von den vorhandenen Objekten.
   * @param subject
   */
  @Override
  public void removeEvent(IModelSubject subject, Object remItem) 
  {
    if(subject instanceof FuzzyController)
    {
      this.updateInputItems((FuzzyController) subject);
    }
  	
  }

  /**
   * Die Buttons werden an- oder abgewaehlt abhaengig von den vorhandenen Objekten 
   * (Umgebungen) in die Regeln exekutiert/richtig editiert werden koennen.
   * 
   * @param controller
   */
  private void updateInputItems(FuzzyController controller) 
  {
    // Rules need at least one input variable and one output variable, and every button except add
    // and generate also needs at least one rule. For example, with two inputs, one output and no
    // rules, only add and generate are enabled.
    boolean isEnabled = controller.sizeInput()>0 && controller.sizeOutput()>0;
    
    this.addRuleButton.setEnabled(isEnabled);
    this.removeRuleButton.setEnabled(isEnabled && controller.getRuleBase().size()>0);
    this.executeSelectedRuleButton.setEnabled(isEnabled && controller.getRuleBase().size()>0);
    this.executeAllRuleButton.setEnabled(isEnabled && controller.getRuleBase().size()>0);
    this.generateRulesButton.setEnabled(isEnabled);
    this.deleteAllRulesButton.setEnabled(isEnabled && controller.getRuleBase().size()>0);
    this.selectAllRulesButton.setEnabled(isEnabled && controller.getRuleBase().size()>0);
    this.deselectAllRulesButton.setEnabled(isEnabled && controller.getRuleBase().size()>0);
    
    // updateComponentTreeUI re-applies the look and feel to the table and its children and then
    // redraws it, so the table is repainted along with the new button states.
    SwingUtilities.updateComponentTreeUI(this.ruleEditorTable);
  }  
  
}
