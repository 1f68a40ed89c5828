package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Pattern Fill class
 */
public class CPatternFill extends CFill 
{
	// **************************************************
	// 			Pattern No.
	// **************************************************
	private int SelectedPattern=0;
	
	/** set the pattern */
	public void setPattern(int p) 
	{
		SelectedPattern = p;
	}

	/** get the pattern */
	public int getPattern() 
	{
		return SelectedPattern;
	}
	
	private void setPixel(int a,int b,Graphics g)
	{
		// if we can't draw a raster point just draw a line of length 1
		g.drawLine(a,b,a,b);
	}
	
	/** draw the pattern */
	public void draw(Graphics g)
	{
		// Fills one tile with the background and sets the pattern pixels in the foreground. That
		// tile is then copied over the whole area, and the caller's colour is restored.
		Color c=g.getColor();
	  	g.setColor(getBackground());
	
	  	int pw=Patterns.Pattern[SelectedPattern][1];
	  	int ph=Patterns.Pattern[SelectedPattern][2];
	
		g.fillRect(Left,Top,pw,ph);
	  	
	  	g.setColor(getForeground());
	  	
		int nc,nr; // number of times to copy area
	  	// Round up, e.g. Width 20 with pw 8 gives 3 columns.
	  	nc=(Width/pw);
	  	if ((Width%pw)!=0) nc++;
	  	nr=(Height/ph);
	  	if ((Height%ph)!=0) nr++;

	  	for (int i=3;i<=Patterns.Pattern[SelectedPattern][0]+2;i++)
	  		setPixel(Patterns.Pattern[SelectedPattern][i]%pw+Left,Patterns.Pattern[SelectedPattern][i]/pw+Top,g);

	  	for (int i=0;i<nc;i++) 
	  		for (int j=0;j<nr;j++)
	  			g.copyArea(Left,Top,pw,ph,i*pw,j*ph);
	
	  	g.setColor(c);
	}
}
