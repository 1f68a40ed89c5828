package com.zenvemex.orbet.uielements;

import java.awt.Graphics;

// Border to emulate a 3D look

public class C3dBorder extends CBorder {

private int scaledBorderThickness = 4;
/**
 * Always reports 4, whatever setScaledThickness stored; the drawn width follows the scaled value.
 */
public int getThickness() { return 4; }
public final int getScaledThickness() { return scaledBorderThickness; }
public void setScaledThickness(int sth) { scaledBorderThickness = sth;}

 //----------------------------------------------------------------------------------
 // Draw one 3D outline per pixel of scaled thickness, shrinking inwards
 //----------------------------------------------------------------------------------
 
 public void draw(Graphics g)
 {
	for (int i = 0; i < scaledBorderThickness; i++)
	{
		// Pass i insets the box by i on every side, so width and height shrink by 2i; a scaled
		// thickness of 0 draws nothing.
		super.draw3dShape(BLeft+i,BTop+i,BWidth-(i*2),BHeight-(i*2), g);
	}
 }

} // eof C3dBorder
