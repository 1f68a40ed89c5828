/*
 * An octagon whose corners are cut by 20% of its width, used for hit testing, patterned outline
 * drawing and a two-pixel shadow. contains compares the point directly with width and height, so
 * it expects coordinates relative to the shape's corner. draw and drawShadow offset everything by
 * x and y.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;

public class COctagonalShape extends CShape
{
	public COctagonalShape()
	{
		shapeType = 2;
	}

	public boolean contains(int xi, int yi)
	{
		int x = xi,y = yi;
		// Size of the corner cut, 20% of the width
		int cut = width * 20/100;

		// With width 50, cut = 50*20/100 = 10, so the point (3,4) gives 7 < 10 and lies in the cut
		// top-left corner.
		if( x + y < cut )
			return false;
		if (width - x + y  - 1 < cut)
			return false;

		int bshift = 0;
		// With a shadow, the bottom-right test allows 3 more pixels, so points in the shadow's
		// diagonal also count as inside.
		if(shadowState)
			bshift = 3;

		if( width - x + height - y - 2 < cut - bshift )
			return false;
		if( x + height - y - 1 < cut )
			return false;

		return true;
	}

	public void draw(Graphics g, boolean XMode)
	{
		int i,j,k,l;

		i = x;
		j = y;
		k = x + width - 1;
		l = y + height - 1;

		Color C;

		C = g.getColor();

		// The cut depends only on width, so the vertical corner edges use it too.
		int cut = width * 20/100;

		// L1 to L4 are the top, right, bottom and left edges. L5 to L8 are the top-left,
		// top-right, bottom-right and bottom-left diagonals.
		CLineStyle L1 = new CLine(i + cut,j, k - cut, j);
		CLineStyle L2 = new CLine(k, j + cut, k, l - cut );
		CLineStyle L3 = new CLine(k - cut, l, i + cut, l);
		CLineStyle L4 = new CLine(i, l - cut, i, j + cut);
		CLineStyle L5 = new CLine(i + cut, j, i, j + cut);
		CLineStyle L6 = new CLine(k - cut, j, k, j + cut);
		CLineStyle L7 = new CLine(k, l - cut, k - cut, l);
		CLineStyle L8 = new CLine(i + cut, l, i, l - cut);

		L1.setLineStyle(Pattern);
		L2.setLineStyle(Pattern);
		L3.setLineStyle(Pattern);
		L4.setLineStyle(Pattern);
		L5.setLineStyle(Pattern);
		L6.setLineStyle(Pattern);
		L7.setLineStyle(Pattern);
		L8.setLineStyle(Pattern);


		// In XMode the top, left and both upper diagonals are drawn twice brighter and the rest
		// twice darker; otherwise all use the current color.
		if(XMode)
			g.setColor(C.brighter().brighter());
		L1.draw(g);
		L4.draw(g);
		L5.draw(g);
		L6.draw(g);
		if(XMode)
			g.setColor(C.darker().darker());
		L2.draw(g);
		L3.draw(g);
		L7.draw(g);
		L8.draw(g);
	}

	public void drawShadow(Graphics G)
	{
		int i,j,k,l;

		i = x;
		j = y;
		k = x + width - 1;
		l = y + height - 1;

		int cut = width * 20/100;

		// Each shadow is two pixels wide, lying 1 and 2 pixels beyond the right and bottom edges.
		G.drawLine(k+1,j+2+cut,k+1,l-cut+1); /* Right Shadow */
		G.drawLine(k+2,j+2+cut,k+2,l-cut+1);
		G.drawLine(i+2+cut,l+1,k-cut+1,l+1); /* Bottom Shadow */
		G.drawLine(i+2+cut,l+2,k-cut+1,l+2); 

		/* Bottom Right Shadow */
		G.drawLine(k,l-cut+2,k-cut+2,l);
		G.drawLine(k+1,l-cut+2,k-cut+2,l+1);

		/* Bottom Left Shadow */
		G.drawLine(i+2+cut,l+2,i+2,l+2-cut);
		G.drawLine(i+2+cut,l+1,i+1,l+1-cut);

		/* Top Right Shadow */
		G.drawLine(k-cut+2,j+2,k+2,j+1+cut);
		G.drawLine(k-cut+2,j+2,k+2,j+2+cut);
	}

}
