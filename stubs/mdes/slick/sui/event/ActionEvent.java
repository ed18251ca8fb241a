/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui.event;

public class ActionEvent {
	private final Object source;
	private final String actionCommand;

	public ActionEvent(Object source, String actionCommand) {
		this.source = source;
		this.actionCommand = actionCommand;
	}

	public Object getSource() {
		return source;
	}

	public String getActionCommand() {
		return actionCommand;
	}
}
