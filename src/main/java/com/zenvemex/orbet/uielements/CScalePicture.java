package com.zenvemex.orbet.uielements;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * This class is derived from CPictureFill and is used to fill a selected 
 * figure with the given image. The image is scaled within the given boundaries
 */

public class CScalePicture extends CPictureFill {
	public CScalePicture(){
		super();
		pictureFillType = 4;		
	}
	
	/**
	 * 
	 * @param g
	 */
		
	public void draw(Graphics g) {	
		int w,h,dx,dy;
		// ImageIcon waits for the picture to load, so its size is known on the first draw.
		image = new ImageIcon(pictureFilename).getImage();
		h     = image.getHeight(null);
		w     = image.getWidth(null);
		Image scaledImage; 
		
		// Scales along the tighter axis. -1 keeps the aspect ratio, so a 400x100 image in a
		// 200x100 box becomes 200x50.
		if(((float)Width/w) < ((float)Height/h)){
			scaledImage = new ImageIcon(image.getScaledInstance(Width,-1,Image.SCALE_DEFAULT)).getImage();
			
		}else{
			scaledImage = new ImageIcon(image.getScaledInstance(-1,Height,Image.SCALE_DEFAULT)).getImage();
		}	
		
		h     = scaledImage.getHeight(null);
		w     = scaledImage.getWidth(null);
		
		// Centres the scaled image in the element. It may overflow on the other axis.
		dx = Left + ((Width/2) - (w/2));
		dy = Top + ((Height/2) - (h/2));
		
		g.drawImage(scaledImage,dx,dy,null);	
	}
}
