package com.zenvemex.orbet.uielements;

import java.awt.Graphics;
import java.util.BitSet;

/**
 * Dotted single-pixel border: every other pattern bit is set, so two pixels on, two off.
 */
public class CDottedBorder extends CBorder
{
	public CDottedBorder()
	{
		BitSet dottedPattern = new BitSet(15);
		for (int i = 0; i < 15; i += 2)
			dottedPattern.set(i);
		super.setPattern(dottedPattern);
	}

	public int getThickness()
	{
		return 1;
	}

	public void draw(Graphics g)
	{
		drawShape(BLeft, BTop, BWidth, BHeight, g);
	}
}
