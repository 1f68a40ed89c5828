/*
 * Shows a modal dialog with the current label and a text field for its new name. Enter in the
 * field, the Ok and Cancel buttons, and closing the window all lead to handlers that set
 * renamedText and ID_PRESS_STATUS and then hide the dialog. Because the dialog is modal, showing
 * it blocks until a handler hides it, so the caller reads getRenamedText and getDialogStatus
 * afterwards. Components are placed by hand with a null layout, and a key listener refuses most
 * keys once the text reaches 26 characters.
 */
package com.zenvemex.orbet.fields;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CRenameDialogBox extends JDialog {

  public CRenameDialogBox(Frame parent, String prevLabelText, int x, int y) {
    // Passing true makes the dialog modal, which is what lets callers read the result right after
    // showing it.
    super(parent, true);
    setResizable(false);

    previousLabel = prevLabelText;
    // With a null layout nothing is sized automatically, so every component below needs explicit
    // bounds.
    getContentPane().setLayout(null);
    // The size is wrong but will get fixed up in AddNotify
    setSize(313 + getInsets().left + getInsets().right,
            98 + getInsets().top + getInsets().bottom);

    setLocation(x, y);

    fromLabel = new JLabel("From:");
    fromLabel.setBounds(5 + getInsets().left, 12 + getInsets().top, 35, 15);
    getContentPane().add(fromLabel);

    labelToBeChanged = new JLabel("");
    labelToBeChanged.setBounds(49 + getInsets().left, 13 + getInsets().top, 168, 15);
    labelToBeChanged.setText(previousLabel);
    getContentPane().add(labelToBeChanged);

    renamedTextfield = new TextField();
    renamedTextfield.setBounds(46 + getInsets().left, 48 + getInsets().top, 171, 24);
    getContentPane().add(renamedTextfield);
    // The field starts with the old label fully selected, so typing at once replaces it.
    renamedTextfield.setText(previousLabel);
    renamedTextfield.selectAll();

    renameOkButton = new JButton("Ok");
    renameOkButton.setBounds(232 - 2 + getInsets().left, 10 + getInsets().top, 75, 25);
    getContentPane().add(renameOkButton);

    renameCancelButton = new JButton("Cancel");
    renameCancelButton.setBounds(232 - 2 + getInsets().left, 40 + getInsets().top, 75, 25);
    getContentPane().add(renameCancelButton);

    toLabel = new JLabel("To:");
    toLabel.setBounds(5 + getInsets().left, 50 + getInsets().top, 20, 15);
    getContentPane().add(toLabel);

    setTitle("Rename Box Field");

    // Add a window listener for closing the window.
    addWindowListener(new RenameDialogWindow(this));

    // Add action listeners for all of the buttons on the frame.
    RenameDialogAction rda = new RenameDialogAction();
    renameOkButton.addActionListener(rda);
    renameCancelButton.addActionListener(rda);
    // Enter in the text field fires an action event, and the shared listener treats it as
    // accepting the new name.
    renamedTextfield.addActionListener(rda);

    // Add a keylistener which will only allow a maximum of 26 characters.
    renamedTextfield.addKeyListener(new CRenameDialogTextfieldKeyAdapter(this));
  }

  public CRenameDialogBox(Frame parent, String title, String prevLabelText,
                          int x, int y) {
    this(parent, prevLabelText, x, y);
    setTitle(title);
  }

  /**
   * The size is read before super.addNotify because the insets are only known once the native peer
   * exists. Both the size and the positions of the direct components grow by the insets, once
   * only, guarded by fComponentsAdjusted. For example, 313x98 with insets of 4 on each side and 23
   * at the top gives 321x125.
   */
  public void addNotify() {
    Dimension size = getSize();
    super.addNotify();
    if (fComponentsAdjusted) {
      return;
    }

    // Adjust components according to the insets
    setSize(getInsets().left + getInsets().right + size.width,
            getInsets().top + getInsets().bottom + size.height);
    Component components[] = getComponents();
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();
      p.translate(getInsets().left, getInsets().top);
      components[i].setLocation(p);
    }
    fComponentsAdjusted = true;
  }

  /** Used for addNotify check. */
  boolean fComponentsAdjusted = false;

  private JLabel fromLabel;
  private JLabel labelToBeChanged;
  private JButton renameOkButton;
  private JButton renameCancelButton;
  private TextField renamedTextfield;
  private JLabel toLabel;
  private String previousLabel;
  private String renamedText;
  private int ID_PRESS_STATUS;

  /**
   * Empty text is ignored, so the dialog stays open and the status is unchanged.
   */
  public void renameFieldTextbox_EnterHit(ActionEvent event) {
    if (renamedTextfield.getText().length() != 0) {
      renamedText = renamedTextfield.getText();
      ID_PRESS_STATUS = 0;
      setVisible(false);
    }
  }

  class RenameDialogAction implements ActionListener {

    public void actionPerformed(ActionEvent event) {
      Object object = event.getSource();
      if (object == renamedTextfield) {
        renameFieldTextbox_EnterHit(event);
      }
      else if (object == renameOkButton) {
        renameOkButton_action(event);
      }
      else if (object == renameCancelButton) {
        renameCancelButton_action(event);
      }
    }
  }

  /**
   * This adapter is static, so it reaches the dialog through the reference passed to its
   * constructor.
   */
  static class RenameDialogWindow extends WindowAdapter {

    public void windowClosing(WindowEvent event) {
      Object object = event.getSource();
      if (object == dialog) {
        dialog.CRenameDialogBox_WindowClosing(event);
      }
    }

    RenameDialogWindow(CRenameDialogBox adaptee) {
      dialog = adaptee;
    }

    private CRenameDialogBox dialog;
  }

  /**
   * Closing the window counts as cancel (status 1) but leaves renamedText as it was, which is null
   * if nothing was accepted.
   */
  void CRenameDialogBox_WindowClosing(WindowEvent event) {
    ID_PRESS_STATUS = 1;
    setVisible(false);
  }

  /**
   * This does the same as pressing Enter, except that focus is first handed back to the parent.
   */
  public void renameOkButton_action(ActionEvent event) {
    if (renamedTextfield.getText().length() != 0) {
      renamedText = renamedTextfield.getText();
      ID_PRESS_STATUS = 0;
      getParent().requestFocus();
      setVisible(false);
    }
  }

  /**
   * Resetting to the previous label means getRenamedText returns the original label after a
   * cancel.
   */
  public void renameCancelButton_action(ActionEvent event) {
    renamedText = previousLabel;
    ID_PRESS_STATUS = 1;
    setVisible(false);
  }

  public void renameHelpButton_action(ActionEvent event) {
  }

  public String getRenamedText() {
    return renamedText;
  }

  /**
   * Returns 0 after an accept and 1 after a cancel or close. The field also reads 0 before any
   * handler has run.
   */
  public int getDialogStatus() {
    return ID_PRESS_STATUS;
  }

  /**
   * Every call, whether showing or hiding, recenters the dialog on its parent. For example, a
   * parent at (100,100) sized 600x400 and a dialog of 313x98 gives x = 100 + 287/2 = 243 and y =
   * 100 + 302/2 = 251.
   */
  public synchronized void setVisible(boolean isVisible) {
    Rectangle bounds = getParent().getBounds();
    Rectangle abounds = getBounds();
    setLocation(bounds.x + (bounds.width - abounds.width) / 2,
                bounds.y + (bounds.height - abounds.height) / 2);
    super.setVisible(isVisible);
  }

  static class CRenameDialogTextfieldKeyAdapter extends KeyAdapter {

    public void keyPressed(KeyEvent keyEvent) {
      int val = keyEvent.getKeyCode();

      // Let backspace through when the textfield is full, and let the
      // home and end keys through.
      if ( (val == KeyEvent.VK_BACK_SPACE &&
            dialog.renamedTextfield.getText().length() == 26) ||
          val == KeyEvent.VK_HOME || val == KeyEvent.VK_END) {
        return;
      }
      // If the field has a maximum number of characters don't allow any more
      // characters to be added and only allow keypresses for the arrow keys,
      // the delete key and Enter, unless some text is selected.
      else if (dialog.renamedTextfield.getText().length() == 26) {
        if (val != KeyEvent.VK_LEFT && val != KeyEvent.VK_RIGHT &&
            val != KeyEvent.VK_UP && val != KeyEvent.VK_DOWN &&
            val != KeyEvent.VK_DELETE && val != KeyEvent.VK_ENTER) {
          // An empty selected-text string means nothing is selected. The key is refused only then,
          // so typing over a selection still works when the text is full.
          if (dialog.renamedTextfield.getSelectedText().compareTo("") == 0) {
            keyEvent.consume();
          }
        }
      }
    }

    CRenameDialogTextfieldKeyAdapter(CRenameDialogBox adaptee) {
      dialog = adaptee;
    }

    private CRenameDialogBox dialog;

  }
}
