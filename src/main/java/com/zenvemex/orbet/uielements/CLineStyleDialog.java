/*
 * A modal dialog that offers eight fixed 16-bit dash patterns as a two-column grid of buttons. The
 * constructor builds the patterns, then creates one button per pattern, lays them out, listens to
 * each and presses the first. Callers set the current pattern with setCurrentChoice, call show,
 * which blocks, and then read getCurrentChoice. A button click records that button's index and
 * hides the dialog. Closing the window instead restores the index found by setCurrentChoice.
 */
package com.zenvemex.orbet.uielements;

import javax.swing.JDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.BitSet;

public class CLineStyleDialog extends JDialog implements WindowListener,ActionListener
{
	private int	OldChoice;		//The Original Choice,used to retain it in case of a cancel
	private int NewChoice;		
	private boolean Change;		
	private BitSet[] AvlPatterns;	//Array containing allowable patterns

	private int rep1,rep2;

	static final int MAX_PATTERNS = 8;		//Number of allowed Patterns

	private CLineStyleButton[] cb;			//Array of component buttons defining the patterns
	public CLineStyleDialog(Frame parentWindow, int x ,int y)
	{
		// Passing true makes the dialog modal, so the caller's show() returns only after
		// setVisible(false) below.
		super(parentWindow,true);

		setTitle("Line Styles");
		setResizable(false);
		setBounds(x,y,210,130);
		getContentPane().setLayout(null);

		OldChoice = 0;
		
		AvlPatterns = new BitSet[MAX_PATTERNS];
		// The patterns must exist before the loop below, because each button receives its BitSet
		// from this array.
		setPatterns();	

		cb = new CLineStyleButton[MAX_PATTERNS];

		for(int i=0;i<MAX_PATTERNS;i++)
		{
			cb[i] = new CLineStyleButton(parentWindow);
			cb[i].setLinePattern(AvlPatterns[i]);
			getContentPane().add(cb[i]);
			cb[i].addActionListener(this);
		}

		// j picks the column and i the row, so cb[5] (j=1, i=1) lands at (105,30); each button is
		// 100 by 25.
		for(int j = 0;j<2;j++)
			for(int i =0;i<4;i++)
				cb[j*4+i].setBounds(j*100+5,i*25+5,100,25);

		cb[0].press(true);

		// Re-runs the press logic against pattern 0, so exactly the first button shows as pressed
		// until a caller passes its own pattern.
		setCurrentChoice(AvlPatterns[OldChoice]);

		this.addWindowListener(this);
	}

	/**
	 * Starts every pattern empty with room for 16 bits. Pattern 0 sets all of them. Patterns 1 to
	 * 5 leave clear every k-th bit, starting at bit 0, for k = 2 to 6. For example, pattern 2
	 * leaves bits 0,3,6,9,12,15 clear and 10 bits set. Patterns 6 and 7 are set bit by bit.
	 */
	public void setPatterns()
	{	
		for(int i=0;i<MAX_PATTERNS;i++)
			AvlPatterns[i] = new BitSet(16);

		for(int i =0;i<16;i++)
		{
			AvlPatterns[0].set(i);
			if(i % 2 != 0)
				AvlPatterns[1].set(i);
			if(i % 3 != 0)
				AvlPatterns[2].set(i);
			if(i % 4 != 0)
				AvlPatterns[3].set(i);
			if(i % 5 != 0)
				AvlPatterns[4].set(i);
			if(i % 6 != 0)
				AvlPatterns[5].set(i);
		}

		AvlPatterns[6].set(0);
		AvlPatterns[6].set(1);AvlPatterns[6].set(2);AvlPatterns[6].set(3);
		AvlPatterns[6].set(5);
		AvlPatterns[6].set(7);
		AvlPatterns[6].set(9);AvlPatterns[6].set(10);AvlPatterns[6].set(11);
		AvlPatterns[6].set(12);AvlPatterns[6].set(13);
		AvlPatterns[6].set(15);

		AvlPatterns[7].set(3);AvlPatterns[7].set(4);AvlPatterns[7].set(5);AvlPatterns[7].set(6);
		AvlPatterns[7].set(7);AvlPatterns[7].set(10);AvlPatterns[7].set(11);AvlPatterns[7].set(12);
		AvlPatterns[7].set(13);AvlPatterns[7].set(14);
	}

	/**
	 * OldChoice is set to the stored pattern equal to Choice, otherwise 0. Buttons are pressed by
	 * equals too.
	 */
	public void setCurrentChoice(BitSet Choice)
	{
		// A null Choice never equals a pattern, so it leaves OldChoice at 0 and leaves no button
		// pressed.
		boolean chk = false;

		for(int i=0;i<MAX_PATTERNS;i++)
			if(AvlPatterns[i].equals(Choice))
			{
				chk = true;
				OldChoice = i;
			}

		if(chk == false)
			OldChoice = 0;

		cb[0].press(false);
		for(int i=0;i<MAX_PATTERNS;i++)
			cb[i].press(AvlPatterns[i].equals(Choice));
	}

	/**
	 * NewChoice stays 0 until a click or a close sets it. The array element itself is returned, so
	 * changing it changes the dialog's pattern.
	 */
	public BitSet getCurrentChoice()
	{
		return AvlPatterns[NewChoice];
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

	public void windowClosing(WindowEvent e)
	{
		NewChoice = OldChoice;
		setVisible(false);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Matching is by object identity with the event source.
		for(int i=0;i<MAX_PATTERNS;i++)
			if(cb[i] == e.getSource())
			{
				NewChoice = i;
				setVisible(false);
			}
	}

}
