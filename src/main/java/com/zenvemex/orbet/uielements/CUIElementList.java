/*
 * Holds the parts of one chart symbol grouped by category: each of the MAX_ELEMENTS slots is a
 * plain placeholder element whose Next chain holds the real elements of that category in insertion
 * order. Lookups address an element by slot and zero-based position, walking the chain from the
 * placeholder. Trav is a cursor shared by most methods, so getFirstUiElement and getNextUiElement
 * iterate correctly only when no other method of this list runs in between. Drawing visits the
 * slots in index order with currShape handed to borders, and the image variant masks out pixels
 * outside that shape.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

//
// Class that implements a list of Ui Elements.
// These Ui elements are fill, border, connector and label.
// Uielement list has a pointer to currshape.
//
public class CUIElementList implements Serializable, Cloneable
{
	/**
	 * Placeholder heads, one per category; they are never drawn or unlinked, and removeAll just
	 * cuts each head's chain.
	 */
	private CUIElement ListofElements[];
	private int MaxElements = CUIElement.getMaxElements();
	private CUIElement Trav;
	private CShape currShape;
	public CUIElementList()

	{
		this.ListofElements = new CUIElement[this.MaxElements];
		currShape = new CRectangularShape();
		// Every slot gets a head, so the walks below can read ListofElements[i].Next without a
		// null check.
		for (int counter = 0; counter < this.MaxElements; counter++)
		{
			this.ListofElements[counter] = new CUIElement();
		}
	}

	public CUIElementList(CUIElementList cuiList)
	{
		// Builds fresh heads through this(), then replaces each head with head.copy(), which
		// duplicates the head and its whole chain; currShape becomes a plain CShape, not a copy of
		// the source's shape.
		this();
		this.MaxElements = CUIElement.getMaxElements();
		currShape = new CShape();
		for (int counter = 0; counter < this.MaxElements; counter++)
		{
			if (!(cuiList.ListofElements[counter] instanceof CLabel))
			{
				this.ListofElements[counter] = cuiList.ListofElements[counter].copy();
			}
		}
	}
	
	
	public void setVisible(boolean visState)
	{
		CUIElement traversor;
		// Sets the flag on each element of every chain; the heads are left as they are.
		for (int outerCounter = 0; outerCounter < this.MaxElements; outerCounter++)
		{
			traversor = null;
			if ( this.ListofElements[outerCounter].Next != null)
			{
				traversor = this.ListofElements[outerCounter].Next;
			}
			while (traversor != null)
			{
				traversor.setVisible(visState);
				
				traversor = traversor.Next;
			}
		
		}
	}
	// ui Element Index is passed as input along with UiElement to be added
	public boolean addUiElement(CUIElement U, int UiElementIndex)
	{
		// Only the upper bound is checked, so the slot passed in must be non-negative.
		if (UiElementIndex >= this.MaxElements)
		{
			return false;
		}
		// A border receives the current shape at insertion; draw hands it over again on each pass.
		if (UiElementIndex == CUIElement.BORDER)
		{
			U.setShape (this.currShape);
		}
		Trav = this.ListofElements[UiElementIndex];
		// Appends at the tail, so the positions of elements already in the chain do not change.
		while ( Trav.Next != null )
		{
			Trav = Trav.Next;
		}
		Trav.Next = U;
		return true;
	}

	// Method Overloading
	// ui Element Index is got by accessing UiElement instead of taking input
	public boolean addUiElement(CUIElement U)
	{
		// 10 is past the last slot, so an element of none of the listed types makes the call below
		// return false. The checks run in this order, so an element matching several types goes to
		// the first match; STAFF_CONNECTOR is never chosen here.
		int UiElementIndex = 10;
		if (U instanceof CFill)
		{
			UiElementIndex = CUIElement.FILL;
		}
		else if (U instanceof CConnector)
		{
			UiElementIndex = CUIElement.SUB_CONNECTOR;
		}
		else if (U instanceof CBorder)
		{
			UiElementIndex = CUIElement.BORDER;
		}
		else if (U instanceof CLabel)
		{
			UiElementIndex = CUIElement.LABEL;
		}
		else if (U instanceof CRubberBand) 
		{
			UiElementIndex = CUIElement.RUBBER_BAND;
		}
		else if (U instanceof CCollapsedNode) 
		{
			UiElementIndex = CUIElement.COLLAPSE_NODE;
		}
		else if (U instanceof CZoomedNode) 
		{
			UiElementIndex = CUIElement.ZOOMED_NODE;
		}
		else if (U instanceof CShadow)
		{
			UiElementIndex = CUIElement.BOX_SHADOW;
		}
		return this.addUiElement(U, UiElementIndex);
	}

	// removes UIelement Number UiElementNum at index UiElementIndex
	public boolean removeUiElement( int UiElementIndex, int UiElementNum)
	{
		if (UiElementIndex >= this.MaxElements)
		{
			return false;
		}
		// Temp trails one step behind Trav so the found element can be unlinked: with head, A, B
		// and UiElementNum 1, the loop leaves Temp on A and Trav on B, and A.Next becomes B's
		// successor.
		CUIElement Temp;
		Temp = this.ListofElements[UiElementIndex];
		Trav = this.ListofElements[UiElementIndex].Next;
		if (Trav == null)
		{
			return false;	// Trying to remove unexisting uielement
		}
		for ( int i=0; i<UiElementNum; i++ )
		{
			// if passed num is greater than the size of uielement list
			if (Trav == null)
			{
				return false;
			}
			Temp = Trav;
			Trav = Trav.Next;
		}
		if (Trav == null)
		{
			Trav = null;
			return true;	// Trying to remove unexisting uielement
		}
		if ( Trav.Next != null )
		{
			Temp.Next = Trav.Next;
		}
		else
		{
			Temp.Next = null;
		}
		// Clearing the removed element's Next detaches it from the rest of the chain.
		Trav.Next = null;
		Trav = null;
		return true;

	}
	
	// removes the UIelement u
	public boolean removeUiElement(CUIElement u)
	{	
		CUIElement Temp;
		// Matches by identity across every slot and unlinks only the first occurrence found.
		for (int index=0; index<CUIElement.MAX_ELEMENTS; index++)
		{		
			Temp = this.ListofElements[index];
			Trav = this.ListofElements[index]. Next;
			while (Trav != null)
			{
				if (Trav == u)
				{
					Temp.Next = Trav.Next;
					Trav.Next = null; 
					return true;
				}
				Temp = Trav;
				Trav = Trav.Next;
			}
		}
		return false;					
	}
	
	// replace the old UIelement with a new element
	public boolean replaceUiElement(CUIElement oldUiElement, CUIElement newUiElement )
	{
		CUIElement current;
		for (int index=0; index<CUIElement.MAX_ELEMENTS; index++)
		{		
			// Starting at the head lets the first real element match as head.Next; the new element
			// takes over the old one's successor, and the old element keeps its own Next.
			current = this.ListofElements[index];
			while (current != null)
			{
				if (current.Next == oldUiElement)
				{
					current.Next = newUiElement;
					newUiElement.Next = oldUiElement.Next;
					return true;
				}
				current = current.Next;
			}
		}
		return false;
	}
	
	// removes all elements
	public void removeAll()
	{
		for (int index=0; index<CUIElement.MAX_ELEMENTS; index++)
		{
			this.ListofElements[index].Next = null;
		}
	}
	// gets a specified uielement based on the index and position
	public CUIElement getUiElement( int UiElementIndex, int UiElementNum)
	{
		// Positions count from zero, 0 being the element right after the head; any position past
		// the chain's end gives null.
		if (UiElementIndex >= this.MaxElements)
		{
			return null;
		}
		Trav = this.ListofElements[UiElementIndex].Next;

		for (int i=0; i<UiElementNum; i++)
		{

			if ( Trav == null )
			{
				return null;
			}
			Trav = Trav.Next;
		}
		return Trav;
	}

	// gets first uielement of the specified index from the list
	public CUIElement getFirstUiElement( int UiElementIndex )
	{
		if (UiElementIndex >= this.MaxElements)
		{
			return null;
		}

		Trav = this.ListofElements[UiElementIndex].Next;
		return Trav;
	}
	// gets next uiElement from the list
	public CUIElement getNextUiElement()
	{
		// Once Trav has run past the end it stays null, and every further call returns null.
		if ( Trav == null )
		{
			return null;
		}
		Trav = Trav.Next;
		return Trav;
	}

	public Rectangle getUiElementBound( int UiElementIndex, int UiElementNum)
	{
		// A bad slot or position gives an empty rectangle at 0,0 rather than null; the size and
		// location getters below return zero values in the same way.
		Rectangle rect = new Rectangle(0, 0, 0, 0);

		if (UiElementIndex >= this.MaxElements)
		{
			return rect;
		}

		Trav = this.ListofElements[UiElementIndex].Next;
		for (int i=0; i<UiElementNum; i++)
		{
			if ( Trav == null )
			{
				return rect;
			}
			Trav = Trav.Next;
		}
		if ( Trav != null ) rect = Trav.getBounds();
		return rect;
	}
	// sets the bounds of specified ui element
	public boolean setUiElementBound( int UiElementIndex, int UiElementNum, Rectangle rect)
	{
		if (UiElementIndex >= this.MaxElements)
		{
			return false;
		}
		Trav = this.ListofElements[UiElementIndex].Next;
		for (int i=0; i<UiElementNum; i++)
		{
			if ( Trav == null )
			{
				return false;
			}
			Trav = Trav.Next;
		}
		if ( Trav == null ) return false;
		Trav.setBounds(rect);
		return true;
	}
	// sets bounds of all uielements
	public void setUiBound( Rectangle rect)
	{
		// Every element in every chain receives the same rectangle, as in setUiSize and
		// setUiLocation below.
		for ( int index = 0; index < MaxElements; index++)
		{
			Trav = this.ListofElements[index].Next;
			while ( Trav != null )
			{
				Trav.setBounds(rect);
				Trav = Trav.Next;
			}
		}
	}
	// gets the dimension of specified uielement
	public Dimension getUiElementSize( int UiElementIndex, int UiElementNum)
	{
		Dimension dim = new Dimension( 0, 0 );
		if (UiElementIndex >= this.MaxElements)
		{
			return dim;
		}

		Trav = this.ListofElements[UiElementIndex].Next;
		for (int i=0; i<UiElementNum; i++)
		{

			if ( Trav == null )
			{
				return dim;
			}
			Trav = Trav.Next;
		}
		if ( Trav != null ) dim = Trav.getSize();
		return dim;
	}
	// sets the dimension of specified uielement
	public boolean setUiElementSize( int UiElementIndex, int UiElementNum, Dimension dim)
	{
		if (UiElementIndex >= this.MaxElements)
		{
			return false;
		}
		Trav = this.ListofElements[UiElementIndex].Next;
		for (int i=0; i<UiElementNum; i++)
		{
			if ( Trav == null )
			{
				return false;
			}
			Trav = Trav.Next;
		}
		if ( Trav == null ) return false;
		Trav.setSize(dim);
		return true;
	}
	// sets the dimension of all uielements
	public void setUiSize( Dimension dim)
	{
		for ( int index = 0; index < MaxElements; index++)
		{
			Trav = this.ListofElements[index].Next;
			while ( Trav != null )
			{
				Trav.setSize(dim);
				Trav = Trav.Next;
			}
		}
	}
	// gets the location of specified uielement
	public Point getUiElementLocation( int UiElementIndex, int UiElementNum)
	{
		Point p = new Point(0, 0);

		if (UiElementIndex >= this.MaxElements)
		{
			return p;
		}

		Trav = this.ListofElements[UiElementIndex].Next;

		for (int i=0; i<UiElementNum; i++)
		{

			if ( Trav == null )
			{
				return p;
			}
			Trav = Trav.Next;
		}
		if ( Trav != null ) p = Trav.getLocation();
		return p;
	}
	// sets the location of specified uielement
	public boolean setUiElementLocation( int UiElementIndex, int UiElementNum, Point p)
	{
		if (UiElementIndex >= this.MaxElements)
		{
			return false;
		}
		Trav = this.ListofElements[UiElementIndex].Next;
		for (int i=0; i<UiElementNum; i++)
		{
			if ( Trav == null )
			{
				return false;
			}
			Trav = Trav.Next;
		}
		if ( Trav == null ) return false;
		Trav.setLocation(p);
		return true;
	}
	// sets the location of all uielements
	public void setUiLocation( Point p)
	{
		for ( int i = 0; i < MaxElements; i++)
		{
			Trav = this.ListofElements[i].Next;
			while ( Trav != null )
			{
				Trav.setLocation(p);
				Trav = Trav.Next;
			}
		}
	}
	// draw the specifed uielement
	public void drawUiElement( int UiElementIndex, int UiElementNum, Graphics graphics)
	{
		if (UiElementIndex >= this.MaxElements)
		{
			return ;
		}
		Trav = this.ListofElements[UiElementIndex].Next;
		
		for (int i=0; i<UiElementNum; i++)
		{
			if ( Trav == null )
			{
				return;
			}
			Trav = Trav.Next;
		}
		if ( Trav != null ) Trav.draw(graphics);
	}
	// makes the pixels outside the current shape fully transparent
	private Image clip( Image image )
	{
		Rectangle rect;
		rect = new Rectangle(0, 0, image.getWidth(null), image.getHeight(null));
		
		rect.x = 0; 
		rect.y = 0;

		// The shape is fitted to the image's own area at origin 0,0, so contains tests image
		// coordinates.
		this.currShape.setBounds(rect);

		int pix[] = new int[rect.width * rect.height];

	        PixelGrabber pg = new PixelGrabber ( image,
			0, 0,
			rect.width,
			rect.height,
			pix,
			0, rect.width);

		try
		{
			// An interrupted grab is ignored; pix starts all zero, so pixels not grabbed come out
			// fully transparent.
			pg.grabPixels ();
		}
		catch ( InterruptedException ierr )
		{
		}

		CUIElement shadow = null;
		boolean shadowFlag = false;

		// The shape is told whether a shadow is present before any contains test runs.
		shadow = getUiElement(CUIElement.BOX_SHADOW, 0);
		if (shadow != null)
		{
			shadowFlag = true;
		}
		this.currShape.setShadowFlag(shadowFlag);		
	
		for ( int y = 0; y < rect.height; y++)
		{
			for ( int x = 0; x < rect.width; x++)
			{
				if ( !this.currShape.contains( x, y ))
				{
					// Clearing the top byte sets alpha to 0 and keeps the RGB; MemoryImageSource
					// without a color model reads pixels as ARGB, so 0xFF336699 becomes the
					// transparent 0x00336699.
					int val = pix[ y * rect.width + x ] & 0x00ffffff;
					pix[ y * rect.width + x ] = val;
				}	 
			}
		}

		Toolkit toolkit = Toolkit.getDefaultToolkit ();
		Image img = (Image)toolkit.createImage(
		    	new MemoryImageSource(   rect.width, rect.height, pix, 0, rect.width));
		return img;

	}
	public java.awt.Image draw(java.awt.Image image)
	{
		int oldShadowX = 0;
		int oldShadowY = 0;
		CUIElement shadow = null;
		
		// The first shadow is drawn at 0,0 on the image and then moved back, e.g. from 5,5 to 0,0
		// and back to 5,5, so its stored location is unchanged after the call.
		shadow = getUiElement(CUIElement.BOX_SHADOW, 0);
		if (shadow != null)
		{ 
			oldShadowX = shadow.getBounds().x;
			oldShadowY = shadow.getBounds().y;
			shadow.setLocation(new Point(0,0));
		}

		this.draw(image.getGraphics());

		if ( getUiElement(CUIElement.BOX_SHADOW, 0) != null )
		{
			getUiElement(CUIElement.BOX_SHADOW, 0).setLocation(new Point(oldShadowX,oldShadowY));
		}
		// Returns a new image; the one passed in keeps the unmasked drawing.
		return clip(image);
	}	
	
	// draw the complete symbol
	public void draw(Graphics graphics)
	{	
		// Slots are painted in index order, so later categories cover earlier ones: fills first,
		// then connectors, borders and labels, with shadows after the rubber band.
		for (int outerCounter = 0; outerCounter < this.MaxElements; outerCounter++)
		{
			Trav = this.ListofElements[outerCounter].Next;
			
			while (Trav != null)
			{
				// Borders get currShape on every pass, so a shape set through setShape also
				// reaches borders added earlier.
				if (Trav instanceof CBorder)
				{
					Trav.setShape (this.currShape);
				}
				Trav.draw (graphics);
				Trav = Trav.Next;
			}
		}
	
	}
	
	public int getShape()
	{
		return this.currShape.getShape();
	}
	
	// 0 = rectangular, 1 = round rect, 2 = octagonal
	public void setShape( int Shape )
	{
		Rectangle rect;

		// The new shape inherits the old one's bounds; any value other than 0, 1 or 2 keeps the
		// current shape and only reapplies its bounds.
		rect = currShape.getBounds();
		
		if ( Shape == 0 )
		{
			this.currShape = new CRectangularShape();
		}

		if ( Shape == 1 )
		{
			this.currShape = new CRoundRectShape();
		}

		if ( Shape == 2 )
		{
			this.currShape = new COctagonalShape();
		}
		this.currShape.setBounds(rect);
	}

	public void setShape( CShape shape)
	{
		// Stores the given object itself, so later changes the caller makes to it show up in
		// drawing and clipping.
		this.currShape = shape;
	}

	
	public void print(Graphics graphics)
	{
		// The rubber-band chain is detached for the draw and then reattached, so it stays out of
		// printed output.
		CUIElement rubberPtr = this.ListofElements[CUIElement.RUBBER_BAND].Next;
		this.ListofElements[CUIElement.RUBBER_BAND].Next = null;
		this.draw(graphics);
		this.ListofElements[CUIElement.RUBBER_BAND].Next = rubberPtr;

	}
	private void writeObject(ObjectOutputStream s)
	throws IOException
	{
		// Same detach-and-restore as print, so the rubber-band chain is not written to the stream.
		CUIElement rubberPtr = this.ListofElements[CUIElement.RUBBER_BAND].Next;
		this.ListofElements[CUIElement.RUBBER_BAND].Next = null;
	
		// Now we can safely save the non-transient information.
		s.defaultWriteObject();
		
		this.ListofElements[CUIElement.RUBBER_BAND].Next = rubberPtr;
	}
}
