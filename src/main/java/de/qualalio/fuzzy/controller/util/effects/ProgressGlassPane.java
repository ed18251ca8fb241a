/*
 * Lays a blurred, lightly white-tinted snapshot of a frame over that frame as its glass pane,
 * through one shared instance. blur(frame) stores the frame, installs this component as its glass
 * pane and shows it. Showing it triggers the overridden setVisible, which captures the root pane
 * into an image once, shrinks it, tints it and blurs it. paintComponent then stretches that image
 * over the whole root pane. unblur hides the pane, which releases the image, and clears the stored
 * frame. A static flag turns both blur and unblur into immediate returns.
 */
package de.qualalio.fuzzy.controller.util.effects;

import de.qualalio.fuzzy.exceptions.CouldNotBlurFrameException;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.jdesktop.swingx.image.ColorTintFilter;
import org.jdesktop.swingx.image.GaussianBlurFilter;
import org.jdesktop.swingx.util.GraphicsUtilities;

public class ProgressGlassPane extends JComponent {

    private static final long serialVersionUID = -2043430382609924042L;

    /**
     * Created lazily on the first getInstance call and then returned to every caller, so only one
     * frame can be blurred at a time.
     */
    private static ProgressGlassPane singleton = null;

    public static ProgressGlassPane getInstance() {
	if (singleton == null) {
	    singleton = new ProgressGlassPane();
	}

	return singleton;
    }

    /**
     * Static, so it applies to every caller; if it is switched off between blur and unblur, unblur
     * returns without hiding the pane.
     */
    private static boolean blurEnabled = true;

    private BufferedImage backDrop = null;

    private JFrame component;

    private ProgressGlassPane() {
	setBackground(Color.WHITE);
	setOpaque(true);
    }

    public void blur(JFrame component) throws CouldNotBlurFrameException {
	if (!blurEnabled) {
	    return;
	}

	if (component == null) {
	    throw new CouldNotBlurFrameException();
	}

	this.component = component;
	// Installing the pane first matters: the setVisible call that follows reaches the overridden
	// method below, which reads this.component to build the snapshot.
	this.component.setGlassPane(this);
	this.component.getGlassPane().setVisible(true);

    }

    @Override
    protected void paintComponent(Graphics g) {
	Graphics2D g2 = (Graphics2D) g;

	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

	g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

	// Drawing at the root pane's full size scales the reduced backdrop back up, and the bilinear
	// hint smooths that enlargement.
	int width = this.component.getRootPane().getWidth();
	int height = this.component.getRootPane().getHeight();
	g2.drawImage(this.backDrop, 0, 0, width, height, null);
    }

    @Override
    public void setVisible(boolean visible) {
	// Relies on blur having stored the frame, since the snapshot is taken from its root pane.
	if (visible && this.backDrop == null) {
	    this.backDrop = GraphicsUtilities.createCompatibleImage(this.component.getRootPane().getWidth(),
		    this.component.getRootPane().getHeight());
	    Graphics2D g2 = this.backDrop.createGraphics();
	    this.component.getRootPane().paint(g2);
	    g2.dispose();
	    // Shrinks the snapshot to half the root pane's width, so an 800 pixel wide pane gives a
	    // 400 pixel wide image.
	    this.backDrop = GraphicsUtilities.createThumbnail(this.backDrop, this.component.getRootPane().getWidth() / 2);

	    // The 10% white tint comes before the blur of radius 2, and both work on the reduced
	    // image.
	    this.backDrop = new ColorTintFilter(Color.WHITE, 0.1f).filter(this.backDrop, null);
	    this.backDrop = new GaussianBlurFilter(2).filter(this.backDrop, null);
	} else {
	    // Reached when hiding, and also when showing while a backdrop already exists; in both
	    // cases the image is flushed and the field cleared.
	    if (this.backDrop != null) {
		this.backDrop.flush();
	    }
	    this.backDrop = null;
	}

	super.setVisible(visible);
    }

    public void unblur() throws CouldNotBlurFrameException {
	if (!blurEnabled) {
	    return;
	}
	if (this.component == null) {
	    throw new CouldNotBlurFrameException();
	}
	// Hiding goes through the overridden setVisible(false), which frees the backdrop; the frame is
	// cleared after that, so a second unblur throws.
	this.component.getGlassPane().setVisible(false);
	this.component = null;
    }

    public static boolean isBlurEnabled() {
	return blurEnabled;
    }

    public static void setBlurEnabled(boolean blurEnabled) {
	ProgressGlassPane.blurEnabled = blurEnabled;
    }

}
