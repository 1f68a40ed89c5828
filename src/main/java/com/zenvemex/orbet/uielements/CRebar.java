package com.zenvemex.orbet.uielements;

import javax.swing.JPanel;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Display a Rebar (flat button drawing) 
 *
 *
 */
public class CRebar extends JPanel implements MouseListener
{
	/** x coordinate of bounding rectangle */
	protected int x1;
	
	/** x dimension of bounding rectangle */
	protected int x2;
	
	/** y coordinate of bounding rectangle */
	protected int y1;
	
	/** y dimension of bounding rectangle */
	protected int y2;
	
	/** Is the button selected */
	protected boolean Selected;
	
	/** parent window */
	protected Component parentWindow;
	
	/** enable or disable */
	protected boolean rebarEnabled;
	
	/** is the button down */
	protected boolean Pressed;

	/** button action listener */
	protected ActionListener myActionListener;
	
	/** Button constructor */
	public CRebar(Component parentWindow)
	{
		// Listens to its own mouse events so that hover and click update the flags below.
		addMouseListener(this);
		
		this.parentWindow = parentWindow;
		rebarEnabled = true;
		Selected = false;
		Pressed = false;
		
		myActionListener = null;
	}

	/** set the button size/position */
	public void setBounds(int x,int y,int w,int h)
	{
		// x1 and y1 are always 0 and x2, y2 hold the width and height, so painting uses
		// component-local coordinates.
		x1=0;
		x2=w;
		y1=0;
		y2=h;
		super.setBounds(x,y,w,h);							
	}

	/** enable or disable the button */
	public void rebarStatus(boolean b) 
	{
		rebarEnabled = b;
	}

	/** Draw the button */
	public void paint(Graphics g)
	{
		// Raised bevel: white top and left edges, gray bottom and right.
		g.setColor(getParent().getBackground());
		g.fillRect(x1,y1,x2,y2);

		g.setColor(Color.white);
		g.drawLine(x1,y1,x2-1,y1);
		g.drawLine(x1,y1,x1,y2-1);
		g.setColor(Color.gray);
		g.drawLine(x2-1,y1,x2-1,y2-1);
		g.drawLine(x1,y2-1,x2-1,y2-1);
		
		// Hover adds a gray inner line and darkens the outer bottom-right edge to black.
		if (Selected)
		{
			g.setColor(Color.gray);
			g.drawLine(x2-2,y1+1,x2-2,y2-2);
			g.drawLine(x1+1,y2-2,x2-2,y2-2);	
			g.setColor(Color.black);
			g.drawLine(x2-1,y1,x2-1,y2-1);
			g.drawLine(x1,y2-1,x2-1,y2-1);			
		}
	}

	public void update(Graphics g)
	{
		// Double buffering: paints into an off-screen image of the button's size and copies it in
		// one step to avoid flicker. createImage returns null until the component is displayable.
		Image offScreenImage = createImage(x2,y2);
		Graphics graphicBuffer = offScreenImage.getGraphics();		
		graphicBuffer.setColor(getBackground());
		graphicBuffer.fillRect(x1,y1,x2,y2);
		paint(graphicBuffer);
		g.drawImage(offScreenImage,x1,y1,this);
		graphicBuffer.dispose();
	}

	/** set the Selected flag */
	public void select(boolean s)
	{
		Selected = s;
	}
	
	/** set the Pressed flag */
	public void press(boolean p)
	{
		Pressed = p;
	}
		
	// ********************************************************
	//		Mouse Action Listener
	// ********************************************************
	public void mousePressed(MouseEvent e) {}			
	public void mouseReleased(MouseEvent e) {}
	public void mouseClicked(MouseEvent e) 
	{
		// Pressed stays true here; clearing it is left to subclasses or press(false).
		Pressed = true;
	}
	public void mouseEntered(MouseEvent e) 
	{
		// rebarEnabled only gates the hover highlight; clicks still set Pressed.
		if (rebarEnabled)
		{
			Selected = true;
			repaint();
		}
	}
	public void mouseExited(MouseEvent e) 
	{
		if (rebarEnabled)
		{
			Selected = false;
			repaint();
		}
	}
	
	// **********************************************************
	//		Action Listener
	// *********************************************************
    /** add an action listener */
	public void addActionListener(ActionListener newListener)
	{
		// AWTEventMulticaster chains listeners. With a single listener it returns that listener
		// unchanged, and removing the last one returns null.
		myActionListener = AWTEventMulticaster.add(myActionListener, newListener);
	}
	
    /** remove an action listener */
	public void removeActionListener(ActionListener oldListener)
	{
		myActionListener = AWTEventMulticaster.remove(myActionListener, oldListener);
	}
}
