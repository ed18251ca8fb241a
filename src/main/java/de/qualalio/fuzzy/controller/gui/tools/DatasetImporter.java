package de.qualalio.fuzzy.controller.gui.tools;

import de.qualalio.fuzzy.controller.gui.MainFrame;
import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.util.Logger;
import de.qualalio.fuzzy.controller.util.factories.IconFactory;
import de.qualalio.fuzzy.controller.util.factories.UIFactory;
import de.qualalio.fuzzy.io.ImportExportUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

/**
 * This class takes an existing fuzzy controller and imports a file with
 * measured test data. The test data can then be used to run all specified
 * tests on the controller. The results of the calculation can be exported
 * into a file for further analysis.
 */
public class DatasetImporter extends JFrame implements ActionListener {

	/**
	 * generated serial version UID
	 */
	private static final long serialVersionUID = -5942122019359673219L;
	
	/**
	 * all input variables for the former created controller
	 */
	private ArrayList<FuzzyVariable> variables = new ArrayList<FuzzyVariable>();
	
	/**
	 * all output variables for the former created controller
	 */
	private ArrayList<FuzzyVariable> outputVariables = new ArrayList<FuzzyVariable>();
	
	/**
	 * the fuzzy controller instance
	 */
	private FuzzyController controller = FuzzyController.getInstance();
	
	/**
	 * all test cases from the imported test file
	 */
	private ArrayList<FuzzyTestCase> testCases = new ArrayList<FuzzyTestCase>();
	
	/**
	 * the data table
	 */
	private JTable dataTable = new JTable();
	
	/**
	 * the table model of this table
	 */
	private MyTableModel datamodel;
	
	/**
	 * the number of output values
	 */
	private int numOutputs = 0;
	
      /**
       * Run Tests is enabled only after an import, and Export only after a test run.
       */
      private JButton importButton, testButton, exportButton, closeButton;
      
      /** the mainFrame on which the TestSuite is called. */
      private MainFrame mainFrame;
      
      public DatasetImporter(MainFrame mainFrame) { 
    	  // An empty controller shows an error, but the window is still built and opened.
    	  if(controller.getContent().size() == 0)
    		  UIFactory.showErrorDialog(this, "Empty Fuzzy Controller!");
    	  
    	  this.mainFrame = mainFrame;
    	  datamodel = new MyTableModel();
    	  dataTable.getTableHeader().setReorderingAllowed(false);
    	  dataTable.setModel(datamodel);
    	  
    	  // Output variables are collected once, here, so outputs added later are not shown or
    	  // exported.
    	  for(int i = 0; i < controller.numOutputVariables; i++) {
    		  outputVariables.add(controller.getVariableByType(i, VariableType.OUTPUT));
    	  }
    	  
    	  initGUI();
    }
	
	
	/**
	 * inital building method
	 * @return JPanel
	 */
	private JPanel getControlPanel (){
		JPanel content = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		testButton = UIFactory.getJButton("Run Tests", "runTest", "icons/control_play_blue.png", this);
		importButton = UIFactory.getJButton("Import", "import", "icons/application_get.png", this);
		exportButton = UIFactory.getJButton("Export", "export", "icons/application_put.png", this);
		closeButton = UIFactory.getJButton("Close", "exit", "icons/cancel.png", this);
		
		exportButton.setEnabled(false);
		testButton.setEnabled(false);
		
		content.add(testButton);
		content.add(importButton);
		content.add(exportButton);
		content.add(closeButton);
		
		return content;
	}
	
	private void initGUI() {
		this.setTitle("Data Importer");
		this.setIconImage(IconFactory.getInstance().getImageIcon("icons/control_play_blue.png").getImage());
  	  	this.setLayout(new BorderLayout());
		JScrollPane pane = new JScrollPane(dataTable);
  	  	pane.setBorder(new TitledBorder(new EtchedBorder(), "Test Data"));
  	  	this.add(pane, BorderLayout.CENTER);
  	  	this.add(getControlPanel(), BorderLayout.SOUTH);
  	  	this.setSize(800,600);
  	  	this.setVisible(true);
	}
	
	/**
	 * This method parses the import file with the test data and generates the
	 * test cases.
	 * @return boolean - true if the file was parsed and imported successfully, false otherwise.
	 */
	private boolean loadFile () {
		// Each line has the form identifier;value1;...;valueN, and the first line holds the
		// variable names instead of values.
		String fileName = ImportExportUtil.chooseFileToLoad(this, new FileNameExtensionFilter("CSV Files", "csv", "csv"));
		File importFile = null;
	      
		if (fileName != null) {
	         importFile = new File(fileName);
	         // Old test cases and variable names are dropped, also those of a rejected file.
	         testCases.clear();
	         variables.clear();
	         
	         try (BufferedReader in = new BufferedReader(new FileReader(importFile))) {
	            String line = null;
	            int lineCounter = 0;
	            while ((line = in.readLine()) != null) {
	            	String[] content = line.split(";");
	            	
	            	// check if imported data is valid
	            	if(content.length != controller.numInputVariables + 1) {
	            		UIFactory.showErrorDialog(this, "Data file not valid. Too much or missing values detected.");
	            		return false;
	            	} 
	            	
	            	// get all variables and check if they exist in the loaded fuzzy controller file
	            	if(lineCounter == 0) {
	            		
	            		// Index 0 is the header of the identifier column and is skipped; the names
	            		// that follow set the column order for the value lines.
	            		for(int i = 1; i < content.length; i++) {
	            			if(controller.getChildByName(content[i]) == null) {
	            				Logger.error("Variable " + content[i] + " not found in Controller.");
	            				UIFactory.showErrorDialog(this, "Imported data seems not to match the controller file.");
	            				return false;
	            			} else {
	            				variables.add(controller.getChildByName(content[i]));
	            			}
	            		}
	            		
	            	} else {
	            		// create a new empty test case entity
	            		FuzzyTestCase testCase = new FuzzyTestCase(content[0]);
	            		
	            		// fill all test values for this test case
	            		for(int i = 1; i < content.length; i++) {
	            			// Column i belongs to variables.get(i-1); a field that is not a number
	            			// throws NumberFormatException and the import is rejected.
	            			testCase.addTestValueForVariable(variables.get(i-1), Double.parseDouble(content[i]));
	            		}	
	            		testCases.add(testCase);
	            	}
	            	lineCounter++;
	            }
	         } catch (NumberFormatException e) {
	        	 UIFactory.showErrorDialog(this, "Data file not valid. " + e.getMessage());
	        	 return false;
	         } catch (IOException e) {
			// After a read error the import still counts as done with whatever lines were read.
			e.printStackTrace();
		}
	         // The table grows by its output columns only once data has been loaded.
	         numOutputs = controller.numOutputVariables;
	         updateTableModel();
	         testButton.setEnabled(true);
	         // Import is switched off after the first success.
	         importButton.setEnabled(false);
	         
	         return true;
		}
		return false;
	}
	
	/**
	 * @return boolean - true if the results were written, false otherwise.
	 */
	private boolean saveFile() {
		// The export has one column per output, in the order of outputVariables; cells with no
		// result are written as empty strings.
		String fileName = ImportExportUtil.chooseFileToSave(this, new FileNameExtensionFilter("CSV Files", "csv", "csv"));
		File exportFile = null;

		if(fileName != null) {
			exportFile = new File(fileName);

			try {
				FileWriter fstream = new FileWriter(exportFile);
				BufferedWriter out = new BufferedWriter(fstream);

				/* write initial line */
				out.write("Identifier");

				for(FuzzyVariable var : outputVariables) {
					/* write the variable identifier line */
					out.write(";" + var.getName());
				}
				out.write("\n");

				/* write all test cases */
				for(FuzzyTestCase testCase : testCases) {
					out.write(testCase.getIdentifier());

					for(FuzzyVariable var : outputVariables) {
						// Values are written as DecimalFormat text, so the decimal separator
						// follows the default locale.
						out.write(";" + testCase.getResultValueForVariable(var));
					}
					out.write("\n");
				}
				out.close();
				return true;

			} catch (Exception e) {
				Logger.error("Error: " + e.getMessage());
			}
		}
		return false;
	}
	
	private void updateTableModel() {
		// The structure event is needed because the column count depends on variables and
		// numOutputs, which change on import.
		datamodel.fireTableStructureChanged();
        datamodel.fireTableDataChanged();
        SwingUtilities.updateComponentTreeUI(this); 
        dataTable.updateUI();
	}
	

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		
		if(cmd.equals("import")) {
			if(loadFile())
				UIFactory.showInfoDialog(this, testCases.size() + " test cases loaded.");
		}else if(cmd.equals("export")) {
			// The info dialog appears only when the results were written.
			if(saveFile())
				UIFactory.showInfoDialog(this, testCases.size() + " test results exported.");
		} else if(cmd.equals("runTest")) {

			// UI updates on the main frame are switched off during the run, so the controller's
			// model events do not redraw the main window or the sliders.
			mainFrame.setUiUpdate(false);
			
			for(FuzzyTestCase testCase : testCases) {
				testCase.runTest();
				updateTableModel();
			}
			
			mainFrame.setUiUpdate(true);
			exportButton.setEnabled(true);
		} else {
			dispose();
		}
	}
	
	class MyTableModel extends DefaultTableModel {
		
		@Override
		public int getColumnCount() {
			// Columns: identifier, then inputs in file order, then outputs; with 2 inputs and 1
			// output that makes 4 columns.
			return variables.size() + 1 + numOutputs;
		}
		
		@Override
		public String getColumnName(int column) {
			if(variables.isEmpty()) {
				return "";
			} else {
				
				if(column == 0) {
					return "Identifier";
				} else if(column >= 1 && column <= controller.numInputVariables) {
					return variables.get(column-1).getName() + " [" + variables.get(column-1).getUnit() + "]";
				} else {
					return outputVariables.get(column-1-controller.numInputVariables).getName() + " [" + outputVariables.get(column-1-controller.numInputVariables).getUnit() + "]";
				}
			}
		}
		
		@Override
		public int getRowCount() {
			return testCases.size();
		}
		
		@Override
		public Object getValueAt(int row, int column) {
			// Before any import the model shows empty cells and headers.
			if(variables.isEmpty()) {
				return "";
			} else {
				if(column == 0) {
					return testCases.get(row).getIdentifier();
				} else if(column >= 1 && column <= controller.numInputVariables){
					return testCases.get(row).getValueForVariable(variables.get(column-1));
				}else {
					return testCases.get(row).getResultValueForVariable(outputVariables.get(column-1-controller.numInputVariables));
				}
			}
		}
	}
	
	
	
}
