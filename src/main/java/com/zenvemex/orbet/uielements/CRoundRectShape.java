/*
 * Draws a rounded rectangle whose corner radius is a fifth of its width, with a hit test that cuts
 * away the rounded corners and a drop shadow that follows them. draw joins four shortened styled
 * sides with quarter arcs, lightening the top half and darkening the bottom half when filled.
 * contains tests a point only against the corner circles, and drawShadow repeats the right and
 * bottom edges and arcs at one and two pixel offsets.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Round Rectangular Shape class
 */

public class CRoundRectShape extends CShape {

	public CRoundRectShape(){
		super();
		this.shapeType = 1;
	}
	
      int lineLength(int x1, int y1, int x2, int y2)
   {
      int delta = 0;
      delta = (int)Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) *(y2 - y1)));
      return(delta);
   }
   
   /**
    * Strictly inside: a point at exactly Radius is outside.
    */
   private boolean inCircle (int X, int Y, int CX, int CY, int Radius){ 

      if (lineLength(CX,CY,X,Y) < Radius){
         return true;
      }else{
         return false; 
      }
   }
   
   /**
    * X and Y are measured from the shape's own top-left, since they are compared with width and
    * height but never with x or y; e.g. width 100 gives radius 20, and (2,3) enters the top-left
    * test but lies 24 from (20,20), so it is outside.
    */
   public boolean contains(int X, int Y){ 
      int XVal = X;
      int YVal = Y;
      int ArcRadius = (this.width * 20) / 100;
      
      if ((XVal + YVal) < ArcRadius){  //Check for top left round corner 
         return(inCircle (X, Y, ArcRadius, ArcRadius, ArcRadius));  
      }
      
      if (((this.width - XVal) < ArcRadius) && (YVal < ArcRadius)){
         return(inCircle (X, Y, 
                          this.width-1 - ArcRadius, 
                          ArcRadius, 
                          ArcRadius));
      }
      
      // With the shadow on, the bottom-right circle grows by 3 so points on the shadow past the
      // corner still hit.
      if (((this.width - XVal) + (this.height - YVal)) < ArcRadius){
         int ShadowOffset = 0;
         if(shadowState){
            ShadowOffset = 3;
         }
         return(inCircle (X, Y, 
                          this.width-1 - ArcRadius, 
                          this.height-1 - ArcRadius, 
                          ArcRadius + ShadowOffset));
      }
      
      if ((XVal + (this.height - YVal)) < ArcRadius){
        return(inCircle (X, Y, 
                         ArcRadius, 
                         this.height-1 - ArcRadius, 
                         ArcRadius)); 
      }
      
      // Points outside all four corner tests count as inside, with no check against the bounds.
      return true;
   }

	
	public void draw(Graphics g , boolean fillState){
		
		int topLeftX	= x;
		int topLeftY	= y;
		int bottomRightX= x+width-1;
		int bottomRightY= y+height-1;
		// Width 100 gives radius 20: each side loses 20 at both ends and the arcs use a 40-pixel
		// box.
		int arcRadius = width*20/100;
		Color color = g.getColor();
		
		CLineStyle topLine = new CLine(topLeftX+arcRadius,topLeftY,bottomRightX-arcRadius,topLeftY);
		CLineStyle rightLine = new CLine(bottomRightX,topLeftY+arcRadius,bottomRightX,bottomRightY-arcRadius);
		CLineStyle bottomLine = new CLine(bottomRightX-arcRadius,bottomRightY,topLeftX+arcRadius,bottomRightY);
		CLineStyle leftLine = new CLine(topLeftX,bottomRightY-arcRadius,topLeftX,topLeftY+arcRadius);
		
		topLine.setLineStyle(Pattern);
		rightLine.setLineStyle(Pattern);
		bottomLine.setLineStyle(Pattern);
		leftLine.setLineStyle(Pattern);
		
		if(fillState){
			g.setColor(color.brighter().brighter());
		}
		
		topLine.draw(g);
		leftLine.draw(g);
		
		// Angles run counterclockwise in degrees from 3 o'clock: this covers 90 to 180 for the
		// top-left corner, and the next goes from 90 back to 0 for the top-right.
		g.drawArc(topLeftX,topLeftY,arcRadius*2,arcRadius*2,90,90);
		g.drawArc(bottomRightX-2*arcRadius,topLeftY,arcRadius*2,arcRadius*2,90,-90);
		
		if(fillState){
			g.setColor(color.darker().darker());
		}
			
		rightLine.draw(g);
		bottomLine.draw(g);
		
		
		g.drawArc(bottomRightX-2*arcRadius,bottomRightY-2*arcRadius,arcRadius*2,arcRadius*2,0,-90);
		g.drawArc(topLeftX,bottomRightY-2*arcRadius,arcRadius*2,arcRadius*2,180,90);
		
	}
		
	/**
	 * Draws the arc in 10-degree pieces from start up to and including degree, which acts as an
	 * end angle, drawing a piece only when its bit in Pattern is set and cycling through 15 bits;
	 * e.g. start 0, degree 90 gives ten pieces using bits 0 to 9.
	 */
	public void drawDottedArc(int x,int y,int diameter,int start,int degree,Graphics g){
		int i = 0;
		for(int j=start;j<=degree;j+=10){
			if(Pattern.get(i)){
				g.drawArc(x,y,diameter,diameter,j,10);
			}
			i = (i+1) % 15;
		}
	}
	
	public void drawShadow(Graphics g){
		
		int topLeftX = x;
		int topLeftY = y;
		int bottomRightX = x+width-1;
		int bottomRightY = y+height-1;

		int arcRadius = width*20/100;
		
		g.drawLine(bottomRightX+1,topLeftY+2+arcRadius,bottomRightX+1,bottomRightY+2-arcRadius);
		g.drawLine(bottomRightX+2,topLeftY+2+arcRadius,bottomRightX+2,bottomRightY+2-arcRadius);
		
		g.drawLine(topLeftX+2+arcRadius,bottomRightY+1,bottomRightX+2-arcRadius,bottomRightY+1);
		g.drawLine(topLeftX+2+arcRadius,bottomRightY+2,bottomRightX+2-arcRadius,bottomRightY+2);
		
		// The bottom-right arc is drawn twice at offsets 1 and 2, while the bottom-left spans only
		// 200 to 270 degrees and the top-right only 0 to 30, so the shadow tapers at those
		// corners.
		g.drawArc(bottomRightX-2*arcRadius+1,bottomRightY-2*arcRadius+1,arcRadius*2,arcRadius*2,0,-90);
		g.drawArc(bottomRightX-2*arcRadius+2,bottomRightY-2*arcRadius+2,arcRadius*2,arcRadius*2,0,-90);
		g.drawArc(topLeftX+2,bottomRightY-2*arcRadius+2,arcRadius*2,arcRadius*2,200,70);
		g.drawArc(topLeftX+1,bottomRightY-2*arcRadius+1,arcRadius*2,arcRadius*2,200,70);
		
		g.drawArc(bottomRightX-2*arcRadius+2,topLeftY+2,arcRadius*2,arcRadius*2,30,-30);
		g.drawArc(bottomRightX-2*arcRadius+1,topLeftY+1,arcRadius*2,arcRadius*2,30,-30);
	}
}
