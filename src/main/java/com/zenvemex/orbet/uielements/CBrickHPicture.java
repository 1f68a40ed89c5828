/*
 * Fills a Width by Height area from Left, Top with a brick pattern by drawing one two-row block of
 * tiles and then copying that block across the area.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Graphics;
import java.awt.Toolkit;

public class CBrickHPicture extends CPictureFill
{
	public CBrickHPicture()
	{
 		pictureFillType = 1;  
	}

	public void draw(Graphics g)
	{
		image = Toolkit.getDefaultToolkit().getImage(pictureFilename);    
	    
	    int ih = image.getHeight(null);
	    int iw = image.getWidth(null);
	    int wr = Width/iw;
	    int hr = Height/ih;
	    
	    if(Width%iw != 0)
	    	wr++;
	    	
	    if(Height%ih != 0)
	    	hr++;
	    	
	    // hr counts two-row blocks, rounded up: Height 100 and ih 30 give 4 rows, (4+1)/2 = 2;
	    // Height 90 gives 3 rows, also 2 blocks.
	    hr=(hr+1)/2;
	    
		// The second row is shifted half a tile to each side to give the brick offset, and
		// copyArea then repeats this iw by 2*ih block.
		g.drawImage(image, Left, Top, null);
		g.drawImage(image, Left - iw/2, Top + ih, null);
		g.drawImage(image, Left + iw/2, Top + ih, null);
		
	    for (int i=0; i<wr; i++)
	      for (int j=0; j<hr; j++)      
	         g.copyArea(Left, Top, iw, ih*2, i*iw, j*ih*2);  	
	};
}
