package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

public class CGradientButton extends CUIButton {

	public CGradientButton (Component c) {
		super (c);
	}

	public void setGradFillStyle (int subType) {
		buttonSource.setGradFillStyle (subType);
	}
	
	public void paint (Graphics g) {

	// x2 and y2 serve as width and height here and in the edge lines below, with the far edge at
	// x1 + x2 - 1.
	g.setColor(getParent().getBackground());				// Reset background before rendering the button first
	g.fillRect (x1, y1, x2, y2);

	// Draw the beveled edges: sunken when pressed, raised when selected
	if (Pressed) {
		g.setColor(Color.black);
		// Top
		g.drawLine (x1, y1, x1 + x2-1, y1);
		// Left
		g.drawLine (x1, y1, x1, y1 + y2-1);
		g.setColor(Color.white);
		// Right
		g.drawLine (x1 + x2-1, y1, x1 + x2-1, y1 + y2-1);
		// Bottom
		g.drawLine (x1, y1 + y2-1, x1 + x2-1, y1 + y2-1);
	}
	else if (Selected) {
		g.setColor(Color.white);
		// Top
		g.drawLine (x1, y1, x1 + x2-1, y1);
		// Left
		g.drawLine (x1, y1, x1, y1 + y2-1);
		g.setColor(Color.black);
		// Right
		g.drawLine (x1 + x2-1, y1, x1 + x2-1, y1 + y2-1);
		// Bottom
		g.drawLine (x1, y1 + y2-1, x1 + x2-1, y1 + y2-1);
	}

	// Shrink the drawing area by the inset
	x1 += inset;
	y1 += inset;
	x2 -= inset;
	y2 -= inset;

	// Keep the fill from drawing over the beveled edges
	g.setClip (x1, y1, x2, y2);

	// Draw the fill source inside the inset area with the button colors
	if (buttonSource != null) {
	    buttonSource.setBounds (0, 0, x2, y2);

		buttonSource.setForeground(foreColor);
	    buttonSource.setBackground(backColor);
	    buttonSource.draw(g);																						// Draw the actual object 
	}
	// The coordinate fields were changed in place, so they must be restored before the next paint.
	x1-=inset;																										// Undo the shift on the x and y coordinates
	y1-=inset;
	x2+=inset;																										// Undo the reduction in x width and y height
	y2+=inset;
  }

}
