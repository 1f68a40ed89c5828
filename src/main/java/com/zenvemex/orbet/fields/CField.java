package com.zenvemex.orbet.fields;

import com.zenvemex.orbet.uielements.CLabel;
import com.zenvemex.orbet.uielements.CUIElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
* This class represents a field of the node.
* A field is a text label, occupying one or more lines inside
* a node.
* A field contains:
* <ul>
* <li> Field identifier:
*		this number is used to identify the position 
*		of the field inside the node  
* <li>Field Text:
*		This is the text that the user enters into the
*		text dialog and is to be displayed inside the
*		node
* <li>Field Name:
*		This  is the name associated to the field
* </ul>
*/

public class CField implements Serializable, Cloneable{

  // the Id associated to this field
  private int fieldId;

  // the name associated to this field
  private String fieldName;
  
  // the text in this field
  private String fieldText;

  // this field indicates if the text inside the field
  // is empty
  private boolean fieldTextEmpty;

  // the label containing the actual text that is displayed on screen
  private CLabel currentFieldLabel;
  
  /*
  * Constructor that initializes all the parameters of the class
  */
  public CField(int newFieldId, String newFieldName, String newFieldText,CLabel label) {
    fieldId = newFieldId;
    // Name and text are copied with new String, so a null name or text throws
    // NullPointerException.
    fieldName = new String(newFieldName);
    fieldText = new String(newFieldText);
    // A new CLabel is always built from the text, so currentFieldLabel is non-null after any
    // constructor and the methods that delegate to it rely on that. Serializing a CField also
    // writes this label, so CLabel must be serializable.
    currentFieldLabel = new CLabel(newFieldText);
    // The flag starts true even when a non-empty text is passed; only setFieldText or
    // setFieldTextEmpty(false) clears it.
    fieldTextEmpty = true;
    textEdited = false;
  }

  /*
  * Constructor that initializes the field identifier
  * and the field name, the text of the field is empty
  */
  public CField(int newFieldId, String newFieldName) {
    // The text starts as an empty string, and isFieldTextEmpty reports true until a text is set.
    this(newFieldId,newFieldName,"",null);
  }

  /*
  * Constructor that initializes only the field identifier,
  * name and text of the field are empty
  */
  public CField(int newFieldId) {
    this(newFieldId,"","",null);
  }


  /**
  * copy constructor
  **/
  public CField(CField aField) {
    // Copies only id, name and text. The new field gets a fresh label and fresh bounds, and its
    // empty and edited flags start as true and false whatever the source holds.
    this(aField.fieldId,aField.fieldName,aField.fieldText,null);
  }
   /**
  * Returns the Id associated to the field
  * 
  * @returns an <code> int  </code> which is the Id of the object.
  */
  public int getFieldId() {
    return fieldId;
  }

  /**
  *  Set the Id associated to the field
  *
  *
  */
  public void setFieldId(int newId) {
    fieldId = newId;
  }

  /**
  * Returns the name associated to the field
  * 
  * @returns an <code> String </code> containing the name of the field.
  */
  public String getFieldName() {
    return fieldName;
  }

  /**
  * Set the name associated to the field
  *
  * @param newName a <code> String </code> containing the new name for the field.
  *
  */
  public void setFieldName(String newName) {
    // Copied with new String, so a null name throws NullPointerException.
    fieldName = new String(newName);
  }

  /**
  * Returns the text associated to the field
  * 
  * @returns an <code> String </code> containing the text of the field.
  */
  public String getFieldText() {
    return fieldText;
  }

  /**
  * Set the text field of the object
  *
  * @param newText a <code> String </code> containing the new text for the field.
  *
  */
  public void setFieldText(String newText) {
    fieldText = new String(newText);
    currentFieldLabel.setTextToBeDisplayed(newText);
    // Any set, even of an empty string, marks the text as not empty. The edited flag is left
    // unchanged and changes only through setTextEdited.
    fieldTextEmpty = false;
  }

  /**
  * Return the reference to the label associated to this class.
  * The label represents the actual text displayed in the node.
  *
  * @returns reference to a <code> CLabel </code> 
  *		 or null if no label is associated to this field.
  *
  */
  public CUIElement getFieldLabel() {
    return currentFieldLabel;
  }


  /**
  * Print on standard output the fields of the CField instance
  *
  * @returns void
  *
  */
  public void printField() {
    System.out.println("Field Id   = " + fieldId);
    System.out.println("Field Name = " + fieldName);
    System.out.println("Field Text = " + fieldText);
  }

  
  /**
  * Returns if the text inside the field is empty.
  * The text is considered not empty once a text has been set
  * for the field.
  *
  * @returns a <code> boolean </code> value, 
  *		 true if the text inside the field is empty,
  *		 false otherwise
  * 
  */
  public boolean isFieldTextEmpty() {
    return fieldTextEmpty;
  }

  /**
  * Retrieve the actual  height of the field text to be displayed.
  *
  * @returns an <code> int </code> representing the height of the string.
  *
  */
  public final int getStringHeight() {
    // Measurements come from the label, so they follow its current text and font.
    return currentFieldLabel.getStringHeight();
  }

  /**
  * Get the actual height of the text to be displayed.
  *
  * @returns an <code> int</code> representing the actual height of the text
  *          to be displayed.
  * 
  */
   
  public int getActualHeight() {
    return currentFieldLabel.getActualHeight();
  }

  /**
  * Set the Int value of the bottom of the field label
  *
  * @param newBotValue a <code> int </code> containing the new bottom value for the label
  *
  */
  public void setFieldBottom(int newBotValue) {
    currentFieldLabel.setLabelBottom(newBotValue);
  }

 /**
  * Set the Int value of the width of the field label
  *
  * @param newWidth a<code> int </code> containing the new width value for the label
  *
  */
  public void setFieldWidth(int newWidth) {
    currentFieldLabel.setWidth(newWidth);
  }

 /**
  * Get the Int value of the width of the field label
  *
  * @returns an <code> int </code> which is the width value of the label
  *
  */
  public final int getFieldWidth() {
    return currentFieldLabel.getStringWidth();
  }

  /**
  *  Set the Int value of the height of the field label
  * 
  * @param newHeight an <code> int </code> containing the new height of the label.
  */ 
  public void setFieldHeight(int newHeight) {
    currentFieldLabel.setHeight(newHeight);
  }
    
  /**
  * set the scaled width of the label
  *
  * @param newWidth an <code> int </code> containing the new width of the label.
  * @param dscFactor an <code> int </code> containing the scale factor.
  * @returns void
  */ 
  public void setScaledLabelWidth(int newWidth, int dscFactor) {
    currentFieldLabel.setScaledWidth(newWidth, dscFactor);
  }

  /**
  * obtain the font of the label
  *
  * @returns a <code> Font </code> used by the label
  *
  */
  public Font getFontProperties() {
    return currentFieldLabel.getFontProperties();  
  }
  
  /**
  * set name, style and size of the font of the label
  *
  * @param newFont a <code> Font </code> whose properties are used
  * @returns void
  */ 
  public void setFontProperties(Font newFont) {
    currentFieldLabel.setFontName(newFont.getName());
    currentFieldLabel.setFontStyle(newFont.getStyle());
    // set the max font size allowed
    currentFieldLabel.setMaxFontSize(newFont.getSize());
  }

  /**
  * Method that sets the alignment of the text of the field label.
  *
  * @param align a <code> String </code> representing the alignment of the label
  * @returns void
  */ 
  public void setAlignment(String align) {
    currentFieldLabel.setAlign(align);
  }

  /**
  * return the string representing the type of alignment used
  * for the text.
  * 
  * @returns a <code> String </code> containing the type of alignment used.
  *
  */
  public String getAlignment() {
    return currentFieldLabel.getAlign();
  }


  /**
  * this method returns the difference between the top bounding box of the font
  * and the base of the line for a single line string.
  *
  * @returns an <code> int </code> representing the difference between base line
  *          and top font bounding box
  *
  */
  public int getSingleStringHeight() {
    return currentFieldLabel.getSingleStringHeight();  
  } 

 /**
  * set the scale factor used for printing the label associated to this
  * CField class
  *
  * @param newDecScaleFactor an <code> int </code> value representing the new scale factor
  *
  */
  public void setScaleFactor(int newDecScaleFactor) {
    currentFieldLabel.setScaleFactor(newDecScaleFactor);
  }


 /**
  * set the filling status of the text in the field.
  *
  * @param isEmpty a <code> boolean </code> value,
  *		true if the text of the field is empty,
  *		false otherwise
  * 
  */
  public void setFieldTextEmpty(boolean isEmpty) {
    fieldTextEmpty = isEmpty;
  }

  /**
  * set horizontal bounds of the field label,
  * the horizontal bounds are the leftmost posiiton
  * of the field within the node and the width of the
  * label associated to the field
  *
  */
  public void setHorizontalBounds() {
    // The label packs its horizontal extent into a Point: x is the left edge and y the width. E.g.
    // Point(12, 80) gives x = 12 and width = 80.
    Point tmpPoint = currentFieldLabel.getHorizontalSize();
    
    labelBounds.x = tmpPoint.x;
    labelBounds.width = tmpPoint.y;
  }

 /**
  * set horizontal bounds of this field label with the actual values
  * of the parameter filed.
  *
  * @param fieldToBeCopied a <code>CField</code> object containing the coppied bounds
  * 
  */
  public void setHorizontalBounds(CField fieldToBeCopied) {
    // Reads the other field's label rather than its stored labelBounds, so that field's bounds
    // need not have been set first.
    Point tmpPoint = fieldToBeCopied.currentFieldLabel.getHorizontalSize();
   
    labelBounds.x = tmpPoint.x;
    labelBounds.width = tmpPoint.y;
  }


  /**
  * set vertical bounds of the field label,
  * starts from the vertical position of the
  * field in the node and it makes equal the actual height
  * of the text to be displayed
  *
  * @param tmpDimension a <code> Dimension </code> structure representing
  *	      the vertical bounds
  *
  */
  public void setVerticalBounds(Dimension tmpDimension) {
    // The Dimension is used as a pair: width carries the top y and height the height. E.g.
    // Dimension(30, 14) gives y = 30 and height = 14.
    labelBounds.y = tmpDimension.width;
    labelBounds.height = tmpDimension.height;
  }

  /**
  * Get horizontal adjusted bounds of the field label,
  * the horizontal bounds are the leftmost posiiton
  * of the field within the node and the width of the
  * label associated to the field
  *
  * @returns a <code> Point </code> containing the horizontal bounds
  *		respectively x,y = leftmost corner and width
  *
  */
  public Point getHorizontalBounds() {
      // Same packing as setHorizontalBounds: x is the left edge, y the width.
      return (new Point (labelBounds.x, labelBounds.width));
  }
 
  /**
  * return the entire rectange structure containing vertical and
  * horizontal bounds of this field label
  *
  * @returns a <code> Rectangle </code> containing the text bounds
  *
  */
  public final Rectangle getTextBounds() {
     // Returns the stored Rectangle itself, so a caller that changes it changes this field's
     // bounds.
     return labelBounds;
  }

  /**
  * Get vertical adjusted bounds of the field label,
  * the height is the actual height of the text to be displayed.
  *
  * @returns a <code> Dimension </code> containing the vertical bounds
  *		respectively the source of the text and the height of the text
  *             field
  *
  */
  public final Dimension getVerticalBounds() {
    // Same packing as setVerticalBounds: width carries the top y, height the height.
    return (new Dimension(labelBounds.y, labelBounds.height));
  }
 
  /**
  * return the changed status of the field text.
  * The status can be:
  * <ul>
  * <li> true=when the field text is changed
  * <li> false= when the field text is unchanged
  * </ul>
  *
  * @returns a <code> boolean </code> decribing the status of the field
  *
  */
  public final boolean isTextEdited(){
    return textEdited;
  }

  /**
  * Set the edition status of the field text.
  * The status can be:
  * <ul>
  * <li> true=when the field text is changed
  * <li> false= when the field text is unchanged
  * </ul>
  *
  */
  public void setTextEdited(boolean isEdited) {
    textEdited = isEdited;
  }


  /**
  * return the type of horizontal alignment used
  * for the text
  *
  * @returns a <code> String </code> containing the alignment
  *
  */
  public final String getHorizontalAlign() {
    return currentFieldLabel.getAlign();
  }


  /**
  * returns the color used in the foreground of the
  * text
  *
  * @returns a <code> Color </code> representing the color used
  *          in the foreground
  *
  */
  public Color getForeground() {
    return currentFieldLabel.getForeground();
  }

  /**
  * Set the foreground color used in the text field.
  *
  * @param  newColor the new color to be used for the text
  * @returns void
  *
  */
  public void setForeground(Color newColor) {
    currentFieldLabel.setForeground(newColor);
  }

 /**
  * This method returns the baseline used for the text of
  * the field label, for a single line string.
  *
  * @returns an <code> int </code> representing the baseline used from 
  *          the label.
  *
  */
  public int getSingleStringBaseLine() {
    return currentFieldLabel.getSingleStringBaseLine();
  } 

 /**
  * Get the actual Width of the text to be displayed.
  *
  * @returns an <code> int</code> representing the actual width of the text
  *          to be displayed.
  * 
  */
   
  public int getActualWidth() {
    return currentFieldLabel.getActualWidth();
  }


  // bounds in horizontal/vertical position of the text 
  private Rectangle  labelBounds = new Rectangle(0,0,0,0);

  // this field indicates if the text field is edited
  private boolean textEdited = false;

 
}
