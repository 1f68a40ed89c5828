/*
 * Base shape holding bounds through Rectangle, a line pattern and a type code; its draw and
 * drawShadow do nothing, so subclasses supply the painting.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.BitSet;

/**
 * Shape base class
 */
public class CShape extends Rectangle implements Serializable,Cloneable{
	
	protected BitSet Pattern;
	protected int shapeType;
	
	public CShape(){
	}
	
	protected boolean shadowState = false;
	
	/**
	 * Copies pattern and type but not bounds or shadow flag; the source must have a pattern.
	 */
	public CShape(CShape shape){
		this();
		Pattern = (BitSet)shape.Pattern.clone();
		shapeType = shape.shapeType;
	}
	
	public void setShadowFlag(boolean fillState){
		shadowState = fillState;
	}

	public void draw(Graphics g , boolean fillState){
	}
	
	public void drawShadow(Graphics g){
	}
	
	/**
	 * Keeps the caller's BitSet itself, not a copy.
	 */
	public void setLineStyle(BitSet lineStyle){
		Pattern = lineStyle;
	}
	
	public int getShape(){
		return shapeType;
	}
	
}
