package com.zenvemex.orbet.uielements;

import java.awt.Font;
import java.awt.event.KeyEvent;

/**
 * Numeric spinner: a text field with an 11 px scroll bar on its right. numberOfPeople holds the
 * last accepted value.
 */
public class CSpinner extends javax.swing.JPanel implements java.awt.event.AdjustmentListener
{
	private javax.swing.JTextField textfield;
	private javax.swing.JScrollBar scrollbar;
	private java.awt.Rectangle sizeOfSpinner;
	// current value
	private int numberOfPeople;
	// maximum number of digits
	private int maximumDigits;
	// the lowest number
	private int minimumValue;
	// the highest number
	private int maximumValue;
	// step value
	private int incrementValue;

	// key codes that may not be typed into the field
	private java.util.Vector punctuation;


	/**
	 * Filters keys typed into the field. The 3-character limit here is fixed and does not follow
	 * maximumDigits.
	 */
	static class SpinnerKeyAdapter extends java.awt.event.KeyAdapter {
		private CSpinner owner;

		SpinnerKeyAdapter(CSpinner adaptee) {
			this.owner = adaptee;
		}


		public void keyPressed(KeyEvent event) {
			int keycode = event.getKeyCode();

			//The first part allows a backspace to be used even if the field is full
			if (!((keycode == KeyEvent.VK_BACK_SPACE) && (owner.textfield.getText().length() == 3)) && (keycode != KeyEvent.VK_HOME) && (keycode != KeyEvent.VK_END)) //allow backspace and other keys that don't affect text
			{
				// If the length of the field is 3 digits then only allow the cursor keys and delete
				if ((owner.textfield.getText().length() == 3) && (keycode != KeyEvent.VK_LEFT)
						&& (keycode != KeyEvent.VK_RIGHT) && (keycode != KeyEvent.VK_UP) && (keycode != KeyEvent.VK_DOWN) && (keycode != KeyEvent.VK_DELETE)
						&& ((owner.textfield.getSelectedText() == null) || (owner.textfield.getSelectedText().compareTo("") == 0)))
					event.consume();

				// Space, A–Z and the other key codes listed in the constructor are always blocked.
				if (owner.punctuation.contains(new Integer(keycode))) {
					event.consume();
				}
				if ((keycode >= 48) && (keycode <= 57)) //block shifted digits
				{
					if (event.getModifiers() == java.awt.event.InputEvent.SHIFT_MASK) {
						event.consume();
					}
				}

				// keyPressed runs before the key's character reaches the field, so this parses the
				// text as it was before this keystroke. Empty or non-numeric text keeps the old
				// value.
				try {
					owner.numberOfPeople = Integer.parseInt(owner.textfield.getText());
				} catch (java.lang.NumberFormatException e) {}
			}

		}
	}

	static class SpinnerMouse extends java.awt.event.MouseAdapter {
		private CSpinner owner;

		SpinnerMouse(CSpinner adaptee) {
			this.owner = adaptee;
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
			spinnerMouseEntered(e);

		}

		public void mouseExited(java.awt.event.MouseEvent e) {
			spinnerMouseExited(e);

		}

		public void spinnerMouseEntered(java.awt.event.MouseEvent event) {
			// Draws a hover outline on the parent around this panel's recorded bounds. On exit the
			// same rectangle is redrawn in the background colour to erase it.
			java.awt.Graphics g = ((java.awt.Component) owner).getParent().getGraphics();
			java.awt.Color oldColor = g.getColor();
			java.awt.Rectangle okButtonSize = owner.getBounds();

			g.setColor(java.awt.Color.black);
			g.drawRect(okButtonSize.x - 1, okButtonSize.y - 1, okButtonSize.width + 1, okButtonSize.height - 2);
			g.setColor(oldColor);
		}

		public void spinnerMouseExited(java.awt.event.MouseEvent event) {
			java.awt.Graphics g = ((java.awt.Component) owner).getParent().getGraphics();
			java.awt.Color backGround = ((java.awt.Component) owner).getBackground();
			java.awt.Color oldColor = g.getColor();
			java.awt.Rectangle okButtonSize = owner.getBounds();

			g.setColor(backGround);
			g.drawRect(okButtonSize.x - 1, okButtonSize.y - 1, okButtonSize.width + 1, okButtonSize.height - 2);
			g.setColor(oldColor);
		}
	}

	class SpinnerAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			numberOfPeopleTextfield_EnterHit(event);
		}
	}

	static class SpinnerFocus extends java.awt.event.FocusAdapter {
		private CSpinner owner;

		SpinnerFocus(CSpinner adaptee) {
			this.owner = adaptee;
		}

		public void focusLost(java.awt.event.FocusEvent event) {
			// An empty field is filled with minimumValue, so later parsing finds a number.
			if (owner.textfield.getText().length() == 0)
				owner.textfield.setText(Integer.toString(owner.minimumValue));
			((java.awt.Component) owner).transferFocus();
		}

		public void focusGained(java.awt.event.FocusEvent event) {
			// Select everything so the next typed digits replace the whole value.
			if (owner.textfield.getText().length() != 0)
				owner.textfield.selectAll();
			else {
				owner.textfield.setText(Integer.toString(owner.minimumValue));
				owner.textfield.selectAll();
			}
		}
	}

	public CSpinner(int minvalue, int maxvalue, int digits, int incrementvalue) {


		super();

		maximumDigits = digits;
		minimumValue = minvalue;
		maximumValue = maxvalue;
		incrementValue = incrementvalue;

		textfield = new javax.swing.JTextField(Integer.toString(minvalue));
		this.numberOfPeople = minvalue;
		scrollbar = new javax.swing.JScrollBar();

		this.setLayout(null);

		this.add(textfield);
		textfield.setColumns(3);
		this.add(scrollbar);
		// adjustmentValueChanged shows 101 - value, so the scroll bar runs from the value that
		// stands for maxvalue to the one that stands for minvalue (its maximum counts the 10 of its
		// visible amount), starts at the minvalue end and steps by incrementvalue.
		scrollbar.setMinimum(101 - maxvalue);
		scrollbar.setMaximum(111 - minvalue);
		scrollbar.setValue(101 - minvalue);
		scrollbar.setUnitIncrement(incrementvalue);

		punctuation = new java.util.Vector();
		punctuation.addElement(new Integer(KeyEvent.VK_SPACE));
		for (int i = KeyEvent.VK_A; i <= KeyEvent.VK_Z; i = i + 1) {
			punctuation.addElement(new Integer(i));
		}
		for (int i = 186; i < 193; i = i + 1) {
			punctuation.addElement(new Integer(i));
		}
		for (int i = 219; i < 223; i = i + 1) {
			punctuation.addElement(new Integer(i));
		}

		// This replaces the 3 columns set above.
		textfield.setColumns(digits);

		textfield.addActionListener(new CSpinner.SpinnerAction());

		textfield.addKeyListener(new CSpinner.SpinnerKeyAdapter(this));
		textfield.addFocusListener(new CSpinner.SpinnerFocus(this));
		scrollbar.addAdjustmentListener(this);

	}

	public CSpinner() {
		this(1, 100, 3, 1);
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		textfield.setEnabled(b);
		scrollbar.setEnabled(b);
		textfield.setEditable(b);

	}

	public void adjustmentValueChanged(java.awt.event.AdjustmentEvent adjustmentEvent) {
		// The scroll bar is inverted: moving toward its minimum raises the displayed number.
		textfield.setText(Integer.toString(101 - adjustmentEvent.getValue()));
		numberOfPeople = Integer.parseInt(textfield.getText());
	}

	/**
	 * Enter accepts only values within minimumValue..maximumValue. Out-of-range or non-numeric
	 * text stays in the field but is not stored.
	 */
	void numberOfPeopleTextfield_EnterHit(java.awt.event.ActionEvent event) {
		int nop;

		if (textfield.getText().length() != 0) // Ignore an empty text field
		{
			try {
				nop = Integer.parseInt(textfield.getText());
			} catch (java.lang.NumberFormatException e) {
				return;
			}

			if (nop > maximumValue) // Do not allow range violations
				return;
			if (nop < minimumValue) // Do not allow range violations
				return;
			numberOfPeople = nop;
		}
	}

	/**
	 * This reads the field directly, bypassing the range checks. Empty or non-numeric text gives
	 * the last accepted value.
	 */
	public int getNumberOfPeople() {
		// Incase someone tries to get the value midway through typing a new value, get the value from the edit box

		try {
			numberOfPeople =  Integer.parseInt(textfield.getText());
		} catch (java.lang.NumberFormatException e) {}

		return numberOfPeople;
	}

	public void setNumberOfPeople(int value) {
		// Only the lower bound is checked here.
		if (value < minimumValue)
			return;
		numberOfPeople = value;
		textfield.setText(Integer.toString(numberOfPeople));
		scrollbar.setValue(101 - value);
	}

	public final int getIncrementValue() {
		return incrementValue;
	}

	public void setIncrementValue(int value) {
		incrementValue = value;
		scrollbar.setUnitIncrement(value);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		((java.awt.Component) textfield).setBounds(0, 0, width - 11, height);
		textfield.setFont(new Font("Dialog", Font.PLAIN, 10));

		((java.awt.Component) scrollbar).setBounds(width - 11, 0, 11, height);

		// getBounds returns this rectangle, so it is null until setBounds has run.
		sizeOfSpinner = new java.awt.Rectangle(x, y, width, height);
	}

	public java.awt.Rectangle getBounds() {
		return sizeOfSpinner;
	}

	public void addActionListener(java.awt.event.ActionListener listener) {
		textfield.addActionListener(listener);
	}

}
