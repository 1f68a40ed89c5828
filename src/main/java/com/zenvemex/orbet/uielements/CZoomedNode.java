/*
 * Draws a 10-by-10 square centred on the inherited Left and Top position, with a two-line shaft
 * and an arrowhead leading out of one side. The setters store the colour and orientation code that
 * draw reads on each call.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;

public class CZoomedNode extends CUIElement {
  private int nodeOrientation;
  private Color elemColor;

  public void setForeground( Color col) {
    elemColor = col;
  }

  public void setOrientation( int orientation) {
    nodeOrientation = orientation;
  }

  // draws a small box with an arrow pointing in the direction given by the orientation
  public void draw( Graphics g) {
    g.setColor( elemColor);
    // Codes 10 to 13 point the arrow down, up, left and right; any other code draws nothing, not
    // even the square.
    switch ( nodeOrientation) {
    case 10:
      g.drawRect( Left-5, Top-5, 10, 10);
      // For code 10 the shaft runs from Top+2 to Top+8 and the tip lands at Top+11, six pixels
      // below the square's bottom edge at Top+5.
      g.drawLine( Left-2, Top+2, Left-2, Top+8);
      g.drawLine( Left+2, Top+2, Left+2, Top+8);
      g.drawLine( Left+4, Top+8, Left, Top+11);
      g.drawLine( Left-4, Top+8, Left, Top+11);
      break;
    case 11:
      g.drawRect( Left-5, Top-5, 10, 10);
      g.drawLine( Left-2, Top-2, Left-2, Top-8);
      g.drawLine( Left+2, Top-2, Left+2, Top-8);
      g.drawLine( Left+4, Top-8, Left, Top-11);
      g.drawLine( Left-4, Top-8, Left, Top-11);
      break;
    case 12:
      g.drawRect( Left-5, Top-5, 10, 10);
      g.drawLine( Left-2, Top-2, Left-8, Top-2);
      g.drawLine( Left-2, Top+2, Left-8, Top+2);
      g.drawLine( Left-8, Top+4, Left-11, Top);
      g.drawLine( Left-8, Top-4, Left-11, Top);
      break;
    case 13:
      g.drawRect( Left-5, Top-5, 10, 10);
      g.drawLine( Left+2, Top-2, Left+8, Top-2);
      g.drawLine( Left+2, Top+2, Left+8, Top+2);
      g.drawLine( Left+8, Top+4, Left+11, Top);
      g.drawLine( Left+8, Top-4, Left+11, Top);
      break;
    }
  }
} //CZoomedNode
