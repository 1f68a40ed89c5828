package com.zenvemex.orbet.uielements;

import java.awt.Font;
import java.io.Serializable;

/**
 * Holds a font as name, int style and point size so it can be serialized, and rebuilds a Font on
 * demand.
 */
public class CFontProperties implements Serializable {

	// Font properties primative variables
  private String textFontName;						// Texts.CDrawable object font face (Helvetica, etc)
  private int textFontStyle;												// The font attributes (style of plain, bold, etc)
  private int textFontSize = 16;											// Texts.CDrawable object font point size

  public CFontProperties() {
	this ("Dialog", "PLAIN", 16);			// Forward to the 16 point Dialog PLAIN constructor
  }

  public CFontProperties(Font f) {
	// Setup this class based on the installed Font
		this (f.getName(), f.getStyle(), f.getSize());
      }
  
	// Constructors
	public CFontProperties(String fontName, String fontStyle, int fontSize) {

	// Setup the text string for the proper font, size and style
      textFontName  	= fontName;
      textFontSize  	= fontSize;
	// Save fontstyle as integer
      if (fontStyle.compareTo ("PLAIN") == 0) { 
	    textFontStyle = Font.PLAIN; 
	    return ;
	    }
	
      if (fontStyle.compareTo ("BOLD") == 0) { 
	   textFontStyle = Font.BOLD;	
	   return;
	   }
    
      if (fontStyle.compareTo ("ITALICS") == 0) { 
	   textFontStyle = Font.ITALIC;
        return;
		}
    
      if (fontStyle.compareTo ("BOLD ITALICS") == 0) { 
	   // BOLD|ITALIC is 3, the same value the name table below uses.
	   textFontStyle = Font.BOLD|Font.ITALIC;
        return;
		}
  }

  public CFontProperties (String fontName, int newFontStyle, int fontSize) {
// Setup the text string for the proper font, size and style
	textFontName  	= fontName;
	textFontSize  	= fontSize;
	textFontStyle	= newFontStyle;
	}

   public String getFontName() {
     return textFontName;
   }
   
   public void setFontName(String fontName) {
     textFontName = fontName;
 	}

	public int getFontStyle() {
     return textFontStyle;
	}

     public String getFontStyleName() {
	   	// Any value outside 0 to 3 is named PLAIN.
	   	switch (textFontStyle) {
			case 0:		return ("PLAIN");		
			case 1:		return ("BOLD");
        	case 2: 	return ("ITALICS");
        	case 3: 	return ("BOLD ITALICS");
    	    	}
    	return ("PLAIN");
	}
   
	/**
	 * Case-sensitive. An unknown name leaves the current style unchanged, and a null name throws
	 * NullPointerException.
	 */
	public void setFontStyle (String fontStyle) {
	    if (fontStyle.compareTo ("PLAIN") == 0) { 
		textFontStyle = 0; 
	    return ;
	    }
        if (fontStyle.compareTo ("BOLD") == 0) { 
	    textFontStyle = 1;	
	    return;
	   }
        if (fontStyle.compareTo ("ITALICS") == 0) { 
	    textFontStyle = 2;
        	return;
		}
        if (fontStyle.compareTo ("BOLD ITALICS") == 0) { 
	    textFontStyle = 3;
        	return;
		}
    }
   public void setFontStyle (int newFontStyle) {
        textFontStyle = newFontStyle;
    }

   public int getFontSize() {
     return textFontSize;
   }
   
   public void setFontSize(int fontSize) {
     textFontSize = fontSize;
 	}

   public Font getFontProperties () {
     // A new Font is built on every call.
     return new Font (getFontName(), getFontStyle(), getFontSize());
 	}
}
