package com.zenvemex.orbet.uielements;

import java.awt.Image;

/**
 * Picture fill class
 * 
 */
public class CPictureFill extends CFill 
{
	// The value the class had before its accessors were named in camel case, so saved charts open.
	private static final long serialVersionUID = -7376298931434603439L;
	protected String pictureFilename;
	/**
	 * Transient, so it is not serialized; after deserialization it is null and only
	 * pictureFilename survives.
	 */
	protected transient Image image;
	
	/**
	 * Set the filename.
	 * 
	 * @param	f filename of image to be loaded
	 */
	public void setPictureFilename(String f) 
	{
		pictureFilename=f; 
	}
	
	/**
	 * Get the filename.
	 * 
	 * @return	filename of image loaded
	 */
	public String getPictureFilename() 
	{
		return pictureFilename;
	}
	
	protected int pictureFillType;

	/**
	 * Get the fill type.
	 * 
	 * @return	the picture fill type
	 */
	public int getPictureFillType() 
	{
		return pictureFillType;
	}
	
	/**
	 * CPictureFill constructor.
	 */
	public CPictureFill()
	{
		pictureFilename="";
		// -1 lies outside the 0 to 4 range that CPictureSettingDialog.getCurrentChoice returns.
		pictureFillType=-1;
	}
}
