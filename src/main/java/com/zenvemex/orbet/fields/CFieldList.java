package com.zenvemex.orbet.fields;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * <b/> This is a container class to hold all of the fields of an org node.
 * This class is the essence of the multi-field node.
 */
public class CFieldList implements Serializable {

  // The value the class had before recalculateActualNodeSize was spelt right, so saved charts open.
  private static final long serialVersionUID = -3394839381024105996L;

  /**
   * Creates an empty list with MAX_FIELDS (10) slots, all null, and the field cursor at index 0.
   */
  public CFieldList() {
    fields = new CField[MAX_FIELDS];
    currentNode = 0;
    lastNode = 0;
    widestField = 0;
    for (int i = 0; i < MAX_FIELDS; i++) {
      fields[i] = null;
    }
  }

  /**
   * Copies each non-null field through CField(CField) and copies both bounds onto the copy.
   * totalFieldHeight and newNodeDimension are copied only when the source has at least one field.
   * Otherwise they keep the declared defaults. newNodeDimension is assigned by reference, so both
   * lists refer to one Dimension. Alignment strings, scale factor and edited-field count are not
   * copied; the new list starts with the declared defaults.
   */
  public CFieldList(CFieldList list) {
    fields = new CField[MAX_FIELDS];
    for (int i = 0; i < MAX_FIELDS; i++) {
      fields[i] = null;
    }
    currentNode = list.currentNode;
    lastNode = list.lastNode;
    widestField = list.widestField;

    for (int i = 0; i < MAX_FIELDS; i++) {
      CField field = list.fields[i];
      if (field != null) {
        fields[i] = new CField(field);
        totalFieldHeight = list.totalFieldHeight;
        newNodeDimension = list.newNodeDimension;
        fields[i].setHorizontalBounds(list.fields[i]);
        fields[i].setVerticalBounds(new Dimension(list.fields[i].
            getVerticalBounds()));
      }
    }
  }

  /**
   * <b/> Adds a field to the list of fields.
   *
   * @param newField the field to add.
   * @return true if field added successfully.
   */
  public boolean addField(CField newField) {
    if (lastNode < MAX_FIELDS) {
      // The id is set on the argument before it is copied, so the caller's object is changed as
      // well.
      newField.setFieldId(lastNode);
      fields[lastNode] = new CField(newField);
      // A new field inherits font, foreground and alignment from the field before it, replacing
      // whatever newField carried.
      if (lastNode > 0) { // Take the properties of the last field
        fields[lastNode].setFontProperties(fields[lastNode - 1].
                                           getFontProperties());
        fields[lastNode].setForeground(fields[lastNode - 1].getForeground());
        fields[lastNode].setAlignment(fields[lastNode - 1].getAlignment());
      }
      // All fields share one width, and widestField only grows here. With widths 80 and 80, adding
      // 120 sets all three to 120; adding 50 instead sets it to 80.
      int tempWidth = fields[lastNode].getFieldWidth();
      if (widestField < tempWidth) {
        widestField = tempWidth;
        for (int i = 0; i < lastNode; i++) {
          fields[i].setFieldWidth(widestField);
        }
        fields[lastNode].setFieldWidth(widestField);
      }
      else { // Set the width of the new node to that of the widest node.
        fields[lastNode].setFieldWidth(widestField);
      }
      lastNode++;
    }
    else {
      // The list is full at 10 fields; nothing is changed.
      return false;
    }
    return true;
  }

  /**
   * <b/> Adds a field to the list of fields.
   *
   * @param fieldName the name of the field to add.
   * @param fieldText the text of the field to add.
   * @return true if field added successfully.
   */
  public boolean addField(String fieldName, String fieldText) {
    // The id passed here is replaced by addField(CField) with the same value.
    return addField(new CField(lastNode, fieldName, fieldText, null));
  }

  /**
   * <b/> Adds a field to the list of fields using the name as the default
   * field text.
   *
   * @param fieldName the name of the field to add.
   * @return true if field added successfully.
   */
  public boolean addField(String fieldName) {
    // The default text is the name in angle brackets, e.g. "Name" gives "<Name>".
    return addField(fieldName, OPEN_BRACKET + fieldName + CLOSE_BRACKET);
  }

  /**
   * <b/> Deletes a field from the list of fields.
   *
   * @param fieldIndex the index of the field to delete.
   * @return true if field was deleted.
   */
  public boolean deleteField(int fieldIndex) {
    // Later fields shift down one slot and are renumbered so ids stay equal to indexes. With 4
    // fields, deleting index 1 moves fields 2 and 3 to 1 and 2 and leaves lastNode at 3.
    if (fieldIndex >= 0 && fieldIndex < lastNode) {
      fields[fieldIndex] = null;
      int i = fieldIndex;
      lastNode--;
      // lastNode is already decremented, so "<=" still reaches the old last index.
      for (int ii = i + 1; ii <= lastNode; ii++) {
        if (fields[ii] != null) {
          fields[i] = fields[ii];
          fields[i].setFieldId(i);
          i++;
        }
        else {
          break;
        }
      }
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * <b/> Deletes a field from the list of fields.
   *
   * @param fieldName the name of the field to delete.
   * @return true if field was deleted.
   */
  public boolean deleteField(String fieldName) {
    // Name lookups here and in the other by-name methods are exact and case-sensitive. With
    // duplicate names only the first match is used.
    for (int ii = 0; ii < lastNode; ii++) {
      if (fields[ii] != null) {
        if (fields[ii].getFieldName().compareTo(fieldName) == 0) {
          return deleteField(ii);
        }
      }
    }
    return false;
  }

  /**
   * widestField and totalFieldHeight keep their values.
   */
  public void deleteAllFields() {
    for (int i = 0; i < lastNode; i++) {
      fields[i] = null;
    }
    lastNode = 0;
    currentNode = 0;
  }

  /**
   * <b/> Renames a field in the list of fields.
   *
   * @param fieldIndex the index of the field to rename.
   * @param newFieldName the new name of the field.
   * @return true if field was renamed.
   */
  public boolean renameField(int fieldIndex, String newFieldName) {
    boolean retVal = false;
    if (fieldIndex >= 0 && fieldIndex < lastNode && fields[fieldIndex] != null) {
      fields[fieldIndex].setFieldName(newFieldName);
      retVal = true;
    }
    return retVal;
  }

  /**
   * <b/> Renames a field in the list of fields.
   *
   * @param oldFieldName the old name of the field.
   * @param newFieldName the new name of the field.
   * @return true if field was renamed.
   */
  public boolean renameField(String oldFieldName, String newFieldName) {
    for (int ii = 0; ii < lastNode; ii++) {
      if (fields[ii] != null) {
        if (fields[ii].getFieldName().compareTo(oldFieldName) == 0) {
          fields[ii].setFieldName(newFieldName);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Swaps with the field above and renumbers both. Index 0 returns false.
   */
  public boolean moveFieldUp(int fieldIndex) {
    if (fieldIndex > 0 && fieldIndex < MAX_FIELDS && fields[fieldIndex] != null) {
      CField tmpField = fields[fieldIndex - 1];
      fields[fieldIndex - 1] = fields[fieldIndex];
      fields[fieldIndex - 1].setFieldId(fieldIndex - 1);
      fields[fieldIndex] = tmpField;
      fields[fieldIndex].setFieldId(fieldIndex);
      return true;
    }
    else {
      return false;
    }
  }

  public boolean moveFieldUp(String fieldName) {
    for (int ii = 0; ii < lastNode; ii++) {
      if (fields[ii] != null) {
        if (fields[ii].getFieldName().compareTo(fieldName) == 0) {
          return moveFieldUp(ii);
        }
      }
    }
    return false;
  }

  public boolean moveFieldDown(int fieldIndex) {
    // Swaps with the field below and renumbers both. The last field (lastNode - 1) returns false.
    if (fieldIndex >= 0 && fieldIndex < (lastNode - 1) && fields[fieldIndex] != null) {
      CField tmpField = fields[fieldIndex + 1];
      fields[fieldIndex + 1] = fields[fieldIndex];
      fields[fieldIndex + 1].setFieldId(fieldIndex + 1);
      fields[fieldIndex] = tmpField;
      fields[fieldIndex].setFieldId(fieldIndex);
      return true;
    }
    else {
      return false;
    }
  }

  public boolean moveFieldDown(String fieldName) {
    for (int ii = 0; ii < lastNode; ii++) {
      if (fields[ii] != null) {
        if (fields[ii].getFieldName().compareTo(fieldName) == 0) {
          return moveFieldDown(ii);
        }
      }
    }
    return false;
  }

  /**
   * <b/> Gets the text of a field from the list of fields.
   *
   * @param fieldIndex the index of the field to get the text.
   * @return string containing text of field.
   */
  public String getFieldText(int fieldIndex) {
    if (fieldIndex >= 0 && fieldIndex < lastNode && fields[fieldIndex] != null) {
      return fields[fieldIndex].getFieldText();
    }
    else {
      return null;
    }
  }

  /**
   * <b/> Gets the text of a field from the list of fields.
   *
   * @param fieldName the name of the field.
   * @return string containing text of field or null if field not found.
   */
  public String getFieldText(String fieldName) {
    for (int ii = 0; ii < lastNode; ii++) {
      if (fields[ii] != null) {
        if (fields[ii].getFieldName().compareTo(fieldName) == 0) {
          return getFieldText(ii);
        }
      }
    }
    return null;
  }

  /**
   * <b/> Sets the text of a field from the list of fields.
   *
   * @param fieldIndex the index of the field to set the text.
   * @param text the string containing the new text to set.
   * @return true if text set successfully.
   */
  public boolean setFieldText(int fieldIndex, String text) {
    // A null text is rejected and returns false.
    if (fieldIndex >= 0 && fieldIndex < lastNode && fields[fieldIndex] != null &&
        text != null) {
      (fields[fieldIndex]).setFieldText(text);
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * <b/> Sets the text of a field from the list of fields.
   *
   * @param fieldName the name of the field to set the text.
   * @param text the string containing the new text to set.
   * @return true if text set successfully.
   */
  public boolean setFieldText(String fieldName, String text) {
    for (int ii = 0; ii < lastNode; ii++) {
      if (fields[ii] != null) {
        if (fields[ii].getFieldName().compareTo(fieldName) == 0) {
          return setFieldText(ii, text);
        }
      }
    }
    return false;
  }

  /**
   * <b/> Gets the field from the list.
   *
   * @param index the index of the field to get.
   * @return CField if it exists at the specified location, null otherwise.
   */
  public CField getField(int index) {
    // Has a side effect: a valid index becomes the cursor used by getNextField and
    // getPreviousField. An out-of-range index returns null and leaves the cursor unchanged.
    if (index >= 0 && index < lastNode) {
      currentNode = index;
      return fields[index];
    }
    else {
      return null;
    }
  }

  /**
   * <b/> Gets the field from the list.
   *
   * @param fieldName the name of the field to get.
   * @return CField if it exists at the specified list, null otherwise.
   */
  public CField getField(String fieldName) {
    for (int ii = 0; ii < lastNode; ii++) {
      if (fields[ii] != null) {
        if (fields[ii].getFieldName().compareTo(fieldName) == 0) {
          return getField(ii);
        }
      }
    }
    return null;
  }

  public CField getFirstField() {
    return getField(0);
  }

  /**
   * Past the last field this returns null and the cursor stays put; with 3 fields and cursor 2 it
   * asks for index 3.
   */
  public CField getNextField() {
    return getField(currentNode + 1);
  }

  public CField getPreviousField() {
    return getField(currentNode - 1);
  }

  /**
   * An empty list asks for index -1 and gets null.
   */
  public CField getLastField() {
    return getField(lastNode - 1);
  }

  /**
   * <b/> Returns the number of fields in the list.
   *
   * @return int which contains the number of fields in the list.
   */

  public int getFieldCount() {
    return lastNode;
  }

  public int getMaxFields() {
    return MAX_FIELDS;
  }

  public int getWidestField() {
    return widestField;
  }

  /**
   * This is the summed height from the last alignment pass, not one field's height.
   */
  public int getTallestField() {
    return totalFieldHeight;
  }

  /**
   * Recomputes the widest field, gives all fields that width and returns
   * the size needed to show all fields.
   */
  public Dimension recalculateActualNodeSize() {
    // Example: three fields 15 high give 45 + 2 gaps of 4 + 12 = 65. An empty list gives width 12
    // and height -4 + 12 = 8.
    widestField = 0;
    int height = 0;
    int tmpWidth = 0;
    int gap = 4;
    for (int i = 0; i < lastNode; i++) {
      int tmpWidest = fields[i].getFieldWidth();
      int tmpTotal = fields[i].getActualWidth();
      if (widestField < tmpWidest) {
        widestField = tmpWidest;
      }
      if (tmpWidth < tmpTotal) {
        tmpWidth = tmpTotal;
      }
    }
    for (int i = 0; i < lastNode; i++) {
      fields[i].setFieldWidth(widestField);
    }
    for (int i = 0; i < lastNode; i++) {
      height += fields[i].getActualHeight();
    }

    // Add the gap between the fields (stringBase) to the height.
    height = height + ( (lastNode - 1) * gap);

    // Add size for the rectangle border easement.
    height += 12;
    tmpWidth += 12;
    // Repositions fields for the current vertical alignment. It does not change the returned size.
    recalculateHeights();

    return new Dimension(tmpWidth, height);
  }

  public void setFontProperties(Font font) {
    for (int i = 0; i < lastNode; i++) {
      fields[i].setFontProperties(font);
    }
  }

  /**
   * Returns an index for the vertical alignment: 3 for TOP, 4 for MIDDLE,
   * 5 for BOTTOM and -1 otherwise.
   *
   * @return int an index to represent the vertical alignment.
   */
  public final int getVerticalAlignment() {
    // These codes (3 to 5) do not overlap getHorizontalAlignment's 0 to 2.
    if (verticalAlignment.equals("TOP")) {
      return 3;
    }
    else if (verticalAlignment.equals("MIDDLE")) {
      return 4;
    }
    else if (verticalAlignment.equals("BOTTOM")) {
      return 5;
    }
    else {
      return -1;
    }
  }

  public String getVerticalAlign() {
    return verticalAlignment;
  }

  /**
   * Any string setAlignment did not treat as vertical is stored here, so unknown values return -1.
   */
  public int getHorizontalAlignment() {
    if (horizontalAlignment.equals("LEFT")) {
      return 0;
    }
    else if (horizontalAlignment.equals("RIGHT")) {
      return 1;
    }
    else if (horizontalAlignment.equals("CENTER")) {
      return 2;
    }
    else {
      return -1;
    }
  }

  /**
   * TOP, MIDDLE and BOTTOM refer to the vertical justification of the
   * fieldlist. Any other value is passed to the fields as their horizontal
   * justification.
   *
   * @param alignment String
   */
  public void setAlignment(String alignment) {

    // The comparison is on the uppercased value, so "top" works. Fields receive the alignment as
    // given, while the stored copy is uppercased.
    String tmp = alignment.toUpperCase();
    if (tmp.compareTo("TOP") == 0) {
      verticalAlignment = tmp;
      alignTop();
    }
    else if (tmp.compareTo("BOTTOM") == 0) {
      verticalAlignment = tmp;
      alignBottom();
    }
    else if (tmp.compareTo("MIDDLE") == 0) {
      verticalAlignment = tmp;
      alignMiddle();
    }
    else {
      horizontalAlignment = alignment.toUpperCase();
      for (int ii = 0; ii < lastNode; ii++) {
        fields[ii].setAlignment(alignment);
      }
    }
  }

  /**
   * Keeps the caller's object. setBounds below stores a copy instead. alignMiddle reads its
   * height.
   */
  public void setCurrentNodeSize(Dimension dim) {
    newNodeDimension = dim;
  }

  public void setBounds(Dimension dim) {
    newNodeDimension = new Dimension(dim);
  }

  public void setTotalFieldHeight(int height) {
    totalFieldHeight = height;
  }

  public int getTotalFieldHeight() {
    return totalFieldHeight;
  }

  /**
   * No range check: the index must be below getFieldCount().
   */
  public int getFieldHeight(int fieldNumber) {
    return fields[fieldNumber].getStringHeight();

  }

  public void setNodeWidth(int width) {
    for (int i = 0; i < lastNode; i++) {
      fields[i].setFieldWidth(width);
    }
  }

  public void setNodeHeight(int height) {
    for (int i = 0; i < lastNode; i++) {
      fields[i].setFieldHeight(height);
    }
  }

  public void setScaledFieldWidth(int width, int scale) {
    for (int i = 0; i < lastNode; i++) {
      fields[i].setScaledLabelWidth(width, scale);
    }
  }

  public void recalculateHeights() {
    // verticalAlignment only ever holds TOP, BOTTOM or MIDDLE, so one branch always runs.
    if (verticalAlignment.compareTo("TOP") == 0) {
      alignTop();
    }
    else if (verticalAlignment.compareTo("BOTTOM") == 0) {
      alignBottom();
    }
    else if (verticalAlignment.compareTo("MIDDLE") == 0) {
      alignMiddle();
    }
  }

  /**
   * Align the SINGLE or MULTIPLE fields to the top of the node.
   */
  private void alignTop() {
    int gapFactor = 3;
    // The margin is 6 and the gap is 3, both scaled by scaleFactor percent. The gap is clamped to
    // 1..3: scale 50 gives margin 3 and gap 1, scale 200 gives margin 12 and gap 3. Two fields 15
    // high at scale 100 give 6+15+3+15+6 = 45.
    totalFieldHeight = 6 * scaleFactor / 100;
    gapFactor = gapFactor * scaleFactor / 100;
    if (gapFactor > 3) {
      gapFactor = 3;
    }
    if (gapFactor < 1) {
      gapFactor = 1;
    }
    for (int i = 0; i < lastNode; i++) {
      fields[i].setFieldBottom(totalFieldHeight +
                               fields[i].getSingleStringBaseLine());
      totalFieldHeight += fields[i].getStringHeight();
      if (i != lastNode - 1) {
        totalFieldHeight += gapFactor;
      }
    }
    totalFieldHeight = totalFieldHeight + 6 * scaleFactor / 100;
  }

  /**
   * Align the SINGLE or MULTIPLE fields to the bottom of the node.
   */
  private void alignBottom() {
    // Uses the same total as alignTop, then places fields from the last one upward. At equal scale
    // the positions match alignTop's.
    int gapFactor = 3 * scaleFactor / 100;
    int top = 0;
    if (gapFactor > 3) {
      gapFactor = 3;
    }
    else if (gapFactor < 1) {
      gapFactor = 1;
    }
    for (int i = 0; i < lastNode; i++) {
      if (i == 0) {
        totalFieldHeight = 6 * scaleFactor / 100;

      }
      totalFieldHeight += ( (fields[i]).getStringHeight());
      if (i != lastNode - 1) {
        totalFieldHeight += gapFactor;

      }
    }
    totalFieldHeight = totalFieldHeight + 6 * scaleFactor / 100;
    int height = 0;
    // Starts above the bottom margin. With the 45 example, top starts at 39, the second field's
    // top is 24, and the first field's top is 6.
    top = totalFieldHeight - (6 * scaleFactor / 100);

    for (int i = lastNode - 1; i >= 0; i--) {
      height = fields[i].getStringHeight();
      top -= height;
      fields[i].setFieldBottom(top +
                               fields[i].getSingleStringBaseLine());
      if (i != 0) {
        top -= gapFactor;
      }
    }
  }

  private void alignMiddle() {
    totalFieldHeight = 0;
    // The gap here is 4 scaled and not clamped, and no margins are added.
    int gapFactor = 4 * scaleFactor / 100;
    for (int i = 0; i < lastNode; i++) {
      totalFieldHeight += ( (fields[i]).getStringHeight());
      if (i != lastNode - 1) {
        totalFieldHeight += gapFactor;
      }
    }
    // The block of fields is centred in the node height (76 by default). Only this mode sets
    // vertical bounds.
    int top = (newNodeDimension.height - totalFieldHeight) / 2;
    for (int i = 0; i < lastNode; i++) {
      int height = fields[i].getStringHeight();
      fields[i].setFieldBottom(top + fields[i].getSingleStringBaseLine());
      fields[i].setVerticalBounds(new Dimension(top, top + height));
      top = top + height + gapFactor;
    }
  }

  public final int getFieldTop() {
    return fieldTop;
  }

  public final int getFieldBottom() {
    return fieldBottom;
  }

  /**
   * The point is tested against x..width and y..height, treating width and height as far-edge
   * coordinates. A miss returns field 0, which is null when the list is empty.
   */
  public CField getClickedField(Point p) {
    fieldTop = 0;
    fieldBottom = 0;
    for (int ii = 0; ii < lastNode; ii++) {
      CField field = fields[ii];
      Rectangle rec = field.getTextBounds();
      if (p.x >= rec.x && p.x <= rec.width && p.y >= rec.y && p.y <= rec.height) {
        return fields[ii];
      }
    }
    return fields[0];
  }

  public void setScaleFactor(int scaleFactor) {
    // A percentage where 100 is unscaled. It is passed only to fields that exist now.
    this.scaleFactor = scaleFactor;
    for (int i = 0; i < lastNode; i++) {
      fields[i].setScaleFactor(scaleFactor);
    }
  }

  public void setNumberOfEditedFields(int numberOfEditedFields) {
    this.numberOfEditedFields = numberOfEditedFields;
  }

  public final int getNumberOfEditedFields() {
    return numberOfEditedFields;
  }

  public Color getForeground() {
    // With no fields this returns white. Otherwise the first field's colour stands for the node.
    if (lastNode != 0) {
      return fields[0].getForeground();
    }
    else {
      return Color.white;
    }
  }

  public void setForeground(Color fg) {
    for (int i = 0; i < lastNode; i++) {
      fields[i].setForeground(fg);
    }
  }

  /**
   * The fields array holds items of type CField
   */
  private CField[] fields;

  /**
   * Number of fields in the list; also the index of the next free slot.
   */
  private int lastNode;

  /**
   * Cursor moved by getField and read by getNextField/getPreviousField.
   */
  private int currentNode;
  private int widestField;
  /**
   * Rebuilt by each alignment pass.
   */
  private int totalFieldHeight;

  // Dimension of the new node.
  private Dimension newNodeDimension = new Dimension(20, 76);

  // Vertical alignment of the fields.
  private String verticalAlignment = "TOP";

  /**
   * These are only reset to 0, by getClickedField.
   */
  private int fieldTop;
  private int fieldBottom;

  // Number of fields that are edited.
  private int numberOfEditedFields;

  /**
   * Defines the horizontal alignment of the fields.  LEFT, RIGHT or CENTER.
   */
  private String horizontalAlignment = "CENTER";

  private int scaleFactor = 100;

  /**
   * Fixed capacity; addField returns false beyond it.
   */
  private static final int MAX_FIELDS = 10;
  public static final String OPEN_BRACKET = "<";
  public static final String CLOSE_BRACKET = ">";
}
