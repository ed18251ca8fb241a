/*
 * A fixed 100 by 100 frame whose three buttons send action commands to the parent simulation,
 * which handles them. The commands are "simLoadLoad", "simLoadDef" and "simLoadRestart". Restart
 * also has a local listener that resets the parent's physics and then its frames. The frame draws
 * nothing of its own and keeps no state, so paint and reset are empty.
 */
package de.qualalio.fuzzy.simulation.view.frames;

import de.qualalio.fuzzy.simulation.cases.BaseSimulation;

import mdes.slick.sui.Button;
import mdes.slick.sui.event.ActionEvent;
import mdes.slick.sui.event.ActionListener;
import mdes.slick.sui.layout.RowLayout;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

/**
 * This frame provides the ability to load the parameters and to restart the simulation.
 * 
 */
public class LoadSaveRestartFrame extends FuzzyFrame {

    /**
     * @param parent
     *            the notifying parent.
     */
    public LoadSaveRestartFrame(BaseSimulation parent) {
        super("Load", parent);

        setFrameIcon("icons/drive_disk.png");
        setBackground(new Color(1f, 1f, 1f, .3f));

        setResizable(false);
        setMinimumSize(100, 100);
        setMaximumSize(100, 100);
    }

    @Override
    public void initFrame() {
        RowLayout layout = new RowLayout();
        layout.setSpacing(0);
        layout.setHorizontalAlignment(1);
        this.setLayout(layout);

        Button btnLoad = new Button("Load");
        btnLoad.setActionCommand("simLoadLoad");
        btnLoad.addActionListener(this.parent);
        Button btnLoadDefault = new Button("Load Default");
        btnLoadDefault.setActionCommand("simLoadDef");
        btnLoadDefault.addActionListener(this.parent);
        Button btnRestart = new Button("Restart");
        btnRestart.setActionCommand("simLoadRestart");
        btnRestart.addActionListener(this.parent);

        // All three buttons get the same 85 pixel width, which fits inside the fixed 100 pixel
        // frame.
        btnLoad.setWidth(85);
        btnLoadDefault.setWidth(85);
        btnRestart.setWidth(85);

        // Restart has two listeners: the parent, which receives the command, and this one. This
        // one resets physics before frames.
        btnRestart.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                parent.resetPhysics();
                parent.resetFrames();
            }
        });
        
        this.add(btnLoad);
        this.add(btnLoadDefault);
        this.add(btnRestart);

    }

    @Override
    public void paint(Graphics g) {}

    @Override
    public void reset() {}

}
