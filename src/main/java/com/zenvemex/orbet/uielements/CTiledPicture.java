package com.zenvemex.orbet.uielements;

import java.awt.Graphics;
import java.awt.Toolkit;

public class CTiledPicture extends CPictureFill
{

	public CTiledPicture()
	{
		pictureFillType = 0;
	}

	public void draw(Graphics graphics)
	{

		// The image is loaded again from pictureFilename on every draw.
		image = Toolkit.getDefaultToolkit().getImage(this.pictureFilename);

		int imageHeight = image.getHeight(null);
		int imageWidth = image.getWidth(null);

		int numElementsHor, numElementsVer;

		// Column and row counts round up: Width 100 with 30-pixel tiles gives 3, plus 1 for the
		// remainder, so 4.
		numElementsHor = Width/imageWidth;
		if (Width % imageWidth != 0)
			numElementsHor++;
		numElementsVer = Height/imageHeight;

		if (Height % imageHeight != 0)
			numElementsVer++;

		// The first tile is drawn at Left, Top and the loops copy that screen area to offsets of
		// x*imageWidth, y*imageHeight.
		graphics.drawImage(image, Left, Top, null);
	
		for (int x=0; x<numElementsHor; x++) 
		{
			for (int y=0; y<numElementsVer; y++) 
			{
				graphics.copyArea(Left, Top, imageWidth, imageHeight, x*imageWidth, y*imageHeight);
			}
		}
	}
}
