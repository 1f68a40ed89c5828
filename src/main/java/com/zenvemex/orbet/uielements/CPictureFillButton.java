/*
 * Fixed-size flat button that opens the picture settings dialog when pressed and stores its 0 to 4
 * choice in currChoice. It then notifies its action listener, so listeners should read currChoice
 * on the "Picture Settings" event.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Flat button to bring up the picture settings dialog box.
 *  
 */
public class CPictureFillButton extends CRebar 
{
	public int currChoice;
	private CPictureSettingDialog	associatedDialog;
	private int dialogX,dialogY;
	
	public CPictureFillButton(Component parentWindow)
	{
		super(parentWindow);
	}

	public void setBounds(int x,int y,int w,int h)
	{
		// The requested w and h are ignored: the button is always 95 by 25, and the dialog opens
		// just below it.
		int width = 95;
		int height = 25;
		x1=0;
		x2=width;
		y1=0;
		y2=height;
				
		dialogX = x;
		dialogY = y+height;
		
		super.setBounds(x,y,width,height);							
	}
	
	/** draw the button */
	public void paint(Graphics g)
	{
		super.paint(g);
		
		// set up 3D drawing
		if (Pressed)
		{	
			g.setColor(Color.gray);
			g.drawLine(x1,y1,x2-1,y1);
			g.drawLine(x1,y1,x1,y2-1);
			g.setColor(Color.white);
			g.drawLine(x2-1,y1,x2-1,y2-1);
			g.drawLine(x1,y2-1,x2-1,y2-1);		
		}
 				
		//text info		
		g.setColor(Color.black);
		g.drawString(("Picture Settings"),(7),(15));
	}
	
	/**
	 * Button press action.
	 * 
	 * @param	e event
	 *
	 */
	public void mousePressed(MouseEvent e)
	{
		super.mousePressed(e);
		repaint();
		
		// Mouse Pressed so display dialog.
		associatedDialog = new CPictureSettingDialog( (Frame) parentWindow, dialogX, dialogY);
		associatedDialog.show();

		currChoice = associatedDialog.getCurrentChoice();

		associatedDialog.dispose();

		super.mouseReleased(e);
		repaint();	
		
		ActionEvent evt 
			= new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Picture Settings", e.getModifiers());
		if(myActionListener != null) {
			myActionListener.actionPerformed(evt);
		}
	}
	
}
