package de.qualalio.fuzzy.simulation.view.shapes;

import de.qualalio.fuzzy.simulation.util.Counter;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

/**
 * Helper Klasse fuer {@link Clouds}
 * 
 * Diese Klasse ist f&uuml;r eine einzelne Regenwolke
 * zust&auml;ndig, welche sich &uuml;ber den Bildschirm
 * bewegt.
 * 
 * Die Klasse {@link Clouds} verwaltet alle verf&uuml;g
 * baren Wolken.
 */
public class Cloud {
	private Image cloudImage;
	private float posX,posY;
	private Counter scale;
	private int screenWidth;
	private Counter posYRandomness;
	
	/**
	 * paint adds the factor of posYRandomness to posY as a vertical offset.
	 */
	public Cloud(Image cloudImage,int screenWidth,float posX,float posY,Counter scale,Counter posYRandomness) {
		this.cloudImage = cloudImage;
		this.screenWidth = screenWidth;
		this.posX = posX;
		this.posY = posY;
		this.scale = scale;
		this.posYRandomness = posYRandomness;
	}
	
	public void paint(Graphics g) {
		// Wolke, die den Bildschirm verlaesst, erscheint auf der anderen Seite wieder
		if(this.posX<0)
			this.posX = this.screenWidth;
		else if(this.posX>this.screenWidth)
			this.posX = 0;
		// Both counters change only in update; paint reads their current factors for the vertical
		// offset and the draw scale.
		this.cloudImage.draw(this.posX, this.posY+this.posYRandomness.getFactor(), this.scale.getFactor());
	}

	/**
	 * Aktualisiert die position der Wolke je nach
	 * Windspeed.
	 * 
	 * @param delta Verstrichene Zeit
	 * @param windSpeed Windstärke
	 */
	public void update(int delta,float windSpeed) {
		// Drift is proportional to elapsed time and wind, e.g. delta 16 ms at windSpeed 10 moves
		// 0.544 px. Negative wind moves left, and paint wraps the cloud at either edge.
		this.posX += delta * 0.0034f * windSpeed;
		this.scale.update(delta);
		this.posYRandomness.update(delta);
	}
}
