package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;

/**
 * This class models the RUBBER BAND which is displayed when an element is
 * selected in the description
 */

public class CRubberBand extends CUIElement  {

	private int BLeft, BTop, BWidth, BHeight;
	
	// color of rubberband
	private CColorProperties RubberBandColor;
	// whether the selection is true
	private boolean Selected = false;
	
	// Set state for selection
	public void setSelect(boolean Select) {
		Selected = Select;
	}


	// Get the rubber band thickness
	public int getThickness() {
		// Must match size in drawRubberBand.
		return(6);  // size of the rubber band rect
	}

	
	private void drawRubberBand(int X,int Y,int Width,int Height,Graphics g){
		
		// Handles are drawn only while the element is selected.
		if(!Selected) return;
		
		int size = 6;
		
		g.fillRect(X,Y,size,size);
		g.fillRect(X,Y+Height-size,size,size);
		g.fillRect(X+Width-size,Y,size,size);
		g.fillRect(X+Width-size,Y+Height-size,size,size);
		
	}
	
	public void draw(Graphics g){
		Color blackColor =  new Color(0,0,0);
		// The caller's colour is saved so it can be restored after the handles are drawn.
		Color color = g.getColor();
		g.setColor(Constants.RUBBER_COLOR);
		drawRubberBand(Left,Top,Width,Height,g);
		g.setColor(color);
	}
}
