/*
 * Button drawn over a rebar, with centred text, an inverted bevel while pressed and dimmed text
 * when disabled. A click sends an ActionEvent with command "TextButton" to myActionListener.
 */
package com.zenvemex.orbet.uielements;

public class CTextButton  extends CRebar{


  public CTextButton( java.awt.Component parent )
  {
	super(parent);
  }

  java.lang.String text = new String();

  public void setText(String t){
    // Copies t; a null t throws NullPointerException.
    text = new String(t);
  }

public void setBounds(int x, int y, int width, int height){
          super.setBounds( x,y,width,height);

  }

  public void paint( java.awt.Graphics g )
  {
    int w,x;

    super.paint(g);

    // this code overpaints the rebar - so the button appears pushed down rather than up
    if ( Pressed )
    {
      g.setColor( java.awt.Color.gray );
      g.drawLine( x1,y1,x2-1,y1);
      g.drawLine( x1,y1,x1,y2-1);
      g.setColor( java.awt.Color.white );
      g.drawLine( x2-1,y1,x2-1,y2-1);
      g.drawLine( x1,y2-1,x2-1,y2-1);
    }


    g.setColor( java.awt.Color.black );
    java.awt.FontMetrics fm = g.getFontMetrics();
    w=fm.stringWidth( text );
    x=fm.getHeight( );



    // Disabled text is drawn in a brighter shade of the background instead of black, and g's
    // colour is then set to the foreground.
    if ( ! isEnabled( ) ) {
      java.awt.Color originalColor = this.getForeground();
      g.setColor( this.getBackground().brighter() );

      g.drawString( text, x2/2-w/2,y2/2+x/4);

      g.setColor( originalColor );
      return;
    }



    // Centred horizontally, with the baseline a quarter line height below the middle; e.g. x2 70,
    // text 20 wide, y2 23 and line height 16 give x 25 and y 15.
    g.drawString( text, x2/2-w/2,y2/2+x/4);
  }

public void mousePressed(java.awt.event.MouseEvent mouseEvent) {

    super.mousePressed(mouseEvent);

    Pressed = true;

    repaint();
}

  public void mouseReleased(java.awt.event.MouseEvent mouseEvent) {

    super.mouseReleased(mouseEvent);

    Pressed = false;

    repaint();

  }

/**
 * Only a click, not the press or release here, builds the ActionEvent; it is sent only when
 * myActionListener is set.
 */
public void mouseClicked(java.awt.event.MouseEvent mouseEvent) {
    super.mouseReleased(mouseEvent);
    Pressed = false;

    repaint();
    java.awt.event.ActionEvent a = new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED,"TextButton",mouseEvent.getModifiers());
	if ( myActionListener != null )
      myActionListener.actionPerformed(a);
}

}
