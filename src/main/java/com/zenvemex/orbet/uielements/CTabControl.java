/*
 * Modal dialog that draws its own row of tabs above a bevelled page, with OK, Cancel and an
 * optional Help button along the bottom. Callers set the tab count, then the titles, then the
 * bounds. The first paint measures each title to lay out tab widths and positions, which clicks
 * are then tested against. A click on a tab makes it active, repaints only the tab band and calls
 * the tabChange hook, while the buttons or closing the window end the dialog with a status read by
 * getDialogStatus.
 */
package com.zenvemex.orbet.uielements;

import java.awt.Color;

public class CTabControl extends java.awt.Dialog implements java.awt.event.MouseListener, java.awt.event.WindowListener, java.awt.event.ActionListener
{
  private final int tabSize = 20;  // height of tabs from bottom of tab control
  /**
   * y of the tabs' lower edge and the page's top; tabs span y 30 to 50.
   */
  private final int tabFromTop = 50;
  /**
   * Index of the tab drawn open onto the page; set by a click or setActiveTab.
   */
  int activeTab;
  private int oldTab;
  /**
   * 0 after OK, 1 after Cancel or closing the window.
   */
  private int exitStatus;
  String[] TabTitle;
  private int[] lengths;
  private int[] starts;
  /**
   * x2 and y2 hold the dialog's width and height, not a corner.
   */
  int x1,y1,x2,y2;
  private int numberofTabs;
  private boolean Initialised;

  private CTextButton okButton;
  private CTextButton  cancelButton;
  private CTextButton helpButton;


  /**
   * Region that update clears before painting; an x of -1 means the whole dialog.
   */
  protected java.awt.Rectangle clearing;

  public CTabControl(java.awt.Frame frame, int numberofTITLES, int whichTab) {

    super(frame, true);
    setResizable(false);


    this.setLayout( null );
    addMouseListener(this);
    addWindowListener(this);

    Initialised = false;
    okButton = new CTextButton(frame);
    okButton.setText("OK");
    add(okButton);
    cancelButton = new CTextButton(frame);
    cancelButton.setText("Cancel");
    add(cancelButton);
    helpButton = new CTextButton(frame);
    helpButton.setText("Help");
    add(helpButton);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);

    clearing = new java.awt.Rectangle(-1, -1, -1, -1);
    // No tab has been reported yet, so the first click on any tab calls tabChange.
    oldTab = -1;
 }



  public void setBounds(int x, int y, int width, int height){

    super.setBounds( x,y,width,height);
	x1 = x; y1 = y;
	x2 = width;
	y2 = height;

    // Buttons are 70 by 23, 32 pixels above the bottom edge and 10 apart; Help stays unplaced
    // until setHelpOn.
    okButton.setBounds(width-160,height-32,70,23);
    cancelButton.setBounds(width-80,height-32,70,23);
  }

  public void setHelpOn(  )
  {
    // Uses the size stored by setBounds, so call it afterwards; every button moves 80 pixels left
    // to make room for Help.
    okButton.setBounds(x2-240,y2-32,70,23);
    cancelButton.setBounds(x2-160,y2-32,70,23);

    helpButton.setBounds(x2-80,y2-32,70,23);
  }

  public void setNumberofTabs( int n )
  {
    numberofTabs = n;
  }

  public void setTitle( String[] t )
  {
    // The arrays are sized from numberofTabs, so setNumberofTabs must come first and t must hold
    // at least that many titles.
    TabTitle = new String[numberofTabs];
    lengths = new int[numberofTabs];
    starts = new int[numberofTabs];
    for( int i = 0 ; i < numberofTabs ; i++ )
      TabTitle[i] = t[i];
  }

  private void initialize( java.awt.Graphics g )
  {
    int i;
    java.awt.FontMetrics fm = g.getFontMetrics();

    // Each tab is its title width plus 15, and tabs are 2 apart from x 10; e.g. titles 40 and 60
    // wide give lengths 55 and 75 and starts 10 and 67.
    for( i = 0 ; i < numberofTabs ; i++ )
    {
      lengths[i] = fm.stringWidth( TabTitle[i] ) + 15;
      if ( i == 0 )
        starts[0] = 10;
      else
        starts[i] = starts[i-1] + lengths[i-1] + 2;
    }
    // Set only here, so widths are measured once, with the font of the first paint.
    Initialised = true;
  }

  public void paint( java.awt.Graphics g )
  {
    int i;
    int adjust;

    if ( !Initialised )
      initialize( g );

    g.setColor( java.awt.Color.white );
    g.drawLine( 10,50, 10, y2 - 40);
    for( i = 0 ; i < numberofTabs ; i++ )
    {
      g.drawLine( starts[i], 30, starts[i], tabFromTop );
      g.drawLine( starts[i], 30, starts[i] + lengths[i], 30 );
      if ( i == 0 )
        adjust = 0;
      else
        adjust = 1;

      // The active tab gets no lower edge, so it opens onto the page.
      if ( i != activeTab )
        g.drawLine( starts[i] - adjust, tabFromTop, starts[i] + lengths[i] + 2, tabFromTop );
    }
    // Top edge of the page from the end of the last tab to the right side; this needs at least one
    // tab.
    g.drawLine( starts[numberofTabs-1] + lengths[numberofTabs-1], tabFromTop , x2 - 10, 50);

    g.setColor( Color.black );
    // Black and then gray lines form the page's bottom and right shadow.
    g.drawLine( 10, y2 - 40, x2 - 10, y2 - 40);
    g.drawLine( x2 - 10, y2 - 40, x2 - 10, 50);

    g.setColor( Color.gray );

    g.drawLine( 11,y2-41, x2-11, y2-41 );
    g.drawLine( x2-11, y2-41, x2-11,101);

    g.setColor( Color.black );

    for( i = 0 ; i < numberofTabs ; i++ )
    {
      g.setColor( Color.gray );
      g.drawLine( starts[i] + lengths[i] - 1, 31, starts[i] + lengths[i] - 1, tabFromTop - 2 );
      g.setColor( Color.black );
      g.drawLine( starts[i] + lengths[i], 30, starts[i] + lengths[i], tabFromTop -1 );
      // The active title sits 2 pixels lower than the others.
      if ( i == activeTab )
        g.drawString( TabTitle[i], starts[i] + 7 , tabFromTop - 3 );
      else
        g.drawString( TabTitle[i], starts[i] + 7 , tabFromTop - 5 );
    }

  }

  /**
   * Overridden so that, after a tab click, only the band from y 28 to 150 is cleared, not the
   * whole dialog.
   */
  public void update( java.awt.Graphics g )
  {
    // Paint code just fills in the required area
    if ( clearing.x == -1 )
      g.clearRect( 0, 0, x2, y2 );
    else
      g.clearRect( clearing.x, clearing.y, clearing.width, clearing.height );
    paint( g );
  }

protected void onOK() {
    exitStatus = 0;
    setVisible(false);
  }
  protected void onCancel() {
    exitStatus = 1;
    setVisible(false);
  }
  protected void onHelp() { // User should override if they want to use it
  }


public void tabChange( )
{
}

public int getDialogStatus( )
{
  return( exitStatus );
}



  public void windowOpened(java.awt.event.WindowEvent windowEvent) {
  }
  public void windowActivated(java.awt.event.WindowEvent windowEvent) {
  }
  public void windowClosed(java.awt.event.WindowEvent windowEvent) {
  }
  public void windowDeactivated(java.awt.event.WindowEvent windowEvent) {
  }
  public void windowDeiconified(java.awt.event.WindowEvent windowEvent) {
  }
  public void windowIconified(java.awt.event.WindowEvent windowEvent) {
  }

  public void windowClosing(java.awt.event.WindowEvent windowEvent) {
    // Closing the window counts as Cancel.
    onCancel();
  }



  /**
   * Dispatches by comparing the source with each button; any other source is ignored.
   */
  public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
    if( actionEvent.getSource() == okButton )
    {
      onOK();
      return;
    }
    if( actionEvent.getSource() == cancelButton )
    {
      onCancel();
      return;
    }
    if( actionEvent.getSource() == helpButton )
    {
      onHelp();
      return;
    }
  }


  public void mouseClicked(java.awt.event.MouseEvent mouseEvent) {
    int x,y;
    int i;


    x = mouseEvent.getX();
    y = mouseEvent.getY();
    // Only clicks strictly between y 30 and 50 and strictly inside a tab's x span select it;
    // border pixels miss.
    if ( y > 30 && y < tabFromTop )      // so that it has to be on a tab
    {
      for( i = 0 ; i < numberofTabs ; i++ )
      {
        if ( starts[i] < x && x < starts[i] + lengths[i] )
          {
          activeTab = i;
		  // Limits the next update to the tab band: from 22 above the tabs' lower edge, 122 high,
		  // full width.
		  clearing.x = 0;
		  clearing.width = x2;
		  clearing.y = tabFromTop - 22;   // just above the tabs
		  clearing.height = 122;
          repaint();
          // tabChange fires only when the clicked tab differs from the last active one, clicked
          // or set. setActiveTab calls it every time.
          if ( oldTab != i )
           tabChange( );
          oldTab = i;
          mouseEvent.consume( );
          return;
        }
      }
    }
  }

  public void mousePressed(java.awt.event.MouseEvent mouseEvent) {
  }
  public void mouseReleased(java.awt.event.MouseEvent mouseEvent) {
  }
  public void mouseEntered(java.awt.event.MouseEvent mouseEvent) {
  }
  public void mouseExited(java.awt.event.MouseEvent mouseEvent) {
  }

  /**
   * Also records a as the last reported tab, so a later click on the same tab won't call tabChange
   * again.
   */
  public void setActiveTab( int a )
  {
    activeTab = a;
    oldTab = a;
    tabChange( );
    repaint();
  }

}
