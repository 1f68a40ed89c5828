/*
 * Draws a rectangular outline from four line segments in the shape's line pattern, plus a
 * two-pixel drop shadow; when filled, the top and left edges are lightened and the right and
 * bottom darkened for a bevel.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Rectangular Shape class
 */

public class CRectangularShape extends CShape {
	
	public CRectangularShape(){
		super();
		this.shapeType = 0;
	}
	/**
	 * Every point counts as inside, with no bounds test.
	 */
	public boolean contains(int x, int y){
		return true;
	}
	
	public void draw(Graphics g, boolean fillState){
		
		int topLeftX	= x;
		int topLeftY	= y;
		// Corners are inclusive, so x=10, width=50 puts the right edge at 59.
		int bottomRightX= x+width-1;
		int bottomRightY= y+height-1;
		Color color = g.getColor();
		
		
		CLineStyle topLine = new CLine(topLeftX,topLeftY,bottomRightX,topLeftY);
		CLineStyle rightLine = new CLine(bottomRightX,topLeftY,bottomRightX,bottomRightY);
		CLineStyle bottomLine = new CLine(bottomRightX,bottomRightY,topLeftX,bottomRightY);
		CLineStyle leftLine = new CLine(topLeftX,bottomRightY,topLeftX,topLeftY);
		
		topLine.setLineStyle(Pattern);
		rightLine.setLineStyle(Pattern);
		bottomLine.setLineStyle(Pattern);
		leftLine.setLineStyle(Pattern);
		
		
		// The lightened or darkened colour stays set on g after the call.
		if(fillState){
			g.setColor(color.brighter().brighter());
		}
		
		topLine.draw(g);
		leftLine.draw(g);
		
		if(fillState){
			
		
			g.setColor(color.darker().darker());
		}
		
		rightLine.draw(g);
		bottomLine.draw(g);
	}
	
	public void drawShadow(Graphics g){
		

		int topLeftX = x;
		int topLeftY = y;
		int bottomRightX = x+width-1;
		int bottomRightY = y+height-1;

		// Two lines at offsets 1 and 2 beyond the right and bottom edges, starting 2 pixels in, so
		// the shadow falls below and to the right.
		g.drawLine(bottomRightX+1,topLeftY+2,bottomRightX+1,bottomRightY+2);
		g.drawLine(bottomRightX+2,topLeftY+2,bottomRightX+2,bottomRightY+2);
		
		g.drawLine(topLeftX+2,bottomRightY+1,bottomRightX+2,bottomRightY+1);
		g.drawLine(topLeftX+2,bottomRightY+2,bottomRightX+2,bottomRightY+2);
		
	}
	
}
