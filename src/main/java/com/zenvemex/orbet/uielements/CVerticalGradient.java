/*
 * Fills its bounds with a top-to-bottom color gradient, built row by row into a pixel array and
 * drawn as one image. setBounds precomputes, for each of four fill styles, the vertical bands to
 * shade, and draw runs one linear blend per band of the current gradFillStyle. The four-int
 * setBounds, reached directly or through setSize or setLocation, must run before draw, since only
 * it builds the band table.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

public class CVerticalGradient extends CGradientFill
{
	private int[][] drawPatterns;

	public CVerticalGradient()
	{

		setSubType(1);

	}

	public void setBounds(int Left, int Top, int Width, int Height)
	{
		super.setBounds(Left, Top, Width, Height);

		// Each row holds a band count and then start and end y pairs: style 0 has one band, and
		// styles 1 to 3 split at one half, two thirds and one third. With Top 10 and Height 90 the
		// splits fall at 55, 70 and 40.
		drawPatterns = new int[4][];
		drawPatterns[0] = new int[3];
		drawPatterns[1] = new int[5];
		drawPatterns[2] = new int[5];
		drawPatterns[3] = new int[5];

		drawPatterns[0][0] = 1;
		drawPatterns[0][1] = Top;
		drawPatterns[0][2] = Top + Height;

		int middleElement =  Height / 2;
		int middle = Top + middleElement;
		drawPatterns[1][0] = 2;
		drawPatterns[1][1] = Top;
		drawPatterns[1][2] = middle;
		drawPatterns[1][3] = middle;
		drawPatterns[1][4] = Top + Height;

		int tmp = Height / 3;
		drawPatterns[2][0] = 2;
		drawPatterns[2][1] = Top;
		drawPatterns[2][2] = Top + tmp*2;
		drawPatterns[2][3] = Top + tmp*2;
		drawPatterns[2][4] = Top + Height;

		int tmp2 = Top + Height / 3;
		drawPatterns[3][0] = 2;
		drawPatterns[3][1] = Top;
		drawPatterns[3][2] = tmp2;
		drawPatterns[3][3] = tmp2;
		drawPatterns[3][4] = Top + Height;
	}

	private void verticalGradient(int y1, int y2, Color c1, Color c2, int[] pix)
	{

		int red1 = c1.getRed ();
		int green1 = c1.getGreen ();
		int blue1 = c1.getBlue ();
		int red2 = c2.getRed ();
		int green2 = c2.getGreen ();
		int blue2 = c2.getBlue ();
		
		int height = y2 - y1;

		// Per-row change of each channel: red from 0 to 255 over 100 rows gives 2.55, so row 50
		// gets 0 + (int)127.5 = 127.
		float slopeRed = (float) (red2 - red1) / (float) height;
		float slopeBlue = (float) (blue2 - blue1) / (float) height;
		float slopeGreen = (float) (green2 - green1) / (float) height;

		for (int y = 0; y < height; y++)
		{
			int r = red1 + (int) (slopeRed * (float) y);
			int g = green1 + (int) (slopeGreen * (float) y);
			int b = blue1 + (int) (slopeBlue * (float) y);
			setColor(r, g, b);
			
			drawLine( Left, y1 + y, Left + Width, y1 + y, pix);
		}
	}

	public void draw(Graphics graphics)
	{
		int[] pix =  new int[Width * Height];

		// gradFillStyle must be 0 to 3. The first band blends colorStart to colorEnd and every
		// later band runs back, so style 1 rises to the middle and returns.
		for (int i = 0; i < drawPatterns[ gradFillStyle ][0]; i++)
		{
			verticalGradient(drawPatterns[ gradFillStyle ][i*2 + 1],
				drawPatterns[ gradFillStyle ][i*2 + 2],
				i == 0 ? this.colorStart : this.colorEnd,
				i == 0 ? this.colorEnd : this.colorStart, pix);
		}
		
		Image img = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(Width, Height, pix, 0, Width));
		graphics.drawImage(img, Left, Top, null);
	}
}
