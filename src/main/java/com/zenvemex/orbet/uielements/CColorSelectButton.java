package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Fixed 55x22 button showing a swatch of currColor; pressing it, when enabled, opens CColorDialog
 * just below it and tells the listener once the new colour is in currColor.
 */
public class CColorSelectButton extends CRebar
{
	public Color currColor = Color.black;

	public CColorSelectButton(Component parent)
	{
		super(parent);
	}

	/**
	 * w and h are ignored, as in the other selectors.
	 */
	public void setBounds(int x,int y,int w,int h)
	{
		super.setBounds(x,y,55,22);
	}

	public void setButtonColor(Color c)
	{
		currColor = c;
		repaint();
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		g.setColor(isEnabled() ? currColor : Color.lightGray);
		g.fillRect(x1+4,y1+4,x2-8,y2-8);
		g.setColor(isEnabled() ? Color.black : Color.gray);
		g.drawRect(x1+4,y1+4,x2-9,y2-9);
	}

	public void mousePressed(MouseEvent e)
	{
		if (!isEnabled())
			return;
		Point p = getLocationOnScreen();
		CColorDialog AssociatedDialog = new CColorDialog((Frame)parentWindow,p.x,p.y+y2);
		AssociatedDialog.setCurrentChoice(currColor);
		AssociatedDialog.show();
		currColor = AssociatedDialog.getCurrentChoice();
		AssociatedDialog.dispose();
		repaint();
		if (myActionListener != null)
			myActionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,""));
	}
}
