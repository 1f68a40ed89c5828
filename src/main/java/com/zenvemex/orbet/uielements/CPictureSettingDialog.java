package com.zenvemex.orbet.uielements;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dialog for selecting picture display settings.
 *
 */
class CPictureSettingDialog extends Dialog implements ActionListener
{
	/**
	 * All options share one group, so exactly one is selected at a time; Tile starts selected.
	 */
	private CheckboxGroup settings;
	private Checkbox option1,option2,option3,option4,option5;
	private Checkbox openedWith;	// restored by Cancel
	private CTextButton okButton;
	private CTextButton cancelButton;
       
	/**
	 * Constructor to create the dialog.
	 * 
	 * @param	parent 	the parent frame
	 * @param	x the x position
	 * @param	y the y position
	 */
	public CPictureSettingDialog(Frame parent,int x,int y)
	{
		super(parent, true);	    					
		this.setTitle("Picture Settings");		
		this.setBounds(x,y,320,200);
		// With a null layout, every component below needs its own setBounds.
		setLayout(null);		
				
		// Create checkboxes
		settings 		= new CheckboxGroup();
		option1 		= new Checkbox("Tile",settings,true);
		option2 		= new Checkbox("Brick Horizontally",settings,false);
		option3 		= new Checkbox("Brick Vertically",settings,false);
		option4 		= new Checkbox("Stretch/Shrink to fit Area",settings,false);
		option5 		= new Checkbox("Scale to fit area",settings,false);
						
		// Buttons
		okButton 		= new CTextButton(parent);
		okButton.setText("Ok");
				
		cancelButton 	= new CTextButton(parent);
		cancelButton.setText("Cancel");
				
		// Add components to the dialog
		add(option1);
		add(option2);
		add(option3);
		add(option4);
		add(option5);
		add(okButton);
		add(cancelButton);
						
		// Set positions/size, add listeners
		option1.setBounds(10,30,200,15);
		option2.setBounds(10,50,200,15);
		option3.setBounds(10,70,200,15);
		option4.setBounds(10,90,200,15);
		option5.setBounds(10,110,200,15);
								
		okButton.setBounds(140,150,75,25);
		cancelButton.setBounds(220,150,75,25);
				
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		openedWith = settings.getSelectedCheckbox();
	}
	
	/**
	 * Get the current choice.
	 * 
	 * @return	the selected fill option
	 */
	public int getCurrentChoice()
	{
		// Map the selected checkbox to its index
		Checkbox s = settings.getSelectedCheckbox();
		// Indices follow the option order, from 0 for Tile to 4 for Scale to fit area.
		if ( s == option1 ) {
			return 0;
		}
		else if ( s == option2 ) {
			return 1;
		}
		else if ( s == option3 ) {
			return 2;
		}
		else if ( s == option4 ) {
			return 3;
		}
		else if ( s == option5 ) {
			return 4;
		}

		// Fallback when no checkbox in the group is selected, giving the same result as Tile.
		return 0;
	}

	/**
	 * Button action listener.
	 *
	 * @param evt event
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// OK and Cancel both hide the dialog; Cancel first puts back the option it opened with.
		// Because it is modal, that returns control to the caller waiting in show().
		if(evt.getSource() == okButton) {
			setVisible(false);
		}
		
		if(evt.getSource() == cancelButton) {
			settings.setSelectedCheckbox(openedWith);
			setVisible(false);
		}
	}
}
