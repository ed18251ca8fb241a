/*
 * Stand-in for the Slick user-interface library (mdes.slick.sui), which no registry serves: a
 * small replacement written from the simulation's calls, drawn with Slick's Graphics and driven by
 * Slick's Input (see README).
 */
package mdes.slick.sui;

import java.util.ArrayList;
import java.util.List;

import org.newdawn.slick.Graphics;

/**
 * Text wrapped into lines of the given number of columns.
 */
public class TextArea extends Component {
	private final List<String> lines = new ArrayList<String>();

	public TextArea(String text, int columns, int rows) {
		for (String paragraph : text.split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ")) {
				if (line.length() > 0 && line.length() + 1 + word.length() > columns) {
					lines.add(line.toString());
					line.setLength(0);
				}
				if (line.length() > 0)
					line.append(' ');
				line.append(word);
			}
			lines.add(line.toString());
		}
		setSize(columns * getFont().getWidth("n") + 8,
				Math.max(rows, lines.size()) * getFont().getLineHeight() + 4);
	}

	@Override
	public void render(Graphics g) {
		super.render(g);
		int lineY = getAbsoluteY() + 2;
		for (String line : lines) {
			getFont().drawString(getAbsoluteX() + 4, lineY, line, foreground);
			lineY += getFont().getLineHeight();
		}
	}
}
