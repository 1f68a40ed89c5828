package com.zenvemex.orbet.uielements;

import java.awt.Color;

public class CGradientFill extends CFill {
// The value the class had before its accessors were named in camel case, so saved charts open.
private static final long serialVersionUID = 1093879885642313142L;
	
private int subType = 0;
protected int gradFillStyle;
protected Color colorStart;
protected Color colorEnd;
private int R;
private int G;
private int B;

	public CGradientFill() {
		gradFillStyle = 0;
	}

  /**
   * Foreground is the end colour of the gradient and background is the start colour.
   */
  public void setForeground(Color c) { 
	colorEnd = c;
  }

  public Color getForeground() {
	return colorEnd;
  }

  public void setBackground(Color c) { 
	colorStart = c; 
  }
  
  public Color getBackground() { 
	return colorStart; 
  }

  public void setGradFillStyle(int gradientFillStyle) { 
	gradFillStyle = gradientFillStyle; 
  }

  public int getGradFillStyle() { 
	return gradFillStyle; 
  }

    /**
     * Takes x and y in the fill's own coordinates and only writes inside x from Left up to
     * Left + Width and y from Top up to Top + Height. The array starts at Left, Top and its rows
     * are Width pixels apart, so with Left = Top = 0 and Width = 100 the point (3, 2) is pxl[203].
     */
    protected void setPixel(int x, int y, int red, int green, int blue, int pxl[]) {
	if (x>=Left+Width) return;									// Out of range
	if (y>=Top+Height) return;									// Out of range
	if (x<Left) return;											// Out of range
	if (y<Top) return;											// Out of range
	try {
	// Alpha is always 0xFF. Each component must be 0 to 255, or it spills into the neighbouring
	// byte.
	pxl[(y-Top)*Width+(x-Left)] = 0xFF<<24 | red<<16 | green<<8 | blue;	// Opaque ARGB pixel
	}
	catch (ArrayIndexOutOfBoundsException e) {
		// A point past the end of pxl is silently skipped.
		return;
	}

   }
  
    protected void drawLine(int x1, int y1, int x2, int y2, int pxl[]) {
	// Draw a line defined by the 2 end points (x1,y1) and (x2,y2) using a line iterator module
	int x,y;

	CLineIterator iter = new CLineIterator (x1, y1, x2, y2);	// Line iterator
	x = iter.getX();
	y = iter.getY();

	// The iterator signals the end of the line with x == -1. Every point uses the colour from the
	// last setColor call.
	while (x != -1) {											// Loop until terminator match for x iterator value
	    setPixel (x, y, R, G, B, pxl);
	    iter.advance();											// Advance to next point
	    x = iter.getX();										// Get new (x,y) values
	    y = iter.getY();
	}
    }

    /**
     * Sets the colour for later drawLine calls. It has no effect on pixels already written.
     */
    protected void setColor(int red, int green, int blue) {
	R = red;
	G = green;
	B = blue;
    }

  public void setSubType (int newSubType) {
	subType = newSubType;
  }

  public int getSubType () {
	return subType;
  }
}
