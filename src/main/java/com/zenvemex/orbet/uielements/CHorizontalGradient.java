package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

/**
 * Fills its bounds with vertical lines whose color runs between colorStart and colorEnd, in one or
 * two horizontal segments chosen by gradFillStyle.
 */
public class CHorizontalGradient extends CGradientFill
{
	private int drawPatterns[][];

	public CHorizontalGradient()
	{
		setSubType(0);
	}
	
	public void setBounds(int x, int y, int w, int h)
	{
		super.setBounds(x,y,w,h);
		// Each row holds the segment count, then a start x and end x per segment. setBounds must
		// run before draw, because draw reads these rows.
		drawPatterns = new int[4][]; // styles

		drawPatterns[0] = new int[3]; // pattern for style 1
		drawPatterns[1] = new int[5]; // pattern for style 2
		drawPatterns[2] = new int[5]; // pattern for style 3
		drawPatterns[3] = new int[5]; // pattern for style 4

		// style 1
		drawPatterns[0][0] = 1; // number of changes in gradient
		drawPatterns[0][1] = x; drawPatterns[0][2] = x+w; // gradient x from 0 (start) to w (end) - no variations in color

		// style 2
		int xs = x+w/2;
		drawPatterns[1][0] = 2; // number of changes in gradient
		drawPatterns[1][1] = x; drawPatterns[1][2] = xs; // 1st gradient x start: 0, end: w/2 
		drawPatterns[1][3] = xs; drawPatterns[1][4] = x+w; // 2nd gradient x start: w/2, end: w

		// style 3
		xs = w/3;
		drawPatterns[2][0] = 2; // number of changes in gradient
		drawPatterns[2][1] = x; drawPatterns[2][2] = x + (xs*2); // 1st gradient x start: 0, end: 2*w/3 
		drawPatterns[2][3] = x + (xs*2); drawPatterns[2][4] = x+w; // 2nd gradient x start: 2*w/3, end: w

		// style 4
		xs = x + w/3;
		drawPatterns[3][0] = 2; // number of changes in gradient
		drawPatterns[3][1] = x; drawPatterns[3][2] = xs; // 1st gradient x start: 0, end: w/3 
		drawPatterns[3][3] = xs; drawPatterns[3][4] = x+w; // 2nd gradient x start: w/3, end: w
	}

	private void horizontalGradient(int x1, int x2, Color from, Color to, int data[]) 
	{
		int start[] = new int[3];
		start[0] = from.getRed();
		start[1] = from.getGreen();
		start[2] = from.getBlue();

		int end[] = new int[3];
		end[0] = to.getRed();
		end[1] = to.getGreen();
		end[2] = to.getBlue();

		int dx = x2-x1; // this is the total width to process

		float delta[] = new float[3];
		delta[0] = (float)(end[0]-start[0])/(float)dx;
		delta[1] = (float)(end[1]-start[1])/(float)dx;
		delta[2] = (float)(end[2]-start[2])/(float)dx;

		// A dx of 0 leaves the loop empty, so the infinite deltas are never used. The last column
		// is start + delta*(dx-1), e.g. 0 to 255 over 100 columns ends at 252, not 255.
		for (int i=0; i<dx; i++)
		{
			setColor(start[0]+(int)(delta[0]*(float)i), start[1]+(int)(delta[1]*(float)i), start[2]+(int)(delta[2]*(float)i));
			drawLine(x1+i,Top,x1+i,Top+Height,data);
		}
	}

	public void draw(Graphics g)
	{
		int data[] = new int[Width*Height];

		// gradFillStyle must be 0 to 3, the number of rows built in setBounds.
		for (int i=0; i<drawPatterns[gradFillStyle][0]; i++)
		{
			// The first segment runs from the start color to the end color and the later one runs
			// back, so two-segment styles meet at colorEnd at the split.
			horizontalGradient(drawPatterns[gradFillStyle][i*2+1],drawPatterns[gradFillStyle][i*2+2],
					(i==0?colorStart:colorEnd),(i==0?colorEnd:colorStart),data);
		}  

		Image image = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(Width, Height, data, 0, Width));
		g.drawImage(image,Left,Top,null);
	}

}
