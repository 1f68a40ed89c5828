package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;
import java.util.BitSet;
import java.util.Vector;

/**
 * This class represents a set of connectors.  It provides features to
 * draw these connecting lines.
 */
public class CConnector extends CUIElement {
  //  we define color settings formally
  private CColorProperties ConnectorColor;
  /**
   * A new set is right-angle, uses default colours, and holds no lines.
   */
  public CConnector(){
    ConnectorColor = new CColorProperties(); // create default color properties
    ConnectorType = CConnector.RT_CONNECTOR;
    //  Create a new Vector in which to maintain the linelist
    lineList = new Vector();
  }

  private CLineStyle ConnectorStyle = new CLineStyle();
    // used to remember the line style being used
    private CLineStyle[] connectorCoords;
    private Vector lineList;
    private int ConnectorType;
  // definitions of connector type constants
  public static final int NO_CONNECTOR = 0;
  public static final int RT_CONNECTOR = 1;
  public static final int ST_CONNECTOR = 2;
  private boolean RtAngle;


  //  Connector coordinates and line thickness
  int CX1, CY1, CX2, CY2, Thickness;
  private int numberOfLines;

  /**
   * Set the linestyle of the Connector.
   * @param Style A <b>BitSet</b> representing the current style of the lines.
   */
  public void setLineStyle(BitSet Style) {
    ConnectorStyle.setLineStyle(Style);
    for (int i = 0; i < lineList.size(); i++)
      ((CLine)lineList.elementAt(i)).setLineStyle(Style);
  }
  public void setConnectorStyle(BitSet Style) { setLineStyle(Style); }
  public BitSet getConnectorStyle() { return getLineStyle(); }

  /**
   * Set the thickness of the connecting lines, those already added included.
   */
  public void setThickness(int newThickness) {
    ConnectorStyle.setThickness(newThickness);
    for (int i = 0; i < lineList.size(); i++)
      ((CLine)lineList.elementAt(i)).setThickness(newThickness);
  }
  public int getThickness() { return ConnectorStyle.getThickness(); }

  /**
   * Get the currently associated linestyle.
   * @return A BitSet representing the linestyle.
   */
  public BitSet getLineStyle(){
    return ConnectorStyle.getLineStyle();
  }

  /**
   * Set the type of the connecting lines.
   * @param Type 0 - No connecting line
   *             1 - Right angle connector
   *             2 - Direct connector
   */
  public void setConnectorType(int Type){
    ConnectorType = Type;
  }

  /**
   * Returns the current connector type.
   * @return Current integer type of connector.
   */
  public int getConnectorType(){
    return ConnectorType;
  }

  /**
   * Set the color of the connecting lines.
   * @param newConnectorColor The new color of the connection lines.
   */
  public void setForeground(Color newConnectorColor){
    ConnectorColor.setForeground(newConnectorColor);
  }

  /**
   * Returns the current line color.
   * @return foreground <i>Color</i> of the connecting lines.
   */
  public Color getForeground(){
    return ConnectorColor.getForeground();
  }

  /**
   * Add a new line to the current list of connecting lines.
   * @param x1 Start point of x-coordinate
   * @param y1 Start point of y-coordinate
   * @param x2 End point of x-coordinate
   * @param y2 End point of y-coordinate
   */
  public void addLineSegment(int x1, int y1, int x2, int y2){
    // The style and thickness are applied when the line is added; later changes reach it too.
    lineList.addElement(new CLine(x1, y1, x2, y2));
    ((CLine)lineList.lastElement()).setThickness(ConnectorStyle.getThickness());
    // Apply the current line style to the new line
    ((CLine)lineList.lastElement()).
      setLineStyle(ConnectorStyle.getLineStyle());
  }
  /**
   * Clear the current list of connecting lines.
   */
  public void removeAllLines(){
    lineList.removeAllElements();
    // This only asks the JVM to collect garbage. Nothing here depends on it running.
    System.gc();
  }

  /**
   * Lines are drawn in the order they were added, all in the colour currently set on g.
   */
  private void drawConnector(Graphics g) {
    int Count = lineList.size();
    for (int i = 0; i < Count ; i++) {
         ((CLine)lineList.elementAt(i)).draw(g);
    }
  }
  /**
   * Paint the Connectors by drawing the current set of lines.
   * @param g <b>Graphics</b> context used in painting.
   */
  public void draw(Graphics g) {
    Color OldColor, CloneColor;
    if (!visible)
      return;

    CloneColor = new Color(0, 0, 0);
    OldColor = g.getColor();
    g.setColor(ConnectorColor.getForeground());
    Thickness = ConnectorStyle.getThickness();
    drawConnector(g);
    // Restoring the caller's colour leaves g as it was passed in.
    g.setColor(OldColor);
  }
}
