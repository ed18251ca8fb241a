package test.qualalio.fuzzy;

import de.qualalio.fuzzy.controller.model.FuzzyController;
import de.qualalio.fuzzy.controller.model.FuzzyVariable;
import de.qualalio.fuzzy.controller.model.enums.VariableType;
import de.qualalio.fuzzy.exceptions.RuleMissingValuesException;
import de.qualalio.fuzzy.exceptions.ValueOutOfDomainException;
import de.qualalio.fuzzy.io.ImportExportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Runs the loaded controller with random single-input readings and prints each result to standard
 * output.
 */
public class SimulationTest {
    private FuzzyController controller;
    private List<FuzzyVariable> inputVariables = new ArrayList<FuzzyVariable>();

    public static void main(String[] args) {
        new SimulationTest();
    }

    /**
     * The whole simulation runs inside the constructor, so creating an instance starts it.
     */
    public SimulationTest() {
        // Startet die Simulation
        startTest();
    }

    /**
     * [Simulation] Simulations-Methode, welche für die übergebene Variable einen Wert {@link Double}
     * aus dem X-Wertebereich zufällig generiert.
     */
    private HashMap<FuzzyVariable, Double> getSensorData(FuzzyVariable var) {
        // Each call returns a map with exactly one entry, the chosen variable, so every controller
        // call sees only one input.
        HashMap<FuzzyVariable, Double> result = new HashMap<FuzzyVariable, Double>();

        // Gives a uniform value in [min, max), e.g. a domain of -10 to 110 yields values from -10
        // up to just below 110.
        Double value = Math.random() * (var.getMaxXValue() - var.getMinXValue()) + var.getMinXValue();
        result.put(var, value);

        return result;
    }

    /**
     * Lässt die Fuzzy-Logik-Simulation laufen!<br> Für eine zufällig gewählte Input-Variable wird ein zufälliger
     * Wert erzeugt, vom Controller verarbeitet und das Ergebnis ausgegeben.
     */
    private void startTest() {
        HashMap<FuzzyVariable, Double> result = null,
                                                                    param = null;

        // Importiert den Fuzzy-Controller
        ImportExportUtil.xmlImport("data/pendulum.fxml");
        controller = FuzzyController.getInstance();
        
        // Collects all variables of type INPUT
        for (FuzzyVariable var : controller) {
            if (var.getType().equals(VariableType.INPUT)) {
                this.inputVariables.add(var);
            }
        }
        
        // -> für eine vorher definierte Menge an simulativen Werten:
        for (int i = 0; i < 10000; i++) {
            // A RuleMissingValuesException skips the iteration without output; an out-of-domain
            // value prints its trace; both keep the loop running.
            try {
                // Wählt zufällig eine Input-Variable und erzeugt einen Wert dafür
                int index = new Random().nextInt(inputVariables.size());
                FuzzyVariable input = this.inputVariables.get(index);
                
                param = getSensorData(input);
            	
            	// Führt den Fuzzy-Algorithmus aus
            	result = controller.handleProcessInput(param);
            	                
                // Gibt Input und Ergebnis des Fuzzy-Algorithmus aus
                for (Map.Entry<FuzzyVariable, Double> entry : result.entrySet()) {
                    System.out.println("input: " + input.getName() + " = " + param.get(input) + "\t output: " + entry.getKey() + " = " + entry.getValue());
                }
            } catch (RuleMissingValuesException e) {
            } catch (ValueOutOfDomainException e) {
                e.printStackTrace();
            }
        }
    }
}
