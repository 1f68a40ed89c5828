package com.zenvemex.orbet.uielements;

import java.awt.Component;
import java.awt.Graphics;

// Emulate the Rebar border

public class CBorderButton extends CUIButton
{
	private CShape shapeBorder;
	private Component parentWindow;
	private boolean shadowed;
	private CUIElement shadow;

	public CBorderButton(Component parent)
	{
		super(parent);
		// The shadow is drawn this many pixels inside the button box.
		super.inset = 6;
		parentWindow = parent;
		shadowed = false;
		shapeBorder = new CRectangularShape();
	}
	
	/** Method to set the button shapes: 0 rectangular, 1 round rect, 2 octagonal */
	public void setShape(int type)
	{
		// Codes other than 0, 1 and 2 leave the current shape unchanged.
		if ( type == 0)
			shapeBorder = new CRectangularShape();
		if ( type == 1)
			shapeBorder = new CRoundRectShape();
		if ( type == 2)
			shapeBorder = new COctagonalShape();
	}
	
	/** Get the shape */
	public int getShape()
	{
		if ( shapeBorder instanceof CRectangularShape) return 0;
		else
	 	if (shapeBorder instanceof CRoundRectShape) return 1;
		else
		if (shapeBorder instanceof COctagonalShape) return 2;
		// A shape of any other class reports as rectangular.
		return 0;		
	}

    /** Set the shadow editor state */
    public void setShadow(boolean toggle)
    {
      	shadowed = toggle;
		// A new shadow is created on every call, even when turning shadows off, and takes the
		// current colors.
		shadow = new CShadow();
		shadow.setForeground(super.foreColor);
		shadow.setBackground(super.backColor);
     }
     
    /** Get the shadow editor state */
    public boolean getShadowState()
    {
    	return shadowed;
    }
    
     /** Paint the border sensitive shape button */
     public void paint(Graphics og)
     {
    	super.buttonSource.setShape(shapeBorder);
    	super.paint(og); /* Draw button background */
    	if ( shadowed )
    	{
    		og.setClip(x1,y1,x2,y2);
    		// x2 and y2 act as width and height, so they shrink by twice the inset; for inset 6,
    		// box 0,0,100,40 gives a shadow at 6,6,88,28. The box is restored afterwards so the
    		// next paint starts from the same values.
    		x1 += super.inset; y1 += super.inset; x2 -= (super.inset*2); y2 -= (super.inset*2);
    		shadow.setShape(shapeBorder);
    		shadow.setBounds(x1,y1,x2,y2);
    		shadow.setForeground(super.foreColor);
    		shadow.draw(og);
    		x1 -= super.inset; y1 -= super.inset; x2 += (super.inset*2); y2 += (super.inset*2);
    	}
     }
}
