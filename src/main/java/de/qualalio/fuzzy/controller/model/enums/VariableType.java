/*
 * Marks a fuzzy variable as input or output, and toString gives the lowercase label.
 */
package de.qualalio.fuzzy.controller.model.enums;

public enum VariableType {
	INPUT("input"),
	OUTPUT("output");
	
	private final String name;
	
	VariableType(String name){
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
