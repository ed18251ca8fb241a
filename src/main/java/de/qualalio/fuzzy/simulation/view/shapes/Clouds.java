/*
 * Draws a rain scene from one particle rain system and a list of drifting clouds that share a
 * single image. The constructor loads the image and rain setup, then fills the cloud list. update
 * moves each cloud by the current wind speed and advances the rain, while paint renders the rain
 * and then the clouds. While isRaining is false, both return at once, so the clouds pause where
 * they are instead of resetting.
 */
package de.qualalio.fuzzy.simulation.view.shapes;

import de.qualalio.fuzzy.simulation.util.Counter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.particles.ConfigurableEmitter;
import org.newdawn.slick.particles.ParticleIO;
import org.newdawn.slick.particles.ParticleSystem;

/**
 * Stellt eine Regenwolke dar
 * 
 * Es besteht immer aus den gleichen Elemeten.
 * Das gleichen Regenbild und 
 * eine Endlosschleife an Wolken
 *
 */
public class Clouds extends CustomShape { 
	private Image cloudImage;
	private ParticleSystem rain;
	private ArrayList<Cloud> clouds;
	private float windSpeed;
	private ConfigurableEmitter rainEmitter;
	private Random randCloud;
	private boolean isRaining;
	
	public Clouds(float x, float y,int screenWidth,GameContainer gc) {
		super(x, y,gc);
		this.initPhysics();
		
		this.isRaining = true;
		
		// image laden und eine reihe von wolken mit random werten erzeugen
		try {
			this.cloudImage = new Image("icons_sim/cloud.png");
			this.rain = ParticleIO.loadConfiguredSystem("icons_sim/rain.xml");
			// The rain is centred horizontally at screenWidth / 2 and placed 50 pixels below the
			// given y.
			this.rain.setPosition(screenWidth / 2.0f, y + 50);
			this.rainEmitter = (ConfigurableEmitter) this.rain.getEmitter(0);
			this.windSpeed = 0;
		} catch (SlickException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		this.randCloud = new Random();
		this.clouds = new ArrayList<Cloud>();
		int numClouds = 4;
		// Each of the 4 passes adds 5 clouds with different scale and drift settings, giving 20
		// clouds in all.
		for(int i=0;i<numClouds;i++) {
			this.clouds.add(new Cloud(this.cloudImage,screenWidth, rand(0, screenWidth),rand(0, 50),new Counter(0.7f),new Counter(0.2f,0.2f)));
			this.clouds.add(new Cloud(this.cloudImage,screenWidth, rand(0, screenWidth),rand(10, 50),new Counter(0.7f),new Counter(0.2f,0.2f)));
			this.clouds.add(new Cloud(this.cloudImage,screenWidth, rand(0, screenWidth),rand(0, 50),new Counter(0.4f),new Counter(0.4f,0.3f)));
			this.clouds.add(new Cloud(this.cloudImage,screenWidth, rand(0, screenWidth),rand(20, 50),new Counter(0.5f),new Counter(0.3f,0.2f)));
			this.clouds.add(new Cloud(this.cloudImage,screenWidth, rand(0, screenWidth),rand(0, 40),new Counter(0.6f),new Counter(0.4f,0.2f)));
		}
	}

	@Override
	public void initPhysics() {
	}
	
	public boolean isRaining() {
		return this.isRaining;
	}

	@Override
	public void paint(Graphics g) {
		if(!this.isRaining)
			return;
		// The rain is rendered first, so the clouds are drawn over it.
		this.rain.render();
		for(Cloud c : this.clouds) {
			c.paint(g);
		}
	}
	
	/**
	 * The result lies in [minRandom, minRandom + maxRandom - 1]. For example, rand(20, 50) gives
	 * 20 to 69. nextInt throws if maxRandom is not positive.
	 */
	private int rand(int minRandom,int maxRandom) {
		return this.randCloud.nextInt(maxRandom)+minRandom;
	}

	public void setRaining(boolean isRaining) {
		this.isRaining = isRaining;
	}
	
	/**
	 * The rain angle is 180 + windSpeed * 10. For example, windSpeed 2 gives 200, and negative
	 * wind tilts the rain the other way.
	 */
	public void setWindSpeed(float windSpeed) {
		this.windSpeed = windSpeed;
		// Regen je nach Windstaerke schraeg fallen lassen
		((ConfigurableEmitter.SimpleValue) this.rainEmitter.angularOffset).setValue(180+ (this.windSpeed*10));
	}
	
	@Override
	public void update(int delta) {
		if(!this.isRaining)
			return;
		for(Cloud c : this.clouds) {
			c.update(delta,this.windSpeed);
		}
		this.rain.update(delta);
	}
}
