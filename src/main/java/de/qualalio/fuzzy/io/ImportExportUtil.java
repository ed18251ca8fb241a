/*
 * Saves the singleton FuzzyController model to an XML file and loads it back. Export builds a DOM
 * with a fuzzycontroller root. That root holds one fuzzyvariable element per non-temporary
 * variable, each with fuzzyset and point children, and then one fuzzyrules element whose rules
 * name their sets by variable and set name. Import clears the model and rebuilds all variables
 * first, then the rules. It resolves each rule item against the variables just loaded, and on any
 * failure it clears the model again and returns false. The dialog methods pick a path with a Swing
 * file chooser and pass it on, with null meaning the user cancelled.
 */
package de.qualalio.fuzzy.io;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyPoint;
import de.qualalio.fuzzy.controller.model.FuzzySet;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.DefuzzyfyType;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.controller.model.rules.Rule;
import de.qualalio.fuzzy.controller.util.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImportExportUtil {

	
	/**
	 * The chooser opens in the relative directory "data", resolved against the working directory,
	 * and only CANCEL_OPTION yields null.
	 */
	public static String chooseFileToLoad(JFrame fuzzyFrame, FileNameExtensionFilter filter) {
		final JFileChooser chooser = new JFileChooser(new File("data"));
		chooser.setFileFilter(filter);
		int returnVal = chooser.showOpenDialog(fuzzyFrame);
		if(returnVal == JFileChooser.CANCEL_OPTION) {
			return null;
		}

		return chooser.getSelectedFile().getAbsolutePath();
	}
	
	/**
	 * Returns null on cancel; otherwise it returns the chosen absolute path with its extension
	 * forced to the filter's first one.
	 */
	public static String chooseFileToSave(JFrame fuzzyFrame, FileNameExtensionFilter filter) {

		final JFileChooser chooser = new JFileChooser(new File("data"));
		chooser.setFileFilter(filter);
		int returnVal = chooser.showSaveDialog(fuzzyFrame);
		if (returnVal == JFileChooser.CANCEL_OPTION){
			return null;
		}

		String fileName = chooser.getSelectedFile().getAbsolutePath();

		// Any extension the user typed is replaced by the filter's first one, e.g. "a.txt" becomes
		// "a.fxml"; only a dot in the file's own name counts, and a leading dot, as in ".cfg",
		// keeps that name, which only gets an extension appended.
		int index = fileName.lastIndexOf(".");
		if (index > fileName.lastIndexOf(File.separatorChar) + 1) fileName = fileName.substring(0, index);

		// With the filter used by xmlExportDialog this is "fxml", so "/d/plant" becomes
		// "/d/plant.fxml".
		String extension = filter.getExtensions()[0];
		String newFileName = fileName + "." + extension;
		
		return newFileName;
	}
	
	
	/**
	 * Export Datenmodell in XML Datei
	 *
	 * @param fileName
	 */
	public static void xmlExport(String fileName) {

		// Datenmodell
		FuzzyController container = FuzzyController.getInstance();

		// Every exception from building, serializing or writing is caught below and only logged,
		// so callers learn of success only through the log and the model's new name.
		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder loader = factory.newDocumentBuilder();
			Document document = loader.newDocument();
			// The root is the document's only child, so item(0) below returns it.
			document.appendChild(document.createElement("fuzzycontroller"));
			
			NodeList fuzzySetsContainerNodelist = document.getChildNodes();
			Node fuzzySetsContainerNode = fuzzySetsContainerNodelist.item(0);

			// FuzzysetsContainer
			Element neuE = null;
			
			// Variables are written in container index order, which is the order import restores
			// them in.
			for(int i = 0; i < container.size(); i++)
			{
				FuzzyVariable sets = container.getChild(i);
				if (!sets.isTemp()) {   // temporäre Variablen werden nicht exportiert
					neuE = document.createElement("fuzzyvariable");
					// Attributes are created empty, the element is appended, and the values are
					// filled in afterwards through a lookup by attribute name on the appended
					// node.
					neuE.setAttributeNode(document.createAttribute("name"));
					neuE.setAttributeNode(document.createAttribute("type"));
					if(sets.getType().toString() == "output")
					{
						neuE.setAttributeNode(document.createAttribute("defuzzyfier"));						
					}
					neuE.setAttributeNode(document.createAttribute("domainLower"));	
					neuE.setAttributeNode(document.createAttribute("domainUpper"));
					neuE.setAttributeNode(document.createAttribute("unit"));
					fuzzySetsContainerNode.appendChild(neuE);
					
					NodeList fuzzySetsNodelist = fuzzySetsContainerNode.getChildNodes();
					// The root holds only fuzzyvariable elements at this point, so the last child
					// is the element just appended.
					Node fuzzySetsNode = fuzzySetsNodelist.item(fuzzySetsNodelist.getLength() - 1);
					fuzzySetsNode.getAttributes().getNamedItem("name").setNodeValue(sets.getName());
					fuzzySetsNode.getAttributes().getNamedItem("type").setNodeValue(sets.getType().toString());
					if(sets.getType().toString() == "output")
					{
						fuzzySetsNode.getAttributes().getNamedItem("defuzzyfier").setNodeValue(sets.getDefuzzyfyType().toString());						
					}
					// getDomain() is read as a two-element array, index 0 lower and 1 upper,
					// written as Java double text such as "0.0".
					fuzzySetsNode.getAttributes().getNamedItem("domainLower").setNodeValue (String.valueOf(sets.getDomain()[0]));	
					fuzzySetsNode.getAttributes().getNamedItem("domainUpper").setNodeValue (String.valueOf(sets.getDomain()[1]));
					fuzzySetsNode.getAttributes().getNamedItem("unit").setNodeValue (sets.getUnit());
					Logger.debug(sets.getName() + " type:" + sets.getType() + " unit:" + sets.getUnit() + " domainLower:" + sets.getDomain()[0] + " domainUpper:" + sets.getDomain()[1]);	

					for(int j = 0; j < sets.size(); j++)
					{
						FuzzySet set = sets.getChild(j);

						neuE = document.createElement("fuzzyset");
						neuE.setAttributeNode(document.createAttribute("name"));
						fuzzySetsNode.appendChild(neuE);

						NodeList fuzzySetNodelist = fuzzySetsNode.getChildNodes();
						// A variable element holds only fuzzyset children, one per j, so item(j)
						// is the set just appended.
						Node fuzzySetNode = fuzzySetNodelist.item(j);
						fuzzySetNode.getAttributes().getNamedItem("name").setNodeValue(set.getName());
						Logger.debug("\t" +set.getName());

						for(int k = 0; k < set.size(); k++)
						{
							FuzzyPoint p = set.getChild(k);

							neuE = document.createElement("point");
							neuE.setAttributeNode(document.createAttribute("x"));
							neuE.setAttributeNode(document.createAttribute("y"));
							fuzzySetNode.appendChild(neuE);

							NodeList pointNodelist = fuzzySetNode.getChildNodes();
							// Likewise, item(k) is the point just appended, since a set element
							// holds only points.
							Node pointNode = pointNodelist.item(k);
							pointNode.getAttributes().getNamedItem("x").setNodeValue(String.valueOf(p.getX()));
							pointNode.getAttributes().getNamedItem("y").setNodeValue(String.valueOf(p.getY()));
							Logger.debug("\t\t" + "Punkt: (" + p.getX() + "," + p.getY() + ")");
						}
					}
				}
			}
			// FuzzysetsContainer

			// FuzzyRules
			neuE = document.createElement("fuzzyrules");
			// fuzzyrules goes in as the root's last child after all variables, and it is the only
			// element of that name, so item(0) below finds it.
			fuzzySetsContainerNode.appendChild(neuE);

			NodeList fuzzyRulesNodelist = document.getElementsByTagName("fuzzyrules");
			Node fuzzyRulesNode = fuzzyRulesNodelist.item(0);

			Logger.debug("FuzzyRuleBaseSize: " + container.getRuleBase().size());

			for(int j = 0; j < container.getRuleBase().size(); j++)
			{
				Rule fuzzyRule = container.getRuleBase().get(j);

				neuE = document.createElement("rule");
				neuE.setAttributeNode(document.createAttribute("operator"));
				fuzzyRulesNode.appendChild(neuE);

				NodeList ruleNodelist = fuzzyRulesNode.getChildNodes();
				// Rules are appended one per j in rule-base order, so item(j) is the rule just
				// created.
				Node ruleNode = ruleNodelist.item(j);
				ruleNode.getAttributes().getNamedItem("operator").setNodeValue(fuzzyRule.getOperatorTypeAsString());

				neuE = document.createElement("input");
				// Input is appended before output, which is why item(0) and item(1) further down
				// address them.
				ruleNode.appendChild(neuE);

				neuE = document.createElement("output");
				ruleNode.appendChild(neuE);

				Iterator<FuzzySet> iter = fuzzyRule.getInput().iterator();

				NodeList inputNodelist = ruleNode.getChildNodes();
				Node inputNode = inputNodelist.item(0);

				Logger.debug("add Rule (operator: " + fuzzyRule.getOperatorTypeAsString() + " )");
				Logger.debug("\tInput: ");

				// i zählt nur die tatsächlich geschriebenen Items
				int i = 0;
				while (iter.hasNext()) {
					FuzzySet set = iter.next();
					// Null sets and sets without a parent variable are skipped with no
					// placeholder. For example, inputs [A, null, B] write two items, at indexes 0
					// and 1.
					if (set != null && set.getParent() != null) {
						Logger.debug("\t\t(input) SetName: " + set.getName()  + " VariablenName: " + set.getParent().getName());
						
						String fuzzyInputSetName = set.getName();
						String fuzzyInputVariableName = set.getParent().getName();
						
						neuE = document.createElement("item");
						neuE.setAttributeNode(document.createAttribute("variable"));
						neuE.setAttributeNode(document.createAttribute("set"));
						inputNode.appendChild(neuE);

						NodeList itemNodelist = inputNode.getChildNodes();
						// i advances only when an item is appended, so item(i) is always the new
						// one.
						Node itemNode = itemNodelist.item(i);

						itemNode.getAttributes().getNamedItem("variable").setNodeValue(fuzzyInputVariableName);
						itemNode.getAttributes().getNamedItem("set").setNodeValue(fuzzyInputSetName);
						i++;
					}
				}

				NodeList outputNodelist = ruleNode.getChildNodes();
				Node outputNode = outputNodelist.item(1);

				// A rule without an output keeps an empty output element, which import skips
				// because it has no child nodes.
				if(fuzzyRule.getOutput() == null)
				{
					Logger.info("fuzzyRule.getOutput() == null skippe");
				}
				else {

					
					FuzzySet fuzzyOutputSet = fuzzyRule.getOutput();

					// The output set's parent variable supplies the variable attribute, so the
					// output set is expected to belong to a variable.
					String fuzzyOuputItemVariableName = fuzzyOutputSet.getParent().getName(); 
					String fuzzyOutputItemSetName = fuzzyOutputSet.getName();
					
					neuE = document.createElement("item");
					neuE.setAttributeNode(document.createAttribute("variable"));
					neuE.setAttributeNode(document.createAttribute("set"));
					outputNode.appendChild(neuE);

					NodeList outputItemNodelist = outputNode.getChildNodes();
					Node outputItemNode = outputItemNodelist.item(0);

					outputItemNode.getAttributes().getNamedItem("variable").setNodeValue(fuzzyOuputItemVariableName);
					outputItemNode.getAttributes().getNamedItem("set").setNodeValue(fuzzyOutputItemSetName);

					Logger.debug("add Output:");
					Logger.debug("\t\t(output) SetName: " + fuzzyOutputSet  + " VariablenName: " + fuzzyOuputItemVariableName);
				}
			}
			// FuzzyRules

			OutputFormat format = new OutputFormat(document);
			// Indenting adds whitespace text nodes to the file, which is why import filters nodes
			// by type, attributes or children.
			format.setIndenting(true);
			format.setIndent(4);
			XMLSerializer serializer = new XMLSerializer(format);
			// Try-with-resources closes the writer even when serialization throws, and that
			// exception then reaches the outer catch.
			try (FileWriter writer = new FileWriter(fileName)) {
				serializer.setOutputCharStream(writer);
				serializer.serialize(document);
			}

			File file = new File(fileName);
			// Only the bare file name is kept, for example "plant.fxml" for "/d/plant.fxml", and
			// only after the write succeeded.
			container.setName(file.getName());

			Logger.info("Data successfully saved into file: " + fileName);
		} catch (Exception ex){
			ex.printStackTrace();
			
			// A failure is reported and the model in memory is kept.
			Logger.error("Data couldn't be saved into file: " + fileName);
		}
	}

	public static void xmlExportDialog(JFrame fuzzyFrame) {
		// A null path means the dialog was cancelled, and then nothing is written.
		String filename = ImportExportUtil.chooseFileToSave(fuzzyFrame, new FileNameExtensionFilter("fXML - Fuzzy XML-Files", "fxml"));
		if (filename != null) {
			xmlExport(filename);
		}
	}

	/**
	 * Datenmodell aus XML-Datei einlesen
	 * @param fileName
	 *
	 * @return {@code true} wenn das Laden erfolgreich war, ansonsten {@code false}
	 */
	public static boolean xmlImport(String fileName) {

		// Datenmodell
		FuzzyController container = FuzzyController.getInstance();

		// Any exception in this block, including an unsupported parser feature or a malformed
		// number, ends in the catch below.
		try{

			File file = new File(fileName);

			// Parsen der XML-Datei, ohne externe Entities aufzulösen
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(file);
			// normalize merges adjacent text nodes, so the whitespace between elements arrives as
			// single text nodes.
			doc.getDocumentElement().normalize();

			// The model is cleared before the root check, so a rejected file also leaves an empty
			// model.
			container.clear();

			Element element = doc.getDocumentElement();
			if(!element.getNodeName().equals("fuzzycontroller")) {
				Logger.error("LoadingError - Not a Fuzzy XML-File: " + fileName);
				// This IOException is caught by this method's own catch, which turns it into a
				// false result.
				throw new IOException("LoadingError - Not a Fuzzy XML-File" + fileName);
			}

			// getElementsByTagName searches the whole tree in document order, so fuzzyvariable
			// elements at any depth are loaded.
			NodeList fuzzySetsContainerNodelist = doc.getElementsByTagName("fuzzyvariable");

			// Nun sind wir bei "Variable" angekommen und haben zugriff auf alle Variablen
			for(int j = 0; j < fuzzySetsContainerNodelist.getLength(); j++)
			{
				Node fuzzySetsNode = fuzzySetsContainerNodelist.item(j);
				NodeList fuzzySetsNodelist = fuzzySetsNode.getChildNodes();

				// The name, unit, type, domainLower and domainUpper attributes are required: a
				// missing one makes getNamedItem return null, which aborts the import.
				String fuzzyVariableName = fuzzySetsNode.getAttributes().getNamedItem("name").getNodeValue();
				String fuzzyVariableUnit = fuzzySetsNode.getAttributes().getNamedItem("unit").getNodeValue();

				double[] fuzzyVariableRange = {Double.parseDouble(fuzzySetsNode.getAttributes().getNamedItem("domainLower").getNodeValue()),
						Double.parseDouble(fuzzySetsNode.getAttributes().getNamedItem("domainUpper").getNodeValue())};

				// The type defaults to INPUT, so any value other than "input" or "output" loads as
				// an input variable.
				VariableType fuzzyVariableType = VariableType.INPUT;
				if (fuzzySetsNode.getAttributes().getNamedItem("type").getNodeValue().equals("input"))
					fuzzyVariableType = VariableType.INPUT;
				if (fuzzySetsNode.getAttributes().getNamedItem("type").getNodeValue().equals("output"))
					fuzzyVariableType = VariableType.OUTPUT;

				FuzzyVariable fuzzySets = new FuzzyVariable(fuzzyVariableName, fuzzyVariableType, fuzzyVariableUnit, fuzzyVariableRange);
				
				if(fuzzySets.getType().equals(VariableType.OUTPUT))
				{
					// The defuzzyfier is matched against each DefuzzyfyType's toString(). An
					// output variable must carry this attribute, and a value matching none of them
					// leaves the type the constructor chose.
					if(DefuzzyfyType.FIRST_MAXIMUM.toString().equals(fuzzySetsNode.getAttributes().getNamedItem("defuzzyfier").getNodeValue()))
					{	
						fuzzySets.setDefuzzyfyType(DefuzzyfyType.FIRST_MAXIMUM);
					}
					if(DefuzzyfyType.BALANCE_POINT.toString().equals(fuzzySetsNode.getAttributes().getNamedItem("defuzzyfier").getNodeValue()))
					{	
						fuzzySets.setDefuzzyfyType(DefuzzyfyType.BALANCE_POINT);
					}
					if(DefuzzyfyType.LAST_MAXIMUM.toString().equals(fuzzySetsNode.getAttributes().getNamedItem("defuzzyfier").getNodeValue()))
					{	
						fuzzySets.setDefuzzyfyType(DefuzzyfyType.LAST_MAXIMUM);
					}
					if(DefuzzyfyType.AVG_MAXIMUM.toString().equals(fuzzySetsNode.getAttributes().getNamedItem("defuzzyfier").getNodeValue()))
					{	
						fuzzySets.setDefuzzyfyType(DefuzzyfyType.AVG_MAXIMUM);
					}
				}
				
				fuzzySets.setDomain(fuzzyVariableRange);
				fuzzySets.setUnit(fuzzyVariableUnit);
				
				Logger.debug("found: " + fuzzyVariableName + " type:" + fuzzyVariableType + " unit:" + fuzzyVariableUnit + " domainLower:" + fuzzyVariableRange[0] + " domainUpper:" + fuzzyVariableRange[1] + " " + fuzzyVariableUnit);						

				// Nun sind wir bei FuzzySets angekommen und haben zugriff auf alle FuzySets einer Variable
				for(int s = 0; s < fuzzySetsNodelist.getLength(); s++)
				{
					Node fuzzySetNode = fuzzySetsNodelist.item(s);
					NodeList points = fuzzySetNode.getChildNodes();
					// The set is only added for an element node, which skips text nodes; a set
					// element without points is kept.
					FuzzySet fuzzySet = new FuzzySet(null);

					// The placeholder name is never stored, because only element nodes are named
					// and added.
					String fuzzySetName = "Error";
					if(fuzzySetNode.getNodeType() == Node.ELEMENT_NODE)
					{	
						fuzzySetName = fuzzySetNode.getAttributes().getNamedItem("name").getNodeValue();
						Logger.debug("\tfound: FuzzySet: " + fuzzySetName);
					}

					if (fuzzySetNode.getNodeType() == Node.ELEMENT_NODE) {
						fuzzySet.setName(fuzzySetName);
						fuzzySets.add(fuzzySet);	
						Logger.debug("\tadded: Fuzzyset \"" + fuzzySet.getName() + "\" to FuzzySets");		
					}

					// A text node has no children, so points are read only from set elements, in
					// file order.
					for(int i = 0; i < points.getLength(); i++)						
					{
						Node pointNode = points.item(i);
						if(pointNode.getNodeType() == Node.ELEMENT_NODE)
						{

							Element pointElement = (Element)pointNode;
							// A missing x or y attribute fails to parse as a double and aborts the
							// whole import.
							double x = Double.parseDouble(pointElement.getAttribute("x"));
							double y = Double.parseDouble(pointElement.getAttribute("y"));

							FuzzyPoint point = new FuzzyPoint(x, y);								
							fuzzySet.add(point);	
							Logger.debug("\t\tnew: Point(" + x + "," + y + ")");			
						}
					}
				}

				// Each variable joins the container with all its sets before the rules are read,
				// which rule resolution depends on.
				container.add(fuzzySets);
				Logger.debug("added: Fuzzysets \"" + fuzzySets.getName() + "\" to FuzzySetsContainers");			
			}

			// Rules are read only after every variable is in the container, so item names can be
			// resolved regardless of their place in the file.
			NodeList fuzzyRulesContainerNodelist = doc.getElementsByTagName("fuzzyrules");
			for(int i = 0; i < fuzzyRulesContainerNodelist.getLength(); i++)
			{				
				Node fuzzyRulesNode = fuzzyRulesContainerNodelist.item(i);
				NodeList fuzzyRulesNodelist = fuzzyRulesNode.getChildNodes();

				// Nun sind wir bei Fuzzyrules angekommen und haben zugriff auf alle fuzzyRule
				for(int k = 0; k < fuzzyRulesNodelist.getLength(); k++)
				{
					Node fuzzyRuleNode = fuzzyRulesNodelist.item(k);
					NodeList fuzzyRuleNodelist = fuzzyRuleNode.getChildNodes();
					Rule fuzzyRule = new Rule(Rule.AND_MIN_OPERATOR);

					for(int l = 0; l < fuzzyRuleNodelist.getLength(); l++) // Input/Output durchlaufen
					{						
						Node ioNode = fuzzyRuleNodelist.item(l);
						// Only input and output elements with content are examined, so an empty
						// output element adds nothing.
						if(ioNode.hasChildNodes())
						{
							Logger.debug("\tfound: fuzzyRule");
							NodeList ioNodelist = ioNode.getChildNodes();

							// Hier sind wir in der Ebene der ItemInputs bzw. ItemOutputs
							for(int j = 0; j < ioNodelist.getLength(); j++)
							{
								Node itemNode = ioNodelist.item(j);
								// Text nodes carry no attributes, so only item elements get
								// through.
								if(itemNode.hasAttributes())
								{
									String ioRuleFuzzyVariable = itemNode.getAttributes().getNamedItem("variable").getNodeValue();					
									String ioRuleSet = itemNode.getAttributes().getNamedItem("set").getNodeValue();
									// Resolving by variable name and then set name makes the rule
									// share the same FuzzySet objects the loaded variables hold.
									FuzzySet ioFuzzySet =  container.getChildByName(ioRuleFuzzyVariable).getChildByName(ioRuleSet);
									
									// The names are compared by content.
									if (ioNode.getNodeName().equals("input")) {
										fuzzyRule.addInput(ioFuzzySet);
										Logger.debug("\t\tadded:" + "->rule->input-->fuzzyVariable: " + ioRuleFuzzyVariable + " fuzzySet: " + ioRuleSet);							
									} else if (ioNode.getNodeName().equals("output")) {
										// A second output item replaces the first, so a rule keeps
										// only its last output.
										fuzzyRule.setOutput(ioFuzzySet);
										Logger.debug("\t\tadded:" + "->rule->output->fuzzyVariable: " + ioRuleFuzzyVariable + " fuzzySet: " + ioRuleSet);																					
									}
								}
							}
						}
					}

					// Every rule element with any child node is added, even one without items,
					// while whitespace text nodes are left out.
					if (fuzzyRuleNode.hasChildNodes()) {
						container.getRuleBase().add(fuzzyRule);
						fuzzyRule = null;
						Logger.debug("\tadded:" + "-->fuzzyRule zu fuzzyController hinzugef\u00ef\u00bf\u00bdght");
					}
				}
			}

			// The model takes the bare file name, the same way export sets it.
			container.setName(file.getName());
			Logger.info("Data successfully loaded from file: " + fileName);
			return true;
		}
		catch (Exception e)
		{
			// Every failure (parse error, missing attribute, unresolvable name) lands here, and
			// clearing the model ensures a partial load never remains.
			Logger.info("Data couldn't be found/loaded: " + fileName);
			System.out.println("Data couldn't be found/loaded: " + fileName);
			container.clear();
		}
		return false;
	}
	
	
	/**
	 * Importiert eine FuzzyController Datei aus XML 
	 * @param fuzzyFrame
	 * @return {@code true} wenn der Import erfolgreich war, ansonsten {@code false}
	 */
	public static boolean xmlImportDialog(JFrame fuzzyFrame) {
		
		// Both the fxml and xml extensions are offered for loading.
		String filename = ImportExportUtil.chooseFileToLoad(fuzzyFrame, new FileNameExtensionFilter("fXML - Fuzzy XML-Files", "fxml", "xml"));
		if (filename != null) {
			// Cancel also returns false, so callers cannot tell a cancelled dialog from a failed
			// import.
			return xmlImport(filename);
		}
		return false;
		
	}

	

}
