/*
 * Shows a modal dialog that asks how many staff to insert and keeps the count for the caller to
 * read once the dialog has hidden itself. The constructor places a label, a CSpinner and Ok and
 * Cancel buttons at fixed positions and routes all their actions through one listener. Ok and the
 * spinner's action both take the spinner's count, storing 1 for 0, and set the status to 0. Cancel
 * or closing the window set the status to 1 and leave the count alone.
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
import java.awt.event.WindowEvent;

public class CInsertStaffDialog extends JDialog
{
	public CInsertStaffDialog(Frame parent, boolean modal, int x, int y)
	{
		// The modal argument is not passed on, so the dialog is always modal, and setVisible(true)
		// blocks the caller until one of the handlers hides it.
		super(parent, true);
		getContentPane().setLayout(null);
		setVisible(false);
		setSize(getInsets().left + getInsets().right + 325, getInsets().top + getInsets().bottom + 80);

		setResizable(false);

		setLocation(x,y);

		numberOfStaffLabel = new JLabel ("Number of staff to insert:");
		numberOfStaffLabel.setBounds (getInsets().left + 4, getInsets().top + 14, 170, 20);

		getContentPane().add (numberOfStaffLabel);

		insertStaffOkButton = new JButton ("Ok");
		insertStaffOkButton.setText ("Ok");
		insertStaffOkButton.setBounds (getInsets().left + 246, getInsets().top + 16, 73, 23);

		getContentPane().add (insertStaffOkButton);

		insertStaffCancelButton = new JButton ("Cancel");
		insertStaffCancelButton.setBounds (getInsets().left + 246, getInsets().top + 45, 73, 23);

		getContentPane().add (insertStaffCancelButton);

		numberOfStaffSpinner = new CSpinner();
		numberOfStaffSpinner.setBounds (getInsets().left + 172, getInsets().top + 17, 61, 19);

		getContentPane().add (numberOfStaffSpinner);

		// Only the stored count is set to 1; the spinner keeps its own value.
		setCurrentNumberOfStaff(1);

		setTitle ("Insert Staff");

		addWindowListener (new SymWindow (this));

		CInsertStaffDialogAction lSymAction = new CInsertStaffDialogAction();
		numberOfStaffSpinner.addActionListener (lSymAction);
		insertStaffOkButton.addActionListener (lSymAction);
		insertStaffCancelButton.addActionListener (lSymAction);
	    }

	static class SymWindow extends java.awt.event.WindowAdapter
	    {
		private CInsertStaffDialog dialog;

		SymWindow(CInsertStaffDialog adaptee)
		    {
			this.dialog = adaptee;
		    }

		public void windowClosing(WindowEvent event)
		    {
			Object object = event.getSource ();
			if (object == dialog) dialog.CInsertStaffDialog_WindowClosing (event);
		    }
	    }

	public void addNotify()
	    {
		// The size is read before the peer exists; afterwards the dialog grows by the new insets,
		// and each direct child moves by the left and top insets. fComponentsAdjusted stops this
		// from repeating on later calls.
		Dimension d = getSize();

		super.addNotify ();

		if (fComponentsAdjusted) return;

		// adjust the size of the dialog to account for the size of the frame

		setSize (getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);

		// adjust the position of all the components

		Component components[] = getComponents ();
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
	JLabel numberOfStaffLabel;
	JButton insertStaffOkButton;
	JButton insertStaffCancelButton;
	CSpinner numberOfStaffSpinner;

	/**
	 * Closing the window counts as Cancel.
	 */
	void CInsertStaffDialog_WindowClosing(WindowEvent event)
	{
		PRESS_STATUS = 1;
		setVisible(false);
	}

	public void setCurrentNumberOfStaff(int num)
	{
		numberOfStaff = num;
	}

	public final int getNumberOfStaff()
	{
		return numberOfStaff;
	}

	public final int getDialogStatus()
	{
		return PRESS_STATUS;
	}

	class CInsertStaffDialogAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			// Ok and the spinner's action run the same steps: a spinner at 0 gives numberOfStaff
			// 1, and a spinner at 4 gives 4.
			if (object == insertStaffOkButton)
			{
				PRESS_STATUS = 0;
				if (numberOfStaffSpinner.getNumberOfPeople() != 0)
					numberOfStaff = numberOfStaffSpinner.getNumberOfPeople();
				else
					numberOfStaff = 1;
				setVisible(false);
			}
			else if (object == insertStaffCancelButton)
			{
				// Cancel keeps numberOfStaff as it was.
				PRESS_STATUS = 1;
				setVisible(false);
			}
			else
			{
				PRESS_STATUS = 0;
				if (numberOfStaffSpinner.getNumberOfPeople() != 0)
					numberOfStaff = numberOfStaffSpinner.getNumberOfPeople();
				else
					numberOfStaff = 1;
				setVisible(false);
			}
		}
	}

	/**
	 * 0 means accepted and 1 means cancelled. It starts at 0.
	 */
	private int PRESS_STATUS = 0;
	private int numberOfStaff = 1;
}
