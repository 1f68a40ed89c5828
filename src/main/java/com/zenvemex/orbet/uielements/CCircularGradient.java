/*
 * Fills an area with a radial colour gradient whose centre and radius come from one of eight
 * presets. setBounds builds the presets, and draw chooses one by gradFillStyle. draw allocates a
 * Width by Height pixel buffer, circularGradient writes into it through setPixel, and the buffer
 * becomes an image drawn at Left, Top. circularGradient steps a midpoint circle through one octant
 * and walks a line from each circle point to the centre, colouring every point from a precomputed
 * table and mirroring it into all eight octants. setBounds must run before draw, because draw
 * reads drawPatterns.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

public class CCircularGradient extends CGradientFill
{
    /**
     * Eight presets of {centre x, centre y, radius}, indexed by gradFillStyle in draw.
     */
    int [][] drawPatterns;
    int count;
    
    public CCircularGradient()
    {
 		setSubType(6);
    }
    
 	/**
 	 * x2 and y2 serve as width and height. Each centre sits at a quarter, half or three-quarter
 	 * point, and its radius is the distance to a chosen corner. For example, with x1 = y1 = 0 on a
 	 * 100 by 100 area, preset 0 has centre (25, 25) and radius to (100, 100) of 106.
 	 */
 	public void setBounds(int x1,int y1, int x2, int y2)
 	{
    	super.setBounds(x1, y1, x2, y2); 		
        drawPatterns = new int [8][];
        for(int i=0; i<8; i++)
        	drawPatterns[i]=new int [3]; 
                                                         
        drawPatterns[0][0]=x1 + x2/4;      /* x */
        drawPatterns[0][1]=y1 + y2/4;      /* y */
        drawPatterns[0][2]=lineLength(drawPatterns[0][0], drawPatterns[0][1], x1+x2, y1+y2);   /* Radius */

        drawPatterns[1][0]=x1 + (3*x2)/4;      /* x */
        drawPatterns[1][1]=y1 + y2/4;          /* y*/
        drawPatterns[1][2]=lineLength(drawPatterns[1][0], drawPatterns[1][1], x1, y1+y2);   /* Radius */

        drawPatterns[2][0]=x1 + x2/4;           /* x */
        drawPatterns[2][1]=y1 + (3*y2)/4;       /* y */
        drawPatterns[2][2]=lineLength(drawPatterns[2][0], drawPatterns[2][1], x1+x2, y1);   /* Radius */

        drawPatterns[3][0]=x1 + (3*x2)/4;       /* x */
        drawPatterns[3][1]=y1 + (3*y2)/4;       /* y */
        drawPatterns[3][2]=lineLength(drawPatterns[3][0], drawPatterns[3][1], x1, y1);    /* Radius */

        drawPatterns[4][0]=x1 + x2/2;         /* x */
        drawPatterns[4][1]=y1 + y2/2;         /* y */
        drawPatterns[4][2]=lineLength(drawPatterns[4][0], drawPatterns[4][1], x1, y1);     /* Radius */

        drawPatterns[5][0]=x1 + x2/2;           /* x */
        drawPatterns[5][1]=y1 + (3*y2)/4;       /* y */
        drawPatterns[5][2]=lineLength(drawPatterns[5][0], drawPatterns[5][1], x1+x2, y1);   /* Radius */
        
        drawPatterns[6][0]=x1 + x2/2;           /* x */
        drawPatterns[6][1]=y1 + y2/4;           /* y */
        drawPatterns[6][2]=lineLength(drawPatterns[6][0], drawPatterns[6][1], x1+x2, y1+y2);   /* Radius */
            
        drawPatterns[7][0]=x1 + (3*x2)/4;       /* x */
        drawPatterns[7][1]=y1 + y2/2;           /* y */
        drawPatterns[7][2]=lineLength(drawPatterns[7][0], drawPatterns[7][1], x1, y1+y2);    /* Radius */
 	}
	 
 	/**
 	 * Euclidean distance truncated to int; for example, (0, 0) to (3, 4) gives 5.
 	 */
 	private int lineLength(int x1, int y1, int x2, int y2)
	{
	    return (int)Math.sqrt((double)((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1)));
	}
    	
 	private void circularGradient(int xc, int yc, int r,  Color cstart,  Color cend, int [] pixels)
	{
	    int x = 0;
	    int y = r;
	    int swap;
	    int d, rr,gg,bb, count = 0;
	    int x1, y1;
        int r0, g0, b0, r1, g1, b1;
        int cent;
        int [] fr,fg,fb;
        
        int end;
 	    /* initial decision variable of the midpoint circle */
	    d = 3-2*r;
        
        r0 = cstart.getRed(); g0 = cstart.getGreen(); b0 = cstart.getBlue();
        r1 = cend.getRed(); g1 = cend.getGreen(); b1 = cend.getBlue();
 
        // cent is the per-axis offset of the 45-degree point at distance r, so r = 10 gives
        // (int)(10 / 1.414) = 7. The positions the iterator yields on this diagonal set the table
        // size, count.
        cent = (int)((float)r/Math.sqrt(2)); 
        CLineIterator r1l = new CLineIterator(xc, yc, xc+cent, yc+cent);
	    while(r1l.getX() !=-1)
        {
            r1l.advance();
	        count++;
        }
	    fr = new int [ count + 1 ];
	    fg = new int [ count + 1 ];
	    fb = new int [ count + 1 ];
	    end = count;
   
        // Entry i is the start colour plus i steps, truncated, so entry count-1 falls one step
        // short of cend.
        float r_step = ((float)(r1-r0))/count;
        float g_step = ((float)(g1-g0))/count;
        float b_step = ((float)(b1-b0))/count;
  
        for(int i=0; i<count; i++)
        {
 	        fb[i] = b0 + (int)(b_step * i);
		    fr[i] = r0 + (int)(r_step * i);
	   	    fg[i] = g0 + (int)(g_step * i);
        }

     	// The spare slot gives index end a colour as well.
     	fb[count] = fb[count-1];
	    fr[count] = fr[count-1];
	    fg[count] = fg[count -1];
 
	    while( x <= y)
	    {
			count = 0;
           	CLineIterator r0l = new CLineIterator(xc+x, yc+y, xc, yc);
			while(r0l.getX() !=-1)
			{
           		r0l.advance();
           		count++;
           	}
           	
           	// The spoke is counted first and then walked again with a new iterator, because it has
           	// count points while the table has end entries.
           	cent = 0;
		 	float h, hh;
           	r0l = new CLineIterator(xc+x, yc+y, xc, yc);
           	// hh is the number of table entries per spoke point, and cent rises each time the
           	// running sum h passes 1. With end 7 and count 10, hh is 0.7, and the first five
           	// points take entries 0, 1, 2, 2, 3.
           	hh = ((float)end) / count; 
           	h = hh;
           	for(int i=0; i<count; i++)
            	{
            	   	while(h > 1.0f)
               		{    
                  		h=h-1.0f;
                  		cent++;
               		}
               		h+=hh;
	          	rr = fr[cent]; gg = fg[cent]; bb = fb[cent];
	          	x1 = r0l.getX(); y1 = r0l.getY();
	          	r0l.advance();

               		setPixel(x1,y1,rr,gg,bb, pixels);
  	          	setPixel(2*xc-x1,y1,rr,gg,bb, pixels);
		   		setPixel(2*xc-x1,2*yc-y1,rr,gg,bb, pixels);
		   		setPixel(x1,2*yc-y1,rr,gg,bb, pixels);
  	 
	         	// Swapping the offsets from the centre mirrors the point across the diagonal, and
	         	// four more reflections cover the remaining octants.
	         	x1=x1-xc; y1=y1-yc;
	         	swap=x1;x1=y1;y1=swap;
	         	setPixel(xc+x1,yc+y1,rr,gg,bb, pixels);
	         	setPixel(2*xc-(xc+x1),yc+y1,rr,gg,bb, pixels);
 	         	setPixel(2*xc-(xc+x1),2*yc-(yc+y1),rr,gg,bb, pixels);
		    	setPixel(xc+x1,2*yc-(yc+y1),rr,gg,bb, pixels);
            	}
                 
                 /* decide the y_coord */
	    	boolean sub;
	    	sub=false;
	    	// When d >= 0, the next circle point is one row nearer the centre, so y drops and d
	    	// adds 4*(x-y)+10. Otherwise only x advances and d adds 4*x+6.
	    	if(d>=0)
	    	{
		   		d=d+4*(x-y)+10;
		   		y--;
		   		sub=true;
            	} 
	    	else
               		d=d+4*(x)+6;
	  
        	// After y drops, a second spoke is drawn from the point at the new y before x
        	// advances, so both circle points with this x get a line to the centre.
        	if(sub==true)
	    	{
		   		cent = 0;
           		count=0;  
		   		r0l = new CLineIterator(xc+x, yc+y, xc, yc);
	    
 	    		while(r0l.getX() !=-1)
		      	{           
            	      	r0l.advance();
            	     	count++;
	     		}                                                         
				r0l = new CLineIterator(xc+x, yc+y, xc, yc);
           		hh = ((float)end) / count; 
           		h = hh;
           		for(int i=0; i<count; i++)
		 		{
            	  	while(h > 1.0f)
                   		{    
                  	 		h=h-1.0f;
                  	 		cent++;
		           		}
               			h+=hh;
			   			rr = fr[cent]; gg = fg[cent]; bb = fb[cent];
	     		    	x1 = r0l.getX(); y1 = r0l.getY();                
			   			r0l.advance();
                   
   		         		setPixel(x1,y1,rr,gg,bb, pixels);
  	     		    	setPixel(2*xc-x1,y1,rr,gg,bb, pixels);
		     	    	setPixel(2*xc-x1,2*yc-y1,rr,gg,bb, pixels);
		       			setPixel(x1,2*yc-y1,rr,gg,bb, pixels);
  	 
	           			   x1=x1-xc; 
		        		   y1=y1-yc;
		           		   swap=x1;
		           		   x1=y1;
		           		   y1=swap;
		       			   setPixel(xc+x1,yc+y1,rr,gg,bb, pixels);
	           		   	   setPixel(2*xc-(xc+x1),yc+y1,rr,gg,bb, pixels);
	           		   	   setPixel(2*xc-(xc+x1),2*yc-(yc+y1),rr,gg,bb, pixels);
		       			   setPixel(xc+x1,2*yc-(yc+y1),rr,gg,bb, pixels);
	            		}
			}
       		x++;
   		};
  	}
	 
 	public void draw(Graphics g)
   	{
 		int [] pixels = new int[Width*Height]; 
		 
   		// gradFillStyle must be 0 to 7 to index drawPatterns. colorEnd goes in as cstart, which
   		// fills table entry 0, and colorStart goes in as cend.
   		circularGradient(drawPatterns[gradFillStyle][0],
 				drawPatterns[gradFillStyle][1],
 				drawPatterns[gradFillStyle][2],
				colorEnd, colorStart, pixels);
 	  		  		 
  	  	g.drawImage(Toolkit.getDefaultToolkit().createImage(
                     new MemoryImageSource(Width, Height, pixels, 0, Width)),
					 Left, Top, null);     	 
  	}
}
