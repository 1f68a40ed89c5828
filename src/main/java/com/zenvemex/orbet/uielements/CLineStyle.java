package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.BitSet;

/**
*   This class is used to store the line style for the selected connector. This stores the supplied line colour
*   as well.
*/
public class CLineStyle implements Serializable, Cloneable
{
	/**
	 * Default style is a solid line: all 16 pattern bits set, thickness 1.
	 */
	public CLineStyle()
	{
		for( int i = 0; i < 16; ++i )
			Pattern.set( i );
		Thickness = 1;
	}

	/**
	 * Stores the given BitSet itself, so later changes to it by the caller affect this style.
	 */
	public void   		setLineStyle( BitSet p) { Pattern = p; }
	public BitSet 		getLineStyle() 			{ return Pattern; }
	public void   		setThickness( int w )	{ Thickness = w; }
	public int    		getThickness() 			{ return Thickness; }
    public void draw(Graphics g)
    {
    }
	BitSet 		Pattern = new BitSet(16);
	int    		Thickness;
	int    		Selected;
	Color 		LineColor;
	int 		X1, Y1, X2, Y2;
};
