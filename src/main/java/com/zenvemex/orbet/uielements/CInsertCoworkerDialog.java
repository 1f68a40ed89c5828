/*
 * Shows a small dialog that asks how many coworkers to insert and on which side, Left or Right,
 * and keeps the answer for the caller to read once the dialog has hidden itself. The constructor
 * places a label, a CSpinner, two grouped radio buttons and Ok and Cancel buttons at fixed
 * positions, then wires the nested listener classes to them. Ok or the spinner's action store the
 * count and side and set the status to 0. Cancel, Escape on a radio, or closing the window set the
 * status to 1. The caller reads getDialogStatus first, then getNumberOfCoworkers and getSide.
 */
package com.zenvemex.orbet.uielements;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

public class CInsertCoworkerDialog extends JDialog
{
	public CInsertCoworkerDialog(Frame parent, boolean modal, int x, int y)
	    {
		super(parent, modal);
		getContentPane().setLayout(null);
		setVisible(false);
		// The layout is null, so every size and position set below is absolute and offset by the
		// insets as they are at this point.
		setSize(getInsets().left + getInsets().right + 341, getInsets().top + getInsets().bottom + 111);

		setLocation(x, y);

		setResizable(false);

		insertCoworkerNumberLabel = new JLabel ("Number of coworkers to insert:");
		insertCoworkerNumberLabel.setBounds (getInsets().left + 6, getInsets().top + 17, 178, 18);

		getContentPane().add (insertCoworkerNumberLabel);

		numberOfCoworkersSpinner = new CSpinner();
		getContentPane().add (numberOfCoworkersSpinner);
		numberOfCoworkersSpinner.setBounds (getInsets().left + 188, getInsets().top + 17, 55, 23);

		insertCoworkerGroup = new ButtonGroup();
		insertCoworkerLeftRadio = new JRadioButton ("Left", true);
		insertCoworkerGroup.add(insertCoworkerLeftRadio);
		insertCoworkerLeftRadio.setBounds (getInsets().left + 6, getInsets().top + 50, 50, 16);

		getContentPane().add (insertCoworkerLeftRadio);

		insertCoworkerRightRadio = new JRadioButton ("Right", false);
		insertCoworkerGroup.add(insertCoworkerRightRadio);
		insertCoworkerRightRadio.setBounds (getInsets().left + 6, getInsets().top + 79, 53, 16);

		getContentPane().add (insertCoworkerRightRadio);

		insertCoworkerOkButton = new JButton ("Ok");
		insertCoworkerOkButton.setBounds (getInsets().left + 256, getInsets().top + 17, 77, 26);

		getContentPane().add (insertCoworkerOkButton);

		insertCoworkerCancelButton = new JButton ("Cancel");
		insertCoworkerCancelButton.setBounds (getInsets().left + 256, getInsets().top + 52, 77, 26);

		getContentPane().add (insertCoworkerCancelButton);

		setTitle ("Insert Coworkers");
		setResizable(false);

		addWindowListener (new InsertCoworkerWindow (this));
			
		// One action listener serves the spinner and both buttons and tells them apart by event
		// source, so a new source added here falls into the spinner branch.
		CInsertCoworkerDialogAction action = new CInsertCoworkerDialogAction ();
		numberOfCoworkersSpinner.addActionListener (action);
		insertCoworkerOkButton.addActionListener (action);
		insertCoworkerCancelButton.addActionListener (action);

		// Both radios share this mouse listener, while each radio gets its own key and focus
		// listener; all of them hold a reference back to this dialog.
		CInsertCoworkerMouse mAction = new CInsertCoworkerMouse (this);
		insertCoworkerLeftRadio.addMouseListener (mAction);
		insertCoworkerLeftRadio.addKeyListener (new InsertCoworkerAdapter (this));
		insertCoworkerLeftRadio.addFocusListener (new InsertCoworkerFocus (this));
		insertCoworkerRightRadio.addMouseListener (mAction);
		insertCoworkerRightRadio.addKeyListener (new InsertCoworkerAdapter (this));
		insertCoworkerRightRadio.addFocusListener (new InsertCoworkerFocus (this));
	    }

	public void addNotify()
	    {
		// The size is read before super.addNotify because creating the native peer can change the
		// insets used below.
		Dimension d = getSize();

		super.addNotify ();

		// fComponentsAdjusted makes the resize and the shift run once; without it, each later
		// addNotify would grow the dialog by the insets again and move each child further.
		if (fComponentsAdjusted)
			return;

		// adjust the size of the dialog to account for the size of the frame

		setSize (getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);

		// adjust the position of all the components

		Component components[] = getComponents ();
		// Each direct child of the dialog is shifted right by the left inset and down by the top
		// inset.
		for (int i = 0; i < components.length; i++)
		    {
			Point p = components[i].getLocation ();
			p.translate (getInsets().left, getInsets().top);
			components[i].setLocation (p);
		    }

		// used to prevent repeatedly resizing the components

		fComponentsAdjusted = true;
	    }

	// Used for addNotify check.

	boolean fComponentsAdjusted = false;
	JLabel insertCoworkerNumberLabel;
	JButton insertCoworkerOkButton;
	JButton insertCoworkerCancelButton;
	JRadioButton insertCoworkerLeftRadio;
	ButtonGroup insertCoworkerGroup;
	JLabel insertCoworkerLeftRadioLabel;
	JRadioButton insertCoworkerRightRadio;
	JLabel insertCoworkerRightRadioLabel;

	static class InsertCoworkerWindow extends java.awt.event.WindowAdapter
	    {
		private CInsertCoworkerDialog dialog;

		InsertCoworkerWindow(CInsertCoworkerDialog adaptee)
		    {
			this.dialog = adaptee;
		    }

		public void windowClosing(WindowEvent event)
		    {
			Object object = event.getSource ();
			if (object == dialog) dialog.CInsertCoworkerDialog_WindowClosing (event);
		    }
	    }

	class CInsertCoworkerDialogAction implements ActionListener
	    {
		public void actionPerformed(ActionEvent event)
		    {
			Object object = event.getSource();
			if (object == insertCoworkerOkButton)
			    insertCoworkerOkButton_ActionClick (event);
			else if (object == insertCoworkerCancelButton)
			    insertCoworkerCancelButton_ActionClick (event);
			else
			    {
				// This branch handles the spinner's action. It accepts the count and the side, like
				// Ok, and a count of 0 is taken as 1.
				ID_PRESS_STATUS = 0;
				// position is true when Left is selected.
				position = insertCoworkerLeftRadio.isSelected();
				// A count of 0 is stored as 1, so a spinner at 0 gives 1 and a spinner at 3 gives
				// 3.
				if (numberOfCoworkersSpinner.getNumberOfPeople() != 0)
			    		numberOfCoworkers = numberOfCoworkersSpinner.getNumberOfPeople();
				else
					numberOfCoworkers = 1;
				setVisible(false);
			    }
		    }
	    }

	static class InsertCoworkerAdapter extends java.awt.event.KeyAdapter
	    {
		private CInsertCoworkerDialog dialog;

		InsertCoworkerAdapter(CInsertCoworkerDialog adaptee)
		    {
			this.dialog = adaptee;
		    }

		public void keyPressed(KeyEvent event)
		    {
			int code = event.getKeyCode ();
			// Up and Down both toggle to the other radio, since there are only two; for example,
			// Down while Left has focus selects and focuses Right.
			if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_UP)
			    {
				Object object = event.getSource ();
				if (object == dialog.insertCoworkerLeftRadio)
				    {
					dialog.insertCoworkerRightRadio.setSelected (true);
					dialog.insertCoworkerRightRadio.requestFocus ();
				    }
				else if (object == dialog.insertCoworkerRightRadio)
				    {
					dialog.insertCoworkerLeftRadio.setSelected (true);
					dialog.insertCoworkerLeftRadio.requestFocus ();
				    }
			    }
			else if (code == KeyEvent.VK_ESCAPE)
			    {
				// Escape counts as Cancel, but it is caught only while a radio has focus, because
				// this key listener is attached to the radios alone.
				dialog.ID_PRESS_STATUS = 1;
				dialog.setVisible (false);
			    }
		    }
	    }

	static class CInsertCoworkerMouse extends java.awt.event.MouseAdapter
	    {
		private CInsertCoworkerDialog dialog;

		CInsertCoworkerMouse(CInsertCoworkerDialog adaptee)
		    {
			this.dialog = adaptee;
		    }

		/**
		 * A click selects and focuses the clicked radio explicitly.
		 */
		public void mouseClicked(MouseEvent event)
		    {
			Object object = event.getSource ();
			if (object == dialog.insertCoworkerLeftRadio)
			    {
				dialog.insertCoworkerLeftRadio.setSelected (true);
				dialog.insertCoworkerLeftRadio.requestFocus ();
			    }
			else if (object == dialog.insertCoworkerRightRadio)
			    {
				dialog.insertCoworkerRightRadio.setSelected (true);
				dialog.insertCoworkerRightRadio.requestFocus ();
			    }
		    }
	    }

	static class InsertCoworkerFocus extends java.awt.event.FocusAdapter
	    {
		private CInsertCoworkerDialog dialog;

		InsertCoworkerFocus(CInsertCoworkerDialog adaptee)
		    {
			this.dialog = adaptee;
		    }

		public void focusGained(FocusEvent event)
		    {
			// If neither radio is selected, focus is passed on from the dialog.
			if ((dialog.insertCoworkerRightRadio.isSelected() != true)
				&& (dialog.insertCoworkerLeftRadio.isSelected() != true))
			    {
				dialog.transferFocus ();
			    }
		    }
	    }

	void CInsertCoworkerDialog_WindowClosing(WindowEvent event)
	    {
		// Closing the window counts as Cancel.
		ID_PRESS_STATUS = 1;
		setVisible(false);
	    }

	public void setCurrentNumberOfCoworkers(int number)
	{
		// Sets the stored count only, without changing the spinner, so Ok or the spinner's action
		// replaces this value with the spinner's count.
		numberOfCoworkers = number;
	}

	public final int getNumberOfCoworkers()
	{
		return numberOfCoworkers;
	}

	/**
	 * true when Left is selected. Ok and the spinner's Enter set it.
	 */
	public final boolean getSide()
	{
		return position;
	}

	void insertCoworkerOkButton_ActionClick(ActionEvent event)
	    {
		// A count of 0 is stored as 1, and position records whether Left is selected. Both
		// branches end with the status at 0 and the dialog hidden.
		numberOfCoworkers = numberOfCoworkersSpinner.getNumberOfPeople ();
		if (numberOfCoworkers == 0)
		{
		    numberOfCoworkers = 1;
		    if (insertCoworkerLeftRadio.isSelected() != true)
			position = false;
		    else
			position = true;
		    setVisible(false);
		}
		else
		if (insertCoworkerLeftRadio.isSelected() != true)
		    position = false;
		else
		    position = true;
		ID_PRESS_STATUS = 0;
		this.setVisible(false);
	    }

	void insertCoworkerCancelButton_ActionClick(ActionEvent event)
	    {
		ID_PRESS_STATUS = 1;
		this.setVisible(false);
	    }
	
	/**
	 * Returns 0 after Ok or the spinner's action, and 1 after Cancel, Escape or closing the
	 * window. It starts at 0, so it also reports 0 before any of these has run.
	 */
	public final int getDialogStatus() { return ID_PRESS_STATUS; }

	int numberOfCoworkers = 1;
	CSpinner numberOfCoworkersSpinner;
	private int ID_PRESS_STATUS = 0;

	/**
	 * Starts false (Right) even though Left is preselected, and changes only when Ok or the
	 * spinner's action reads the radios.
	 */
	private boolean position = false;
}
