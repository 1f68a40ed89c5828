package com.zenvemex.orbet.fields;

import com.zenvemex.orbet.nodes.COrgNode;

/**
 * This class will move up a specified field in a multi-field node.
 */
public class CMoveFieldUp extends CActionCommandBase {
  /**
   * Index of the field this command moves one slot up.
   */
  private int fieldIndexMovedUp;

  public CMoveFieldUp(int fieldIndex){
    fieldIndexMovedUp = fieldIndex;
  }

  public void setFieldIndex(int index) {
    fieldIndexMovedUp = index;
  }

  protected final int getFieldMovedUpIndex() {
    return fieldIndexMovedUp;
  }

  /**
   * Handle a field that is to be moved up
   * @param targetObject the node containing the field.
   */
  public void handleActionCommand(Object targetObject) {
    handleFieldMovedUp(targetObject);
  }

  /**
   * Handle a field that is to be moved up
   * @param targetObject the node containing the field.
   */
  public void handleFieldMovedUp(Object targetObject) {
    // Any other object is ignored. Heights are recalculated after the move so the positions follow
    // the new order.
    if (targetObject instanceof COrgNode) {
      COrgNode orgNode = (COrgNode) targetObject;

      // First move the field up.
      orgNode.moveFieldUp(getFieldMovedUpIndex());
      // Resize and paint the node.
      orgNode.recalculateHeights();
    }
  }


}
