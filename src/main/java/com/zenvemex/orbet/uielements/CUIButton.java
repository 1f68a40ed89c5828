/*
 * Paints a button that frames and hosts one ui element, built on CRebar's pressed and selected
 * state. The hosted element is given the button's colors whenever it is set, recolored or painted.
 * paint fills the area with the parent's background, draws a sunken bevel when pressed or a raised
 * one when selected, and then draws the element inside an inset clip. A click repaints the button
 * and forwards an ACTION_PERFORMED event with the command "Button" to the listener, if one is set.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public class CUIButton extends CRebar
{
	protected CUIElement buttonSource;
	
	public CUIButton(Component parent)
	{
		super(parent);
		buttonSource = null;
		inset = 2;
	}

	protected Color foreColor	= new Color(255, 255, 255);
	protected Color backColor	= new Color(0, 0, 0);
	protected int inset;
		
	public void setUiElement(CUIElement newButtonSource)
	{
		buttonSource = newButtonSource;
		if (buttonSource != null)
		{
			buttonSource.setForeground(foreColor);
			buttonSource.setBackground(backColor);
		}	
	}

	public CUIElement getUiElement()
	{
		// Returns a copy, which also copies any chain linked after the element, so callers cannot
		// change what the button paints; buttonSource must have been set.
		CUIElement newButtonSource = buttonSource.copy();
		return newButtonSource;	
	}
	
	/**
	 * Ignored: a button has no gradient style, shadow or shape of its own, and the getters below
	 * return false and 0.
	 */
	public void setGradFillStyle( int style ) 
	{
		return;
	}
	public void setShadow(boolean Flag) 
	{
		return;
	}
	public void setShape(int Shape ) 
	{
		return;
	}
	public boolean getShadowState()
	{
		return false;
	}
	public int getShape() 
	{
		return 0;
	}

	public void setButtonColor(Color foreColor, Color backColor)
	{
		this.foreColor = foreColor;
		this.backColor = backColor;
		if (buttonSource != null)
		{
			buttonSource.setForeground(this.foreColor);
			buttonSource.setBackground(this.backColor);
		}	
	}
	
	public void paint(Graphics graphics) 
	{
		graphics.setColor (this.getParent().getBackground());
		// x2 and y2 serve as width and height here, so the bevel's far edges sit at x1 + x2 - 1
		// and y1 + y2 - 1.
		graphics.fillRect (x1, y1, x2, y2);

		if (Pressed)
		{
			graphics.setColor (Color.black);
			graphics.drawLine (x1, y1, x1 + x2 - 1, y1);
			graphics.drawLine (x1, y1, x1, y1 + y2 - 1);

			graphics.setColor (Color.white);
			graphics.drawLine (x1 + x2 - 1, y1, x1 + x2 - 1, y1 + y2 - 1);
			graphics.drawLine (x1, y1 + y2 - 1, x1 + x2 - 1, y1 + y2 - 1);
		}
		else if (Selected)
		{
			graphics.setColor (Color.white);
			graphics.drawLine (x1, y1, x1 + x2 - 1, y1);
			graphics.drawLine (x1, y1, x1, y1 + y2 - 1);

			graphics.setColor (Color.black);
			graphics.drawLine (x1 + x2 - 1, y1, x1 + x2 - 1, y1 + y2 - 1);
			graphics.drawLine (x1, y1 + y2 - 1, x1 + x2 - 1, y1 + y2 - 1);
		}

		// Shrinks the area by inset on every side, so an inset of 2 turns 0,0,50,20 into
		// 2,2,46,16; the four steps after the draw undo this, so the fields keep the full bounds.
		x1 += inset;
		y1 += inset;
		x2 -= 2 * inset;
		y2 -= 2 * inset;

		graphics.setClip(x1, y1, x2, y2);
		if (buttonSource != null)
		{
			buttonSource.setBounds(x1, y1, x2, y2);
			buttonSource.setForeground(foreColor);
			buttonSource.setBackground(backColor);
			buttonSource.draw(graphics);
		}
		x1 -= inset;
		y1 -= inset;
		x2 += 2 * inset;
		y2 += 2 * inset;
	}
	public void mouseClicked(MouseEvent evtMouse) 
	{
		super.mouseClicked(evtMouse);
		this.repaint ();
		ActionEvent tempActionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Button", evtMouse.getModifiers());
		if (this.myActionListener != null)
		{
			this.myActionListener.actionPerformed(tempActionEvent);
		}
	}	

}
