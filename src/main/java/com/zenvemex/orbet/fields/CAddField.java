package com.zenvemex.orbet.fields;

import com.zenvemex.orbet.nodes.COrgNode;

/**
* This class represents the adding of a new field to
* the list of existing fields.
*
* The new field will be appended at the end of the 
* fields list of the node.
*
*/

public class CAddField extends CActionCommandBase{

  // the name of the new field
  private String newFieldName;

  public CAddField(String fieldName) {
    // The name is copied with new String, so a null name throws NullPointerException here rather
    // than when the field is added.
    newFieldName = new String(fieldName);
  }

  /**
  *
  * Set the name of the new field, the name is equal to the 
  * name passed as parameter.
  *
  */
  public void setNewFieldName(String fieldName) {
    // Same copy rule as the constructor: a null name throws NullPointerException.
    newFieldName = new String(fieldName);
  }

  /**
  * 
  * Returns the name of the new field
  *
  * @returns a <code> String </code> containing the name of the new field.
  * 
  */ 
  protected final String getNewFieldName() {
    return newFieldName;
  }

  /**
  *
  * This method handles the request of adding a new field to
  * the list of existing fields.
  * The new field will be appended to the end of the list.
  *
  * @returns void
  *
  */
  public void handleActionCommand(Object targetObject) {
    // handle the addition when the new field is added
    handleNewFieldAdded(targetObject);
  }

  /**
  *
  * This method handles the request of adding a new field to
  * the list of existing fields when the new field is added to
  * the node.The new field will be appended to the end of the list.
  *
  * @param  Object associated to the add field action
  * @returns void
  *
  */
  public void handleNewFieldAdded(Object targetObject) {
    // instanceof is false for null and for any non-COrgNode, so such targets are ignored. Heights
    // are recalculated after the add so the node's layout includes the new field.
    if (targetObject instanceof COrgNode) {
      COrgNode selectedNode = (COrgNode) targetObject;
      // add a new field
      selectedNode.addField(getNewFieldName());
      // recalculate the height of the node
      selectedNode.recalculateHeights();
    }
  }

}
