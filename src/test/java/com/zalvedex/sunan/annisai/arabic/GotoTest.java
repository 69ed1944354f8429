/*
 * Checks the reader's Goto dialog, where the seek bar picks the hadith, the chapter-name field
 * opens a chapter chooser, and the Goto button opens the chosen entry in a new reader. A chapter
 * whose data file is absent asks for a download, and a chapter past the free ones offers the full
 * version and stays locked.
 */
package com.zalvedex.sunan.annisai.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eAlim.utils.ArabicUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GotoTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	/**
	 * Opens Goto from the reader's pop-up menu and returns the newest dialog.
	 */
	private static AlertDialog openGoto(displaydata reader) {
		Screens.pressKey(reader, KeyEvent.KEYCODE_MENU);
		Screens.tapMenuItem("Goto");
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String chapterName(AlertDialog gotoDialog) {
		return ((TextView) gotoDialog.findViewById(R.id.txtSurahName)).getText().toString();
	}

	/** Taps the chapter name, picks a chapter (0-based) and presses OK or Cancel. */
	private static void pickChapter(AlertDialog gotoDialog, int chapter, int button) {
		gotoDialog.findViewById(R.id.txtSurahName).performClick();
		Screens.idle();
		AlertDialog names = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Chapter Names", shadowOf(names).getTitle().toString());
		shadowOf(names).clickOnItem(chapter);
		names.getButton(button).performClick();
		Screens.idle();
	}

	/**
	 * Presses the Goto button and returns the reader it starts once that reader's pages are ready.
	 */
	private static displaydata pressGoto(displaydata reader, AlertDialog gotoDialog) throws Exception {
		gotoDialog.findViewById(R.id.ButtonGoto).performClick();
		return Screens.waitForPages(Screens.follow(reader, displaydata.class));
	}

	@Test
	public void gotoOpensTheChosenEntryTheLastIncluded() throws Exception {
		displaydata reader = Screens.openReader(2, 0);
		AlertDialog gotoDialog = openGoto(reader);
		// The reader is on chapter 3 (0-based 2), and its long name shows shortened, ending in
		// three dots.
		assertEquals("كتاب الحيض...", chapterName(gotoDialog));
		SeekBar bar = (SeekBar) gotoDialog.findViewById(R.id.AyahSeekBar);
		// The label is the bar's progress plus one, so progress 4 reads hadith 5 after the
		// reshaped word.
		bar.setProgress(4);
		assertEquals(ArabicUtilities.reshape(" الحديث").trim() + "  5",
				((TextView) gotoDialog.findViewById(R.id.txtAyah)).getText().toString());
		reader = pressGoto(reader, gotoDialog);
		assertTrue(Screens.page(reader).contains("chapter 3, hadith 5."));

		// The bar's end, one past the count, opens the last entry too.
		gotoDialog = openGoto(reader);
		bar = (SeekBar) gotoDialog.findViewById(R.id.AyahSeekBar);
		bar.setProgress(bar.getMax());
		reader = pressGoto(reader, gotoDialog);
		assertTrue(Screens.page(reader).contains("chapter 3, hadith 5."));

		gotoDialog = openGoto(reader);
		bar = (SeekBar) gotoDialog.findViewById(R.id.AyahSeekBar);
		// Progress 1 opens hadith 2, the same plus-one mapping applied when Goto is pressed.
		bar.setProgress(1);
		reader = pressGoto(reader, gotoDialog);
		assertTrue(Screens.page(reader).contains("chapter 3, hadith 2."));

		gotoDialog = openGoto(reader);
		gotoDialog.findViewById(R.id.ButtonCancel).performClick();
		Screens.idle();
		assertFalse(gotoDialog.isShowing());
	}

	@Test
	public void aChapterWhoseFileIsMissingAsksForTheDownloadAndFallsBackToChapterOne() throws Exception {
		// Chapter 4 (0-based 3) has no data file here, so choosing it shows the download prompt,
		// and Goto then opens chapter 1, hadith 1 instead of staying on chapter 2.
		displaydata reader = Screens.openReader(1, 1);
		AlertDialog gotoDialog = openGoto(reader);
		pickChapter(gotoDialog, 3, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Download this Chapter",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		reader = pressGoto(reader, gotoDialog);
		assertTrue(Screens.page(reader).contains("chapter 1, hadith 1."));
	}

	@Test
	public void aChapterWhoseFileIsOnTheSdCardIsOpened() throws Exception {
		// With chapter 4's file "4" saved, the chooser switches the dialog to chapter 4; its two
		// entries give the bar a maximum of 1, and progress 1 opens hadith 2.
		Screens.saveChapterFileOnSdCard("4");
		displaydata reader = Screens.openReader(1, 1);
		AlertDialog gotoDialog = openGoto(reader);
		pickChapter(gotoDialog, 3, DialogInterface.BUTTON_POSITIVE);
		assertEquals("كتاب الغسل والتيمم", chapterName(gotoDialog));
		SeekBar bar = (SeekBar) gotoDialog.findViewById(R.id.AyahSeekBar);
		assertEquals(1, bar.getMax());
		bar.setProgress(1);
		reader = pressGoto(reader, gotoDialog);
		assertTrue(Screens.page(reader).contains("chapter 4, hadith 2."));
	}

	@Test
	public void cancelKeepsTheChapterTheDialogHad() throws Exception {
		// Cancel in the chooser keeps chapter 2 in the dialog, so Goto opens chapter 2, hadith 2,
		// the entry the reader was on.
		Screens.saveChapterFileOnSdCard("4");
		displaydata reader = Screens.openReader(1, 1);
		AlertDialog gotoDialog = openGoto(reader);
		pickChapter(gotoDialog, 3, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("كتاب المياه", chapterName(gotoDialog));
		reader = pressGoto(reader, gotoDialog);
		assertTrue(Screens.page(reader).contains("chapter 2, hadith 2."));
	}

	@Test
	public void aChapterPastTheFreeOnesOffersTheFullVersionAndStaysLocked() throws Exception {
		// Chapter 6 is past the free chapters even with its file present: Buy opens the store page
		// and still leaves the book locked, and No keeps chapter 2, so Goto opens its first entry.
		Screens.saveChapterFileOnSdCard("6");
		displaydata reader = Screens.openReader(1, 0);
		AlertDialog gotoDialog = openGoto(reader);
		pickChapter(gotoDialog, 5, DialogInterface.BUTTON_POSITIVE);
		AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Buy Full version", shadowOf(buy).getTitle().toString());
		buy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals("samsungapps://ProductDetail/YOUR_APP_PACKAGE_ID",
				shadowOf(reader).getNextStartedActivity().getDataString());
		assertFalse(Tafseer_MyApp.availableBooks[5]);

		pickChapter(gotoDialog, 5, DialogInterface.BUTTON_POSITIVE);
		buy = ShadowAlertDialog.getLatestAlertDialog();
		buy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertFalse(buy.isShowing());
		reader = pressGoto(reader, gotoDialog);
		assertTrue(Screens.page(reader).contains("chapter 2, hadith 1."));
	}
}
