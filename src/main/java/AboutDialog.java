/*
 * Shows a modal, fixed-size dialog with three centered text labels, an OK button and an image
 * drawn near its upper-left corner. The constructor places every control at absolute pixel bounds,
 * then wires two listener classes, one for the OK button and one for the window's close box, and
 * both end by disposing the dialog.
 */
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

/**
 * AboutDialog
 */
public class AboutDialog extends JDialog implements SwingConstants
{
	// {{DECLARE_CONTROLS
	JLabel companyLabel;

	JButton okButton;

	JLabel productLabel;

	JLabel versionLabel;

	// }}
	Image img;

	public AboutDialog(JFrame parent)
	{
		// The true flag makes the dialog modal, so showing it blocks input to the parent frame
		// until the dialog is disposed.
		super(parent, true);

		setResizable(false);
		// Toolkit.getImage may finish loading later; paint passes this dialog as the image
		// observer, so it repaints once the picture arrives.
		img = Toolkit.getDefaultToolkit().getImage(getClass().getResource(
				"/images/cqs.gif"));

		// {{INIT_CONTROLS
		getContentPane().setLayout(null);
		// With a null layout, each control below sits at fixed pixel bounds offset by the insets,
		// so the positions stay clear of the window border.
		getContentPane().setSize(
				getInsets().left + getInsets().right + 316,
				getInsets().top + getInsets().bottom + 177);
		companyLabel = new JLabel("Example Software Inc.", JLabel.CENTER);
		companyLabel.setBounds(getInsets().left + 96, getInsets().top + 48, 192, 21);
		getContentPane().add(companyLabel);
		okButton = new JButton("OK");
		okButton.setBounds(getInsets().left + 125, getInsets().top + 120, 66,
				27);
		getContentPane().add(okButton);
		productLabel = new JLabel("ORBET - Organization Charts", JLabel.CENTER);
		productLabel.setBounds(getInsets().left + 96, getInsets().top + 24, 192, 21);
		getContentPane().add(productLabel);
		versionLabel = new JLabel("Version 1.0", JLabel.CENTER);
		versionLabel.setBounds(getInsets().left + 96, getInsets().top + 72, 192, 21);
		getContentPane().add(versionLabel);
		// }}

		// {{REGISTER_LISTENERS
		setTitle("About");
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		// }}
	}

	/**
	 * paint graphics
	 */
	public void paint(Graphics g)
	{
		super.paint(g);
		// The image is drawn after super.paint so it lands on top of the children, 15 by 13 pixels
		// inside the insets.
		g.drawImage(img, getInsets().left + 15, getInsets().top + 13, this);
	}

	/**
	 * window closing event
	 */
	void AboutDialog_WindowClosing(WindowEvent event)
	{
		this.dispose();
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			// The source is compared by identity, so only events from this dialog's own OK button
			// close it.
			if (object == okButton)
				okButton_Clicked(event);
		}
	}

	/**
	 * ok button pressed
	 */
	void okButton_Clicked(ActionEvent event)
	{
		this.dispose();
	}

	static class SymWindow extends java.awt.event.WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Only the dialog this adapter was built for is forwarded, so closing any other window
			// it might be added to does nothing here.
			if (object == owner)
				owner.AboutDialog_WindowClosing(event);
		}

		SymWindow(AboutDialog adaptee)
		{
			owner = adaptee;
		}
		private AboutDialog owner;
	}
}
