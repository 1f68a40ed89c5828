package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;

/**
 * This class models the shadow element which is applicable to any selected element.
 * This element is used when required
 * Note.  shadow display is selectable at runtime
 */
public class CShadow extends CUIElement {

	// The value the class had before it overrode copy(), so charts saved with shadows still open.
	private static final long serialVersionUID = 6663348893690897309L;

	private CShape currShape;
	int sLeft, sTop, sRight, sBottom;
	private Color shadowColor;

	/**
	 * Method setForeground
	 * sets current foreground color
	 * @param shC
	 */
	public void setForeground(Color shC) {
		shadowColor = shC;
	}

	/**
	 * Method getForeground
	 * Get current shadow foreground color
	 * @return
	 */
    public Color getForeground(){
    	return shadowColor;
    }

    /**
     * Method draw
     * Displays shadow
     * @param g
     */
	public void draw(Graphics g) {

		// The shadow of a hidden box draws nothing.
		if (!visible)
			return;
		// The shadow colour stays set on g after drawing.
		g.setColor(shadowColor);
		// The shape takes this element's bounds, so the shadow follows the element. setShape must
		// be called before draw.
		currShape.setBounds(getBounds());
		currShape.drawShadow(g);
	
	}

	/**
	 * Copies this shadow alone: the chart's list links the shadows of all boxes through Next, so
	 * what follows it belongs to other boxes.
	 */
	public CUIElement copy() {
		CUIElement rest = Next;
		Next = null;
		CUIElement copy = super.copy();
		Next = rest;
		return copy;
	}

	/**
	 * Sets the shape whose shadow is drawn.
	 */
	public void setShape(CShape sh) {
			
		currShape = sh;
	}
	
	
}
