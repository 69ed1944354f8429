package com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View;

/**
 * A caption with an icon, for lists shown by an ArrayAdapter, which shows toString().
 */
public class Item {

	public final String text;
	public final int icon;

	public Item(String text, int icon) {
		this.text = text;
		this.icon = icon;
	}

	@Override
	public String toString() {
		// An adapter row shows only the text, never the icon.
		return text;
	}
}
