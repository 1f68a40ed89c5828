/*
 * A toolbar control that shows the current dash pattern as a thick sample line. Pressing it opens
 * the line-style dialog just below it, waits for the modal choice, stores the chosen pattern and
 * notifies its listener. The pattern starts with 15 bits set.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.BitSet;

public class CLineStyleSelector extends CRebar
{

	public CLineStyleSelector(Component parent)
	{
		super(parent);
		// Field initializers run before this body even though they are written below, so
		// currPattern is already a BitSet here.
		for(int i=0;i<15;i++)
			currPattern.set(i);
	}

	private BitSet currPattern = new BitSet(15);
	private CLineStyle currLine;

	private CLineStyleDialog AssociatedDialog;

	public void setBounds(int x,int y,int w,int h)
	{
		// Ignores w and h and fixes the size at 55 by 22, so the sample runs from x=4 to x=49 at
		// y=11.
		super.x1 = 0;
		super.x2 = 55;
		super.y1 = 0;
		super.y2 = 22;

		super.setBounds(x,y,super.x2,super.y2);
		currLine = new CLine(super.x1+4,(super.y1+super.y2)/2,super.x2-6,(super.y1+super.y2)/2);
	}

	public void setPattern(BitSet Pattern)
	{
		// Stores the caller's BitSet itself; it is drawn at the next paint.
		currPattern = Pattern;
	}

	public BitSet getPattern()
	{
		return currPattern;
	}

	private void drawComponent(Graphics g)
	{
		g.setColor(Color.black);
		// Every pattern is drawn 3 pixels thick.
		currLine.setThickness(3);
		currLine.setLineStyle(currPattern);
		currLine.draw(g);
	}

	public void paint(Graphics g)
	{
		super.paint(g);

		if(super.Pressed)
		{
			g.setColor(Color.gray);
			g.drawLine(super.x1,super.y1,super.x2-1,super.y1);
			g.drawLine(super.x1,super.y1,super.x1,super.y2-1);
			g.setColor(Color.white);
			g.drawLine(super.x2-1,super.y1,super.x2-1,super.y2-1);
			g.drawLine(super.x1,super.y2-1,super.x2-1,super.y2-1);
		}
		drawComponent(g);
	}

	public void mousePressed(MouseEvent e)
	{
		super.mousePressed(e);

		repaint();
		Point p = getLocationOnScreen();
		// Places the dialog at the control's screen x, 22 pixels below its top, and casts
		// parentWindow to Frame.
		AssociatedDialog = new CLineStyleDialog((Frame)parentWindow,p.x,p.y+super.y2);
		AssociatedDialog.setCurrentChoice(currPattern);
		AssociatedDialog.show();
		// After a window close this is the pattern that matched currPattern, or pattern 0 if none
		// did.
		currPattern = AssociatedDialog.getCurrentChoice();
		AssociatedDialog.dispose();

		// The release is simulated and Pressed is forced false so the control is not left drawn
		// pressed after the dialog closes.
		super.mouseReleased(e);
		super.Pressed = false;	
		repaint();
		ActionEvent ae = new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"",
				e.getModifiers());
		// Fires after every dialog session, including a cancel that leaves the pattern unchanged.
		if (myActionListener != null)myActionListener.actionPerformed(ae);
		return;		
	}


}
