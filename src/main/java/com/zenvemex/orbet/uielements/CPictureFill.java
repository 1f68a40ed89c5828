package com.zenvemex.orbet.uielements;

import java.awt.Image;

/**
 * Picture fill class
 * 
 */
public class CPictureFill extends CFill 
{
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
	public void setpictureFilename(String f) 
	{
		pictureFilename=f; 
	}
	
	/**
	 * Get the filename.
	 * 
	 * @return	filename of image loaded
	 */
	public String getpictureFilename() 
	{
		return pictureFilename;
	}
	
	protected int pictureFillType;

	/**
	 * Get the fill type.
	 * 
	 * @return	the picture fill type
	 */
	public int getpictureFillType() 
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
