package com.zenvemex.orbet.fields;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.List;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
* CFieldDialog.java
* This general purpose Dialog class pops up a field dialog.
* All of the layout of the dialog is handled in the constructor of the class.
*
* In this dialog, a new field is added via the text field box at the top
* and the "Add" is enabled as soon as text is typed in the text field box.
* The add button only adds the field to the list box but does not create
* the field.
*/
public class CFieldDialog extends JDialog implements ItemListener
{
  // identify the various field names

  boolean fComponentsAdjusted = false;

  private JLabel      addFieldLabel;
  TextField           addNewFieldTextbox;
  JButton             addButton;
  JButton             deleteButton;
  JButton             moveUpButton;
  JButton             moveDownButton;
  JButton             renameButton;
  List                fieldsList;
  JButton             okButton;
  JButton             cancelButton;

  /**
   * This list is read for the existing names and, when adding, for the field count.
   */
  CFieldList          headOfFieldList;

 // these vectors are to store the actual fields
  private Vector      arrayOfFields = new Vector();

  // these vectors are to contain the field name for uniqueness and display
  private Vector      arrayOfFieldNames = new Vector();

  // these vectors are to contain the action commands issued by user manipulation of this dialog
  private Vector      actionCommandsVector = new Vector();

  // this vector is to contain the check boxes associated with each field
  private Vector      arrayOfCheckBoxes = new Vector();

  // identifies the press status of the dialog button
  private int         ID_PRESS_STATUS = 1;

  /**
  * This constructor initializes the dialogs layout
  * @param frame Primary Applet frame
  * @param headOfFieldList linked list containing the existing fields to display
  * @param x Top left x coordinate of the dialog
  * @param y Top left y coordinate of the dialog
  */
  public CFieldDialog (Frame frame, CFieldList headOfFieldList, int x, int y)
  {
    // The dialog is modal, so show() blocks the caller until one of the handlers calls
    // setVisible(false). getDialogStatus() and getActionCommandsVector() hold the user's final
    // choice once show() returns.
    super (frame, true);
    this.headOfFieldList = headOfFieldList;
    getContentPane().setLayout(null);
    // Only the left and top insets are counted here. addNotify later adds all four insets to
    // whatever size is set here.
    setSize(getInsets().left + 220, getInsets().top + 335);
    setLocation(x, y);
    setResizable(false);

    addFieldLabel = new JLabel("Add new field");
    addFieldLabel.setBounds(getInsets().left + 10, getInsets().top + 10,100,10);
    getContentPane().add(addFieldLabel);
    addFieldLabel.setToolTipText("Enter the name of the new field");

    // The 26 columns match the 26-character name limit that CFieldDialogTextfieldKeyAdapter
    // enforces by swallowing keys.
    addNewFieldTextbox = new TextField(26);  // 26 columns wide
    addNewFieldTextbox.setBounds(getInsets().left + 10, getInsets().top + 25,100,25);
    getContentPane().add(addNewFieldTextbox);

    addButton = new JButton("Add >>");
    addButton.setBounds(getInsets().left + 120, getInsets().top + 25,90,25);
    getContentPane().add(addButton);
    addButton.setEnabled(false);

    // Ten rows are visible and multiple selection is on. getSelectedIndexes() can return several
    // rows, and getSelectedIndex() then returns -1, so the handlers branch on how many rows are
    // selected.
    fieldsList = new List(10, true);
    getContentPane().add(fieldsList);
    fieldsList.setBounds(getInsets().left + 10, getInsets().top + 55,200,155);
    // The same adapter class is also registered on the dialog and on the text field. keyPressed
    // tells them apart by event source.
    fieldsList.addKeyListener(new CFieldDialogTextfieldKeyAdapter(this));
    fieldsList.addItemListener(this);

    deleteButton = new JButton("Delete");
    deleteButton.setBounds(getInsets().left + 10, getInsets().top + 250,90,25);
    getContentPane().add(deleteButton);
    deleteButton.setEnabled(false);
    deleteButton.setToolTipText("Delete the selected field(s)");

    moveUpButton = new JButton("Move up");
    moveUpButton.setBounds(getInsets().left + 10, getInsets().top + 220,90,25);
    getContentPane().add(moveUpButton);
    moveUpButton.setEnabled(false);
    moveUpButton.setToolTipText("Move selected field up by one");

    moveDownButton = new JButton("Move dn.");
    moveDownButton.setBounds(getInsets().left + 120, getInsets().top + 220,90,25);
    getContentPane().add(moveDownButton);
    moveDownButton.setEnabled(false);
    moveDownButton.setToolTipText("Move selected field down by one");

    renameButton = new JButton("Rename");
    renameButton.setBounds(getInsets().left + 120, getInsets().top + 250,90,25);
    getContentPane().add(renameButton);
    renameButton.setEnabled(false);
    renameButton.setToolTipText("Rename the selected field");

    // This must stay after the add, delete, move and rename buttons are created, since
    // populateFieldList sets their enabled state. With a null list all of them stay disabled.
    if (headOfFieldList != null) populateFieldList(headOfFieldList);

    okButton = new JButton("Ok");
    okButton.setBounds(getInsets().left + 10, getInsets().top + 300,90,25);
    getContentPane().add(okButton);

    cancelButton = new JButton("Cancel");
    cancelButton.setBounds(getInsets().left + 120, getInsets().top + 300,90,25);
    getContentPane().add(cancelButton);

    setTitle("Box Fields");

    CBoxFieldsDialogWindow aCBoxFieldsDialogWindow = new CBoxFieldsDialogWindow(this);
    addWindowListener(aCBoxFieldsDialogWindow);

    // key listener on the dialog box itself as well
    addKeyListener(new CFieldDialogTextfieldKeyAdapter(this));

    CBoxFieldsDialogAction aCBoxFieldsDialogAction = new CBoxFieldsDialogAction();
    addNewFieldTextbox.addActionListener(aCBoxFieldsDialogAction);
    CBoxFieldsDialogText aCBoxFieldsDialogText = new CBoxFieldsDialogText();
    addNewFieldTextbox.addTextListener(aCBoxFieldsDialogText);
    addNewFieldTextbox.addKeyListener(new CFieldDialogTextfieldKeyAdapter(this));

    addButton.addActionListener(aCBoxFieldsDialogAction);
    deleteButton.addActionListener(aCBoxFieldsDialogAction);
    moveUpButton.addActionListener(aCBoxFieldsDialogAction);
    moveDownButton.addActionListener(aCBoxFieldsDialogAction);
    renameButton.addActionListener(aCBoxFieldsDialogAction);
    okButton.addActionListener(aCBoxFieldsDialogAction);
    cancelButton.addActionListener(aCBoxFieldsDialogAction);
  }

  // constructor that sets the title of the dialog box also
  public CFieldDialog (Frame frame, String title, CFieldList headOfFieldList, int x, int y)
  {
    // All layout is delegated to the other constructor. The given title then replaces "Box
    // Fields".
    this(frame, headOfFieldList, x, y);
    // set the title of the dialog box
    setTitle(title);
    // set the head of the field list of the new dialog box to be used later at
    // dispose of dialog.
    this.headOfFieldList = headOfFieldList;
  }

   /**
   * makes sure that the components of the Frame are properly laid out
   * according to the insets
   */
   public void addNotify()
   {
     // The size is read before super.addNotify(), while it still holds the size set in the
     // constructor. All four insets are then added to it once the peer exists.
     Dimension size = getSize();
     super.addNotify();
     // This guard applies the insets only once. A later addNotify, for example when the dialog is
     // disposed and shown again, would otherwise grow the size and shift the components a second
     // time.
     if(fComponentsAdjusted)
     return;

     // Adjust components according to the insets
     setSize(getInsets().left + getInsets().right + size.width,
              getInsets().top + getInsets().bottom + size.height);
     // Only the dialog's direct children are moved, each right and down by the left and top
     // insets.
     Component components[] = getComponents();

     for(int i = 0; i < components.length; i++)
     {
       Point p = components[i].getLocation();
       p.translate(getInsets().left, getInsets().top);
       components[i].setLocation(p);
     }

     fComponentsAdjusted = true;
   }

   // handle X press of dialog
   void CFieldDialog_WindowClosing(WindowEvent event)
   {
     setVisible(false);
   }

   // sink the event of hitting enter in textfield
   void addNewFieldTextbox_EnterHit(ActionEvent action)
   {
     // used to speed up the Vector
     arrayOfFieldNames.trimToSize();

     String added = new String(addNewFieldTextbox.getText()); // the field being added!
     if (added.length() == 0)     // an empty box adds no field
       return;
     int [] indices = fieldsList.getSelectedIndexes();  // the currently highlighted fields

     // need to check if already 10 fields are there and new newField
     // is attempted and diable addnew button and text box also when
     // 10 fields are added in the list box to prevent getting more fields
     // into the existing list box.
     if (headOfFieldList != null && headOfFieldList.getFieldCount() == 10)
     {
       // The count comes from headOfFieldList, the list passed in, not from the rows in this
       // dialog. At exactly 10 the box is locked but the method carries on, so the name typed now
       // is still handled below. Above 10 the name is discarded.
       addNewFieldTextbox.setEnabled(false);
       addFieldLabel.setEnabled(false);
       addNewFieldTextbox.setEditable(false);
     }

     // check to not accept any more fields once these 10 fields are in the list
     else if (headOfFieldList != null && headOfFieldList.getFieldCount() > 10)
     {
      addNewFieldTextbox.setText("");
      return;
     }

     // Vector.contains uses String.equals, so the check is exact and case-sensitive: "Name" and
     // "name" are both accepted.
     if (arrayOfFieldNames.contains(added) == false)    // added to field list?
     {
       // add the field to the field list
       fieldsList.addItem(added);
       arrayOfFieldNames.addElement(added);
       // Only a CAddField command is queued. No field object is created here, in line with the
       // class note that Add only fills the list box.
       actionCommandsVector.addElement(new CAddField(added));
       actionCommandsVector.trimToSize();     // use memory wisely
       addNewFieldTextbox.setText("");
       int count = fieldsList.getItemCount();
       // Because the list allows multiple selection, earlier selections are cleared first, leaving
       // only the new last row selected.
       for (int i = 0; i < indices.length; i++)
         fieldsList.deselect(indices[i]);

       fieldsList.select(count-1);
       // The new row is always last, so move down stays off. Move up is on whenever there is a row
       // above it.
       if (count == 1)  // first field in the list
       {
         moveUpButton.setEnabled(false);
         moveDownButton.setEnabled(false);
         deleteButton.setEnabled(true);
         renameButton.setEnabled(true);
       }
     else  // 2 or more fields
       {
         moveUpButton.setEnabled(true);
         moveDownButton.setEnabled(false);
         deleteButton.setEnabled(true);
         renameButton.setEnabled(true);
       }
     }
     else  // repeat field name
     {
       // This stays disabled until the user picks a row in the list (itemStateChanged), deletes a
       // field or presses the Delete key.
       addNewFieldTextbox.setEnabled(false);  // temporarily
       int index = arrayOfFieldNames.indexOf(added);  // of the existing field
       // With multiple selection on, select() adds to the current selection instead of replacing
       // it, so more than one row can now be highlighted.
       fieldsList.select(index);
       int [] newIndices = fieldsList.getSelectedIndexes();
       addNewFieldTextbox.setText("");
       if (newIndices.length > 1)     // more than field highlighted
       {
         moveUpButton.setEnabled(false);
         moveDownButton.setEnabled(false);
         renameButton.setEnabled(false);
       }
       else       // a single field is highlighted
       {
         int myIndex = fieldsList.getSelectedIndex();
         if (myIndex == index)   // index of the highlighted field & new field same
         {
           if (myIndex == 0)  // highest in list
           {
             if (fieldsList.getItemCount() > 1)
             {
               fieldsList.select(index);    // highlight the original existing field
               moveDownButton.setEnabled(true);
               moveUpButton.setEnabled(false);
               deleteButton.setEnabled(true);
               renameButton.setEnabled(false);
             }
             else // just if there is only one item in list
             {
               fieldsList.select(index);    // highlight the original existing field
               moveDownButton.setEnabled(false);
               moveUpButton.setEnabled(false);
               deleteButton.setEnabled(true);
               renameButton.setEnabled(true);
             }
           }
           else if (myIndex == fieldsList.getItemCount()-1) // last field highlighted
           {
             moveUpButton.setEnabled(true);
             moveDownButton.setEnabled(false);
             renameButton.setEnabled(true);
             deleteButton.setEnabled(true);
           }
           else  // neither at bottom of list nor the top
           {
             moveUpButton.setEnabled(true);
             moveDownButton.setEnabled(true);
             renameButton.setEnabled(true);
             deleteButton.setEnabled(true);
           }
         }    // end if myIndex
       }   // end of else (number of fields selected)
     }  // end if repeat field
   } // end addNewFieldTextBox_EnterHit()

   void addButton_ActionClick(ActionEvent action)
   {
     // just call the code for Enter hit in textfield
     addNewFieldTextbox_EnterHit(action);
   }

   // delete the selected fields from the list
   void deleteButton_ActionClick(ActionEvent action)
   {
     addFieldLabel.setEnabled(true);
     addNewFieldTextbox.setEnabled(true);
     String [] selectedItems = fieldsList.getSelectedItems();
     int [] selectedIndices = fieldsList.getSelectedIndexes(); // used to remove from vectors
     int selectedIndex = 0;
     int isLastSelected = 0;  // was the last element in the list highlighted?

     // This needs at least one selected row. itemStateChanged disables the delete button when none
     // is selected.
     selectedIndex = selectedIndices[0];

     // get the lowest index of the highlighted fields
     for (int i=0; i<selectedIndices.length; i++)
     {
       if (selectedIndex > selectedIndices[i])
         selectedIndex = selectedIndices[i];
     }

     if (selectedIndex == fieldsList.getItemCount()-1) // most likely to be only one highlighted
        isLastSelected = 1;                            // last field was so highlighted
     for (int i=0; i<selectedItems.length; i++)
     {
       // List.remove(String) removes the first row with that text. Names are kept unique when
       // added, so it removes the selected one.
       fieldsList.remove(selectedItems[i]);         //remove field from the GUI
       // CDeleteField gets each index as it stands when its row goes, after the earlier removals
       // in the loop: deleting rows 1 and 3 records 1 then 2, as the commands are replayed in order.
       actionCommandsVector.addElement(new CDeleteField(selectedIndices[i] - i));
       actionCommandsVector.trimToSize();            // to make the vector small
       // this remove method makes the vector small by decrementing the vector size by 1
       arrayOfFieldNames.removeElement(new String(selectedItems[i]));
       arrayOfFieldNames.trimToSize();
       arrayOfFields.trimToSize();
     }    // end for

     // Nothing is left to select, so return before the selection code below.
     if (fieldsList.getItemCount() == 0)
     {
       addButton.setEnabled(false);
       deleteButton.setEnabled(false);
       moveUpButton.setEnabled(false);
       moveDownButton.setEnabled(false);
       renameButton.setEnabled(false);
       addFieldLabel.setEnabled(true);
       addNewFieldTextbox.setEditable(true);
       arrayOfFieldNames.removeAllElements();       // empty the vector
       arrayOfFieldNames.trimToSize();              // reduce size of vector
       return;
     }
     else if (fieldsList.getItemCount() == 1)
     {
       moveUpButton.setEnabled(false);
       moveDownButton.setEnabled(false);
       addFieldLabel.setEnabled(true);
       addNewFieldTextbox.setEditable(true);
       fieldsList.select(0);
     }

     //ready for next deletion or move
     if (isLastSelected == 1)    // isLastSelected
       fieldsList.select(fieldsList.getItemCount()-1);
     else
         fieldsList.select(selectedIndex);          // the head of the fields previously selected

     // if the field count has dropped below 10 enable the add textfield again...
     if (fieldsList.getItemCount() != 10)
     {
       addNewFieldTextbox.setEditable(true);
       // give focus to the textbox to capture input from keyboard
       addNewFieldTextbox.requestFocus();
     }
   }   // deleteButton_ActionClick()

   // moves the selected field up in the list
   public void moveUpButton_ActionClick(ActionEvent action)
   {
     String field = fieldsList.getSelectedItem();          // get field name for addCommand
     // With more than one row selected, getSelectedIndex() returns -1. The move buttons are
     // disabled in that case.
     int selectedIndex = fieldsList.getSelectedIndex();
     // The command carries the index from before the move and is queued before the list changes.
     actionCommandsVector.addElement(new CMoveFieldUp(selectedIndex));
     actionCommandsVector.trimToSize();
     // java.awt.List has no swap, so both names are read first and then written into each other's
     // rows.
     String replaceItem = fieldsList.getItem(selectedIndex-1);
     // need to do this in a two-step process. 
     fieldsList.replaceItem(replaceItem, selectedIndex);   // put the one above in this place
     fieldsList.replaceItem(field, selectedIndex-1);       // then put this one in the place above
     arrayOfFieldNames.setElementAt(replaceItem, selectedIndex);   // the names follow their rows
     arrayOfFieldNames.setElementAt(field, selectedIndex-1);
     fieldsList.select(selectedIndex-1);               // select the moved field
     if (fieldsList.getItemCount() == 1)
     {
       moveUpButton.setEnabled(false);
       moveDownButton.setEnabled(false);
       addFieldLabel.setEnabled(true);
     }
     if (fieldsList.getSelectedIndex() == 0)
     {
       moveUpButton.setEnabled(false);
       moveDownButton.setEnabled(true);
       addFieldLabel.setEnabled(true);
     }
     else
     {
       moveUpButton.setEnabled(true);
       moveDownButton.setEnabled(true);
       addFieldLabel.setEnabled(true);
     }
    }   // end of moveUpButton_ActionClick()

   // moves the selected field down in the list
   public void moveDownButton_ActionClick(ActionEvent action)
   {
      String field = fieldsList.getSelectedItem();          // get field name for addCommand
      int selectedIndex = fieldsList.getSelectedIndex();
      actionCommandsVector.addElement(new CMoveFieldDown(selectedIndex));
      actionCommandsVector.trimToSize();
      String replaceItem = fieldsList.getItem(selectedIndex+1);
      // need to do this in a two-step process. 
      fieldsList.replaceItem(replaceItem, selectedIndex);   // put the one below in this place
      fieldsList.replaceItem(field, selectedIndex+1);       // then put this one in the place below
      arrayOfFieldNames.setElementAt(replaceItem, selectedIndex);   // the names follow their rows
      arrayOfFieldNames.setElementAt(field, selectedIndex+1);
      fieldsList.select(selectedIndex+1);                 // select the moved field

      if (fieldsList.getSelectedIndex() == fieldsList.getItemCount()-1) // if last field
      {
        moveDownButton.setEnabled(false);
        moveUpButton.setEnabled(true);
        addFieldLabel.setEnabled(true);
      }
      else
       {
        moveDownButton.setEnabled(true);
        addFieldLabel.setEnabled(true);
       }
    }

    // renames the selected field
    void renameButton_ActionClick(ActionEvent action)
    {
      String actualName;
      int index;
      // The rename box gets a new, separate Frame as its owner rather than this dialog's frame,
      // and is placed at 0,0.
      Frame parentFrame = new Frame();
      index = fieldsList.getSelectedIndex();
      String previousName = fieldsList.getSelectedItem();   // used for action command
      actualName = fieldsList.getItem(index);

      CRenameDialogBox renameBox = new CRenameDialogBox(parentFrame, actualName, 0, 0);
      renameBox.show();

      // Both values are read straight after show(), so the rename box must stay open until the
      // user closes it. 0 means OK, the same convention as this dialog's ID_PRESS_STATUS.
      int pressState = renameBox.getDialogStatus();
      String renamedField = renameBox.getRenamedText();
      // destroy this dialog and reclaim its memory resources
      renameBox.dispose();
      if (pressState == 0)    // OK pressed
      {
        fieldsList.replaceItem(renamedField, index);
        // The same list row index is used for the name vector.
        arrayOfFieldNames.setElementAt(new String(renamedField),index);
        actionCommandsVector.addElement(new CRenameField(previousName,renamedField));
        actionCommandsVector.trimToSize();
      }   // end if OK pressed
      fieldsList.select(index);     // in case no rename done, select same field again
    }   // end renameButton_ActionClick()

    // sink this press
    void okButton_ActionClick(ActionEvent action)
    {
      // The status is 1 from construction, so closing with the window's X, which only hides the
      // dialog, reports Cancel unless OK was pressed earlier.
      ID_PRESS_STATUS = 0;    // ok pressed
      setVisible (false);
    }

    // sink this press
    void cancelButton_ActionClick(ActionEvent action)
    {
      ID_PRESS_STATUS = 1;  // cancel pressed
      setVisible(false);
    }

    // return the status of the button to dictate course of action
    public int getDialogStatus()
    {
      // 0 means OK; 1 means Cancel, Esc or close.
      return ID_PRESS_STATUS;
    }

    // this returns the text changed status of the textfield after which the add button
    // must be enabled if the text field is enabled
    void addNewFieldTextbox_TextValueChanged(TextEvent event)
    {
      // check that there are only 10 fields are being added
      if (fieldsList.getItemCount() == 10)
      {
        // At 10 rows the add controls are locked as soon as the text changes. The delete handlers
        // enable the text box again.
        addButton.setEnabled(false);
        addNewFieldTextbox.setEnabled(false);
        addFieldLabel.setEnabled(false);
        addNewFieldTextbox.setEditable(false);
      }
      else
        addButton.setEnabled(addNewFieldTextbox.getText().length() !=0);
    }

    // populate the dialog with the existing fields before its launched
    public void populateFieldList(CFieldList headOfFieldList)
    {
      int index;
      CField field = headOfFieldList.getFirstField();
      // An empty list leaves the dialog empty with all edit buttons disabled.
      if (field == null)
        return;
     do
      {
        String name = field.getFieldName();

        // A name already shown is not added twice; its existing row is selected instead.
        if (arrayOfFieldNames.contains(new String(name)) == false)
        {
          arrayOfFieldNames.addElement(new String(name));
          // enlist the field's name in the list box
          fieldsList.addItem(name);
        }
        else          // field name already in dialog (shouldn't be)
        {
          index = arrayOfFieldNames.indexOf(name);  // gets repeated objects own index
          fieldsList.select(index);
        }
        field = headOfFieldList.getNextField();
      } while (field != null);

      int count = fieldsList.getItemCount();
      // Selects the last row in addition to any rows selected for duplicates above.
      fieldsList.select(count-1);

      if (count == 1)  // first field in the list
      {
        moveUpButton.setEnabled(false);
        moveDownButton.setEnabled(false);
        // The text box starts empty, so Add starts disabled.
        addButton.setEnabled(false);
        renameButton.setEnabled(true);
        deleteButton.setEnabled(true);
      }
      else  // 2 or more fields
      {
        moveUpButton.setEnabled(true);
        moveDownButton.setEnabled(false);
        addButton.setEnabled(false);
        renameButton.setEnabled(true);
        deleteButton.setEnabled(true);
      }
    }     // populateFieldList()

    /**
    *  reacts to the user selecting or deselecting an item in the list of fields
    */
    public void itemStateChanged (ItemEvent event)
    {
      int[] fieldsSelected = fieldsList.getSelectedIndexes();
      // This is -1 unless exactly one row is selected. The branches below test the selection count
      // first, so only the single-selection branches use it.
      int myIndex = fieldsList.getSelectedIndex();
      int numOfItems = fieldsList.getItemCount();
      // Events from check boxes leave the button state unchanged.
      if (event.getSource() instanceof Checkbox)
      {
        return;
      }
      // A row picked after a repeated name gives the text box back, unless 10 fields lock it.
      addNewFieldTextbox.setEnabled(addNewFieldTextbox.isEditable());

      if (fieldsSelected.length == 0)
      {
        addButton.setEnabled(false);
        deleteButton.setEnabled(false);
        moveUpButton.setEnabled(false);
        moveDownButton.setEnabled(false);
        renameButton.setEnabled(false);
      }
      else if (fieldsSelected.length > 1)
      {
        // Delete keeps its state, so several rows can be deleted at once. Move and rename need
        // exactly one row.
        addButton.setEnabled(false);
        moveUpButton.setEnabled(false);
        moveDownButton.setEnabled(false);
        renameButton.setEnabled(false);
        addFieldLabel.setEnabled(true);
      }
      else if (myIndex == 0 && numOfItems != 1) //highest in list
      {
        moveUpButton.setEnabled(false);
        moveDownButton.setEnabled(true);
        renameButton.setEnabled(true);
        deleteButton.setEnabled(true);
        addFieldLabel.setEnabled(true);
      }
      else if (myIndex == 0 && numOfItems == 1)  //only item in list
      {
        moveUpButton.setEnabled(false);
        moveDownButton.setEnabled(false);
        renameButton.setEnabled(true);
        deleteButton.setEnabled(true);
        addFieldLabel.setEnabled(true);
      }
      else if (myIndex == numOfItems-1) // last field highlighted
      {
        moveDownButton.setEnabled(false);
        moveUpButton.setEnabled(true);
        renameButton.setEnabled(true);
        deleteButton.setEnabled(true);
        addFieldLabel.setEnabled(true);
      }
      else  // neither at bottom of list nor the top
      {
        moveUpButton.setEnabled(true);
        moveDownButton.setEnabled(true);
        renameButton.setEnabled(true);
        deleteButton.setEnabled(true);
        addFieldLabel.setEnabled(true);
      }
    }

   /**
    * Returns the vector itself, not a copy. It holds CAddField, CDeleteField, CMoveFieldUp,
    * CMoveFieldDown and CRenameField commands in the order the user made them.
    */
   public Vector getActionCommandsVector()
    {
      return actionCommandsVector;
    }

    // This class handles any key events in the textfield for new field addition
    // or up, down keys for field selection in the fieldsList
    static class CFieldDialogTextfieldKeyAdapter extends KeyAdapter
    {
      private CFieldDialog dialog;

      public void keyPressed (KeyEvent event)
      {
        int keyCode = event.getKeyCode();
        Object componentParent = event.getSource();

        // Esc from the list, the text field or the dialog reports Cancel.
        if(keyCode == KeyEvent.VK_ESCAPE)
        { // if the Esc key is hit
          dialog.ID_PRESS_STATUS = 1;  // cancel
          dialog.setVisible (false);
        }

        // This does the same removal as deleteButton_ActionClick, but
        // always selects the first remaining row afterwards and leaves the text box's editable
        // state as it is.
        if (componentParent == dialog.fieldsList && keyCode == KeyEvent.VK_DELETE)
        {
          dialog.addFieldLabel.setEnabled(true);
          dialog.addNewFieldTextbox.setEnabled(true);
          String [] selectedItems = dialog.fieldsList.getSelectedItems();
          int [] selectedIndices = dialog.fieldsList.getSelectedIndexes(); // used to remove from vectors
          for (int i=0; i<selectedItems.length; i++)
          {
            dialog.fieldsList.remove(selectedItems[i]);
            // Indices are recorded as they stand when each row goes, the same rule as the delete
            // button.
            dialog.actionCommandsVector.addElement(new CDeleteField(selectedIndices[i] - i));
            dialog.actionCommandsVector.trimToSize();
            dialog.arrayOfFieldNames.removeElement(new String(selectedItems[i]));
            dialog.arrayOfFieldNames.trimToSize();
            dialog.arrayOfFields.trimToSize();
          }    // end for
          if (dialog.fieldsList.getItemCount() == 0)
          {
            dialog.addButton.setEnabled(false);
            dialog.deleteButton.setEnabled(false);
            dialog.moveUpButton.setEnabled(false);
            dialog.moveDownButton.setEnabled(false);
            dialog.renameButton.setEnabled(false);
            dialog.addFieldLabel.setEnabled(true);
            dialog.arrayOfFieldNames.removeAllElements();       // empty the vector
            dialog.arrayOfFieldNames.trimToSize();
            return;
          }
          if (dialog.fieldsList.getItemCount() == 1)
          {
            dialog.moveUpButton.setEnabled(false);
            dialog.moveDownButton.setEnabled(false);
          }
          dialog.fieldsList.select(0);
        } // if delete key press

        // backspace on a full text field, or Home / End: nothing to do
        else if ((keyCode == KeyEvent.VK_BACK_SPACE
                    && dialog.addNewFieldTextbox.getText().length() == 26)
                    || keyCode == KeyEvent.VK_HOME || keyCode == KeyEvent.VK_END)
        {
          return;
        }
        // if the limit of the size of the field name is reached swallow the key
        // unless some text is selected in the box
        else if (dialog.addNewFieldTextbox.getText().length() == 26)  // text field filled allowed
        {
          if (keyCode != KeyEvent.VK_ENTER && (keyCode != KeyEvent.VK_LEFT
              || keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_UP
              || keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_DELETE))
          {
            // When text is selected the key goes through, so typing can replace the selection even
            // at 26 characters.
            if (dialog.addNewFieldTextbox.getSelectedText().compareTo("") == 0) // no text selection in box
            {
              event.consume();
              return;
            }
          }
        }
        else if (componentParent == dialog.fieldsList && keyCode == KeyEvent.VK_UP)
        {
          // 38 and 40 are VK_UP and VK_DOWN. The selection moves by one row and stops at the first
          // and last rows, and not from several selected rows (index -1).
          if (dialog.fieldsList.getSelectedIndex() > 0)   // cannot move above first item
          {

            int selectedIndex = dialog.fieldsList.getSelectedIndex();
            dialog.fieldsList.deselect(selectedIndex);
            dialog.fieldsList.select(selectedIndex-1);
          }
        }
        else if (componentParent == dialog.fieldsList && keyCode == KeyEvent.VK_DOWN)
        {
          if (dialog.fieldsList.getSelectedIndex() >= 0 &&
              dialog.fieldsList.getSelectedIndex() != dialog.fieldsList.getItemCount()-1) // not last field
          {
            int selectedIndex = dialog.fieldsList.getSelectedIndex();
            dialog.fieldsList.deselect(selectedIndex);
            dialog.fieldsList.select(selectedIndex+1);
          }
        }

        else if (componentParent == dialog.fieldsList && keyCode == KeyEvent.VK_HOME)
        {
          if (dialog.fieldsList.getItemCount() != 0)
          {
            int selectedIndex = dialog.fieldsList.getSelectedIndex();
            dialog.fieldsList.deselect(selectedIndex);
            dialog.fieldsList.select(0);
          }
        }
        else if (componentParent == dialog.fieldsList && keyCode == KeyEvent.VK_END)
        {
          if (dialog.fieldsList.getSelectedIndex() != 0)
          {
            int selectedIndex = dialog.fieldsList.getSelectedIndex();
            dialog.fieldsList.deselect(selectedIndex);
            dialog.fieldsList.select(dialog.fieldsList.getItemCount()-1);
          }
        }
      }     //keyPressed

      CFieldDialogTextfieldKeyAdapter(CFieldDialog adaptee)
      {
        this.dialog = adaptee;
      }
   }     // class CFieldDialogTextfieldKeyAdapter

  /**
   * Closing only hides the dialog and leaves ID_PRESS_STATUS unchanged.
   */
  static class CBoxFieldsDialogWindow extends WindowAdapter
  {
    private CFieldDialog dialog;
    public void windowClosing (WindowEvent aWindowEvent)
    {
      if (aWindowEvent.getSource() == dialog)
        dialog.CFieldDialog_WindowClosing(aWindowEvent);
    }

    CBoxFieldsDialogWindow(CFieldDialog adaptee)
    {
      this.dialog = adaptee;
    }
  }

  /**
   * This is an inner class so it can reach the dialog's components. One instance serves the text
   * field and every button, dispatching on the identity of the event source.
   */
  class CBoxFieldsDialogAction implements ActionListener
  {
    public void actionPerformed(ActionEvent aEvent)
    {
      Object object = aEvent.getSource();
      if (object == addNewFieldTextbox)
        addNewFieldTextbox_EnterHit(aEvent);
      else if (object == addButton)
        addButton_ActionClick(aEvent);
      else if (object == deleteButton)
        deleteButton_ActionClick(aEvent);
      else if (object == moveUpButton)
        moveUpButton_ActionClick(aEvent);
      else if (object == moveDownButton)
        moveDownButton_ActionClick(aEvent);
      else if (object == renameButton)
        renameButton_ActionClick(aEvent);
      else if (object == okButton)
        okButton_ActionClick(aEvent);
      else if (object == cancelButton)
        cancelButton_ActionClick(aEvent);
    }
  }

  /**
  * This class processes the TextEvents that occur as the user
  * types in the new field name.
  */
  class CBoxFieldsDialogText implements TextListener
  {
    public void textValueChanged (TextEvent aEvent)
    {
      if (aEvent.getSource() == addNewFieldTextbox)
        addNewFieldTextbox_TextValueChanged(aEvent);
    }
  }
}
