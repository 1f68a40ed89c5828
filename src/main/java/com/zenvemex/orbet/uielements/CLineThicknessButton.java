/*
 * A thickness-picker button that draws a solid sample line at its thickness, with a small blue
 * marker above it, inside the same pressed or selected border as the pattern buttons. setBounds
 * builds the solid line. paint applies lineThickness every time, so setLineThickness may come
 * before or after setBounds. A click forwards an action event with this button as source.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.BitSet;

public class CLineThicknessButton extends CRebar
{
	private CLineStyle currLine;
	private int lineThickness;

	public CLineThicknessButton(Component parent)
	{
		super(parent);
	}

	public void setBounds(int x,int y,int w,int h)
	{
		// All 15 bits set gives a solid line with no gaps.
		BitSet pattern = new BitSet(15);

		for(int i=0;i<15;i++)
			pattern.set(i);

		super.setBounds(x,y,w,h);
		// Inset 4 pixels at each end, on the vertical midpoint.
		currLine = new CLine(super.x1+4,(super.y1+super.y2)/2,super.x2-4,(super.y1+super.y2)/2);
		currLine.setLineStyle(pattern);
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

		g.setColor(Color.blue);

		// Small marker drawn just above the top edge of the thick line
		int i=(super.x2-super.x1)/2,j=(super.y2-super.y1)/2,parity=lineThickness/2+(lineThickness & 1);

		// parity is half the thickness rounded up: thickness 3 gives 1+1 = 2 and thickness 4 gives
		// 2+0 = 2. The three lines form a small triangle with its tip at (i, j-parity) and a
		// 3-pixel base one row higher. i and j are half the extents.
		g.drawLine(i,j-parity,i-1,j-parity-1);
		g.drawLine(i,j-parity,i+1,j-parity-1);
		g.drawLine(i-1,j-parity-1,i+1,j-parity-1);

		g.setColor(Color.black);
		// The thickness is applied at each paint, so a later setLineThickness shows at the next
		// repaint.
		currLine.setThickness(lineThickness);
		currLine.draw(g);
	}

	public void setLineThickness(int i)
	{
		lineThickness = i;
	}

	public int getLineThickness()
	{
		return lineThickness;
	}

	public void mouseClicked(MouseEvent e)
	{
		super.mouseClicked(e);

		// Listeners tell buttons apart by source, not by this command string.
		ActionEvent ae = new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"LineStyle Button",
				e.getModifiers());
		if (myActionListener != null)myActionListener.actionPerformed(ae);
		repaint();
		e.consume();
		return;
	}
}
