/*
 * A modal dialog asks how many subordinates to insert, using a spinner and Ok and Cancel buttons
 * placed at fixed pixel positions. Its own actionPerformed listens to both buttons and to the
 * spinner, and a window adapter handles the close box. Each path records a press status and hides
 * the dialog. When the modal display returns, the caller can read getDialogStatus (0 for accepted,
 * 1 for cancelled or closed) and getNumberOfSubordinates.
 */
package com.zenvemex.orbet.uielements;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CInsertSubordinateDialog extends JDialog implements ActionListener 
{
	/**
	 * Starts at 0, so reading the status before any button or close event reports acceptance.
	 */
	private int 	ID_PRESS_STATUS = 0;
	static class SymWindow extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            // Only closing events from the owning dialog are forwarded, and the dialog treats them
            // as a cancel.
            if(object == owner)
                owner.CInsertSubordinateDialog_WindowClosing(event);
        }

	    SymWindow(CInsertSubordinateDialog adaptee)
	    {
            owner = null;
	        owner = adaptee;
	    }

        private CInsertSubordinateDialog owner;
    }


    public CInsertSubordinateDialog(Frame parent, boolean modal, int rootXPixel, int rootYPixel)
    {
        // The dialog is always modal because the modal argument is never passed on.
        super(parent, true);
        getContentPane().setLayout(null);
        setVisible(false);
        setLocation(rootXPixel, rootYPixel);
        // The client area is 332 by 80 pixels, and the insets are added so the window border does
        // not take space from it.
        setSize(getInsets().left + getInsets().right + 332, getInsets().top + getInsets().bottom + 80);
        setResizable(false);
        numberOfSubordinatesLabel = new JLabel("Subordinates to insert:");
        numberOfSubordinatesLabel.setBounds(getInsets().left + 4, getInsets().top + 14, 170, 20);
        getContentPane().add(numberOfSubordinatesLabel);
        insertSubOkButton = new JButton("Ok");
        insertSubOkButton.setBounds(getInsets().left + 246, getInsets().top + 16, 73, 23);
        getContentPane().add(insertSubOkButton);
        insertSubCancelButton = new JButton("Cancel");
        insertSubCancelButton.setBounds(getInsets().left + 246, getInsets().top + 45, 73, 23);
        getContentPane().add(insertSubCancelButton);
        numberOfSubordinateSpinner = new CSpinner();
        numberOfSubordinateSpinner.setBounds(getInsets().left + 172, getInsets().top + 17, 61, 19);
        getContentPane().add(numberOfSubordinateSpinner);
        numberOfSubordinateSpinner.addActionListener(this);
        // The stored count starts at 1, but the spinner is not set to match, so Ok returns the
        // spinner's own starting value.
        setCurrentNumberOfSubordinates(1);
        setTitle("Insert Subordinate");
        addWindowListener(new SymWindow(this));
        insertSubOkButton.addActionListener(this);
        insertSubCancelButton.addActionListener(this);
	}

    public void addNotify()
    {
        Dimension d = getSize();
        super.addNotify();
        // The inset adjustment runs only once, so a later addNotify does not grow the dialog or
        // shift the components a second time.
        if(fComponentsAdjusted)
            return;
        setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
        Component components[] = getComponents();
        for(int i = 0; i < components.length; i++)
        {
            Point p = components[i].getLocation();
            // Each component moves right by the left inset and down by the top inset; for example,
            // insets of 4 move a component at (10, 20) to (14, 24).
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }

        fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted;
    JLabel numberOfSubordinatesLabel;
    JButton insertSubOkButton;
    JButton insertSubCancelButton;
    private CSpinner numberOfSubordinateSpinner;
    private int      numberOfSubordinates;
	public void actionPerformed(ActionEvent  event) 
	{
	    Object object = event.getSource();
	    if(object == insertSubOkButton) 
	    {
	    	ID_PRESS_STATUS = 0;
	        if(numberOfSubordinateSpinner.getNumberOfPeople() == 0)
	        	numberOfSubordinates = 0;
	        else
	        	numberOfSubordinates = numberOfSubordinateSpinner.getNumberOfPeople();
	        setVisible(false);
	    }
	    // This test is not chained to the Ok test with else, so any source other than Cancel, Ok
	    // included, reaches the else branch. Spinner events therefore also accept the current
	    // count and close the dialog.
	    if(object == insertSubCancelButton) 
	    {
	    	ID_PRESS_STATUS = 1;
	        setVisible(false);
	    } 
	    else 
	    {
	    	ID_PRESS_STATUS = 0;
	        if(numberOfSubordinateSpinner.getNumberOfPeople() == 0)
	        	numberOfSubordinates = 0;
	        else
	        	numberOfSubordinates = numberOfSubordinateSpinner.getNumberOfPeople();
	        setVisible(false);
	    }
	}
	
    void CInsertSubordinateDialog_WindowClosing(WindowEvent event)
    {
    	// Closing the window acts like Cancel and leaves the stored count unchanged.
    	ID_PRESS_STATUS = 1;
        setVisible(false);
    }

 public void setCurrentNumberOfSubordinates(int subs)
 {
 	numberOfSubordinates = subs;
 	}

 	public final int getNumberOfSubordinates()
 {
 	return numberOfSubordinates;
 	}

 	void insertSubOkButton_MouseClick(MouseEvent event)
 {
 	ID_PRESS_STATUS = 0;
 	// This copies the spinner value without the zero test that actionPerformed uses, which gives
 	// the same result.
 	numberOfSubordinates = numberOfSubordinateSpinner.getNumberOfPeople();
 	setVisible(false);
 	}

 	void insertSubCancelButton_MouseClick(MouseEvent event)
 	{
 	ID_PRESS_STATUS = 1;
 	setVisible(false);
 }
 	
 	public final int getDialogStatus()
 	{
 		return ID_PRESS_STATUS;
 	}
}
