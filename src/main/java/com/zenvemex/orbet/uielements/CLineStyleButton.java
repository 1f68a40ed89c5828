/*
 * A pattern-picker button that draws a horizontal sample of its dash pattern across its middle.
 * When pressed it gets gray top and left edges and white bottom and right edges; when only
 * selected it gets the reverse with a black outer edge. setLinePattern must be called before
 * setBounds, because setBounds builds the sample line and hands it the pattern held at that
 * moment. A click forwards an action event to the registered listener.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.BitSet;

public class CLineStyleButton extends CRebar
{
	private BitSet Pattern1;
	private CLineStyle currLine; 

	public CLineStyleButton(Component parent)
	{
		super(parent);
	}

	public void setLinePattern(BitSet Pattern1)
	{
		this.Pattern1 = Pattern1;
	}

	public void setBounds(int x,int y,int w,int h)
	{
		super.setBounds(x,y,w,h);
		// Runs along the vertical midpoint of the inherited y1..y2 range, inset 2 pixels from each
		// side.
		currLine = new CLine(super.x1+2,(super.y1+super.y2)/2,super.x2-2,(super.y1+super.y2)/2);
		// Pattern1 is read only here, so a later setLinePattern does not change the drawn sample
		// until setBounds runs again.
		currLine.setLineStyle(Pattern1);
	}

	public void paint(Graphics g)
	{
		g.setColor(this.getParent().getBackground());
		g.fillRect(super.x1, super.y1, super.x2, super.y2);

		if(super.Pressed)
		{
			g.setColor(Color.gray);
			g.drawLine(super.x1,super.y1, super.x2-1, super.y1);
			g.drawLine(super.x1,super.y1, super.x1, super.y2-1);
			g.setColor(Color.white);
			g.drawLine(super.x2-1, super.y1, super.x2-1, super.y2-1);
			g.drawLine(super.x1, super.y2-1, super.x2-1, super.y2-1);
		}
		else if(super.Selected)
		{
			g.setColor(Color.white);
			g.drawLine(super.x1,super.y1, super.x2-1, super.y1);
			g.drawLine(super.x1,super.y1, super.x1, super.y2-1);
			g.setColor(Color.gray);
			g.drawLine(super.x2-2, super.y1+1, super.x2-2, super.y2-2);
			g.drawLine(super.x1+1, super.y2-2, super.x2-2, super.y2-2);
			g.setColor(Color.black);
			g.drawLine(super.x2-1, super.y1, super.x2-1, super.y2-1);
			g.drawLine(super.x1, super.y2-1, super.x2-1, super.y2-1);
		}
		g.setColor(Color.black);
		// currLine exists only after setBounds, so painting before any setBounds call would fail
		// here.
		currLine.draw(g);

	}

	public void mouseClicked(MouseEvent e)
	{
		super.mouseClicked(e);

		// The button itself is the event source, and the dialog finds the clicked pattern by
		// comparing that source with its button array.
		ActionEvent ae = new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"LineStyle Button",
				e.getModifiers());
		if (myActionListener != null)myActionListener.actionPerformed(ae);
		repaint();
		e.consume();
		return;
	}
}
