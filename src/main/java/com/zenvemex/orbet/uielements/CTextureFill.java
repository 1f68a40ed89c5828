package com.zenvemex.orbet.uielements;

public class CTextureFill extends CFill {
 // The value the class had before its accessors were named in camel case, so saved charts open.
 private static final long serialVersionUID = -1997005462656001132L;

 public CTextureFill(  ) {
    textureFilename = "";
  }

  /**
   * Not serialized; reloaded on every draw.
   */
  private transient java.awt.Image image;         // holds image loaded from file

  private java.lang.String textureFilename = new String( );

  public void setTextureFilename( java.lang.String filename )
  {
    textureFilename = filename;
  }

  public java.lang.String getTextureFilename( )
  {
    return( textureFilename );
  }

  public void draw( java.awt.Graphics g )
  {
    int imageHeight;
    int imageWidth;
    int numberAcross;
    int numberDown;
    int k,j;

    // Tile the texture image over the fill area
    image = java.awt.Toolkit.getDefaultToolkit().getImage( textureFilename );
    if ( image == null )
      return;
    imageHeight = image.getHeight(null);
    imageWidth = image.getWidth(null);


    // Find out how many images to paint  both across and down
	numberAcross = Width / imageWidth;
	if ( Width % imageWidth != 0 )
      numberAcross++;
	numberDown = Height / imageHeight;
	if ( Height % imageHeight != 0 )
      numberDown++;

	// One real drawImage at Left, Top; every tile is then a copy of that area, moved by k and j
	// image sizes.
	g.drawImage( image, Left, Top,null );

	for ( k = 0 ; k < numberAcross ; k++ )
      for ( j = 0 ; j < numberDown ; j++ )
        g.copyArea( Left, Top, imageWidth, imageHeight, (k * imageWidth ), (j * imageHeight));

  }

}
