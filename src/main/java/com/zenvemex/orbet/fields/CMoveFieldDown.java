package com.zenvemex.orbet.fields;

import com.zenvemex.orbet.nodes.COrgNode;

/**
 * This class will move down a specified field in a multi-field node.
 */
public class CMoveFieldDown extends CActionCommandBase {
  /**
   * Index of the field this command moves one slot down.
   */
  private int fieldIndexMovedDown;

  public CMoveFieldDown(int fieldIndex){
    fieldIndexMovedDown = fieldIndex;
  }

  public void setFieldIndex(int index) {
    fieldIndexMovedDown = index;
  }

  protected final int getFieldMovedDownIndex() {
    return fieldIndexMovedDown;
  }

  /**
   * Handle a field that is to be moved down
   * @param targetObject the node containing the field.
   */
  public void handleActionCommand(Object targetObject) {
    handleFieldMovedDown(targetObject);
  }

  /**
   * Handle a field that is to be moved down
   * @param targetObject the node containing the field.
   */
  public void handleFieldMovedDown(Object targetObject) {
    // Any other object is ignored. Heights are recalculated after the move so the positions follow
    // the new order.
    if (targetObject instanceof COrgNode) {
      COrgNode orgNode = (COrgNode) targetObject;

      // First move the field down.
      orgNode.moveFieldDown(getFieldMovedDownIndex());
      // Resize and paint the node.
      orgNode.recalculateHeights();
    }
  }


}
