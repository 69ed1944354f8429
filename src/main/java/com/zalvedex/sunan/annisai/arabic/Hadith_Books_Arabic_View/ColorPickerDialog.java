/*
 * Builds a vertical layout of a colour swatch above four sliders from 0 to 255, one per channel,
 * and repaints the swatch with the colour the sliders form whenever one of them moves.
 */
package com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A colour dialog: a swatch of the colour and a slider for each of alpha, red, green and blue,
 * starting from the colour it is given. getColor() gives the colour the sliders set.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

	private final View mSwatch;
	private final SeekBar mAlpha, mRed, mGreen, mBlue;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(16, 16, 16, 16);
		mSwatch = new View(context);
		layout.addView(mSwatch, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 80));
		// Each channel of the given colour seeds its own slider: 0x80FF0000 gives alpha 128, red
		// 255, green 0 and blue 0.
		mAlpha = addSlider(layout, Color.alpha(initialColor));
		mRed = addSlider(layout, Color.red(initialColor));
		mGreen = addSlider(layout, Color.green(initialColor));
		mBlue = addSlider(layout, Color.blue(initialColor));
		mSwatch.setBackgroundColor(initialColor);
		setView(layout);
	}

	private SeekBar addSlider(LinearLayout layout, int value) {
		SeekBar slider = new SeekBar(getContext());
		slider.setMax(255);
		// The progress is set before the listener is attached, so building the sliders fires no
		// change callback while the later sliders are still null.
		slider.setProgress(value);
		slider.setOnSeekBarChangeListener(this);
		layout.addView(slider);
		return slider;
	}

	/**
	 * Hiding the alpha slider leaves it in getColor(), so its current value still sets the alpha
	 * of the result.
	 */
	public void setAlphaSliderVisible(boolean visible) {
		mAlpha.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public int getColor() {
		return Color.argb(mAlpha.getProgress(), mRed.getProgress(),
				mGreen.getProgress(), mBlue.getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		mSwatch.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
