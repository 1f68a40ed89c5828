package com.zenvemex.orbet.uielements;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.StringTokenizer;
import java.util.Vector;

/**
*   This class allows creation and display of a multiple line string of text in a specified 
*   font & font style aligned to the left, center or right. The font size can also be
*   passed and based on the width and height that is passed, the text would be scaled down if required.
*   The scale factor, initially is 100%. After that if the size decreases, the scale factor should be
*   calculated and depending upon that the size should be reduced. I have maintained two sizes. One is the maxFontSize
*   and another one is the fontSize. getFontSize gives the currently set font size, while getActualFontSize gives the
*   real font size. When a CUIElement is scaled this factor of 100% is to be allowed to display its elements.
*   This class can be used as a replacement for the java.awt.Label component, without the
*   hassles of handling events.
*
*/
public class CLabel extends CUIElement 
{
	/**
	 * Text is kept both as given and split into lines. Two font sizes are tracked: the font
	 * properties hold the current, scaled size, and maxFontSize holds the unscaled one.
	 */
	private String 			textToBeDisplayed;
	private CFontProperties textFontProperties;
	private String 			horizontalTextAlignment; 
	
	/**
	* Creates a CLabel object containing a string.
	* The textalignment of the text is CENTER by default. The default string to be visible is 'Name'.
	*/
	public CLabel()
	{
		this((String) null, (Font) null, (String) null);
	}
	
	/**
	* Creates a CLabel object containing the specified string.
	* @param s is the string whose content is to be displayed.
	*/
	public CLabel(String s)
	{
		this(s, (Font) null, (String) null);
	}
	
	/**
	* This constructor should be used to construct a CLabel object containing a string with the specified font, font style,
	* and alignment.
	* @param s is the string whose content is to be displayed.
	* @param font is the font of the string.
	* @param textAlignment Text alignment for the displayed text is to be passed. LEFT, RIGHT, CENTER.
	*/
	public CLabel(String s, Font font, String textAlignment)
	{
		// Defaults when null is passed: text "Name", centered alignment, and CFontProperties' own
		// default font.
		textToBeDisplayed = s != null ? s : "Name";
		textFontProperties = font != null ? new CFontProperties(font) : new CFontProperties();
		horizontalTextAlignment = textAlignment != null ? textAlignment : "CENTER"; // horizontally centered

		// The unscaled size must be recorded before any scaling, because getActualFontSize,
		// getFontProperties and the upper limit in setScaledWidth all read it.
		maxFontSize = textFontProperties.getFontSize();
		setFontSize(maxFontSize);
		multipleLineTextArray = new Vector();
		// Both "\n" and "\r" act as separators and empty tokens are dropped. "A\r\n\r\nB" gives
		// exactly two lines, "A" and "B".
		StringTokenizer st = new StringTokenizer(textToBeDisplayed, "\n\r");
		while(st.hasMoreTokens())
			multipleLineTextArray.addElement(new String(st.nextToken()));
		multipleLineTextArray.trimToSize();
		completeText = new String();
		// Must come after the line vector and font properties are set, because getStringWidth
		// reads both.
		currentStringWidth = getStringWidth(); 
		currentStringHeight = 0;	
		scaleFactor = 100;
		textForeground = Color.white;	
		// Starts as (0, text width). Each draw overwrites it with the positions it reaches.
		horizontalSize = new Point(0, currentStringWidth);
	}
	/**
	* This constructor should be used when a copy of an existing CLabel object is to be created without undergoing
	* another calculation of the required parameters. This procedure certainly takes up lesser time than the procedure of
	* simply constructing an object. This can be done when overwriting values into another Label is to be done.
	* @param clabelObject is the CLabel object whose values are to be duplicated.
	*/
	public CLabel( CLabel clabelObject )
	{
		textToBeDisplayed		= clabelObject.textToBeDisplayed;
		horizontalTextAlignment	= clabelObject.horizontalTextAlignment;
		textFontProperties		= clabelObject.textFontProperties;
		multipleLineTextArray	= clabelObject.multipleLineTextArray;
		maxFontSize				= clabelObject.maxFontSize;
		setFontSize(clabelObject.getFontSize());
		completeText			= clabelObject.completeText;
		currentStringWidth		= clabelObject.getStringWidth();
		currentStringHeight		= clabelObject.getStringHeight();
		scaleFactor				= clabelObject.scaleFactor;
		textForeground			= clabelObject.textForeground;
		horizontalSize			= new Point(0, currentStringWidth);
	}
	
	/**
	* This method returns the String contained in the CLabel object.
	* @return a String object containing the string passed as a parameter into the CLabel object.
	*/
	public final String getTextBeingDisplayed()
	{
		// Lines are joined with no separator, so line breaks are lost: "A\nB" comes back as "AB".
		completeText = "";
		for(int i = 0; i < multipleLineTextArray.size(); i++)
		{
			completeText = completeText + (String)multipleLineTextArray.elementAt(i);
		}
		
		return completeText;
	}

	/**
	* This method sets the string in the CLabel object.
	* @param s the string to be set into the CLabel object.
	*/
	public void setTextToBeDisplayed(String s)
	{
		textToBeDisplayed = s;
		// A null argument makes StringTokenizer throw NullPointerException before the old lines
		// are cleared.
		StringTokenizer st = new StringTokenizer(textToBeDisplayed, "\n\r");
		if(multipleLineTextArray.size() != 0)
		{
			multipleLineTextArray.removeAllElements();
			multipleLineTextArray.trimToSize();
		}
		while(st.hasMoreTokens())
			multipleLineTextArray.addElement(new String(st.nextToken()));
		multipleLineTextArray.trimToSize();
	}

	/**
	* This method returns the font name.
	* @return a String object containing the font name of the CLabel object.
	*/
	
	public final String getFontName()
	{
		return textFontProperties.getFontName();
	}
	
	/**
	* This method sets the font name in the CLabel object.
	* @param textFont String containing the name of the font.
	*/
	public void setFontName(String textFont)
	{
		textFontProperties.setFontName(textFont);
	}

	
	/**
	* This method returns the font style of the CLabel object.
	* @return integer containing the font style of the CLabel object.
	*/
	public final int getFontStyle()
	{
		return textFontProperties.getFontStyle();
	}

	
	/**
	* This method sets the font style of the CLabel object.
	* @param textFontStyle String object containing the  font style of the CLabel object.
	*/
	public void setFontStyle(String textFontStyle)
	{

		// Matching is exact and case-sensitive. An unrecognised name leaves the style unchanged.
		// "BOLD ITALICS" maps to Font.BOLD + Font.ITALIC, which is 3.
		if(textFontStyle.compareTo("PLAIN")==0)
			textFontProperties.setFontStyle(Font.PLAIN);
		if(textFontStyle.compareTo("BOLD")==0)
			textFontProperties.setFontStyle(Font.BOLD);
		if(textFontStyle.compareTo("ITALICS")==0)
			textFontProperties.setFontStyle(Font.ITALIC);
		if(textFontStyle.compareTo("BOLD ITALICS")==0)
			textFontProperties.setFontStyle(Font.BOLD+Font.ITALIC);
		
	}
	
	/**
	* This method sets the font style of the CLabel object.
	* @param textFontStyle integer object containing the  font style of the CLabel object.
	*/
	public void setFontStyle(int textFontStyle)
	{
		textFontProperties.setFontStyle(textFontStyle);
	}

	/**
	* This method returns the font size of the CLabel object.
	* @return the interger containing the font size of CLabel changed due to scaling.
	*/
	public int getFontSize()
	{
		return textFontProperties.getFontSize();
	}
	
	/**
	* This method sets the font size of the CLabel object.
	* @param textFontSize integer containing the font size of the CLabel object.
	*/
	public void setFontSize(int textFontSize)
	{
		textFontProperties.setFontSize(textFontSize);
	}
	
	/**
	* This method returns the actual font size of the CLabel object. This is the font size that was passed
	* when this object was initially created.
	* @return the integer containing the actual font size of the CLabel object irrespective of whatever the scale factor
	* be.
	*/
	public final int getActualFontSize()
	{
		return maxFontSize;
	}

	/**
	* This method sets the actual font size of the CLabel object. This is the font size that was passed
	* when this object was initially created.
	* @param fSize given font size of the CLabel object.
	*/
	public void setMaxFontSize(int fSize)
	{
		// Sets both sizes, so any scaling applied earlier is dropped.
		textFontProperties.setFontSize(fSize);
		maxFontSize = fSize;
	}
	
	/**
	* This method returns the font properties of the CLabel object.
	* @return the Font object built from the font name, style and actual font size of the CLabel object.
	*/
	public final Font getFontProperties()
	{
		// Built at the unscaled size, whatever the current scale.
		return new Font(getFontName(), getFontStyle(), maxFontSize);	
	}
	
	/**
	* This method returns the text alignment of the CLabel object.
	* @return String containing the text alignment of the CLabel object.
	*/
	public final String getAlign()
	{
		return horizontalTextAlignment;
	}

	/**
	* This method sets the text alignment of the CLabel object.
	* @param alignText String containing the text alignment of the CLabel object.
	*/
	public void setAlign( String alignText )
	{
		// Only this setter upper-cases the value. The constructor stores the alignment as given,
		// and draw matches only "LEFT", "CENTER" and "RIGHT"; any other value draws nothing.
		horizontalTextAlignment = alignText.toUpperCase();
	}
	
	/**
	* This will return the Foreground color of the text in this Label object. 
	* @return Color This returns the Foreground color of the text in this Label object.
	*/
	public final Color getForeground ()
	{
		return textForeground;
	}

	/**
	* This sets the Foreground color of the text in this Label object. 
	* @param a The color in which to draw the text contained in the label.
	*/
	public void setForeground (Color a)
	{
		textForeground = a;
	}
	
	/**
	* This method returns the calculated width of the CLabel.
	* @return integer value containing the width of the CLabel object changed due to scaling.
	*/
	public final int getStringWidth()
	{
		// Width of the widest line at the current, scaled font size. It is 0 when there are no
		// lines. As a side effect, currentStringWidth ends up holding the width of the last line.
		int max = 0;
		Font f = new Font(getFontName(), getFontStyle(), getFontSize());
		FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(f);
			
		for(int i = 0; i < multipleLineTextArray.size(); i++)
		{
			currentStringWidth = fontMetrics.stringWidth((String)multipleLineTextArray.elementAt(i));
			if(max < currentStringWidth)
			{
				max = currentStringWidth;
			}
		}
		return max;
	}
	
	/**
	* This method stores the width of the widest field.
	* @param width The width of the widest field.
	*/
	public void setWidestField( int width )
	{
		widestField = width;
	}
	
	/**
	* This method stores the width of the current node.
	* @param width The width of the current node.
	*/
	public void setCurrentNodeWidth( int width )
	{
		currentNodeWidth = width;
	}
	
	/**
	* This method sets the width available to the CLabel.
	* @param width The width of the CLabel object.
	*/
	public void setWidth( int width )
	{
		MaxWidth = width;
	}

	/**
	* This method sets the scale factor and the width available to the CLabel and scales the font size.
	* @param sFactor The scale factor in percent.
	* @param fieldwidth The width available to the CLabel object.
	*/
	public void setScaledWidth( int sFactor, int fieldwidth )
	{
		getStringWidth();
		scaleFactor = sFactor;
		// Integer percentage, capped so scaling never enlarges the font. At 75% of 14: 75*14/100 =
		// 10. At 150% the result stays 14.
		int currentFontSize = scaleFactor * maxFontSize / 100;
		if( currentFontSize >= maxFontSize )
			currentFontSize = maxFontSize;
		MaxWidth = fieldwidth;	
		setFontSize( currentFontSize );	
	}

	/**
	* This method returns the calculated width of the CLabel.
	* @return integer containing the real width of the CLabel object.
	*/
	public int getActualWidth()
	{
		// Same as getStringWidth but at the unscaled size.
		int max = 0;
		Font f = new Font(getFontName(), getFontStyle(), maxFontSize);
		FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(f);
			
		for(int i = 0; i < multipleLineTextArray.size(); i++)
		{
			currentStringWidth = fontMetrics.stringWidth((String)multipleLineTextArray.elementAt(i));
			if(max < currentStringWidth)
			{
				max = currentStringWidth;
			}
		}
		return max;
	}

	/**
	* This method returns the height of a single line string present in the CLabel at the current font size.
	* @return integer containing the height of a single line string in the CLabel object.
	*/
	public final int getSingleStringHeight()
	{
		Font f = new Font(getFontName(), getFontStyle(), getFontSize());
		Toolkit.getDefaultToolkit().getFontMetrics(f);
		return getMyHeight();
	}

	/**
	* This returns the baseline from where to draw a line of text.
	*/
	public final int getSingleStringBaseLine()
	{
		Font f = new Font(getFontName(), getFontStyle(), getFontSize());
		FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(f);
		// Line height minus maximum descent gives the baseline offset from the top of a line.
		return getMyHeight()-fontMetrics.getMaxDescent();
	}
	
	/**
	* This method returns the total height of the CLabel.
	* @return integer containing the height of the CLabel object changed due to scaling.
	*/
	public final int getStringHeight()
	{
		currentStringHeight = 0;
		multipleLineTextArray.trimToSize();
		// One line height per line, so a label with no lines has height 0.
		currentStringHeight = getSingleStringHeight()*multipleLineTextArray.size();
			
		return currentStringHeight;
	}
	
	/**
	* This method sets the height to that specified by parameter.
	* @param height The height of the CLabel object.
	*/
	public void setHeight( int height )
	{
		currentStringHeight = height;
	}

	/**
	* This method returns the height of a single line at the current font size.
	* @return integer containing the maximum ascent plus maximum descent of the current font.
	*/
	private int getMyHeight()
	{
		Font f = new Font(getFontName(), getFontStyle(), getFontSize());
		FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(f);
		return fontMetrics.getMaxAscent()+fontMetrics.getMaxDescent();	
	}
	
	public int getActualHeight()
	{
		Font f = new Font(getFontName(), getFontStyle(), maxFontSize);
		FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(f);
		multipleLineTextArray.trimToSize();
		// Total height at the unscaled font size.
		int height = (int)(fontMetrics.getMaxAscent()+fontMetrics.getMaxDescent())*multipleLineTextArray.size();
		return height;
	}

	/**
	* This method sets the vertical position at which the first line of text of this CLabel object is drawn.
	* @param bottom position of this CLabel object.
	*/
	public void setLabelBottom( int bottom )
	{
		currentLabelBottom = bottom;
	}

	/**
	* This method sets the scale factor for the CLabel object. This is required in order to get the 
	* correct font size which has to be set into the CLabel.
	* @param scaleFactor integer containing scale Factor value.
	*/
	public void setScaleFactor( int scaleFactor )
	{
		this.scaleFactor = scaleFactor;
	}
	
	/**
	* This method gives the positions recorded by the last draw - getHorizontalSize().x gives the left position
	* of the last drawn line and getHorizontalSize().y gives the vertical position reached after drawing.
	* @return Point contains the recorded positions of this object.
	*/
	public final Point getHorizontalSize()
	{
		return horizontalSize;
	}
	
	/**
	* Draws the lines of text with the current font, foreground color and alignment, starting at the label bottom
	* and within the width set for this label.
	*/	
	public void draw(Graphics g)
	{
		// currentLabelBottom is the baseline of the first line. MaxWidth, held here in bottom, is
		// the width the text is aligned within.
		int top = currentLabelBottom;
		int bottom = MaxWidth;
		int leading = 0;
		String s = new String();
		multipleLineTextArray.trimToSize();
			
		Font font = new Font(getFontName(), getFontStyle(), getFontSize());
		g.setFont(font);
		FontMetrics fontMetrics = g.getFontMetrics(font);
		Color c = new Color(0, 0, 0);
		Color oldcolor = g.getColor();
		g.setColor(textForeground);
		if(getAlign().compareTo("LEFT") == 0)
		{	
			// The left indent of 6 pixels scales with scaleFactor, e.g. 3 at 50%. It is kept at
			// least 1. LEFT advances each line by max ascent plus max descent.
			int prevLength = 6*scaleFactor/100;
			for(int i = 0; i < multipleLineTextArray.size(); i++)
			{
				s = (String)multipleLineTextArray.elementAt(i);
				int y = prevLength;
				if(y <= 0)
					y = 1;
				horizontalSize.x = y;
				g.drawString(s, y, top);
				top += getMyHeight();
			}
			horizontalSize.y = top;
		} 
		else 
		if(getAlign().compareTo("CENTER") == 0)
		{	
			for(int i = 0; i < multipleLineTextArray.size(); i++)
			{
				s = (String)multipleLineTextArray.elementAt(i);
				int stringWidth = fontMetrics.stringWidth(s);
				// Centers each line in MaxWidth. With width 200 and a line 60 wide, x = 100 - 30 =
				// 70.
				int y = bottom / 2 - stringWidth / 2;
				horizontalSize.x = y;
				g.drawString(s, y, top);
				// getHeight() minus ascent and descent is the leading, so each line advances by
				// ascent + leading/2. With ascent 11 and leading 2, that is 12.
				top += fontMetrics.getAscent() + (fontMetrics.getHeight() - (fontMetrics.getAscent() + fontMetrics.getDescent())) / 2;
				horizontalSize.y = top;
			}
			
		} 
		else 
		if(getAlign().compareTo("RIGHT") == 0)
		{
			for(int i = 0; i < multipleLineTextArray.size(); i++)
			{
				s = (String)multipleLineTextArray.elementAt(i);
				int prevLength = 6*scaleFactor/100;
				// Right-aligns with the same scaled 6-pixel margin, kept at least 1. With width
				// 200 and a line 60 wide at 100%, x = 200 - 60 - 6 = 134.
				int y = bottom - fontMetrics.stringWidth(s) - prevLength;
				if(y <= 0)
					y = 1;
				horizontalSize.x = y;
				g.drawString(s, y, top);
				top += fontMetrics.getAscent() + (fontMetrics.getHeight() - (fontMetrics.getAscent() + fontMetrics.getDescent())) / 2; 
				horizontalSize.y = top;
			}
		}
		// Restores the caller's colour so later drawing is unaffected.
		g.setColor(oldcolor);
	}
	
	private Color	textForeground = Color.white;
    
	private String	completeText;
	private Vector	multipleLineTextArray;
		
	private int		currentStringWidth;
	private int		currentStringHeight;
	private int		currentLabelBottom;
	private int		MaxWidth;
	private int		maxFontSize 	= 14;
	private int		widestField;
	private int		scaleFactor 	= 100;
	private Point	horizontalSize;
	private int		currentNodeWidth;

}
