package com.zenvemex.orbet.uielements;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EventObject;
import java.util.Vector;

/*
 *	FontDialog - the Font selection dialog
 *	Lets the user choose a font name, style and size.
 *
 *	public methods:	getFontName(), setFontName()
 *			getFontstyle(), setFontStyle()
 *			getFontSize(),  setFontSize()
 */

public class CFontDialog extends JDialog {
  private final String testString = "AaBbXxYyZz";
  private Frame parentWindow;   							// The parent window
  private String	fontName = new String("Dialog");     							// Font name string
  private int	fontType;     									// Font type (0=plain, 1=bold, 2=italics, 3=bold italics)
  private int	fontSize = 16;    										// Font point size
  private JLabel	fontNameLabel;                 	// Label for the current font name list
  private JLabel	fontStyleLabel;                // Label for the current font styles list
  private JLabel	fontSizeLabel;                 // Label for the current font size list
  private JLabel	textColorLabel;                // Color selector label
  private JLabel	testStringLabel;               // Lablel for the test String
  private JList		fontNamesList;
  private JList		fontStylesList; 
	private JList		fontSizeList;
	private TextField fontSizeTextfield; 
  private JPanel	testStringPanel; 
  private JButton	okButton;
  private JButton	cancelButton;
  private JButton	helpButton;
  private CColorSelectButton	colorButton;		// User color selection button
  private Color	FaceColor; 												// Text display object color
  String[]	fontList;

  private Font newFont;
  
  int	m_dialogX, m_dialogY;										// Dialog box upper left hand corner
  final int m_dialogWidth  = 395;								// Dialog box width
  final int m_dialogHeight = 275;								// Dialog box height
  final int COLORS_X	= 400;									// Color button base panel x position
  final int COLORS_Y	= 35;									// Color button base panel y position
  private final int PANEL_X  	= 13;							// Test string panel base x position
  private final int PANEL_Y  	= 199;							// ...                           y ...
  private final int PANEL_WIDTH  	= 276;						// ...                           width
  private final int PANEL_HEIGHT  = 79;							// ...                           height
  private int ID_PRESS_STATUS = 0;							// Returned status flag after dialog keypress

  // Vector containing the font names
  private Vector	m_fontNamesTable = new Vector();
    
  // Event handler for ESCape, space and Enter keys
  static class CFontDialogKey extends KeyAdapter {
    private CFontDialog dialog;								// The dialog class instance

    CFontDialogKey(CFontDialog dialog) {
       super();
       this.dialog = dialog;
	   }

	  // A key has been pressed...
	  public void keyPressed(KeyEvent e) {
      int key = e.getKeyCode();

	    // If ESCape pressed, hide the dialog
      if (key == KeyEvent.VK_ESCAPE) {
        // Unlike Cancel and window closing, ESC leaves ID_PRESS_STATUS as it was.
        dialog.setVisible(false);
      }
		  else if(key == KeyEvent.VK_SPACE) {				// Swallow the spacebar
        // Marked consumed so later handlers treat the space key as already handled.
        e.consume();
      }

      // This is a separate if, not part of the chain above, so Enter is checked on every key.
      if(key == KeyEvent.VK_ENTER) {						// Accept the current list selections
        dialog.ID_PRESS_STATUS = 0;
        dialog.setFontName ((String)dialog.fontNamesList.getSelectedValue());
        dialog.setFontStyle (dialog.fontStylesList.getSelectedIndex());
        // The size list starts at 4 points, so the point size is the list index plus 4: index 0 is
        // 4 pt and index 12 is 16 pt. Enter takes the size from the list, not from the text field.
        dialog.setFontSize (dialog.fontSizeList.getSelectedIndex() + 4);
        dialog.setVisible(false);

      }
    }
  }

  /**
   * One instance serves all three lists. The preview is rebuilt from all three current selections.
   * The style index works directly as a Font style: 0 PLAIN, 1 BOLD, 2 ITALIC, 3 BOLD|ITALIC.
   */
  public class CFontDialogItem implements ListSelectionListener {	// Event handler for item selections
      public void valueChanged(ListSelectionEvent e) {

	      // If a font size item was selected, update fontSizeTextfield
        if(e.getSource() == fontSizeList) {
			    // Keeps the text field in step with the chosen size, because the preview below
			    // reads its size from the field.
			    fontSizeTextfield.setText((String)fontSizeList.getSelectedValue());
        }

	      // Update the test display label to the new font, style and/or size - any of the 3 can have changed		
		    testStringLabel.setFont (new Font ((String)fontNamesList.getSelectedValue(), fontStylesList.getSelectedIndex(),
																	 typedSize()));
    }
  }
										
  class CFontDialogAction implements ActionListener {		// Inner class to handle all action events
 	  public void actionPerformed(ActionEvent e) {
	    if (e.getSource() == okButton) {
        // Status 0 means OK. Status 1 means Cancel or the window was closed.
        ID_PRESS_STATUS = 0;							// Save dialog status on exit (all OK)

        // Get new font selections from controls 
        setFontName ((String)fontNamesList.getSelectedValue());
        setFontStyle (fontStylesList.getSelectedIndex());
        // OK takes the size from the text field, so a typed size counts even if the list shows
        // another one. Text that is not a number gives the list's size instead.
        setFontSize (typedSize());
      	setVisible (false);
      }

      if (e.getSource() == cancelButton) {				// Cancel 
        ID_PRESS_STATUS = 1;						// Save exit status to invalidate all changes
        setVisible (false);
      }

  		// User selectable color button updates FaceColor
      if (e.getSource() == colorButton) {
        // Only the preview colour changes here. Callers read the colour through getColor.
        FaceColor = colorButton.currColor;
        testStringLabel.setForeground (FaceColor);
        repaint();
  		}
    }
  }
				
  /**
   * The size typed in the size field, or the list's size when the text is not a number, as
   * CFontDialogText falls back to it.
   */
  private int typedSize() {
    try {
      return Integer.parseInt(fontSizeTextfield.getText());
    }
    catch (NumberFormatException x) {
      return fontSizeList.getSelectedIndex() + 4;
    }
  }

  public class CFontDialogText implements TextListener {			// Event handler to straighten out font size selection
		public void textValueChanged(TextEvent e) {
      // Checks each edit of the size field. Text that is not a number resets the list to index 0,
      // which is 4 pt.
      String fontSize = fontSizeTextfield.getText();
			try {
		    if( fontSize != null ) {
		      Integer.parseInt(fontSize);					// Parse the number to catch any conversion exceptions
        }
		    else {
		      fontSizeList.setSelectedIndex(0);
        }
			}
			catch (NumberFormatException x) {
				// Not a number: fall back to the smallest size and refresh the preview
				fontSizeList.setSelectedIndex(0);
			  // The preview falls back to the list size, because the field text cannot be parsed.
			  testStringLabel.setFont (new Font ((String)fontNamesList.getSelectedValue(),
				    fontStylesList.getSelectedIndex(),
					  fontSizeList.getSelectedIndex() + 4));
			}
		}
	}

/*
 * Treats closing the dialog window like Cancel
 */
			static class	CFontDialogWindow extends WindowAdapter {
			private CFontDialog dialog;
			public void windowClosing(WindowEvent w) {
								// Reacts only when the window closing is this dialog.
								if (w.getSource() == dialog) {
									dialog.CFontDialog_WindowClosing(w);
								}
							}
			
			CFontDialogWindow(CFontDialog _dialog) {
								dialog = _dialog;
              }
		 }
		 
		 /**
		  * Closing the window counts as Cancel: status 1 and hidden.
		  */
		 void CFontDialog_WindowClosing(WindowEvent event) {
								ID_PRESS_STATUS = 1; 
								setVisible(false);
	   }

  public CFontDialog (Frame parent, int x, int y) {
    // Modal, so the caller's setVisible(true) returns only once one of the handlers hides the
    // dialog. The caller should then check getDialogStatus.
    super (parent, true);									// Set this to MODAL as a true modal dialog
	  parentWindow = parent;								

	  setTitle("Font Properties");
	  this.setResizable(false);
    // With no layout manager, every child must be placed with setBounds or it will not show.
    getContentPane().setLayout(null);
	  setBounds(x, y, m_dialogWidth, m_dialogHeight);
	
    // Setup the "Font name" label
	  fontNameLabel = new JLabel("Font name:");
    fontNameLabel.setBounds(10, 10, 77, 15);
		
    getContentPane().add(fontNameLabel);
 
	  // Get the currently installed font names for the list
	  fontList = this.getToolkit().getFontList();
	  for (int i = 0; i < fontList.length; i++)		// setFontName looks the names up in capitals
	    m_fontNamesTable.addElement(fontList[i].toUpperCase());

    // Setup the font name selector
    
    fontNamesList = new JList(fontList);
	  JScrollPane sp1 = new JScrollPane(fontNamesList);
      
    getContentPane().add(sp1);
  	sp1.setBounds (10, 28, 120, 120);
	  sp1.setToolTipText("Select font name");

    // Setup the font style selector 
	  fontStyleLabel = new JLabel("Font styles:");
    fontStyleLabel.setBounds(140, 10, 77, 15);

    getContentPane().add(fontStyleLabel);

    String[] fontStyles = {"Plain","Bold","Italics","Bold Italics"};
    fontStylesList = new JList(fontStyles);

  	getContentPane().add(fontStylesList);
    fontStylesList.setBorder(new LineBorder(Color.black, 1));
  	fontStylesList.setBounds (140, 28, 100, 120);
	  fontStylesList.setToolTipText("Select font style");

    // Setup the font size selector  
	  fontSizeLabel = new JLabel("Font size:");
    fontSizeLabel.setBounds(245, 10, 77, 15);

    getContentPane().add(fontSizeLabel);
  
	  // Setup the font size text display
	  fontSizeTextfield = new TextField();

	  fontSizeTextfield.setText("14");							// A default size

 	  fontSizeTextfield.setBounds (245, 53, 50, 20);
	  // 69 entries cover 4 to 72 points. The rule index = size - 4 is used throughout; for
	  // example, "16" sits at index 12.
	  String[] fontSizes = new String[69];
    for (int i=4; i < 73; i++) {
	  	fontSizes[i-4] = new Integer (i).toString();
    }

	  fontSizeList = new JList(fontSizes);
    
	JScrollPane sp2 = new JScrollPane(fontSizeList);

    getContentPane().add(sp2);
	  sp2.setBounds (245, 28, 50, 120);
	  sp2.setToolTipText("Select font size");

    // Setup the panel to hold the test string
	  testStringPanel = new JPanel();

    testStringPanel.setLayout(null);
	  testStringPanel.setBounds (12, 160, 275, 78);
    testStringPanel.setBorder(new BevelBorder (BevelBorder.RAISED));
    testStringPanel.setForeground(new Color(0xffffff));
    testStringPanel.setBackground(new Color(0x828282));
    getContentPane().add(testStringPanel);
    testStringPanel.setToolTipText("Preview");

    // Setup the label for the test string appearance
    testStringLabel = new JLabel(testString);
    testStringLabel.setBounds(7, 10, 265, 62);
    testStringLabel.setFont(new Font("Dialog", 0, 15));
    testStringLabel.setForeground (FaceColor);
    testStringPanel.add(testStringLabel);
    
    // Setup the action buttons ...
    okButton = new JButton("OK");
    okButton.setBounds(300, 170,80, 25);
    getContentPane().add(okButton);

    cancelButton = new JButton("Cancel");
    cancelButton.setBounds(300, 205, 80, 25);
    getContentPane().add(cancelButton);

    helpButton = new JButton("Help");
    helpButton.setBounds(380, 320, 70, 25);

    // Setup the text color selector button 
    textColorLabel = new JLabel("Text color");
    getContentPane().add(textColorLabel);
    textColorLabel.setBounds(320, 10, 60, 15);

	  // Add colored button to get text color 
	  colorButton	= new CColorSelectButton(parent);
	  colorButton.setBounds(320, 28, 55, 25);
 
   // Add it all to the dialog box
   getContentPane().add(colorButton);

  // Define default values
   FaceColor	= Color.white;						// Default face (text) color

	 // Setup event handlers for each class
	 this.addWindowListener(new CFontDialogWindow(this));				// Window closed
   // The same key handler is attached to the dialog and to each list and field, so ESC and Enter
   // work wherever the focus is.
   CFontDialogKey key = new CFontDialogKey(this);							//  This is the dialog box wide keypress scanner

   CFontDialogItem item  = new CFontDialogItem();								// List selections
   CFontDialogText text  = new CFontDialogText();								// Text changes
   
   this.addKeyListener(key);						// Enclosing dialog
   fontNamesList.addKeyListener(key);
   fontNamesList.addListSelectionListener(item);
   fontStylesList.addKeyListener(key);
   fontStylesList.addListSelectionListener(item);
   fontSizeTextfield.addKeyListener(key);
   fontSizeTextfield.addTextListener(text);
   fontSizeList.addKeyListener(key);
   fontSizeList.addListSelectionListener(item);
	   
   // Action buttons
   CFontDialogAction action = new CFontDialogAction();
   okButton.addActionListener(action);
   cancelButton.addActionListener(action);
   colorButton.addActionListener(action);
		 
	 // Done the initialization of Font List Dialog Properties!
  }
			
  // Dialog commands 
  public String getFontName() {
    return fontName;
  }
  public void setFontName (String name) {	

		fontName = name;
    	// The preview uses the stored style and size fields, not the current list selections.
    	testStringLabel.setFont (new Font (getFontName(), getFontstyle(), getFontSize()));

    // Now try to match the fontName with one stored in the font names table
    String fontNameVariable = fontName.toUpperCase();
    for (int i=0; i < m_fontNamesTable.size(); i++) {
	  if (fontNameVariable.compareTo ((String)(m_fontNamesTable.elementAt(i))) == 0) {				// It's a match - select the found Font Name 
	    fontNamesList.setSelectedIndex(i);
	    return;										
  	  }
	}
    fontNamesList.setSelectedIndex(0);								// Nothing found, select the first entry
  }

  public int getFontSize() {
    return fontSize;
  }
  public void setFontSize(int newFontSize) {

	// Try to display the new font size..
    fontSize = newFontSize;
    
	// Sizes must be 4 to 72 to map onto a list index.
	fontSizeList.setSelectedIndex(fontSize-4);
	// The field is refilled from the list item, so the two always show the same text.
	fontSizeTextfield.setText((String)fontSizeList.getSelectedValue());
		
    testStringLabel.setFont (new Font ((String)fontNamesList.getSelectedValue(), 
																		 fontStylesList.getSelectedIndex(),
																		 fontSizeList.getSelectedIndex() + 4));
    fontSizeList.ensureIndexIsVisible(fontSize - 4);							// Keep the selected size scrolled into view
  }
		
  /**
   * Returns the style as an int from 0 to 3. getFontStyle returns its name instead.
   */
  public int getFontstyle() {
		return (fontType);
  }
  /**
   * Any value outside 0 to 3 is reported as PLAIN.
   */
  public String getFontStyle() {
      switch (fontType) {
			case 0:		return ("PLAIN");		
			case 1:		return ("BOLD");
      case 2: 	return ("ITALICS");
      case 3: 	return ("BOLD ITALICS");
    	}
    	return ("PLAIN");
	}
			
  /**
   * Expects 0 to 3. The same number is used as the list index and as the Font style.
   */
  public void setFontStyle (int fontStyleIndex) {
		fontType = fontStyleIndex;
    	fontStylesList.setSelectedIndex (fontStyleIndex);
      testStringLabel.setFont (new Font ((String)fontNamesList.getSelectedValue(), fontStylesList.getSelectedIndex(), fontSizeList.getSelectedIndex()+4));
  }

  /**
   * The preview is built from the current list selection, before the matching below changes it.
   */
  public void setFontStyle (String fontStyleString) {
    String s = fontStyleString.toUpperCase();
		testStringLabel.setFont (new Font ((String)fontNamesList.getSelectedValue(),
								   fontStylesList.getSelectedIndex(),
								   fontSizeList.getSelectedIndex()+4));
		// The match is case-insensitive because of the toUpperCase above. An unknown name falls
		// back to PLAIN.
		if (s.compareTo ("PLAIN") == 0) {
	    	fontType = 0;
	    	fontStylesList.setSelectedIndex (fontType);
			return;
			}
    	if (s.compareTo ("BOLD") == 0) {
	    	fontType = 1;
	    	fontStylesList.setSelectedIndex (fontType);
			return;
			}
    	if (s.compareTo ("ITALICS") == 0) {
	    	fontType = 2;
	    	fontStylesList.setSelectedIndex (fontType);
			return;
			}
    	if (s.compareTo ("BOLD ITALICS") == 0) {
	    	fontType = 3;
	   		fontStylesList.setSelectedIndex (fontType);
			return;
			}
		fontType = 0;	// Default
	   	fontStylesList.setSelectedIndex (fontType);
	}

	// Color dialog commands
	public Color getColor () {
		return FaceColor;
	}
  public void setColor (Color newColor) {
		FaceColor = newColor;
		colorButton.setButtonColor(FaceColor);
	}

	// Return dialog key press status - the callers must call this to see if Cancel or OK was pressed
	public int getDialogStatus () {
	return ID_PRESS_STATUS;
	
	}
} // End of CFontDialog class
