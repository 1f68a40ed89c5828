package com.zenvemex.orbet.fields;

/**
* Base class for the commands that act on the fields of a node.
*
* Each concrete command applies its action to the target object
* passed to handleActionCommand.
*/

public abstract class CActionCommandBase {

  // this field indicates if a new field
  // is added to the node
  protected final int NEW_FIELD_ADDED = 0;

  // this field indicates if the field 
  //is deleted from the node
  protected final int FIELD_DELETED = 1;
  
  // this field indicates if the field is
  // moved up inside the node
  protected final int FIELD_MOVED_UP = 2;

  // this field indicates if the field is
  // moved down inside the node
  protected final int FIELD_MOVED_DOWN = 3;
 
  // this field indicates if the field is renamed
  protected final int FIELD_RENAMED = 4;

  // this field indicates that every field is visible
  protected final int FIELD_VISIBLE = 5;

  public CActionCommandBase() {
  }
 
  /**
   * Subclasses decide which targets they accept; those shown act only on a COrgNode and silently
   * ignore any other object, including null.
   */
  public abstract void handleActionCommand(Object targetObject);

}
