/*
 * Checks sharing from the reader and the rate-or-exit prompt on the chapter list, under
 * Robolectric. A selection is made as a user would: the menu key, the Share item, OK on the Select
 * Text prompt, then a drag over the page. After that, a Share Options dialog offers to send or to
 * cancel. Sent text leaves through a chooser that wraps one ACTION_SEND intent with a fixed
 * subject. Each test resets the app's static state first, so a chapter or hadith set earlier does
 * not carry over.
 */
package com.zalvedex.sunan.annisai.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareAndRateTest {

	/**
	 * The reader is opened at chapter 0 and hadith 1, both counted from 0, and the subject counts
	 * them from 1.
	 */
	private static final String SUBJECT = "A great Book Sunan an-Nasai Arabic Chapter 1 Hadith 2";

	@Before
	public void freshStart() {
		Screens.reset();
	}

	/** Menu Share, OK on "Select Text", then a finger dragged down over the page. */
	private static AlertDialog selectText(displaydata reader) {
		Screens.pressKey(reader, KeyEvent.KEYCODE_MENU);
		Screens.tapMenuItem("Share");
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Select Text", shadowOf(prompt).getTitle().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		// A short downward drag near the top of the page, which the assertions expect to cover
		// some text.
		Screens.drag(reader, 150, 20, 152, 60);
		// Returns whichever dialog showed last, which callers expect to be Share Options.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static Intent sent(displaydata reader) {
		// Removes the next started intent from Robolectric's queue, so each call uses up one
		// start.
		Intent chooser = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(SUBJECT, send.getStringExtra(Intent.EXTRA_SUBJECT));
		return send;
	}

	@Test
	public void dragSelectsTextThatShareSendsAndCancelReloadsTheEntry() throws Exception {
		displaydata reader = Screens.openReader(0, 1);
		AlertDialog options = selectText(reader);
		assertEquals("Share Options", shadowOf(options).getTitle().toString());
		ViewFlipper flipper = (ViewFlipper) reader.findViewById(R.id.viewFlipper1);
		Spanned page = (Spanned) ((TextView) flipper.getCurrentView()).getText();
		// Exactly one highlight span must mark the selection, and its bounds give the selected
		// text.
		BackgroundColorSpan[] highlight = page.getSpans(0, page.length(), BackgroundColorSpan.class);
		assertEquals(1, highlight.length);
		String selected = page.subSequence(page.getSpanStart(highlight[0]),
				page.getSpanEnd(highlight[0])).toString();
		assertTrue(selected.length() > 0);

		// Item 0 shares, and the text sent must be exactly the highlighted span.
		shadowOf(options).clickOnItem(0);
		assertEquals(selected, sent(reader).getStringExtra(Intent.EXTRA_TEXT));

		options = selectText(reader);
		// Item 1 cancels: the reader finishes and starts a fresh reader in its place.
		shadowOf(options).clickOnItem(1);
		assertTrue(reader.isFinishing());
		// The call to sent above already took the chooser, so the next start is the new reader.
		reader = Screens.waitForPages(Screens.follow(reader, displaydata.class));
		page = (Spanned) ((TextView) ((ViewFlipper) reader.findViewById(R.id.viewFlipper1))
				.getCurrentView()).getText();
		// The fresh reader's page must carry no highlight.
		assertEquals(0, page.getSpans(0, page.length(), BackgroundColorSpan.class).length);
	}

	@Test
	public void menuShareSendsAMadeSelectionAtOnce() throws Exception {
		displaydata reader = Screens.openReader(0, 1);
		// The selection stays after its dialog is dismissed. The next Share then sends it at once,
		// with no Select Text prompt.
		selectText(reader).dismiss();
		Screens.pressKey(reader, KeyEvent.KEYCODE_MENU);
		Screens.tapMenuItem("Share");
		assertTrue(sent(reader).getStringExtra(Intent.EXTRA_TEXT).length() > 0);
	}

	private static Dialog backOnTheChapterList(Tafseer_Surah_List chapters) throws Exception {
		// Back is pressed only after the worker thread has set the list's adapter, and the prompt
		// is then taken as the latest dialog.
		Screens.filledList(chapters);
		Screens.pressKey(chapters, KeyEvent.KEYCODE_BACK);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void backOnTheChapterListOffersRatingOrExit() throws Exception {
		Tafseer_Surah_List chapters = Robolectric.buildActivity(Tafseer_Surah_List.class).setup().get();
		Dialog rate = backOnTheChapterList(chapters);
		Screens.find(rate.getWindow().getDecorView(), "Rate 'Sunan an-Nasai Arabic'").performClick();
		assertEquals("market://details?id=com.zalvedex.sunan.annisai.arabic",
				shadowOf(chapters).getNextStartedActivity().getDataString());
		// Rating closes the prompt but leaves the list open.
		assertTrue(!rate.isShowing() && !chapters.isFinishing());

		// No market app: the web address opens.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String web = "https://market.android.com/details?id=com.zalvedex.sunan.annisai.arabic";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		// The list is still open after rating, so the same instance shows the prompt again.
		rate = backOnTheChapterList(chapters);
		Screens.find(rate.getWindow().getDecorView(), "Rate 'Sunan an-Nasai Arabic'").performClick();
		assertEquals(web, shadowOf(chapters).getNextStartedActivity().getDataString());

		rate = backOnTheChapterList(chapters);
		// Exit finishes the chapter list itself.
		Screens.find(rate.getWindow().getDecorView(), "Exit").performClick();
		assertTrue(chapters.isFinishing());
	}
}
