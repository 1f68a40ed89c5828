package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;

/**
 * This class is used to represent the area of the shape used for
 * the drawing. 
 */
public class CFill extends CUIElement {
  //  we define color settings formally
  private CColorProperties m_ColorProperties;
  /**
   * Any int is accepted and returned unchanged; no range is checked.
   */
  private int SelectedPattern = 0;
  public CFill(){
   // Colours start at the CColorProperties defaults until setForeground or setBackground is
   // called.
   m_ColorProperties = new CColorProperties(); // create default color properties
  }
  /**
   * Set the foreground color to be used for the area of the fill.
   * @param newColor <i>Color</i> to be used.
   */
  public void setForeground(Color newColor){
      m_ColorProperties.setForeground(newColor);
  }
  
  /**
   * Set the background color of the fill pattern.
   * @param newColor <i>Color</i> to be used.
   */
  public void setBackground(Color newColor){
      m_ColorProperties.setBackground(newColor);
  }
  
  /**
   * Returns the current fill pattern foreground color.
   * @return foreground <i>Color</i> setting 
   */
  public Color getForeground(){
    return m_ColorProperties.getForeground();
  }
  
  /**
   *Returns the current fill pattern background color.
   * @return <i>Color</i> used. 
   */
  public Color getBackground(){
    return m_ColorProperties.getBackground();
  }  
  
  /**
   * This method is called to set the style to be used for filling.
   * The pattern is not yet used when drawing.
   * @param pattern The value of the fill pattern.
   */
  public void setPattern(int pattern){
    // Stored only. draw reads neither the pattern nor the colours, so setting them has no visible
    // effect.
    SelectedPattern = pattern;
  }
  
  /**
   * Returns the currently selected pattern.
   * @return The value of the current fill pattern.
   */
  public int getPattern(){
    return this.SelectedPattern;
  }
  
  /**
   * Draw the fill area using java.awt Graphics device.
   * @param g <b>Graphics</b> object to use for drawing.
   */

  public void draw(Graphics g){
    //  This is the method that actually fills in the color
    //  This has not yet been implemented.
  }
}
