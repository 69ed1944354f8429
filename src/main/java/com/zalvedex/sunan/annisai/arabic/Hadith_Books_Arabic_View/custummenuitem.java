package com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View;

/**
 * One entry of the pop-up menu: the caption and icon it shows and the id its listener switches on.
 */
public class custummenuitem {

	private String mCaption = "";
	/**
	 * 0 means no icon: setCompoundDrawablesWithIntrinsicBounds draws nothing for 0.
	 */
	private int mImageResourceId = 0;
	private int mId = 0;

	public String getCaption() {
		return mCaption;
	}

	public void setCaption(String caption) {
		mCaption = caption;
	}

	public int getImageResourceId() {
		return mImageResourceId;
	}

	public void setImageResourceId(int imageResourceId) {
		mImageResourceId = imageResourceId;
	}

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}
}
