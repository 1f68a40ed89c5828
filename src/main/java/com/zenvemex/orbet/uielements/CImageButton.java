package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public class CImageButton extends CRebar
{
	private transient Image img;
	private String imageFile;

	int imageWidth, imageHeight;

	public CImageButton(Component frm)
	{
		super(frm);
	}

	/**
	 * Loads from the classpath under /images/ and blocks until loading finishes so the size is
	 * known. If the wait is interrupted, the size may still be -1.
	 */
	public void setImageFilename(String s)
	{
		imageFile = s;
		img = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/"+s));
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(img,0);
		try {tracker.waitForID(0);} catch (InterruptedException e) {}
		imageWidth = img.getWidth(this); 
		imageHeight = img.getHeight(this);
	}

	int buttonId = 0, type;
	public void setType(int t) { type = t;}
	public int getType () { return type;}
	public void setId(int id) {buttonId = id;}
	public int getId () {return buttonId;}

	public void paint(Graphics g)
	{
		g.setColor(this.getBackground());
		g.fillRect(x1,y1,x2,y2);
		if (this.isEnabled())
		{
			if (this.Pressed)
			{
				g.setColor(Color.gray);
				g.drawLine(x1,y1,x2-1,y1); // top
				g.drawLine(x1,y1,x1,y2-1); // left

				g.setColor(Color.white);
				g.drawLine(x2-1,y1,x2-1,y2-1); // right
				g.drawLine(x1,y2-1,x2-1,y2-1); // bottom
			} else
			if (this.Selected)
			{
				g.setColor(Color.white);
				g.drawLine(x1,y1,x2-1,y1);
				g.drawLine(x1,y1,x1,y2-1);

				g.setColor(Color.gray);
				g.drawLine(x2-2,y1+1,x2-2,y2-2);
				g.drawLine(x1+1,y2-2,x2-2,y2-2);

				g.setColor(Color.black);
				g.drawLine(x2-1,y1,x2-1,y2-1);
				g.drawLine(x1,y2-1,x2-1,y2-1);
			}
		}

		// The image is centered. If it would start less than 2 px in on either axis, it is scaled
		// to the button less 6 px both ways and drawn from 2, 2. E.g. a 40 px button with a 50 px
		// image gives left -5, so it is drawn from 2 with width 34.
		boolean resize = false;
		int left = ((x2-x1)/2) - (imageWidth/2);
		int top = ((y2-y1)/2) - (imageHeight/2);

		if (left < 2) { left = 2; resize = true; }
		if (top < 2) { top = 2; resize = true; }

		if (resize == true) g.drawImage(img,2,2,x2-x1-6,y2-y1-6, this);
			else g.drawImage(img,left,top,this);
	}

	public void mouseClicked(MouseEvent e)
	{
		// The superclass sees every click, but a disabled button neither shows pressed nor fires
		// "Image".
		super.mouseClicked(e);
		if (!this.isEnabled()) return;
		Pressed = true;
		repaint();

		ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Image", e.getModifiers());
		if (myActionListener != null) myActionListener.actionPerformed(ae);
	}
}
