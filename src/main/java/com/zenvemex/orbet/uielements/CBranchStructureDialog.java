/*
 * Shows a modal dialog where the user picks one of five branch structure buttons and one of four
 * orientation buttons, plus a column count on a spinner for the Multiple structure. The choice is
 * preset through setStructure, setOrientation, setNumberOfColumns, setButtonStatus and
 * setOrientationFlags. Because the dialog is modal, showing it blocks until OK or Cancel hides it,
 * and the result is then read through getDialogStatus, getStructure, getOrientation and
 * getNumberOfColumns. Every image button carries a CArrange id and a group type, 0 for structure
 * and 1 for orientation. actionPerformed routes clicks by type, and the setters and getters match
 * on id. structureSelect and orientationSelect hold the current pick of each group and are shared
 * by the setters, the getters and the click handler.
 */
package com.zenvemex.orbet.uielements;

import com.zenvemex.orbet.arrange.CArrange;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The dialog is the action listener of all eleven buttons, so one handler serves OK, Cancel and
 * both image groups.
 */
public class CBranchStructureDialog  extends JDialog implements ActionListener
{
	private JLabel  singleLabel, staggeredLabel, leftTopLabel, rightBottomLabel, multipleLabel;
	/**
	 * Structure button currently selected. It is null until setStructure matches an id or a
	 * structure button is clicked, and getStructure returns -1 while it is null.
	 */
	private CImageButton structureSelect;
	private CImageButton  singleButton, staggeredButton, leftTopButton, rightBottomButton, multipleButton;
	/**
	 * setStructure and structure clicks enable this only when the Multiple button becomes the
	 * selection.
	 */
	private CSpinner spinControl;
	private JLabel topBottomLabel, leftRightLabel, rightLeftLabel, bottomTopLabel;    
	/**
	 * Orientation button currently selected, with the same null rule; getOrientation returns -1
	 * while it is null.
	 */
	private CImageButton orientationSelect;
	private CImageButton  topBottomButton, leftRightButton, rightLeftButton, bottomTopButton;
	private JButton okButton;
	private JButton cancelButton;
	private Frame parentWindow;
	
	public CBranchStructureDialog( Frame parent, int x, int y)
	{
		// Modal, so setVisible(true) does not return until OK or Cancel hides the dialog.
		super(parent, true);
		setBounds(x, y, 460, 300);
		setTitle("Branch Layout");	
		// With a null layout nothing is sized automatically, so every child below needs its own
		// setBounds or it stays zero-sized and invisible.
		getContentPane().setLayout(null);

		parentWindow = parent;
		structureSelect = null;
		orientationSelect = null;
		
		singleLabel = new JLabel ("Single");
		singleLabel.setToolTipText("Single");
		staggeredLabel = new JLabel ("Stagerred");
		staggeredLabel.setToolTipText("Staggered");
		leftTopLabel = new JLabel ("Left / Top");
 		leftTopLabel.setToolTipText("Left to top");
		rightBottomLabel = new JLabel ("Right / Bottom");
 		rightBottomLabel.setToolTipText("Right to bottom");
		multipleLabel = new JLabel ("Multiple");
		multipleLabel.setToolTipText("Multiple");
		singleButton = new CImageButton(this);
		staggeredButton = new CImageButton(this);
		leftTopButton = new CImageButton(this);
		rightBottomButton = new CImageButton(this);
		multipleButton = new CImageButton(this);
		spinControl = new CSpinner(2, 100,3,2);
		topBottomButton = new CImageButton(this);
		leftRightButton = new CImageButton(this);
		rightLeftButton = new CImageButton(this);
		bottomTopButton = new CImageButton(this);
		topBottomLabel = new JLabel ("Top - bottom");
		topBottomLabel.setToolTipText("Top to bottom");
		leftRightLabel = new JLabel ("Left - right");
		leftRightLabel.setToolTipText("Left to right");
		rightLeftLabel = new JLabel ("Right - left");
		rightLeftLabel.setToolTipText("Right to left");
		bottomTopLabel = new JLabel ("Bottom - top");
		bottomTopLabel.setToolTipText("Bottom to top");
	
		// Ids do not follow screen order. getStructure, setStructure and setButtonStatus all match
		// on these ids.
		singleButton.setImageFilename("11.gif");
		singleButton.setId(CArrange.SINGLE_ARRANGE);
		staggeredButton.setImageFilename("12.gif");	  
		staggeredButton.setId(CArrange.STAGGERED_ARRANGE);  
		leftTopButton.setImageFilename("13.gif");
		leftTopButton.setId(CArrange.LEFTTOP_ARRANGE);  
		rightBottomButton.setImageFilename("14.gif");
		rightBottomButton.setId(CArrange.RIGHTBOTTOM_ARRANGE);  
		multipleButton.setImageFilename("15.gif");   	          
		multipleButton.setId(CArrange.MULTIPLE_ARRANGE);
		
		// Type 0 puts these five buttons in the structure group, which actionPerformed treats as
		// one exclusive choice.
		singleButton.setType(0);
		staggeredButton.setType(0);
		leftTopButton.setType(0);
		rightBottomButton.setType(0);
		multipleButton.setType(0);
 
		topBottomButton.setImageFilename("21.gif");   
		topBottomButton.setId(CArrange.TOP_TO_BOTTOM);   
		leftRightButton.setImageFilename("22.gif");   	            
		leftRightButton.setId(CArrange.LEFT_TO_RIGHT);    
		rightLeftButton.setImageFilename("23.gif");   
		rightLeftButton.setId(CArrange.RIGHT_TO_LEFT);   
		bottomTopButton.setImageFilename("24.gif"); 
		bottomTopButton.setId(CArrange.BOTTOM_TO_TOP);  
		 
		// Type 1 makes the four orientation buttons a second group, independent of the first.
		topBottomButton.setType(1);
		leftRightButton.setType(1);
		rightLeftButton.setType(1);
		bottomTopButton.setType(1);
  
		okButton    = new JButton("OK");
        cancelButton = new JButton("Cancel");
    
       
        // The controls must be added before the bordered panels. With no layout, earlier children
        // are painted on top, so adding the panels first would cover the buttons.
        getContentPane().add(singleLabel);
		getContentPane().add(staggeredLabel);
		getContentPane().add(leftTopLabel);
		getContentPane().add(rightBottomLabel);
		getContentPane().add(multipleLabel);
		getContentPane().add(spinControl);
		getContentPane().add(topBottomLabel);
		getContentPane().add(leftRightLabel);
		getContentPane().add(rightLeftLabel);
		getContentPane().add(bottomTopLabel);
		getContentPane().add(singleButton);
		getContentPane().add(staggeredButton);
		getContentPane().add(leftTopButton);
		getContentPane().add(rightBottomButton);
		getContentPane().add(multipleButton);
		getContentPane().add(topBottomButton);
		getContentPane().add(leftRightButton);
		getContentPane().add(rightLeftButton);
		getContentPane().add(bottomTopButton);        
		getContentPane().add(okButton);
		getContentPane().add(cancelButton);
   
		JPanel structurePanel = new JPanel();
		structurePanel.setBorder(new TitledBorder(new LineBorder(Color.black), "Branch Structure"));
		// The panel spans y 10 to 135, enclosing the labels at 30, the buttons at 60 to 100 and
		// the spinner at 105 to 128.
		structurePanel.setBounds(10, 10, 440, 125);
		getContentPane().add(structurePanel);
		
		JPanel orientationPanel = new JPanel();
		orientationPanel.setBorder(new TitledBorder(new LineBorder(Color.black), "Orientation"));
		// This panel ends at x 370, so OK and Cancel at x 373 sit just outside its border, to the
		// right.
		orientationPanel.setBounds(10, 140, 360, 120);
		getContentPane().add(orientationPanel);
		
	
		singleLabel.setBounds(27, 30, 70, 20);
		staggeredLabel.setBounds(105, 30, 80, 20);
		leftTopLabel.setBounds(192, 30, 70, 20);
		rightBottomLabel.setBounds(265, 30, 80, 20);
		multipleLabel.setBounds(365, 30, 80, 20);
		singleButton.setBounds(25, 60, 40, 40);		
		staggeredButton.setBounds(110, 60, 40, 40);
		leftTopButton.setBounds(195, 60, 40, 40);
		rightBottomButton.setBounds(280, 60, 40, 40);
		multipleButton.setBounds(365, 60, 40, 40);
		spinControl.setBounds(365, 105, 55, 23);
		
		topBottomLabel.setBounds(20, 160, 80, 20);
		leftRightLabel.setBounds(107, 160, 80, 20);
		rightLeftLabel.setBounds(192, 160, 75, 20);
		bottomTopLabel.setBounds(270, 160, 80, 20);
		topBottomButton.setBounds(30, 190, 40, 40);
		leftRightButton.setBounds(115, 190, 40, 40);
		rightLeftButton.setBounds(200, 190, 40, 40);
		bottomTopButton.setBounds(285, 190, 40, 40);
		
		okButton.setBounds(373, 170, 75, 30);
		cancelButton.setBounds(373, 215, 75, 30);
			
		okButton.addActionListener(this);
        cancelButton.addActionListener(this);
 		
        singleButton.addActionListener(this); 
        staggeredButton.addActionListener(this); 
        leftTopButton.addActionListener(this);
	    rightBottomButton.addActionListener(this);
	    multipleButton.addActionListener(this);
 
	    topBottomButton.addActionListener(this); 
        leftRightButton.addActionListener(this); 
        rightLeftButton.addActionListener(this);
	    bottomTopButton.addActionListener(this);  
	}
  
 	/**
 	 * Returns 0 after OK and 1 after Cancel. If the dialog is closed another way, the last value
 	 * stays, which is 1 when no button has ever been pressed.
 	 */
 	public int getDialogStatus()
 	{
	 	return exitStatus;
 	}

 	/**
 	 * All nine image buttons are tested, with no stop at the first match, so every button whose id
 	 * equals id is enabled or disabled together with its label. An id that matches none changes
 	 * nothing.
 	 */
 	public void setButtonStatus(int id, boolean flag)
 	{
	 	if(singleButton.getId()==id)
	 	{
	 		singleButton.setEnabled(flag);
	 		singleLabel.setEnabled(flag);
	 	}
	 	if(staggeredButton.getId()==id)
	 	{
	 		staggeredButton.setEnabled(flag);
	 		staggeredLabel.setEnabled(flag);
	 	}
		
	 	if(leftTopButton.getId()==id)
	 	{
	 		leftTopButton.setEnabled(flag);
	 		leftTopLabel.setEnabled(flag);
	 	}
		
	 	if(rightBottomButton.getId()==id)
	 	{
	 		rightBottomButton.setEnabled(flag);
	 		rightBottomLabel.setEnabled(flag);
	 	}
	
	 	if(multipleButton.getId()==id)
	 	{
	 		multipleButton.setEnabled(flag);
	 		multipleLabel.setEnabled(flag);
	 	}
	
	 	if(topBottomButton.getId()==id)
	 	{
	 		topBottomButton.setEnabled(flag);
	 		topBottomLabel.setEnabled(flag);
	 	}
		
	 	if(leftRightButton.getId()==id)
	 	{
	 		leftRightButton.setEnabled(flag);
	 		leftRightLabel.setEnabled(flag);
	 	}
		
	 	if(rightLeftButton.getId()==id)
	 	{
	 		rightLeftButton.setEnabled(flag);
	 		rightLeftLabel.setEnabled(flag);
	 	}
		
	 	if(bottomTopButton.getId()==id)
	 	{
	 		bottomTopButton.setEnabled(flag);
	 		bottomTopLabel.setEnabled(flag);
	 	}
 	}

 	/**
 	 * Reads the spinner even while it is disabled, so a value comes back whatever structure is
 	 * selected.
 	 */
 	public int getNumberOfColumns()
 	{
	 	return spinControl.getNumberOfPeople();
 	}

 	public void setNumberOfColumns(int numberOfColumns)
 	{
		// Only sets the value; the spinner's enabled state still follows the structure selection.
		spinControl.setNumberOfPeople(numberOfColumns);
	}

	/* Each set bit disables one orientation button */
	public void setOrientationFlags( int disableFlag )
 	{
	 	// Clear bits never re-enable a button.
	 	if( (disableFlag & Constants.DISABLE_TOP_TO_BOTTOM) != 0)
	 		setButtonStatus(CArrange.TOP_TO_BOTTOM, false);
		 
	 	if( (disableFlag & Constants.DISABLE_BOTTOM_TO_TOP) != 0)
	 		setButtonStatus(CArrange.BOTTOM_TO_TOP, false);
		
	 	if( (disableFlag & Constants.DISABLE_LEFT_TO_RIGHT) != 0)
		 	setButtonStatus(CArrange.LEFT_TO_RIGHT, false);
		
	 	if((disableFlag & Constants.DISABLE_RIGHT_TO_LEFT) != 0)
	 		setButtonStatus(CArrange.RIGHT_TO_LEFT, false);
 	}

 	/**
 	 * An id that matches no button keeps the previous selection. The column spinner is enabled
 	 * only for the Multiple layout.
 	 */
 	public void setStructure(int which)
	{
	 	if(structureSelect != null)
	 		structureSelect.press(false);	// pressed again below if it stays selected
	 	if(singleButton.getId()==which)
	 	{
		 	structureSelect = singleButton;
		 	spinControl.setEnabled(false);
	 	}
	
	 	if(staggeredButton.getId()==which)
	 	{
		 	structureSelect = staggeredButton;
		 	spinControl.setEnabled(false);
	 	}
		
	 	if(leftTopButton.getId()==which)
	 	{  		
		 	structureSelect = leftTopButton;
		 	spinControl.setEnabled(false);
	 	}
		
	 	if(rightBottomButton.getId()==which)
	 	{
		 	structureSelect = rightBottomButton;
		 	spinControl.setEnabled(false);
	 	}
		
	 	if(multipleButton.getId()==which)
	 	{
		 	structureSelect = multipleButton;
		 	spinControl.setEnabled(true);
	 	}
				
	 	// When which matched nothing, this re-presses the previous selection, undoing the
	 	// press(false) above.
	 	if(structureSelect != null)
	 	{
	 		structureSelect.press(true);
		 	structureSelect.repaint();
	 	}
	}
	
 	/**
 	 * Same flow as setStructure, but for the orientation group and with no spinner to update. An
 	 * id that matches no button keeps and re-presses the previous selection.
 	 */
 	public void setOrientation(int which)
 	{
	 	if(orientationSelect != null)
	 		orientationSelect.press(false);	// pressed again below if it stays selected
	 	if(topBottomButton.getId()==which)
		 	orientationSelect = topBottomButton;
		
	 	if(leftRightButton.getId()==which)
		 	orientationSelect = leftRightButton;
	
	 	if(rightLeftButton.getId()==which)
		 	orientationSelect = rightLeftButton;
		
	 	if(bottomTopButton.getId()==which)
		 	orientationSelect = bottomTopButton;
			
	 	if(orientationSelect != null)
	 	{
	 		orientationSelect.press(true);
		 	orientationSelect.repaint();
	 	}
	}

	/**
	 * Returns the id of the selected structure button, or -1 before any selection exists.
	 */
	public int getStructure()
	{
	 	if(structureSelect != null)
	 		return structureSelect.getId();
	
	 	return -1;
	}

 	public int getOrientation()
 	{
	 	if(orientationSelect != null)
	 		return orientationSelect.getId();
		
	 	return -1;
	}
	
	/* 0 = OK, 1 = Cancel */
 	private int exitStatus = 1;
  	/**
  	 * OK and Cancel set exitStatus and hide the dialog, which lets the modal show return. Image
  	 * buttons update the selection of the group given by their type. OK and Cancel are plain
  	 * JButtons, so they never enter the CImageButton branch.
  	 */
  	public void actionPerformed(ActionEvent e)
   	{
   		CImageButton newButton;
   	
		if(e.getSource() == okButton)
		{
			exitStatus = 0;
			setVisible(false);		
		}
		
		if(e.getSource() == cancelButton)
		{
			exitStatus = 1;
			setVisible(false);		
		}
		
		if(e.getSource() instanceof CImageButton)
		{
			newButton = (CImageButton)e.getSource();
			
			if(newButton.getType() == 0)
			{
		   		// Clicking the button that is already selected returns at once, leaving the
		   		// selection and spinner untouched.
		   		if(newButton == structureSelect)
		   			return;
					
		   		if(structureSelect != null)
		   		{
		   			// Only the old button is released here; this method makes no press call on the
		   			// clicked one.
		   			structureSelect.press(false);
		   			structureSelect.repaint();
		    	}
		   		// The spinner applies only to the Multiple layout.
		   		if(newButton == multipleButton)
		   			spinControl.setEnabled(true);
		   		else
		   			spinControl.setEnabled(false);   				
		   	
		   		structureSelect = newButton; 				
			}
		
			if(newButton.getType() == 1)
			{
		   		if(newButton == orientationSelect)
		   			return;
					
		   		if(orientationSelect != null)
		   		{
		   			orientationSelect.press(false);
		   			orientationSelect.repaint();
		    	}
		   		// Orientation clicks leave the spinner as it is.
		   		orientationSelect = newButton; 				
			}
		}
	}
}
