package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;
import java.util.BitSet;

// Abstract Representation of a Border
// Default - no border

public class CBorder extends CUIElement
{
 /** Constructor */
 public CBorder() { 
	// Field initializers run before this body, so Pattern already exists here; all 15 bits set
	// means every position of the line pattern is drawn.
	for (int i = 0; i < 15; i++)
		Pattern.set(i);	
	}
 
 //----------------------------------------------------------------------------------
 // Base Fields
 //----------------------------------------------------------------------------------
 
 /** Border box co-ordinates */
 protected int BLeft,BTop, BWidth, BHeight;

 /** Border widget used for colors */ 
 protected CColorProperties BorderColor = new CColorProperties();
 
 /** Pattern of draw for a line */
 private BitSet Pattern = new BitSet(15);;
 
  
 //----------------------------------------------------------------------------------
 // Set attributes for border draw color
 //----------------------------------------------------------------------------------
 
 /** Set the border color */
  public void setForeground(Color fc)
  {
		BorderColor.setForeground(fc);
  }
  /** Get the border color */
  public Color getForeground()
  {
		return BorderColor.getForeground();
  }

 //----------------------------------------------------------------------------------
 // Set attributes for drawable area
 //----------------------------------------------------------------------------------

 /** Set the border bounds */
 public void setBounds(int tLeft, int tTop, int tWidth, int tHeight)
 {
	// The superclass stores Left, Top, Width and Height first; copying them afterwards keeps the
	// border box equal to the element bounds.
	super.setBounds(tLeft, tTop, tWidth, tHeight);
	
    BLeft = Left;
	BTop = Top;
    BWidth = Width;
	BHeight = Height;
 }

  
 //----------------------------------------------------------------------------------
 // Border shape in use for draw
 //----------------------------------------------------------------------------------

private CShape currShape;

public void setShape(CShape bshape) { currShape = bshape; }
/**
 * setShape must be called before drawShape or draw3dShape, because currShape starts as null.
 */
public void drawShape(int x, int y, int width, int height, Graphics g) 
{ 
	g.setColor(BorderColor.getForeground()); 
	// Pattern and bounds are applied on every call, because the same shape object is reused for
	// each outline.
	currShape.setLineStyle(Pattern);
	currShape.setBounds(x,y,width,height);
	currShape.draw(g,false);
}

public void draw3dShape(int x, int y, int width, int height, Graphics g) 
{ 
	g.setColor(BorderColor.getForeground()); 
	currShape.setLineStyle(Pattern);
	currShape.setBounds(x,y,width,height);
	currShape.draw(g,true);
}

 //----------------------------------------------------------------------------------
 // Set pattern in which the linestyle appears
 //----------------------------------------------------------------------------------

protected void setPattern(BitSet newPatt)
{
	// The caller's BitSet is kept as is, so later changes to it show up in the next draw.
	Pattern = newPatt;
}
//----------------------------------------------------------------------------------
// Draw the border ... No Op
//----------------------------------------------------------------------------------

public  void draw(Graphics g)
{
	// no-op
}
		
} // eof class
