/*
 * Drives the settings screen under Robolectric and checks three things: what it shows for known
 * stored values, what its dialogs write to the "MY_SHARED_PREF" preferences, and how the list and
 * reader screens honour those values. Each test starts from openSettings, which resets the app's
 * static state, commits one set of preferences and only then builds the activity, so the rows are
 * filled from these values. The assertions fix the row positions: 0 size, 1 style, 2 text colour,
 * 3 background colour, 4 margin and 5 the time-out box. Each row is laid out through Screens.row
 * before it is read.
 */
package com.zalvedex.sunan.annisai.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private SharedPreferences prefs;
	private Tafseer_Settings settings;
	private ListView rows;

	@Before
	public void openSettings() {
		Screens.reset();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MY_SHARED_PREF",
				Context.MODE_PRIVATE);
		// commit writes before it returns, so the values are stored before the activity below
		// reads them. The size, face, margin and time-out chosen here all differ from the defaults
		// the reset test expects.
		prefs.edit().putInt("fontSize", 30).putString("fontFace", "PDMS_ISLAMICFONT")
				.putInt("fontColorNew", 0xFF102030).putInt("BackGroundColorNew", 0xFFE0F0D0)
				.putInt("Margin", 15).putBoolean("EnableScrTimeOut", false).commit();
		settings = Robolectric.buildActivity(Tafseer_Settings.class).setup().get();
		rows = (ListView) settings.findViewById(R.id.SettingsList);
	}

	/**
	 * A row exists as a child only once the list has been measured and laid out, which Screens.row
	 * does first. A position outside the 4000-pixel-high layout gives no child.
	 */
	private TextView value(int row) {
		return (TextView) Screens.row(rows, row).findViewById(R.id.textViewChanging);
	}

	/**
	 * Returns the family name that Robolectric's shadow records for the typeface. For faces the
	 * app loads, the tests match that name by its path ending, such as Fonts/ARABICBOLD.TTF.
	 */
	private static String font(TextView view) {
		Typeface typeface = view.getTypeface();
		return ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
	}

	/**
	 * Throws ClassCastException unless the background is a plain ColorDrawable, so colour rows and
	 * pages must carry a colour rather than another drawable.
	 */
	private static int background(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private CheckBox timeOutBox() {
		return (CheckBox) Screens.row(rows, 5).findViewById(R.id.checkBox1);
	}

	/**
	 * Clicks through the list as a tap would, passing the position as the id too. The looper is
	 * then run so the dialog is showing before the latest one is taken.
	 */
	private AlertDialog tapRow(int row) {
		rows.performItemClick(Screens.row(rows, row), row, row);
		Screens.idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		Screens.idle();
	}

	/**
	 * Collects the slider bars depth-first in child order, so the indexes follow the picker's
	 * layout. The children of a SeekBar are not searched.
	 */
	private static List<SeekBar> sliders(View view) {
		List<SeekBar> found = new ArrayList<SeekBar>();
		if (view instanceof SeekBar)
			found.add((SeekBar) view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				found.addAll(sliders(((ViewGroup) view).getChildAt(i)));
		return found;
	}

	@Test
	public void theRowsShowTheStoredValues() {
		assertEquals("[30]", value(0).getText().toString());
		assertEquals("[PDMS_ISLAMICFONT]", value(1).getText().toString());
		// Colour rows show no text; their value is the row's background colour.
		assertEquals(0xFF102030, background(value(2)));
		assertEquals(0xFFE0F0D0, background(value(3)));
		assertEquals("[15]", value(4).getText().toString());
		assertFalse(timeOutBox().isChecked());
	}

	@Test
	public void theSizeDialogSavesOnOkOnly() {
		AlertDialog dialog = tapRow(0);
		SeekBar bar = (SeekBar) dialog.findViewById(R.id.ArbSizeSeekBar);
		// The slider runs 10 below the size. The stored 30 puts it at 20, and progress 25 reads
		// Size 35 before any button is pressed.
		assertEquals(20, bar.getProgress());
		bar.setProgress(25);
		assertEquals("Size 35", ((TextView) dialog.findViewById(R.id.txtArbSize)).getText().toString());
		dialog.findViewById(R.id.ButtonCancel).performClick();
		// After Cancel the stored 30 must be untouched, and a fresh dialog is taken for the OK
		// pass.
		assertEquals(30, prefs.getInt("fontSize", 0));

		dialog = tapRow(0);
		((SeekBar) dialog.findViewById(R.id.ArbSizeSeekBar)).setProgress(25);
		dialog.findViewById(R.id.ButtonOk).performClick();
		// OK writes the new size at once, and the row then shows it in brackets.
		assertEquals(35, prefs.getInt("fontSize", 0));
		assertEquals("[35]", value(0).getText().toString());
	}

	@Test
	public void theStyleAndMarginChoicesAreSavedAndShown() {
		AlertDialog dialog = tapRow(1);
		assertEquals("Select Style", shadowOf(dialog).getTitle().toString());
		// Item 0 is saved as ARABICBOLD after the positive button, and the row's label then takes
		// that face.
		shadowOf(dialog).clickOnItem(0);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("ARABICBOLD", prefs.getString("fontFace", ""));
		TextView style = (TextView) Screens.row(rows, 1).findViewById(R.id.textView1);
		assertTrue(font(style).endsWith("Fonts/ARABICBOLD.TTF"));

		dialog = tapRow(4);
		assertEquals("Select Line margin", shadowOf(dialog).getTitle().toString());
		// Item 5 of the margin list stores 20.
		shadowOf(dialog).clickOnItem(5);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(20, prefs.getInt("Margin", 0));
		assertEquals("[20]", value(4).getText().toString());
	}

	@Test
	public void theColourPickersSaveOnOkOnly() {
		// Rows 2 and 3 hold the text and background colours and go through the same steps, each
		// against its own key.
		String[] keys = { "fontColorNew", "BackGroundColorNew" };
		for (int row = 2; row <= 3; row++) {
			int stored = prefs.getInt(keys[row - 2], 0);
			AlertDialog dialog = tapRow(row);
			// The picker has four sliders, which the expected value below reads as alpha, red,
			// green and blue in that order.
			List<SeekBar> argb = sliders(dialog.getWindow().getDecorView());
			assertEquals(4, argb.size());
			argb.get(1).setProgress(0xC0);
			// Cancel must keep the stored colour even though a slider moved.
			press(dialog, DialogInterface.BUTTON_NEGATIVE);
			assertEquals(stored, prefs.getInt(keys[row - 2], 0));

			dialog = tapRow(row);
			argb = sliders(dialog.getWindow().getDecorView());
			argb.get(1).setProgress(0xC0);
			argb.get(3).setProgress(0x01);
			press(dialog, DialogInterface.BUTTON_POSITIVE);
			// Alpha and green are kept, red becomes C0 and blue 01. So 0xFF102030 gives
			// 0xFFC02001, and 0xFFE0F0D0 gives 0xFFC0F001.
			int chosen = (stored & 0xFF00FF00) | 0x00C00001;
			assertEquals(chosen, prefs.getInt(keys[row - 2], 0));
			assertEquals(chosen, background(value(row)));
		}
	}

	@Test
	public void theTimeOutBoxDecidesWhetherTheReadingScreensKeepTheScreenOn() throws Exception {
		// Ticking the box writes the preference and sets the app flag at once, with no OK step.
		timeOutBox().setChecked(true);
		assertTrue(prefs.getBoolean("EnableScrTimeOut", false));
		assertTrue(Tafseer_MyApp.timeOutFlag);
		// The screens are built afresh after each change, so the check covers screens created
		// after the change.
		for (Activity screen : readingScreens())
			assertEquals(0, screen.getWindow().getAttributes().flags
					& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		timeOutBox().setChecked(false);
		assertFalse(prefs.getBoolean("EnableScrTimeOut", true));
		assertFalse(Tafseer_MyApp.timeOutFlag);
		for (Activity screen : readingScreens())
			assertTrue((screen.getWindow().getAttributes().flags
					& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	/**
	 * Builds both list screens and the reader anew on each call. The reader waits for its pages,
	 * so its window flags are set by the time it returns.
	 */
	private static Activity[] readingScreens() throws Exception {
		return new Activity[] { Robolectric.buildActivity(Tafseer_Surah_List.class).setup().get(),
				Robolectric.buildActivity(Tafseer_Ayyat_list.class).setup().get(),
				Screens.openReader(0, 0) };
	}

	@Test
	public void resetWritesTheDefaultsBackAndDoneCloses() throws Exception {
		// Ticking and then clearing the box leaves both the preference and the flag false, so
		// Reset has to turn both back on.
		timeOutBox().setChecked(true);
		timeOutBox().setChecked(false);
		settings.findViewById(R.id.ButtonReset).performClick();
		assertEquals("[20]", value(0).getText().toString());
		assertEquals("[ARABICBOLD]", value(1).getText().toString());
		// These colour values are the defaults the test expects, read from the rows' backgrounds.
		assertEquals(-9294571, background(value(2)));
		assertEquals(-792369, background(value(3)));
		assertEquals("[10]", value(4).getText().toString());
		assertTrue(timeOutBox().isChecked());
		// A reader opened after Reset must let the screen time out.
		displaydata reader = Screens.openReader(0, 0);
		assertEquals(0, reader.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		settings.findViewById(R.id.buttonDone).performClick();
		assertTrue(settings.isFinishing());

		// After a rotation the rebuilt screen's Reset clears the time-out choice too.
		prefs.edit().putBoolean("EnableScrTimeOut", false).commit();
		// Both the preference and the flag are set false again, so only the recreated screen's
		// Reset can turn them back on.
		Tafseer_MyApp.timeOutFlag = false;
		// recreate rebuilds the activity as a rotation would, and get returns the new instance.
		settings = Robolectric.buildActivity(Tafseer_Settings.class).setup().recreate().get();
		settings.findViewById(R.id.ButtonReset).performClick();
		assertTrue(prefs.getBoolean("EnableScrTimeOut", false));
		assertTrue(Tafseer_MyApp.timeOutFlag);
	}

	@Test
	public void theReaderUsesTheSavedSettings() throws Exception {
		// No setting is changed before the reader opens, so its first page must show the values
		// committed in openSettings, with the margin of 15 as left padding.
		displaydata reader = Screens.openReader(0, 0);
		ViewGroup flipper = (ViewGroup) reader.findViewById(R.id.viewFlipper1);
		TextView page = (TextView) flipper.getChildAt(0);
		assertEquals(30f, page.getTextSize(), 0.01f);
		assertTrue(font(page).endsWith("Fonts/PDMS_ISLAMICFONT.TTF"));
		assertEquals(0xFF102030, page.getCurrentTextColor());
		assertEquals(0xFFE0F0D0, background(page));
		assertEquals(15, page.getPaddingLeft());
	}
}
