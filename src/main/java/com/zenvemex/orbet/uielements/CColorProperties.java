package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.io.Serializable;

/**
 * The foreground and background colours of an element: black on white until they are set.
 */
public class CColorProperties implements Serializable
{
	private Color Foreground = Color.black;
	private Color Background = Color.white;

	public void setForeground(Color fc)	{ Foreground = fc; }
	public Color getForeground()		{ return Foreground; }
	public void setBackground(Color bc)	{ Background = bc; }
	public Color getBackground()		{ return Background; }
}
