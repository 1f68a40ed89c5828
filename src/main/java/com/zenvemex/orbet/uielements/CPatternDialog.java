/*
 * Modal picker showing a grid of pattern buttons, a preview, two color buttons and OK. The caller
 * sets the starting index with setCurrentChoice, shows the dialog, and reads getCurrentChoice
 * after it hides. mouseClicked sets NewChoice and hides the dialog on OK, a pattern click or a
 * click on the dialog itself, while the window-close handlers fall back to OldChoice. Each color
 * button opens a CColorDialog and pushes the new colors to every button and the preview.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Display the 'pick a pattern' dialog
 */
class CPatternDialog extends Dialog implements MouseListener,MouseMotionListener,WindowListener 
{
	private Button Ok;
	private int OldChoice;
	private CPatternButton cb[];
	private CPatternButton preview;
	private int NewChoice;
	private boolean Change;
  	/**
  	 * rep1 and rep2 index the two buttons that paint redraws when Change is set.
  	 */
  	private int rep1,rep2;  	
  	
  	/** maximum number of patterns */
  	static final int MAX_PATTERNS = 32;
  	
  	private Button foreColor,backColor;
  	private Color foregroundColor,backgroundColor;
  	private Frame parentWindow;

	public CPatternDialog(Frame parent,int x,int y)
	{
		super(parent,true);
		this.setTitle("Patterns");	
		this.setResizable(false);
		this.setBounds(x,y,380,450);
		setLayout(null);
		this.parentWindow = parent;
		
		//default color
		foregroundColor = new Color(255,255,255);
		backgroundColor = new Color(0,0,0);
		
		//create dialog components
		Ok=new Button("OK");
  		this.add(Ok);
  		Ok.addMouseListener(this);
  		Ok.setBounds(20,110,80,25);
  		
		foreColor=new Button("Foreground");
  		this.add(foreColor);
  		foreColor.addMouseListener(this);
  		foreColor.setBounds(20,50,80,25);
	
		backColor=new Button("Background");
  		this.add(backColor);
	  	backColor.addMouseListener(this);
  		backColor.setBounds(20,80,80,25);
  		
  		OldChoice=0;

  		// set up patterns
	
		cb=new CPatternButton[MAX_PATTERNS];
		preview = new CPatternButton (this);
		
		for (int i=0;i<MAX_PATTERNS;i++)
			cb[i]=new CPatternButton(this);

		// The hard-coded 4 rows of 8 fill exactly MAX_PATTERNS slots, so the two must change
		// together. Buttons are 36 px on a 38 px pitch; for example, index 11 (row 1, column 3)
		// lands at (119, 263).
		for (int j=0;j<4;j++)
			for (int i=0;i<8;i++)
			{
				cb[j*8+i].setBounds(i*38+5,j*38+225,36,36);
				cb[j*8+i].addMouseListener(this);
			}	

		preview.setBounds(200,20,164,164);				

  		cb[0].select(true);
  		setCurrentChoice(OldChoice);
		addMouseListener(this);
		addMouseMotionListener(this);
		addWindowListener(this);
	}
	
	public void paint(Graphics g)
	{
		// When Change is set, only the buttons at rep1 and rep2 plus the preview repaint, and the
		// flag is cleared so the next paint redraws everything.
		if (Change)
		{
			cb[rep1].paint(g);
			cb[rep2].paint(g);
			Change=false;
			preview.paint(g);
		} else
			{				
				for (int i=0;i<MAX_PATTERNS;i++)
					cb[i].paint(g);
				preview.paint(g);				
			}
	}
	
	public void update(Graphics g)
	{
		// Calls paint directly, skipping the background clear of the default update.
		this.paint(g);
	}
	
	public void setCurrentChoice(int i)
	{
		OldChoice=i;
		// Only button i is marked selected; an index outside 0..31 leaves none marked but is still
		// kept in OldChoice.
		for (int j=0;j<MAX_PATTERNS;j++) {
			cb[j].select(j==i);
		}
	}
	
	/**
	 * NewChoice is assigned when the dialog hides: the clicked pattern, or OldChoice after OK or
	 * closing the window; until then it is 0.
	 */
	public int getCurrentChoice()
	{
		return  NewChoice;
	}
	
	public void windowOpened(WindowEvent e)
	{
	}
	
	public void windowActivated(WindowEvent e)
	{
	}
	
	public void windowClosed(WindowEvent e)
	{
		// Closing the window keeps the choice the dialog opened with.
		NewChoice=OldChoice;
		setVisible(false);
	}
	
	public void windowClosing(WindowEvent e)
	{
		NewChoice=OldChoice;
		setVisible(false);		
	}
	
	public void windowDeactivated(WindowEvent e)
	{	
	}
	
	public void windowDeiconified(WindowEvent e)
	{
	}
	
	public void windowIconified(WindowEvent e)
	{
	}
	
	public void mouseMoved(MouseEvent e)
	{
	}	

	public void mouseClicked(MouseEvent e)
	{

		if (e.getComponent() == foreColor) {
			CColorDialog c = new CColorDialog(parentWindow,20,75);
			// show blocks here until the modal color dialog hides, so its choice is ready on the
			// next line.
			c.show();
			foregroundColor = c.getCurrentChoice();
	  		c.dispose();
	  		for (int i=0;i<MAX_PATTERNS;i++)
				cb[i].setButtonColor(foregroundColor,backgroundColor);
			preview.setButtonColor(foregroundColor,backgroundColor);
			repaint();
			return;
		}
		if (e.getComponent()==backColor) {
			CColorDialog c = new CColorDialog(parentWindow,20,105);
			c.show();
			backgroundColor = c.getCurrentChoice();
			c.dispose();
			for (int i=0;i<MAX_PATTERNS;i++)
				cb[i].setButtonColor(foregroundColor,backgroundColor);
			preview.setButtonColor(foregroundColor,backgroundColor);
			repaint();
			return;
		}
		// Any other click, including OK, hides the dialog. A pattern button click chooses that
		// pattern; OK keeps the current one.
		e.consume();
		NewChoice=OldChoice;
		for (int i=0;i<MAX_PATTERNS;i++)
			if (e.getComponent()==cb[i])
				NewChoice=i;
		setVisible(false);
	}
	
	public void mouseDragged(MouseEvent e)
	{
	}		

	public void mousePressed(MouseEvent e)
	{
	}			
	
	public void mouseReleased(MouseEvent e)
	{
	}
	
	public void mouseEntered(MouseEvent e)
	{
	}
	
	public void mouseExited(MouseEvent e)
	{
	}
}
