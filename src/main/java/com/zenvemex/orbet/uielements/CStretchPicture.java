package com.zenvemex.orbet.uielements;

public class CStretchPicture extends CPictureFill {

  public CStretchPicture(  ) {
    pictureFillType = 3;
  }

  public void draw( java.awt.Graphics g )
  {

    // Stretch the image over the fill area
    image = java.awt.Toolkit.getDefaultToolkit().getImage( pictureFilename );
    // The image is reloaded and scaled on each draw. With a null observer, an image still loading
    // may draw incompletely.
    g.drawImage( image, Left, Top, Width, Height, null);
  }


}
