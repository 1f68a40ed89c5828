package com.zenvemex.orbet.uielements;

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
 * Modal dialog with two groups of image buttons: branch structure (type 0, ids 0 to 4) and
 * orientation (type 1, ids 10 to 13). Callers set and read the choice by id, not by button.
 */
public class CBranchStructureDialog  extends JDialog implements ActionListener
{
	private JLabel  label11, label12, label13, label14, label15;
	private CImageButton structureSelect;
	private CImageButton  imageButton11, imageButton12, imageButton13, imageButton14, imageButton15;
	private CSpinner spinControl;
	private JLabel label21, label22, label23, label24;    
	private CImageButton orientationSelect;
	private CImageButton  imageButton21, imageButton22, imageButton23, imageButton24;
	private JButton okButton;
	private JButton cancelButton;
	private Frame parentWindow;
	
	public CBranchStructureDialog( Frame parent, int x, int y)
	{
		// Modal, so showing it blocks the caller until OK or Cancel hides it again.
		super(parent, true);
		setBounds(x, y, 460, 300);
		setTitle("Branch Layout");	
		// With no layout manager, every component below needs an explicit setBounds or it stays
		// zero-sized and is not seen.
		getContentPane().setLayout(null);

		parentWindow = parent;
		structureSelect = null;
		orientationSelect = null;
		
		label11 = new JLabel ("Single");
		label11.setToolTipText("Single");
		label12 = new JLabel ("Stagerred");
		label12.setToolTipText("Staggered");
		label13 = new JLabel ("Left / Top");
 		label13.setToolTipText("Left to top");
		label14 = new JLabel ("Right / Bottom");
 		label14.setToolTipText("Right to bottom");
		label15 = new JLabel ("Multiple");
		label15.setToolTipText("Multiple");
		imageButton11 = new CImageButton(this);
		imageButton12 = new CImageButton(this);
		imageButton13 = new CImageButton(this);
		imageButton14 = new CImageButton(this);
		imageButton15 = new CImageButton(this);
		spinControl = new CSpinner(2, 100,3,2);
		imageButton21 = new CImageButton(this);
		imageButton22 = new CImageButton(this);
		imageButton23 = new CImageButton(this);
		imageButton24 = new CImageButton(this);
		label21 = new JLabel ("Top - bottom");
		label21.setToolTipText("Top to bottom");
		label22 = new JLabel ("Left - right");
		label22.setToolTipText("Left to right");
		label23 = new JLabel ("Right - left");
		label23.setToolTipText("Right to left");
		label24 = new JLabel ("Bottom - top");
		label24.setToolTipText("Bottom to top");
	
		// Ids do not follow screen order: the second button reports 3, the third 1 and the fourth
		// 2. getStructure, setStructure and setButtonStatus all match on these ids.
		imageButton11.setImageFilename("11.gif");
		imageButton11.setId(0);
		imageButton12.setImageFilename("12.gif");	  
		imageButton12.setId(3);  
		imageButton13.setImageFilename("13.gif");
		imageButton13.setId(1);  
		imageButton14.setImageFilename("14.gif");
		imageButton14.setId(2);  
		imageButton15.setImageFilename("15.gif");   	          
		imageButton15.setId(4);
		
		// The type decides which group actionPerformed updates.
		imageButton11.setType(0);
		imageButton12.setType(0);
		imageButton13.setType(0);
		imageButton14.setType(0);
		imageButton15.setType(0);
 
		// Orientation ids from left to right on screen are 10, 13, 12, 11.
		imageButton21.setImageFilename("21.gif");   
		imageButton21.setId(10);   
		imageButton22.setImageFilename("22.gif");   	            
		imageButton22.setId(13);    
		imageButton23.setImageFilename("23.gif");   
		imageButton23.setId(12);   
		imageButton24.setImageFilename("24.gif"); 
		imageButton24.setId(11);  
		 
		imageButton21.setType(1);
		imageButton22.setType(1);
		imageButton23.setType(1);
		imageButton24.setType(1);
  
		okButton    = new JButton("OK");
        cancelButton = new JButton("Cancel");
    
       
        // The controls must be added before the bordered panels p1 and p3. With no layout, earlier
        // children are painted on top, so adding the panels first would cover the buttons.
        getContentPane().add(label11);
		getContentPane().add(label12);
		getContentPane().add(label13);
		getContentPane().add(label14);
		getContentPane().add(label15);
		getContentPane().add(spinControl);
		getContentPane().add(label21);
		getContentPane().add(label22);
		getContentPane().add(label23);
		getContentPane().add(label24);
		getContentPane().add(imageButton11);
		getContentPane().add(imageButton12);
		getContentPane().add(imageButton13);
		getContentPane().add(imageButton14);
		getContentPane().add(imageButton15);
		getContentPane().add(imageButton21);
		getContentPane().add(imageButton22);
		getContentPane().add(imageButton23);
		getContentPane().add(imageButton24);        
		getContentPane().add(okButton);
		getContentPane().add(cancelButton);
   
		JPanel p1 = new JPanel();
		p1.setBorder(new TitledBorder(new LineBorder(Color.black), "Branch Structure"));
		p1.setBounds(10, 10, 440, 125);
		getContentPane().add(p1);
		
		JPanel p3 = new JPanel();
		p3.setBorder(new TitledBorder(new LineBorder(Color.black), "Orientation"));
		p3.setBounds(10, 140, 360, 120);
		getContentPane().add(p3);
		
	
		label11.setBounds(27, 30, 70, 20);
		label12.setBounds(105, 30, 80, 20);
		label13.setBounds(192, 30, 70, 20);
		label14.setBounds(265, 30, 80, 20);
		label15.setBounds(365, 30, 80, 20);
		imageButton11.setBounds(25, 60, 40, 40);		
		imageButton12.setBounds(110, 60, 40, 40);
		imageButton13.setBounds(195, 60, 40, 40);
		imageButton14.setBounds(280, 60, 40, 40);
		imageButton15.setBounds(365, 60, 40, 40);
		spinControl.setBounds(365, 105, 55, 23);
		
		label21.setBounds(20, 160, 80, 20);
		label22.setBounds(107, 160, 80, 20);
		label23.setBounds(192, 160, 75, 20);
		label24.setBounds(270, 160, 80, 20);
		imageButton21.setBounds(30, 190, 40, 40);
		imageButton22.setBounds(115, 190, 40, 40);
		imageButton23.setBounds(200, 190, 40, 40);
		imageButton24.setBounds(285, 190, 40, 40);
		
		okButton.setBounds(373, 170, 75, 30);
		cancelButton.setBounds(373, 215, 75, 30);
			
		okButton.addActionListener(this);
        cancelButton.addActionListener(this);
 		
        imageButton11.addActionListener(this); 
        imageButton12.addActionListener(this); 
        imageButton13.addActionListener(this);
	    imageButton14.addActionListener(this);
	    imageButton15.addActionListener(this);
 
	    imageButton21.addActionListener(this); 
        imageButton22.addActionListener(this); 
        imageButton23.addActionListener(this);
	    imageButton24.addActionListener(this);  
	}
  
 	/**
 	 * 0 after OK, 1 after Cancel; stays 1 if the dialog is closed any other way.
 	 */
 	public int getDialogStatus()
 	{
	 	return exitStatus;
 	}

 	/**
 	 * Enables or disables the button with this id together with its label. An id that matches no
 	 * button changes nothing, and the current selection is left as it is.
 	 */
 	public void setButtonStatus(int id, boolean flag)
 	{
	 	if(imageButton11.getId()==id)
	 	{
	 		imageButton11.setEnabled(flag);
	 		label11.setEnabled(flag);
	 	}
	 	if(imageButton12.getId()==id)
	 	{
	 		imageButton12.setEnabled(flag);
	 		label12.setEnabled(flag);
	 	}
		
	 	if(imageButton13.getId()==id)
	 	{
	 		imageButton13.setEnabled(flag);
	 		label13.setEnabled(flag);
	 	}
		
	 	if(imageButton14.getId()==id)
	 	{
	 		imageButton14.setEnabled(flag);
	 		label14.setEnabled(flag);
	 	}
	
	 	if(imageButton15.getId()==id)
	 	{
	 		imageButton15.setEnabled(flag);
	 		label15.setEnabled(flag);
	 	}
	
	 	if(imageButton21.getId()==id)
	 	{
	 		imageButton21.setEnabled(flag);
	 		label21.setEnabled(flag);
	 	}
		
	 	if(imageButton22.getId()==id)
	 	{
	 		imageButton22.setEnabled(flag);
	 		label22.setEnabled(flag);
	 	}
		
	 	if(imageButton23.getId()==id)
	 	{
	 		imageButton23.setEnabled(flag);
	 		label23.setEnabled(flag);
	 	}
		
	 	if(imageButton24.getId()==id)
	 	{
	 		imageButton24.setEnabled(flag);
	 		label24.setEnabled(flag);
	 	}
 	}

 	/**
 	 * Returns the spinner value whatever structure is selected.
 	 */
 	public int getNumberOfColumns()
 	{
	 	return spinControl.getNumberOfPeople();
 	}

 	public void setNumberOfColumns(int numberOfColumns)
 	{
		spinControl.setNumberOfPeople(numberOfColumns);
	}

	/* Each set bit disables one orientation button */
	public void setOrientationFlags( int disableFlag )
 	{
	 	// Bit to id: 1 disables 10 (top-bottom), 2 disables 11 (bottom-top), 4 disables 13
	 	// (left-right), 8 disables 12 (right-left). For example, 5 disables top-bottom and
	 	// left-right. Clear bits never re-enable a button.
	 	if( (disableFlag & 1) != 0)	
	 		setButtonStatus(10, false);
		 
	 	if( (disableFlag & 2) != 0)
	 		setButtonStatus(11, false);
		
	 	if( (disableFlag & 4) != 0)
		 	setButtonStatus(13, false);
		
	 	if((disableFlag & 8) != 0)	
	 		setButtonStatus(12, false);
 	}

 	/**
 	 * An id that matches no button keeps the previous selection. The column spinner is enabled
 	 * only for id 4, the Multiple layout.
 	 */
 	public void setStructure(int which)
	{
	 	if(structureSelect != null)
	 		structureSelect.press(false);	// pressed again below if it stays selected
	 	if(imageButton11.getId()==which)
	 	{
		 	structureSelect = imageButton11;
		 	spinControl.setEnabled(false);
	 	}
	
	 	if(imageButton12.getId()==which)
	 	{
		 	structureSelect = imageButton12;
		 	spinControl.setEnabled(false);
	 	}
		
	 	if(imageButton13.getId()==which)
	 	{  		
		 	structureSelect = imageButton13;
		 	spinControl.setEnabled(false);
	 	}
		
	 	if(imageButton14.getId()==which)
	 	{
		 	structureSelect = imageButton14;
		 	spinControl.setEnabled(false);
	 	}
		
	 	if(imageButton15.getId()==which)
	 	{
		 	structureSelect = imageButton15;
		 	spinControl.setEnabled(true);
	 	}
				
	 	if(structureSelect != null)
	 	{
	 		structureSelect.press(true);
		 	structureSelect.repaint();
	 	}
	}
	
 	/**
 	 * Same as setStructure for the orientation group, without the spinner.
 	 */
 	public void setOrientation(int which)
 	{
	 	if(orientationSelect != null)
	 		orientationSelect.press(false);	// pressed again below if it stays selected
	 	if(imageButton21.getId()==which)
		 	orientationSelect = imageButton21;
		
	 	if(imageButton22.getId()==which)
		 	orientationSelect = imageButton22;
	
	 	if(imageButton23.getId()==which)
		 	orientationSelect = imageButton23;
		
	 	if(imageButton24.getId()==which)
		 	orientationSelect = imageButton24;
			
	 	if(orientationSelect != null)
	 	{
	 		orientationSelect.press(true);
		 	orientationSelect.repaint();
	 	}
	}

	/**
	 * -1 while no structure has been selected.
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
  	 * OK and Cancel only set exitStatus and hide the dialog. The selections are read afterwards
  	 * through the getters.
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
		   		// A click on the button that is already selected returns here, so it is not
		   		// released.
		   		if(newButton == structureSelect)
		   			return;
					
		   		// Release the previous button of this group before recording the new one.
		   		if(structureSelect != null)
		   		{
		   			structureSelect.press(false);
		   			structureSelect.repaint();
		    	}
		   		// The spinner applies only to the Multiple layout (imageButton15).
		   		if(newButton == imageButton15)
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
		   		orientationSelect = newButton; 				
			}
		}
	}
}
