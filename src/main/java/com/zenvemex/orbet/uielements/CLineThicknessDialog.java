/*
 * A modal dialog offering line thicknesses 1 to 10 as ten buttons in five rows of two. It works in
 * button indices 0 to 9, one less than the thickness. A caller sets the index with
 * setCurrentThickness, calls show, which blocks, and then reads getCurrentThickness. A click
 * records the clicked index and hides the dialog. Closing the window restores the index last set.
 */
package com.zenvemex.orbet.uielements;

import javax.swing.JDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class CLineThicknessDialog extends JDialog implements WindowListener,ActionListener
{
	private int	OldChoice;		//The Original Choice,used to retain it in case of a cancel
	private int NewChoice;		
	private CLineThicknessButton[] cb;			//Array of component buttons defining the thicknesses

	static final int MAX_THICKNESS = 10;

	public CLineThicknessDialog(Frame parentWindow, int x ,int y)
	{
		super(parentWindow,true);

		setTitle("Line Thickness");
		setResizable(false);
		setBounds(x,y,150,160);
		getContentPane().setLayout(null);

		OldChoice = 0;

		cb = new CLineThicknessButton[MAX_THICKNESS];

		for(int i=0;i<MAX_THICKNESS;i++)
		{
			cb[i] = new CLineThicknessButton(parentWindow);
			// Button index i shows thickness i+1.
			cb[i].setLineThickness(i+1);
			getContentPane().add(cb[i]);
			cb[i].addActionListener(this);
		}

		// j is the row and i the column, so cb[7] (j=3, i=1) lands at (75,80); each button is 70
		// by 25.
		for(int j = 0;j<5;j++)
			for(int i =0;i<2;i++)
				cb[j*2+i].setBounds(i*70+5,j*25+5,70,25);

		cb[0].press(true);
		this.addWindowListener(this);
	}

	/**
	 * thickness is an index and must be 0 to 9, or cb[thickness] throws. Only cb[0] is unpressed
	 * first, so the method expects a fresh dialog where cb[0] is the only pressed button.
	 */
	public void setCurrentThickness(int thickness)
	{
		cb[0].press(false);
		cb[thickness].press(true);
		OldChoice = thickness;
	}

	public int getCurrentThickness()
	{
		// Stays 0 until a click or a close sets it.
		return NewChoice;
	}

	public void windowOpened(WindowEvent e)
	{
	}

	public void windowActivated(WindowEvent e)
	{
	}

	public void windowClosed(WindowEvent e)
	{
	}

	public void windowDeactivated(WindowEvent e)
	{
	}

	public void windowDeiconified(WindowEvent e)
	{
	}

	public void windowIconified(WindowEvent e)
	{
	}

	/**
	 * Closing the window cancels back to OldChoice, the index last set.
	 */
	public void windowClosing(WindowEvent e)
	{
		NewChoice = OldChoice;
		setVisible(false);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Matches the event source by identity and returns that button's index, not its thickness.
		for(int i=0;i<MAX_THICKNESS;i++)
			if(cb[i] == e.getSource())
			{
				NewChoice = i;
				setVisible(false);
			}
	}

}
