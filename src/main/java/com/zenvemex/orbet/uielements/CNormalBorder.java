/*
 * A solid border of fixed thickness 1. The constructor gives the base class a pattern with all 15
 * bits set, and draw passes the inherited bounds to drawShape.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Graphics;
import java.util.BitSet;

public class CNormalBorder extends CBorder
{
	public CNormalBorder()
	{
		BitSet defaultPattern = new BitSet(15);
		for(int i=0;i<15;i++)
			defaultPattern.set(i);
		super.setPattern(defaultPattern);
	}

	public int getThickness()
	{
		return 1;
	}
	
	public void draw(Graphics g)
	{
		drawShape(BLeft,BTop,BWidth,BHeight,g);
	}
}
