package de.qualalio.fuzzy.controller.gui.splash;

import de.qualalio.fuzzy.controller.util.factories.IconFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JWindow;

/**
 * This class creates a customizable splash screen with a given duration in ms.
 */
public class SplashScreen extends JWindow {

	/**
	 * generated serial version UID 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * timeout before the splash is closed in ms
	 */
	private int duration = 1000;
	
	/**
	 * the splash image icon
	 */
	private ImageIcon image;
	
	/**
	 * the path to the splash image in the resource folder
	 */
	private String splashImage = "icons/splash_fuzzy_small.png";
	
	/**
	 * generates a splash screen with customized timeout in ms.
	 * @param dur
	 */
	public SplashScreen(int dur) {
		// The hidden JFrame gives the window an owner; the splash is a JWindow and has no title
		// bar or frame of its own.
		super(new JFrame());
		this.duration = dur;
		
                image = IconFactory.getInstance().getImageIcon(splashImage);
		// The window takes exactly the image size, so painting at 0,0 fills it.
		setSize(image.getIconWidth(), image.getIconHeight());
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((size.width - getWidth()) / 2, (size.height - getHeight())/2);
		// Showing starts from the constructor, so creating the object is enough to show and later
		// hide it.
		this.showSplash(duration);
	}

	
	/* (non-Javadoc)
	 * @see java.awt.Container#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g) {
		image.paintIcon(this, g, 0, 0);
		g.setColor(Color.black);
		g.setFont(g.getFont().deriveFont(Font.BOLD, 14f));
		g.drawString("QualaLio", 10, 40);
		g.setFont(g.getFont().deriveFont(Font.ITALIC, 14f));
		g.drawString("presents", 10, 55);
		// The text sits 10 pixels above the image bottom and about 30 pixels left of centre.
		g.drawString("Loading...", getWidth()/2-30, image.getIconHeight()-10);
		g.setFont(g.getFont().deriveFont(Font.PLAIN, 10f));
		g.drawString("Version: 08/10/23 v1.18", 10, image.getIconHeight()-10);
		
	}
	
	/**
	 * shows the splash screen
	 * @param millis
	 */
	public void showSplash (final int millis) {		
		  // Sleeping on a separate thread leaves the caller free to keep loading while the splash
		  // is up.
		  Thread thread = new Thread () { 
		    public void run () { 
		      setVisible(true); 
		      toFront(); 
		      try { 
		        Thread.sleep(millis); 
		        setVisible(false); 
		        // Disposing the hidden owner frame disposes this window with it.
		        getOwner().dispose();
		      } 
		      catch (InterruptedException e) { 
		        // If interrupted, the window is not hidden and stays visible.
		        e.printStackTrace(); 
		      }
		    } 
		  }; 
		  thread.start(); 
		}
	
	
}
