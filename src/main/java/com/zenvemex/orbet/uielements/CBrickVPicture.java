/*
 * Fills a Width by Height area from Left, Top with a vertical brick pattern by drawing one
 * two-column block of tiles and then copying it across the area.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Graphics;
import java.awt.Toolkit;

public class CBrickVPicture extends CPictureFill
{
	public CBrickVPicture()
	{
 		pictureFillType = 2;  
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
	    	
	    // wr counts two-column blocks, rounded up: Width 100 and iw 30 give 4 columns, (4+1)/2 = 2;
	    // Width 90 gives 3 columns, also 2 blocks.
	    wr=(wr+1)/2;
	    
		// The second column is shifted half a tile up and down, and copyArea then repeats this
		// 2*iw by ih block.
		g.drawImage(image, Left, Top, null);
		g.drawImage(image, Left + iw, Top-ih/2, null);
		g.drawImage(image, Left + iw, Top+ih/2, null);
		
	    for (int i=0; i<wr; i++)
	      for (int j=0; j<hr; j++)      
	         g.copyArea(Left, Top, iw*2, ih, i*iw*2, j*ih);  	
	};
}
