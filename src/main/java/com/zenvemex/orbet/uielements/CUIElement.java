/*
 * Base type for every drawable part of a chart symbol: it holds bounds, an id, a visibility flag
 * and the Next link that strings elements of one category into a chain owned by CUIElementList.
 * Every property setter is a no-op and every property getter returns a fixed default, so
 * subclasses override only what they support and the list can treat all elements alike. The
 * geometry methods all read or write the four bound fields, and copy duplicates an element
 * together with every element after it in its chain.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

public class CUIElement implements Serializable, Cloneable
{
	// The value the class had before its accessors were named in camel case, so saved charts open.
	private static final long serialVersionUID = -3292564829423548549L;
	/**
	 * Slot numbers of the element categories in CUIElementList; MAX_ELEMENTS is the slot count,
	 * not a category.
	 */
	public static final int FILL		= 0;
	public static final int SUB_CONNECTOR	= 1;
	public static final int STAFF_CONNECTOR	= 2;
	public static final int BORDER		= 3;
	public static final int LABEL		= 4;
	public static final int RUBBER_BAND	= 5;
	public static final int BOX_SHADOW	= 6;
	public static final int COLLAPSE_NODE	= 7;
	public static final int ZOOMED_NODE	= 8;
	public static final int MAX_ELEMENTS	= 9;

	protected int Left, Top, Width, Height;

	public CUIElement()
	{
	}
	// Reference to next ui element
	CUIElement 	Next = null;
	protected boolean visible = true;
	private int UiElementId = 0;
	
	public CUIElement copy()
	{
		CUIElement newElement = null;
		try
		{
			// Shallow clone first, then Next is replaced by a recursive copy, so the whole chain
			// from here on is duplicated while other reference fields stay shared; if cloning
			// fails, the trace is printed and null is returned.
			newElement = (CUIElement) super.clone();
			if (newElement.Next != null)
			{
				newElement.Next = newElement.Next.copy();
			}
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return newElement;
	}
	
	public void setBounds(int Left, int Top, int Width, int Height)
	{
		this.Left = Left;
		this.Top = Top;
		this.Width = Width;
		this.Height = Height;
	}
	/**
	 * Assigns the fields directly rather than through the four-int overload, so a subclass that
	 * overrides that overload is not called here.
	 */
	public void setBounds(Rectangle r)
	{
		this.Left = r.x;
		this.Top = r.y;
		this.Width = r.width;
		this.Height = r.height;
	}
	public Rectangle getBounds()
	{
		return new Rectangle(this.Left, this.Top, this.Width, this.Height);
	}
	public void setSize(Dimension d)
	{
		// Goes through the four-int setBounds, so subclass overrides of it run; setLocation below
		// does the same.
		this.setBounds(Left, Top, d.width, d.height);
	}
	public Dimension getSize()
	{
		return new Dimension(this.Width, this.Height);
	}
	public void setLocation(Point p)
	{
		this.setBounds(p.x, p.y, this.Width, this.Height);
	}
	public Point getLocation()
	{
		return new Point(this.Left, this.Top);
	}
	/**
	 * CUIElementList sizes its slot array from this value.
	 */
	public static int getMaxElements()
	{
		return MAX_ELEMENTS;
	}
	public void setUiElementId(int UiElementId)
	{
		this.UiElementId = UiElementId;
	}
	
	public int getUiElementId()
	{
		return UiElementId;
	}
	
	/**
	 * No-op defaults: each subclass overrides only the setters it uses, so any property can be set
	 * on any element without a type check.
	 */
	public void setLineStyle(java.util.BitSet LineStyle) 	{  }
	public void setLineThickness(int Thickness) 		{  }
	public void setForeground(java.awt.Color ForeColor) 	{  }
	public void setBackground(java.awt.Color BackColor) 	{  }
	public void setGradFillStyle( int gradFillStyle ) 	{  }
	public void setFontName( String FontName ) 		{  }
	public void setFontSize( int Size ) 			{  }
	public void setAlign(String Align) 			{  }
	public void setTextToBeDisplayed(String Text) 		{  }
	public void setThickness( int Thickness ) 		{  }
	public void setScaledThickness( int Thickness ) 	{  }
	public void setFontStyle(String FontStyle) 		{  }
	public void setFontStyle(int FontStyle) 		{  }
	public void setRtAngle( boolean Rt) 			{  }
	public void setConnectorType(int connectorType)		{  }

	public void addLineSegment(Point endPoint1, Point endPoint2){  }
	public void removeAllLines(){  }
	public void removeLineSegment(Point endPoint1, Point endPoint2){  }

	public void setPattern(int Pattern) 			{  }
	public void setPictureFillType(int pictureFillType)	{  }

	public void setPictureFilename(String filename)		{  }
	public void setTextureFilename(String filename)		{  }
	public void setSelect( boolean Flag) 			{  }
	public void setShape(CShape myShape) 			{  }
	public void setOrientation(int Orientation) 		{  }
	/**
	 * Fallback values for elements lacking a property: null for text, font and file names, an
	 * empty line style, white colors, -1 for gradient style, subtype and picture fill type, false
	 * for selection and 0 otherwise.
	 */
	public String getTextBeingDisplayed() 		{ return null; }
	public java.util.BitSet getLineStyle()			{ return new java.util.BitSet(); }
	public int getThickness()				{ return 0; }
	public int getScaledThickness()				{ return 0; }
	public java.awt.Color getForeground() 			{ return new java.awt.Color(255, 255, 255); }
	public java.awt.Color getBackground() 			{ return new java.awt.Color(255, 255, 255); }
	public int getGradFillStyle() 				{ return -1; }
	public void setSubType( int subtype ) 			{  }
	public int getSubType() 				{ return -1; }
	public String getFontName () 				{ return null; }
	public int getFontStyle () 				{ return 0; }
	public int getFontSize () 				{ return 0; }
	public int getMaxWidth ( ) 				{ return 0; }
	public int getPattern() 				{ return 0; }
	public int getPictureFillType()				{ return -1; }
	public String getPictureFilename()			{ return null; }
	public String getTextureFilename()			{ return null; }
	public boolean getSelect() 				{ return false; }

	public void clip(Graphics graphics)
	{

	}
	
	public void draw(Graphics graphics)
	{

	}
	public void setRubberColor(Color rubberColor)
	{
		// Writes a static field, so the value changes for the whole program, not for this element
		// alone.
		Constants.RUBBER_COLOR = rubberColor;
	}
	public void setVisible(boolean visState)
	{
		this.visible = visState;
	}
}
