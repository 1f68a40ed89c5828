package com.zenvemex.orbet.uielements;

import java.awt.Graphics;
import java.util.BitSet;

/**
 * The CDoubleBorder represents a double border of thickness 3 for shapes.
 * It is drawn with a solid line pattern.
 */
public class CDoubleBorder extends CBorder {
 
  /**
  * Creates the border with a solid line pattern.
  */
  public CDoubleBorder(){
    // All 15 bits set means every pixel is on, which gives a solid line.
    BitSet Pat = new BitSet(15);
    for (int counter = 0; counter < 15; counter++){
      Pat.set(counter);
    }
   super.setPattern(Pat);
  }
  
  /**
   * Return the thickness of the border.
   * @return The border thickness.
   */
  public int getThickness() {
    return 3;
  }
  
  /**
   * Draw the area of the shape using java.awt Graphics device.
   * @param g <b>Graphics</b> object to use for drawing.
   */
  public void draw(Graphics g){
    drawShape(BLeft, BTop, BWidth, BHeight, g);
    // The inner outline is inset by 2 on each side. For example, a 100-wide border gets a 96-wide
    // inner box starting 2 pixels in.
    drawShape(BLeft + 2, BTop + 2, BWidth - 4, BHeight - 4, g);
  }
}
