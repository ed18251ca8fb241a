/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui.event;

public class ChangeEvent {
	private final Object source;

	public ChangeEvent(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}
}
