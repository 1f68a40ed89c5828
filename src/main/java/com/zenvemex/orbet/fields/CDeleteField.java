package com.zenvemex.orbet.fields;

import com.zenvemex.orbet.nodes.COrgNode;

/**
* This class represents the deleting of an existing field 
* from the list of fields. This operation is called when
* the user deletes an existing field from the node.
*
* The deleted field is identified by its index.
*
*/

public class CDeleteField extends CActionCommandBase{

  // the index of the field to be deleted
  private int deletedFieldIndex;

  
  public CDeleteField(int selectedMouseIndex) {
    // The index is kept as given, with no range check; whether it names an existing field is left
    // to COrgNode.deleteField.
    deletedFieldIndex = selectedMouseIndex;
  }

  /**
  *
  * Set the field index of the field to be deleted
  *
  * @param selectedMouseIndex the field to be deleted
  * @returns void 
  * 
  */
  public void setDeletedFieldIndex(int selectedMouseIndex) {
    // Lets one command instance be reused for another index before the next handleActionCommand.
    deletedFieldIndex = selectedMouseIndex;
  }

  /**
  * 
  * Return the field index of the text to be deleted.
  *
  * @returns an <code> int </code> representing the field to be deleted.
  * 
  */
  protected final int getDeletedFieldIndex() {
    return deletedFieldIndex;
  }

  /**
  *
  * This method handles the request of deleting one field from
  * the list of existing fields.
  * The field is deleted using the field index  position inside
  * the list that contains all the fields.
  *
  * @returns void
  *
  */
  public void handleActionCommand(Object targetObject) {
    // handle the deleting of an existing field
    handleFieldDeleted(targetObject);
  }

  /**
  *
  * This method handles the request of deleting a field when the
  * field is deleted from the node.
  *
  * @param  Object associated to the delete field action
  * @returns void
  *
  */
  public void handleFieldDeleted(Object targetObject) {
    // Null and non-COrgNode targets are ignored. Unlike CAddField, this command does not call
    // recalculateHeights after the delete.
    if (targetObject instanceof COrgNode) {
      COrgNode selectedNode = (COrgNode) targetObject;
      // delete the field
      selectedNode.deleteField(deletedFieldIndex);
    }
  }
}
