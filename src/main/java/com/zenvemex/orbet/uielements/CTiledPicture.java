package com.zenvemex.orbet.uielements;

import java.awt.Graphics;
import java.awt.Toolkit;

public class CTiledPicture extends CPictureFill
{

	public CTiledPicture()
	{
		pictureFillType = 0;
	}

	public void draw(Graphics graphics2d)
	{

		// The image is loaded again from pictureFilename on every draw.
		image = Toolkit.getDefaultToolkit().getImage(this.pictureFilename);

		int Height2 = image.getHeight(null);
		int Width2 = image.getWidth(null);

		int numElementsHor, numElementsVer;

		// Column and row counts round up: Width 100 with 30-pixel tiles gives 3, plus 1 for the
		// remainder, so 4.
		numElementsHor = Width/Width2;
		if (Width % Width2 != 0)
			numElementsHor++;
		numElementsVer = Height/Height2;

		if (Height % Height2 != 0)
			numElementsVer++;

		// The first tile is drawn at Left, Top and the loops copy that screen area to offsets of
		// x*Width2, y*Height2.
		graphics2d.drawImage(image, Left, Top, null);
	
		for (int x=0; x<numElementsHor; x++) 
		{
			for (int y=0; y<numElementsVer; y++) 
			{
				graphics2d.copyArea(Left, Top, Width2, Height2, x*Width2, y*Height2);
			}
		}
	}
}
