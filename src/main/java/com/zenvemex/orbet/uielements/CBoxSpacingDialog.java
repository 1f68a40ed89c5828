/*
 * Two 0–100 sliders each drive a label that shows their current percentage through stateChanged.
 * The setters record a baseline that resetState restores. Callers read the getters after the modal
 * show returns and use getDialogStatus to decide whether to apply them. paint adds an
 * illustration, loaded on first paint, to the right of the sliders.
 */
package com.zenvemex.orbet.uielements;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Modal dialog with two percentage sliders; Reset returns both to the values last passed to the
 * setters. Close keeps the slider values; closing the window cancels them (getDialogStatus).
 */
public class CBoxSpacingDialog extends JDialog implements ActionListener, WindowListener, ChangeListener
{
	public CBoxSpacingDialog(Frame parent, int wx, int wy)
    {
        // Passing true makes the dialog modal, so setVisible(true) blocks the caller until the
        // dialog is hidden.
        super(parent,true);
        setResizable(false);
        setBounds(wx,wy,375,170);
        // With no layout manager, every component is placed by its own setBounds inside the fixed,
        // non-resizable 375x170 window.
        getContentPane().setLayout(null);
        img = null;
        setTitle("Box Spacing");
        
		closeButton = new JButton("Close");
		resetButton = new JButton("Reset");
        resetButton.setText("Reset");
		
		getContentPane().add(closeButton);
		getContentPane().add(resetButton);		

		closeButton.setBounds(280, 10, 80, 25);
		resetButton.setBounds(280, 45, 80, 25);

		closeButton.addActionListener(this);
		resetButton.addActionListener(this);
 
		// The initial "25%" text matches the sliders' starting value of 25 and the baseline set at
		// the end of the constructor, so changing the default means changing all three.
		ptosSpace = new JLabel(ptos + " - 25%");
		ptosSpace.setBounds(10,10,180,20);
		stosSpace = new JLabel(stos + " - 25%");
		stosSpace.setBounds(10,80,180,20);

		// Range 0 to 100, starting at 25. The listener is attached here, so later setValue calls
		// from the setters also refresh the label.
		ptosSpacing = new JSlider(0, 100, 25);
  		ptosSpacing.setBounds(10, 30, 180, 35);
		ptosSpacing.setPaintTicks(true);
		ptosSpacing.setMajorTickSpacing(10);
		ptosSpacing.setMinorTickSpacing(2);
		ptosSpacing.addChangeListener(this);
		ptosSpacing.setToolTipText("Set the slider for desired spacing from parent to child");
		
		stosSpacing = new JSlider(0, 100, 25);
  		stosSpacing.setBounds(10, 100, 180, 35);
		stosSpacing.setPaintTicks(true);
		stosSpacing.setMajorTickSpacing(10);
		stosSpacing.setMinorTickSpacing(2);
		stosSpacing.addChangeListener(this);
		stosSpacing.setToolTipText("Set the slider for desired spacing between siblings");

		getContentPane().add(ptosSpace);
		getContentPane().add(stosSpace);

        getContentPane().add(ptosSpacing);
		getContentPane().add(stosSpacing);
		
		// This is the Reset baseline until the setters replace it.
		oldptos = 25; oldstos = 25;
    }

	private JButton closeButton;
	private JButton resetButton;

	private JSlider ptosSpacing;
	private JSlider stosSpacing;

	private int oldptos, oldstos;

	private int dialogState = 1;	// 0 after Close, 1 otherwise

    private JLabel stosSpace;
    private JLabel ptosSpace;

	private static String ptos = "Parent to child spacing"; 
	private static String stos = "Child to child spacing";
	
	/**
	 * Stays null until the first paint loads it.
	 */
	private Image img;
	

	
	/**
	 * setValue fires stateChanged only when the value actually changes. The explicit setText calls
	 * keep the label right even when the slider already sits at the baseline.
	 */
	private void resetState()
	{
		ptosSpacing.setValue(oldptos);
		ptosSpacing.repaint();
		ptosSpace.setText(ptos + " - " + (oldptos) + "%  ");		
		stosSpacing.setValue(oldstos);
		stosSpacing.repaint();
		stosSpace.setText(stos + " - " + (oldstos) + "%  ");		
	}

	public void actionPerformed(ActionEvent ae)
	{
		// Setting the status before hiding means a modal caller that resumes will see 0.
		if (ae.getSource() == closeButton) {
			dialogState = 0;
			setVisible(false);
		}
		if (ae.getSource() == resetButton) {
			resetState();
		}
	    }

	/**
	 * This runs for drags and for programmatic setValue alike. For example,
	 * setParentToChildSpacing(40) from 25 sets the label to "Parent to child spacing - 40%  ".
	 */
	public void stateChanged(ChangeEvent e)
	{
		if (e.getSource() == ptosSpacing) {
		ptosSpace.setText(ptos + " - " + ((JSlider)e.getSource()).getValue() + "%  ");
		}
		if (e.getSource() == stosSpacing) {
		stosSpace.setText(stos + " - " + ((JSlider)e.getSource()).getValue() + "%  ");
		}
	 }
 
 	public void paint(Graphics g)
	{

		// The first paint blocks on the MediaTracker until the image finishes loading or fails. An
		// interruption is ignored and painting continues.
		if (img == null) {
			MediaTracker tracker = new MediaTracker(this);

			img = Toolkit.getDefaultToolkit().getImage("images\\boxspace.gif");
			tracker.addImage(img,0);
			try {
				tracker.waitForID(0);
			} catch(InterruptedException e) {}
		}
		// Child components are painted first, then the image at (200,30), between the sliders and
		// the buttons.
		paintComponents(g);
		g.drawImage(img,200,30,this);
	}

	public void setParentToChildSpacing(int initial)
	{
		// The slider label updates through stateChanged and not here.
		oldptos = initial;
		ptosSpacing.setValue(initial);
	}

	public int getParentToChildSpacing()
	{
		// This returns the live slider value whichever way the dialog was closed.
		return ptosSpacing.getValue();
	}
	
	public void setChildToChildSpacing(int initial)
	{
		oldstos = initial;
		stosSpacing.setValue(initial);
	}

	public int getChildToChildSpacing()
	{
		return stosSpacing.getValue();
	}

	public int getDialogStatus()
	{
		return dialogState;
	}

	public void windowOpened(WindowEvent winEvent) {}
	public void windowActivated(WindowEvent winEvent) {}
	public void windowClosed(WindowEvent winEvent) {}
	public void windowDeactivated(WindowEvent winEvent) {}
	public void windowDeiconified(WindowEvent winEvent) {}
	public void windowIconified(WindowEvent winEvent) {}

	public void windowClosing(WindowEvent winEvent)
	{
		// Hiding here leaves dialogState unchanged.
		this.setVisible(false);
	}  	
}
