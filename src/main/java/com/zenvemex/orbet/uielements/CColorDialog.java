package com.zenvemex.orbet.uielements;

import javax.swing.JButton;
import javax.swing.JDialog;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Modal picker of forty colour swatches: a row of greys, then eight hues in four shades. A click
 * on a swatch takes its colour; closing the window keeps the colour it was preset with.
 */
public class CColorDialog extends JDialog implements WindowListener,ActionListener
{
	private Color OldChoice = Color.black;	//The Original Choice,used to retain it in case of a cancel
	private Color NewChoice = Color.black;
	private JButton[] cb;			//Array of swatches

	static final int MAX_COLORS = 40;

	public CColorDialog(Frame parentWindow, int x ,int y)
	{
		super(parentWindow,true);

		setTitle("Colors");
		setResizable(false);
		setBounds(x,y,180,150);
		getContentPane().setLayout(null);

		cb = new JButton[MAX_COLORS];
		float[] hues = {0f, 1f/12, 1f/6, 1f/3, 1f/2, 2f/3, 3f/4, 5f/6};

		// Five rows of eight 20x20 swatches; row 0 goes from black to white.
		for(int j=0;j<5;j++)
			for(int i=0;i<8;i++)
			{
				JButton swatch = new JButton();
				if (j == 0)
					swatch.setBackground(new Color(i*255/7, i*255/7, i*255/7));
				else
					swatch.setBackground(Color.getHSBColor(hues[i], j < 3 ? 1f : 1.5f - j*0.25f, j < 3 ? 0.25f + j*0.375f : 1f));
				swatch.setBorderPainted(false);
				swatch.setBounds(i*21+2,j*21+2,20,20);
				getContentPane().add(swatch);
				swatch.addActionListener(this);
				cb[j*8+i] = swatch;
			}
		this.addWindowListener(this);
	}

	public void setCurrentChoice(Color Choice)
	{
		OldChoice = NewChoice = Choice;
	}

	public Color getCurrentChoice()
	{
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
	 * Closing the window cancels back to the preset colour.
	 */
	public void windowClosing(WindowEvent e)
	{
		NewChoice = OldChoice;
		setVisible(false);
	}

	public void actionPerformed(ActionEvent e)
	{
		NewChoice = ((JButton)e.getSource()).getBackground();
		setVisible(false);
	}
}
