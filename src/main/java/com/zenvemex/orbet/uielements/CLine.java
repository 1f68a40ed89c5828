/*
 * Draws a straight segment pixel by pixel along the path a CLineIterator yields, using the colour,
 * pattern and thickness inherited from the line style fields. Pixels whose pattern bit is clear
 * are skipped. Each kept pixel is widened into a vertical run, or a horizontal run when the line
 * is vertical.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;
import java.util.BitSet;

/*
	A line drawn pixel by pixel using the pattern, thickness and colour of its line style.
*/
class CLine extends CLineStyle
{
	public CLine( int x1, int y1, int x2, int y2 )
	{
		X1 = x1;
        Y1 = y1;
        X2 = x2;
        Y2 = y2;
		// A new BitSet has every bit clear, so no pixel is drawn until setLineStyle supplies a
		// pattern.
		Pattern = new BitSet(16);
		iterator = new CLineIterator(x1, y1, x2, y2);
	}

	/*
	Draws the line, setting only the pixels whose pattern bit is set, widened by the line thickness.
	*/
    public void draw(Graphics g)
    {
        Color color = new Color(0, 0, 0);
        Color color1 = g.getColor();
        Color color2 = LineColor;
        g.setColor(color2);
        iterator.resetLineState();
        int x = iterator.getX();
        int y = iterator.getY();
        int halfThickness = 0;
        int start = 0;
        Counter = 0;
        int distance = (int)Math.sqrt((double)(X2 - X1) * (X2 - X1) + (double)(Y2 - Y1) * (Y2 - Y1));
        // Half the thickness is scaled by the length over the horizontal extent so steep lines
        // keep their width. For example, thickness 5 from (0,0) to (3,4) gives distance 5, and 2 *
        // (5/3) = 2.
        if (X2 != X1)
			halfThickness = ((Thickness - 1) / 2) * (distance / Math.abs(X2 - X1));
		else
			halfThickness = Thickness / 2;
        while(x != -1) 
        {
            // Counter runs from 0 to 29, so each pattern bit covers two consecutive pixels, only
            // bits 0 to 14 are read, and bit 15 is never reached.
            if(Pattern.get(Counter/2 ))
            {
				if (X2 != X1)
				{
		            start = y - halfThickness;
		            for(int offset = 0; offset <= 2 * halfThickness; offset++)
		                g.drawLine(x, start + offset, x, start + offset);
		        }
		        else
		        {
		            start = x - halfThickness;
		            for(int offset = 0; offset <= 2 * halfThickness; offset++)
		                g.drawLine(start + offset, y, start + offset, y);
		        }
		    }
            Counter = (Counter + 1) % 30;
            iterator.advance();
            x = iterator.getX();
            y = iterator.getY();
        }
    }
	
	private CLineIterator iterator;
	private int Counter;
}
