package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

/**
* Subclass of CGradientFill. Draws the gradient along diagonal lines.
*/
public class CLeftSlantGradient extends CGradientFill
{
	/**
	 * Gradient drawn as slanted lines whose colour changes column by column.
	 */
	public CLeftSlantGradient()
	{
		super();
		setSubType(2);
	}
	
	/**
	* This method does the following: 	
	* <ul>
	* <li> sets the position from which the fill should be started.
	* <li> sets the width and height of the fill.
	* <li> precomputes the drawing moves for each fill style.
	* </ul>
	* @param left Left side of the fill.
	* @param top Top side of the fill.
	* @param width Width of the fill.
	* @param height Height of the fill.
	*/
	public void setBounds(int left, int top, int width, int height)
	{
		super.setBounds(left,top,width,height);
		// Rebuilt on every setBounds because the move positions depend on left and width.
		// gradFillStyle indexes this array, so it must be 0 to 3, and setBounds must run before
		// draw.
		drawPatterns = new int[4][];
		
		// these arrays are meant to represent the pre-coded drawing moves, one array per fill style.
        // the first element of any array is the number of moves, each pair of values after that
        // is a start/stop position for one of the moves. Start/stop positions are
        // always Left and Left+(some fraction of the total length computed from width*2)
        // we draw from left to left+2*width
		

        drawPatterns[0] = new int[3]; // one line across
        drawPatterns[1] = new int[5]; // 2 2-part moves
        drawPatterns[2] = new int[5]; // 2 2-part moves
        drawPatterns[3] = new int[5]; // 2 2-part moves
        drawPatterns[0][0] = 1;
        // Move positions span 2*width so the slanted lines can reach the far corner. With left 0
        // and width 100, style 1 moves are 0-50 and 50-200, style 2 moves are 0-100 and 100-200,
        // and style 3 moves are 0-150 and 150-200.
        drawPatterns[0][1] = left;
        drawPatterns[0][2] = left + 2 * width;
        drawPatterns[1][0] = 2;
        drawPatterns[1][1] = left;
        drawPatterns[1][2] = left + (2 * width) / 4;
        drawPatterns[1][3] = left + (2 * width) / 4;
        drawPatterns[1][4] = left + 2 * width;        
        drawPatterns[2][0] = 2;
        drawPatterns[2][1] = left;
        drawPatterns[2][2] = left + (2 * width) / 2;
        drawPatterns[2][3] = left + (2 * width) / 2;
        drawPatterns[2][4] = left + 2 * width;
        drawPatterns[3][0] = 2;
        drawPatterns[3][1] = left;
        drawPatterns[3][2] = left + 3 * ((2 * width) / 4);
        drawPatterns[3][3] = left + 3 * ((2 * width) / 4);
        drawPatterns[3][4] = left + 2 * width;
	}
	
	/**
	* This produces a gradient slanting from left to bottom.
	* @param startColumn - start column.
	* @param stopColumn - last column.
	* @param startColor - starting color.
	* @param stopColor - ending color.
	* @param pixelArray - array containing all the pixels.
	*/
	public void leftSlantGradient( int startColumn, int stopColumn, Color startColor, Color stopColor, int pixelArray[] )
	{
		int rRed = startColor.getRed();
		int rGreen = startColor.getGreen();
		int rBlue = startColor.getBlue();
		int tempRed = stopColor.getRed();
		int tempGreen = stopColor.getGreen();
		int tempBlue = stopColor.getBlue();
		// When start equals stop, the deltas divide by zero in float arithmetic. This does not
		// throw, and the loop below then draws nothing.
		int gradientLength = stopColumn - startColumn;
		float rDelta = ((float)(tempRed - rRed) / (float)gradientLength);
		float rDeltaBlue = ((float)(tempBlue - rBlue) / (float)gradientLength);
		float rDeltaGreen = ((float)(tempGreen - rGreen) / (float)gradientLength);
		
		for ( int x = startColumn; x < stopColumn; x++)
		{
			// Linear interpolation per column. For red going from 0 to 255 over 100 columns, the
			// delta is 2.55, so column 40 gets red 102.
			setColor(rRed + (int)(rDelta * (x - startColumn)), rGreen + (int)(rDeltaGreen * (x - startColumn)), rBlue + (int)(rDeltaBlue * (x - startColumn)));
			// Each column value draws one slanted line between (Left, Top + x - Left) and (x, Top),
			// so the lines grow longer as x increases.
			drawLine(Left, Top + x - Left, x, Top, pixelArray);
		}
	}
	
	/**
	* Draws the fill into an image and paints it at the fill position.
	*/
	public void draw(Graphics g)
	{
		int pixelArray[] = new int[Height * Width];
		for(int z = 0; z < drawPatterns[gradFillStyle][0]; z++)
			leftSlantGradient(drawPatterns[gradFillStyle][z * 2 + 1], drawPatterns[gradFillStyle][z * 2 + 2], z != 0 ? colorEnd : colorStart, z != 0 ? colorStart : colorEnd, pixelArray);

		// The pixel array is row-major with scan width Width, matching the Height*Width allocation
		// above.
		g.drawImage(Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(Width, Height, pixelArray, 0, Width)), Left, Top, null);
	}
	
	
	private int		drawPatterns[][];
}
