package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

/**
 * This class is derived from CGradienFill and is used to create right
 * slanted color gradient brush options
 */


public class CRightSlantGradient extends CGradientFill {
	
	private int drawPatterns[][];
	
	public CRightSlantGradient(){
		super();
		setSubType(3);
	}
	
	public void setBounds(int X1, int Y1, int Width1, int Height1) {
		super.setBounds(X1, Y1, Width1, Height1);
		int tmp;
		
		
		// Column 0 holds the number of spans, followed by start/end x pairs. Style 0 uses one span
		// over twice the width, and styles 1 to 3 split it into two spans.
		drawPatterns = new int[4][];
		
		tmp = 2 * Width1;
		
		drawPatterns[0] = new int[3];
		drawPatterns[1] = new int[5];
		drawPatterns[2] = new int[5];
		drawPatterns[3] = new int[5];

		/*
		 * go across the filling for the right slant filling
		 */
		drawPatterns[0][0] = 1;
		drawPatterns[0][1] = X1;
		drawPatterns[0][2] = X1 + tmp;
		
		
		// For X1=0 and Width1=100, the split points are 50, 100 and 150 for styles 1, 2 and 3.
		tmp = X1 + tmp/4;
		drawPatterns[1][0] = 2;
		drawPatterns[1][1] = X1;
		drawPatterns[1][2] = tmp;
		drawPatterns[1][3] = tmp;
		drawPatterns[1][4] = X1 + 2*Width1;
		
		// This evaluates left to right, so it equals X1 + Width1.
		tmp = X1 + 2*Width1/2;
		drawPatterns[2][0] = 2;
		drawPatterns[2][1] = X1;
		drawPatterns[2][2] = tmp;
		drawPatterns[2][3] = tmp;
		drawPatterns[2][4] = X1 + 2*Width1;
		
		tmp = X1 + 3*(2*Width1/4);
		drawPatterns[3][0] = 2;
		drawPatterns[3][1] = X1;
		drawPatterns[3][2] = tmp;
		drawPatterns[3][3] = tmp;
		drawPatterns[3][4] = X1 + 2*Width1;
		
	}
	/* 
	 * This function will create a right slanted gradient in the given palette 
	 */
	public void rightSlantGradient(int x1,int x2,Color color1, Color color2,int pixels[]){
		int r1=0,g1=0,b1=0;
		int r2=0,g2=0,b2=0;
		int i,j,ydest,xdest;
		float dr,dg,db;
		
		r1 = color1.getRed();
		g1 = color1.getGreen();
		b1 = color1.getBlue();
		
		r2 = color2.getRed();
		g2 = color2.getGreen();
		b2 = color2.getBlue();
		
		// If x1 equals x2, the loop below draws nothing.
		int count = x2 - x1;
		dr = (float)(r2-r1)/count;
		db = (float)(b2-b1)/count;
		dg = (float)(g2-g1)/count;
		
		j = 0;
		for(i=x1;i<x2;i++){
			setColor(r1+(int)(dr*j),g1+(int)(dg*j),b1+(int)(db*j));
			xdest = Left;
			// Step i draws a line from the left edge at height Top+Height-(i-Left) down to (i,
			// Top+Height), so each line is a diagonal.
			ydest = Top + Height - (i - Left);
			drawLine(xdest,ydest,i,Top+Height,pixels);
			j++;
		}
	}
	/*
	 * This function draws the right slant gradient for the given element 
	 */
	public void draw(Graphics g) {
		
		int[] pixels = new int[Width * Height];
		
		for(int i=0;i<drawPatterns[gradFillStyle][0];i++){
			// The second span swaps the colours, so two-span styles run start, end, start.
			rightSlantGradient(drawPatterns[gradFillStyle][i*2+1],drawPatterns[gradFillStyle][i*2+2],(i==0)?(colorStart):(colorEnd),(i==0)?(colorEnd):(colorStart),pixels);
		}	
		Image image = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(Width,Height,pixels,0,Width));
		g.drawImage(image,Left,Top,null);	
	}
}
