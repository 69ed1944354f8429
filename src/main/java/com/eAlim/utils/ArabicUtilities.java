package com.eAlim.utils;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Gives Arabic letters their joined (presentation) forms, through the platform's shaper.
 */
public class ArabicUtilities {

	/**
	 * The shaped text may be longer or shorter than the input.
	 */
	private static final ArabicShaping SHAPER = new ArabicShaping(
			ArabicShaping.LETTERS_SHAPE | ArabicShaping.LENGTH_GROW_SHRINK);

	/**
	 * Spaces around the text are kept; callers trim.
	 */
	public static String reshape(String text) {
		try {
			return SHAPER.shape(text);
		} catch (ArabicShapingException e) {
			// Text the shaper rejects is shown unshaped rather than failing the caller.
			return text;
		}
	}
}
