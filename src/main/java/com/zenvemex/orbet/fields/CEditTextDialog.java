package com.zenvemex.orbet.fields;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* This class implements the text dialog
* used by an user to edit the text of various
* fields associated to a node.
* This  contains a list box for the field identifiers and
* an edit box for the string that constitutes the text of the field
*/

public class CEditTextDialog extends JDialog implements CaretListener{

 // tells if the components are already adjusted on screen
 boolean fComponentsAdjusted = false;

 // list of field names
 JList listOfFields;

 // text inside a field 
 JTextArea textInField;

 // button Ok
 JButton editOkButton;

 // button Cancel
 JButton editCancelButton;

 // array containing the new texts of the fields
 String[] newFieldText = new String[10];

 // keeps the information about the index of the changed
 // fields
 private boolean [] arrayOfChangedFields = new boolean[10];

 // exit status of the dialog:
 // 0-->exit with Ok
 // 1-->exit with Cancel or ESC
 private int dialogStatus = 0;

 // current selection inside the list of fields
 private int currentSelection;

 // number of items in the fields list
 private int  noItems;

 // the text edited by the user
 private String  newString = new String();

 // the list of all object fields of current node 
 CFieldList  currNodeFieldList = new CFieldList();

 // the dialog constructor
 public CEditTextDialog(Frame parent, CFieldList fieldList,int x , int y, int sel) {
       
      // Modal: setVisible(true) blocks the caller until the dialog is hidden, after which
      // getDialogStatus and the edited texts can be read.
      super(parent,true);

      setResizable(false);

      // Starts as Cancel so that closing with the window box, which only hides the dialog, reports
      // 1; only the Ok button sets 0.
      dialogStatus = 1;

      currNodeFieldList = fieldList;

      for(int i=0;i< 10;i++) {
        // initialize array of changed fields
        arrayOfChangedFields[i] = false;
      }

      getContentPane().setLayout(null);
      setVisible(false);
      setBounds(x,y,425 + getInsets().left + getInsets().right,228 + getInsets().top +getInsets().bottom);
      setResizable(false);
      
      CField tmpField = fieldList.getFirstField();
      int noFields=0;
      // collect the current texts of the fields and count them
      do {
        // The do-while reads the first field before testing for null, so the list must hold at
        // least one field. With more than 10 fields the fixed-size arrays throw
        // ArrayIndexOutOfBoundsException.
        newFieldText[noFields++] = tmpField.getFieldText();
        tmpField = fieldList.getNextField();
      }while(tmpField != null);

      String listOfStr[] = new String[noFields];
  
      //  fill up the list with the name of the fields
      tmpField = fieldList.getFirstField();

      // save the number of items in a global variable
      this.noItems = noFields;
      // getFirstField restarts the list's shared cursor for a second pass; both passes must see
      // the fields in the same order so names and texts line up by index.
      for(int j=0;j<noFields;j++) {
        listOfStr[j] = tmpField.getFieldName();
        tmpField = fieldList.getNextField();
      }

      // create list of attributes and texts
      listOfFields = new JList(listOfStr);
      getContentPane().add(listOfFields);
      listOfFields.setBounds(8 + getInsets().left,8 + getInsets().top,136,160);
      listOfFields.setToolTipText("List of fields");
      listOfFields.setBorder(new LineBorder(Color.black));

      // create edit box and place text in it
      textInField = new JTextArea();
      textInField.setToolTipText("Type text here");
      JScrollPane edit = new JScrollPane(textInField);
      edit.setBounds(160 + getInsets().left,8 + getInsets().top,259,160);
      getContentPane().add(edit);

    
      // create Edit->ok button
      editOkButton = new JButton("Ok");
      
      editOkButton.setBounds(120 + getInsets().left,194 + getInsets().top,80,24);
      getContentPane().add(editOkButton);
      
      // create Edit->cancel button
      editCancelButton = new JButton("Cancel");
      editCancelButton.setBounds(220 + getInsets().left,195 + getInsets().top,80,24);
      getContentPane().add(editCancelButton);

      this.setTitle("Edit Fields");

      // initialize current selection of the list of fields inside the list
      if(sel != -1) {
	      // sel preselects that list index; -1 means start on the first field.
	      listOfFields.setSelectedIndex(sel);
        // initialize the text component of the list
        textInField.setText(newFieldText[listOfFields.getSelectedIndex()]);
      }
      else {
        listOfFields.setSelectedIndex(0);
        // initialize the text component of the list
        textInField.setText(newFieldText[listOfFields.getSelectedIndex()]);
      }
      currentSelection = listOfFields.getSelectedIndex();
                  
      SymWindow aSymWindow = new SymWindow(this);
      this.addWindowListener(aSymWindow);
       
      SymMouse aSymMouse = new SymMouse(this);
      SymKey aKeyboard = new SymKey(this);
      listOfFields.addMouseListener(aSymMouse);
      listOfFields.addKeyListener(aKeyboard);
      // Added after the initial setText, so the starting text is loaded before caretUpdate can
      // run.
      textInField.addCaretListener(this);
      // install action listener for selection on the
      // possible button

      textInField.addFocusListener(new SymFocus(this));
      SymAction lSymAction = new SymAction();
      editOkButton.addActionListener(lSymAction);
      editCancelButton.addActionListener(lSymAction);
    
  }

  // grow the dialog and shift the components by the insets, only once
    public void addNotify() {
        Dimension size = getSize();
        // The size is read before super.addNotify; the flag makes the grow-and-shift by the insets
        // happen only on the first call, so components are never shifted twice.
        super.addNotify();
        if (fComponentsAdjusted)
            return;
      setSize(size.width + getInsets().left + getInsets().right, size.height + getInsets().top + getInsets().bottom);
            Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
        p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }
 
   fComponentsAdjusted = true;
    }


// methods invoked when some event is generated

 static class SymWindow extends WindowAdapter {
    public void windowClosing(WindowEvent event) {
      Object object = event.getSource();
      if(object == dialog) {
        dialog.CEditTextDialog_WindowClosing(event);
      }
    }
    private CEditTextDialog dialog = null;

    SymWindow(CEditTextDialog dialog) {
        this.dialog = dialog;
    }
 }

  /**
   * Only hides the dialog; dialogStatus keeps its current value.
   */
  void CEditTextDialog_WindowClosing(WindowEvent event) {
    this.setVisible(false);
  }

   
  /**
   * Any caret movement in the text area marks the selected field as changed, so isFieldEdited can
   * be true even when the text ends up the same.
   */
  public void caretUpdate(CaretEvent event) {
    currentSelection = listOfFields.getSelectedIndex();
    if(arrayOfChangedFields[currentSelection]==false) {
      arrayOfChangedFields[currentSelection] = true;
    }

  }

  
  static class SymFocus extends FocusAdapter {
    private CEditTextDialog  dialog = null;

   // check if the text inside the text field is empty
   // if it is then the new text is the field name enclosed
   // between <> 
    public void focusLost(FocusEvent  event) {
      // Edits reach newFieldText only here, when the text area loses focus. The index is
      // currentSelection, last set by caretUpdate, not the list's current selection. Empty text
      // becomes the name in angle brackets, e.g. a field named Title gives "<Title>".
      if(dialog.textInField.getText().length()==0){
        // the current field text is at the moment empty
        // the text of the field is the name of the field
        // enclosed between <>
        dialog.newFieldText[dialog.currentSelection] = (dialog.currNodeFieldList.getField(dialog.currentSelection)).getFieldName();
        
        dialog.newFieldText[dialog.currentSelection] = CFieldList.OPEN_BRACKET
            + dialog.newFieldText[dialog.currentSelection] + CFieldList.CLOSE_BRACKET;
      }
      else {
        // take the changes inside the text field
        // for the current selection
        dialog.newFieldText[dialog.currentSelection] = dialog.textInField.getText();
      }
    }
    
    SymFocus(CEditTextDialog dialog) {
        this.dialog = dialog;
    }   
    
  }


  static class SymMouse extends MouseAdapter{
    private CEditTextDialog dialog = null;
    
    public void mouseClicked(MouseEvent  event) {
      Object object = event.getSource();
      if(object == dialog.listOfFields) {
        dialog.listOfFields_MouseClick(event);
      }	
    }
    SymMouse(CEditTextDialog dialog) {
        this.dialog = dialog;
    }   

  }

  void listOfFields_MouseClick(MouseEvent  event) {
    textInField.setText(newFieldText[listOfFields.getSelectedIndex()]);
    newString = newFieldText[listOfFields.getSelectedIndex()];	
  }

  static class SymKey extends KeyAdapter {

    private CEditTextDialog dialog = null;
    
    public void keyPressed(KeyEvent event) {
      // if ESC is pressed then close the dialog
      int key = event.getKeyCode();
      // ESC reports Cancel and hides the dialog; the text reload at the end of this method still
      // runs.
      if(key == KeyEvent.VK_ESCAPE) {
        dialog.dialogStatus = 1;
        dialog.setVisible(false);
      }
      if(key == KeyEvent.VK_UP) {
        event.consume();    // the list must not move the selection a second time
        // if the current selection is 0
        // the arrow cannot move up
        int selection = dialog.listOfFields.getSelectedIndex();
        // Stops at the first entry so the selection never goes below 0.
        if(selection !=0) {
          // set the new selection index
          dialog.listOfFields.setSelectedIndex(selection-1);
        }
      }
      else if(key == KeyEvent.VK_DOWN) {
        event.consume();
        // check if the down arrow pressed is the last field of the list
        int selection = dialog.listOfFields.getSelectedIndex();
        // Stops at the last entry, index noItems - 1.
        if(selection != (dialog.noItems-1)) {
          // set the new selection index
          dialog.listOfFields.setSelectedIndex(selection+1);
        }
      }
      // Reloads the text area from the saved texts after every key press, not only after arrow
      // keys.
      dialog.textInField.setText(dialog.newFieldText[dialog.listOfFields.getSelectedIndex()]);
    }
   SymKey(CEditTextDialog dialog) {
    this.dialog = dialog;
   }
  }


// return the edited text
  public final String  getNewField(int index) {
    return newFieldText[index];
  }
 
// return the entire array of strings
  public  String[]  getNewText() {
    // Returns the internal array itself; changes made by the caller show up in the dialog.
    return newFieldText;
  }

// return the new edited list of fields
  public  CFieldList getNewFieldList() {
    // Returns the same list passed to the constructor, not a copy; Ok has already written the new
    // texts into its fields.
    return currNodeFieldList;
  }

// return the dialog exit status
  public final int getDialogStatus() {
    return dialogStatus;
  }

// method to query if the field in position index has been edited
  public final boolean isFieldEdited(int index) {
    // Valid indexes are 0 to 9.
    return arrayOfChangedFields[index];
  }

  class SymAction implements ActionListener {
      public void actionPerformed(ActionEvent  event) {
	Object object = event.getSource();
	if(object == editOkButton) {
	  editOkButton_Action(event);
	}
        else if(object == editCancelButton) {
          editCancelButton_Action(event);
        }
      }
   }

  private void editOkButton_Action(ActionEvent  event) {
    dialogStatus = 0;
    // copy the text in the CField objects
    CField tmpField = currNodeFieldList.getFirstField();
    do {
      // Texts were stored by list position but are read back here by getFieldId, so this relies on
      // each field's id equalling its position, 0 for the first field.
      tmpField.setFieldText(newFieldText[tmpField.getFieldId()]);
      tmpField = currNodeFieldList.getNextField();
    }while(tmpField != null);
    this.setVisible(false);
  }

  void editCancelButton_Action(ActionEvent  event) {
    // Cancel leaves the CField objects unchanged; texts typed so far stay only in newFieldText.
    dialogStatus = 1;
    this.setVisible(false);
  }

}
