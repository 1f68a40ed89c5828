/*
 * Draws one swatch of a fill pattern inside a beveled button and reports clicks as action events.
 * paint reads the tile size and pixel list from Patterns.Pattern, draws one tile in the fore and
 * back colors, and then tiles it across the inset face with copyArea. mouseClicked sends the
 * pattern index to the listener kept by CRebar.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Button with pattern for 'pick a pattern' dialog.
 */
public class CPatternButton extends CRebar 
{
	/**
	 * Row index into Patterns.Pattern; paint indexes with it unchecked, so it must be a valid row.
	 */
	private int SelectedPattern;

	public CPatternButton(Component parentWindow)
	{
		super(parentWindow);
		SelectedPattern = 0;
	}
	private Color foreColor = new Color(255,255,255);
	private Color backColor = new Color(0,0,0);
	private int back[];

	public void setPattern(int p) 
	{
		SelectedPattern = p;
	}
	
	public void setButtonColor(Color c,Color b)
	{
		foreColor = c;
		backColor = b;
	}

	public void paint(Graphics g)
	{
		g.setColor(getParent().getBackground());
		g.fillRect(x1,y1,x2,y2);

		// set up 3D drawing
		if (Pressed)
		{	
			g.setColor(Color.black);
			g.drawLine(x1,y1,x1+x2-1,y1);
			g.drawLine(x1,y1,x1,y1+y2-1);
			g.setColor(Color.white);
			g.drawLine(x1+x2-1,y1,x1+x2-1,y1+y2-1);
			g.drawLine(x1,y1+y2-1,x1+x2-1,y1+y2-1);		
		}
		else if (Selected)
		{	
			g.setColor(Color.white);
			g.drawLine(x1,y1,x1+x2-1,y1);
			g.drawLine(x1,y1,x1,y1+y2-1);
			g.setColor(Color.black);
			g.drawLine(x1+x2-1,y1,x1+x2-1,y1+y2-1);
			g.drawLine(x1,y1+y2-1,x1+x2-1,y1+y2-1);		
		}

		// Shrinks the face by 2 px on each side; x2 and y2 hold width and height, so each loses 4.
		// The block at the end undoes this, or every paint would shrink the face again.
		x1+=2;
		y1+=2;
		x2-=4;
		y2-=4;

		g.setClip(x1,y1,x2,y2);
		
		Color c=g.getColor();
		// Row layout: [0] the number of foreground pixels, [1] the tile width, [2] the tile
		// height, and then that many offsets of the form row*pw+col.
		int pw=Patterns.Pattern[SelectedPattern][1];
		int ph=Patterns.Pattern[SelectedPattern][2];
		
		int nc,nr; // number of times to copy area
		back=new int[pw*ph];
		for (int i=0;i<pw*ph;i++)
			back[i]=1;
		
		g.setColor(foreColor);
		nc=(x2/pw);
		// Rounds up so that a partial tile reaches the edge: a face 32 wide with pw 5 gives nc 7
		// (35 px), and the clip cuts off the extra 3.
		if ((x2%pw)!=0) nc++;
		nr=(y2/ph);
		if ((y2%ph)!=0) nr++;

		for (int i=3;i<=Patterns.Pattern[SelectedPattern][0]+2;i++)
		{
			int xp=Patterns.Pattern[SelectedPattern][i]%pw+x1;
			int yp=Patterns.Pattern[SelectedPattern][i]/pw+y1;
			g.drawLine(xp,yp,xp,yp);
			back[Patterns.Pattern[SelectedPattern][i]]=0;
		}

		g.setColor(backColor);
		for (int i=0;i<pw*ph;i++)
		{
			if (back[i]==1)
			{
				int xp=i%pw+x1;
				int yp=i/pw+y1;
				g.drawLine(xp,yp,xp,yp);
			}
		}
		
		// Copies the tile rightward to build one row, and the next loop copies that row down nr
		// times.
		for (int i=0;i<nc;i++) {
			g.copyArea(x1,y1,pw,ph,i*pw,0);
		}
			
		for (int i=0;i<nr;i++) {
			g.copyArea(x1,y1,nc*pw,ph,0,i*ph);
		}
			
		x1-=2;
		y1-=2;
		x2+=4;
		y2+=4;
	}

	// *********************************************************
	//		Mouse Action Listener
	// ********************************************************
	public void mouseClicked(MouseEvent e)
	{
		super.mouseClicked(e);
		repaint();
		// The action command is the pattern index as text, e.g. "5".
		Integer nP = new Integer( SelectedPattern );
		ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, nP.toString(), e.getModifiers());
		if(myActionListener != null) {
			myActionListener.actionPerformed(evt);
		}
	}
}
