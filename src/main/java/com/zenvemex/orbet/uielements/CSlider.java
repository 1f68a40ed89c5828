/*
 * Draws a horizontal slider on a canvas: a bevelled bar with tick marks, a thumb, and the current
 * value printed to the right. The thumb's pixel position is the real state. paint converts it into
 * a value between the minimum and maximum, and setValue converts a value back into a position. A
 * press near the thumb starts a drag, dragging moves and clamps the thumb, and a release or
 * leaving the canvas ends it. setBounds must run before setValue or paint, since both divide by
 * the width it sets.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class CSlider extends Canvas implements MouseMotionListener, MouseListener {

  private int Left;
  private int Top;
  private int Width;
  private int Height;
  private int initialPos;  //initial scroll position
  /**
   * Thumb centre x in pixels, kept between 5 and Width - 5 by dragging; 5 stands for
   * minScrollValue.
   */
  private int currSliderPos;
  private int maxScrollValue;
  private int minScrollValue;
  /**
   * Recomputed from the thumb position on every paint, so getValue returns what the last paint or
   * setValue produced.
   */
  private int currScrollValue;
  /**
   * Set by a press on the thumb and cleared by release or exit; drag events are ignored while it
   * is false.
   */
  boolean dragged;
  private int barPos;   // position of the seek bar


  public CSlider( Component parent )
  {
    addMouseMotionListener( this );
    addMouseListener( this );
    initialPos = 0;
    // 5 is the left end of the bar, so the slider starts at the minimum.
    currSliderPos = 5;
    dragged = false;

    maxScrollValue = 100;
    minScrollValue = 0;
    currScrollValue = 0;
  }

  public void setBounds(int x, int y, int width, int height) {
    super.setBounds( x, y, width, height);
	// Drawing uses the canvas's own coordinates, so the origin stays 0,0 whatever x and y are.
	Left = 0;
	Top = 0;
	// The value text is drawn at Width + 2, inside those 25 pixels.
	Width = width - 25;  // Leave space for value
	Height = height;
  }

  public void paint(Graphics g) {
	float X;
	float barLength;
	int scrollValue;

	// The bar sits three quarters of the way down, e.g. Height 40 puts it at y 30.
	barPos = Top+3*( Height / 4 );
	X = ( Width - 10 ) / 20 ;

	g.setColor( Color.black );
	// The step is a float, so a narrow bar still advances, e.g. Width 210 gives a step of 10 and
	// 20 ticks at x 5, 15 … 195.
	for( X = 5 ; X <= Width - 10 ; X += ( Width - 10 ) / 20f ) // tick marks above the bar
	  g.drawLine( (int)X+1, barPos - 10, (int)X+1, barPos-13 );


    g.setColor( Color.black );
	g.drawLine(  Left + 5, barPos, Left + Width - 5, barPos );
	g.setColor( Color.gray );
	g.drawLine( Left + 4 , barPos-1 , Left + Width - 4 , barPos - 1);
	g.drawLine( Left + 4 , barPos-1 , Left + 4 , barPos + 1 );
	g.drawLine( Left + Width - 4 ,barPos-1 , Left + Width - 4 , barPos + 1);
	g.setColor( Color.white );
	g.drawLine( Left + 4, barPos + 1, Left + Width-4, barPos + 1 );



	// The colour is still white from the line above, so the thumb's left and upper-left edges
	// become the highlight; the black and gray lines below form its shadow.
	g.clearRect(  currSliderPos - 5, barPos - 5,10,10 );
	g.drawLine( currSliderPos - 5, barPos+5, currSliderPos - 5, barPos-5);
	g.drawLine( currSliderPos - 5, barPos-5, currSliderPos , barPos-10);

	g.setColor( Color.black );
	g.drawLine( currSliderPos, barPos - 10, currSliderPos + 5 , barPos-5);
	g.drawLine( currSliderPos + 5, barPos-5, currSliderPos + 5 , barPos+6);
	g.drawLine( currSliderPos + 5, barPos+6, currSliderPos - 5, barPos + 6);
	g.setColor( Color.gray );
	g.drawLine( currSliderPos + 4, barPos+5, currSliderPos - 4, barPos + 5);
	g.drawLine( currSliderPos + 4, barPos+5, currSliderPos + 4, barPos - 5);
	g.drawLine( currSliderPos + 4, barPos-5, currSliderPos, barPos - 9);

	barLength = Width - 10;  // this is the length of the bar  ( 10 subtracted for the end
	                         // of the triangle for the slider


	scrollValue = ( maxScrollValue - minScrollValue );

	// scroll value per pixel of bar
	barLength = scrollValue / barLength;

	// E.g. range 0..100 and Width 210 give 100 / 200 = 0.5 per pixel, so a thumb at 105 shows 50
	// and one at 205 shows 100.
	currScrollValue = minScrollValue + (int)(( currSliderPos - 5 )*barLength );


	g.setColor(Color.black);
	g.drawString( Integer.toString( currScrollValue ), Width + 2 , barPos + 3);
  }

  public void setMaximum( int m )
  {
    maxScrollValue = m;
  }
  public void setMinimum( int m )
  {
    minScrollValue = m;
  }

  public void setValue( int v )
  {
    float x;

    x = ( maxScrollValue - minScrollValue );
	x = x / ( Width - 10 );

	currScrollValue = v;
	// This depends on Width, so setBounds must come first. E.g. range 0..100, Width 210 and v 50
	// put the thumb at 5 + 50 / 0.5 = 105.
	currSliderPos = 5 + (int)((float)(currScrollValue - minScrollValue) / x );

  }

  public int getValue( )
  {
    return( currScrollValue );
  }


  public void mouseMoved(java.awt.event.MouseEvent mouseEvent) {
  }

  public void mouseDragged(java.awt.event.MouseEvent mouseEvent) {
    int temp;
	if ( dragged )
	{
      temp = currSliderPos;
      currSliderPos = mouseEvent.getX();
      // Clamping to the bar's ends keeps the painted value within minimum..maximum.
      if ( currSliderPos > Left+Width - 5 )
        currSliderPos = Left+Width - 5;

      if ( currSliderPos < 5 )
        currSliderPos = 5;
        // Repaints the old and new 12 by 18 thumb boxes, then the text area, where paint
        // recomputes and prints the number.
        repaint( temp - 5, barPos-10, 12, 18 );
        repaint( currSliderPos - 5, barPos - 10, 12, 18 );
      repaint( Width, barPos - 10 , 30, 20 );

    }
  }

  public void mouseClicked(java.awt.event.MouseEvent mouseEvent) {
  }

  public void mousePressed(java.awt.event.MouseEvent mouseEvent) {
    // Dragging starts only when the press lands within 2 pixels of the thumb centre; presses
    // elsewhere on the bar do nothing.
    if ( Math.abs( ( mouseEvent.getX() - currSliderPos ) )< 3 )
      dragged = true;
  }

  public void mouseReleased(java.awt.event.MouseEvent mouseEvent) {
    dragged = false;
  }

  public void mouseEntered(java.awt.event.MouseEvent mouseEvent) {
  }

  public void mouseExited(java.awt.event.MouseEvent mouseEvent) {
    // Leaving the canvas ends the drag, so moving back in needs a fresh press on the thumb.
    dragged = false;
  }

}
