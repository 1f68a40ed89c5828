/*
 * A toolbar control that shows the current thickness, starting at 1, as a solid sample line with a
 * blue marker above it. Pressing it opens the thickness dialog just below it and passes the
 * thickness minus one as the button index. It then turns the returned index back into a thickness,
 * stores it and notifies its listener.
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

public class CLineThicknessSelector extends CRebar
{
	public CLineThicknessSelector(Component parent)
	{
		super(parent);
	}

	private int currThickness = 1;

	private CLineStyle currLine;

	private CLineThicknessDialog AssociatedDialog;

	public void setBounds(int x,int y,int w,int h)
	{
		// Ignores w and h and fixes the size at 55 by 22, so the sample runs from x=4 to x=49 at
		// y=11.
		super.x1 = 0;
		super.x2 = 55;
		super.y1 = 0;
		super.y2 = 22;

		super.setBounds(x,y,super.x2,super.y2);

		BitSet pattern = new BitSet(15);

		for(int i=0;i<15;i++)
			pattern.set(i);

		currLine = new CLine(super.x1+4,(super.y1+super.y2)/2,super.x2-6,(super.y1+super.y2)/2);
		currLine.setLineStyle(pattern);
	}

	public void setThickness(int thickness)
	{
		currThickness = thickness;
	}

	public int getThickness()
	{
		return currThickness;
	}

	private void drawComponent(Graphics g)
	{
		// Small marker drawn just above the top edge of the thick line
		int i=(super.x2-super.x1)/2,j=(super.y2-super.y1)/2,parity=currThickness/2+(currThickness & 1);

		g.setColor(Color.blue);
		// With a height of 22, j is 11. Thickness 5 gives parity 2+1 = 3, so the tip sits at y=8
		// and the base at y=7.
		g.drawLine(i,j-parity,i-1,j-parity-1);
		g.drawLine(i,j-parity,i+1,j-parity-1);
		g.drawLine(i-1,j-parity-1,i+1,j-parity-1);
		g.setColor(Color.black);
		// The thickness is applied at each paint, so setThickness shows at the next repaint.
		currLine.setThickness(currThickness);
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
		// parentWindow must be a Frame. show() blocks on the modal dialog, which works in button
		// indices, one less than the thickness.
		Point p = getLocationOnScreen();
		AssociatedDialog = new CLineThicknessDialog((Frame)parentWindow,p.x,p.y+super.y2);
		// The dialog indexes its ten buttons with this value, so currThickness must be between 1
		// and 10 here.
		AssociatedDialog.setCurrentThickness(currThickness - 1);
		AssociatedDialog.show();
		// On a window close this is the same thickness, because the dialog restores the index set
		// at the call above.
		currThickness = AssociatedDialog.getCurrentThickness() + 1;
		AssociatedDialog.dispose();

		// The release is simulated and Pressed is cleared so the control is not left drawn pressed
		// after the dialog.
		super.mouseReleased(e);
		repaint();
		super.Pressed = false;	
		ActionEvent ae = new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"",
				e.getModifiers());
		// Fires after every dialog session, including a cancel.
		if (myActionListener != null)myActionListener.actionPerformed(ae);
		return;		
	}
}
