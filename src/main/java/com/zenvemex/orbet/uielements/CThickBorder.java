/*
 * Draws a solid border three pixels thick: the constructor sets all 15 bits of the line pattern,
 * and draw strokes the shape three times, each outline inset one pixel further than the last.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Graphics;
import java.util.BitSet;

public class CThickBorder extends CBorder 
{
	public CThickBorder() 
	{
		int		counter;
		BitSet	tempLineStyle;
		
		tempLineStyle = new BitSet (15);
		for (counter = 0; counter < 15; counter++)
		{
			tempLineStyle.set (counter);
		}
		super.setPattern (tempLineStyle);
	}

	public int getThickness()
	{
		// Matches the three outlines that draw strokes.
		return 3;
	}
	
	// three nested outlines, one pixel apart
	public void draw (Graphics graphics) 
	{
		drawShape (BLeft, BTop, BWidth, BHeight, graphics);
 		drawShape (BLeft+1, BTop+1, BWidth-2, BHeight-2, graphics);
 		drawShape (BLeft+2, BTop+2, BWidth-4, BHeight-4, graphics);
	}
}
