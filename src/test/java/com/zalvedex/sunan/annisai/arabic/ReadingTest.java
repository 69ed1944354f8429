/*
 * Checks reading from the chapter list through the entry list to the reader, the text shown for
 * each hadith, page turns by swipe, the menu toggle on each screen, and Next and Previous within a
 * chapter. Each test first calls the shared reset.
 */
package com.zalvedex.sunan.annisai.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eAlim.utils.ArabicUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	/**
	 * Opens the chapter list, taps the row of the given 0-based chapter and returns the entry list
	 * it starts, with that list's rows filled.
	 */
	private static Tafseer_Ayyat_list openEntryList(int chapter) throws Exception {
		Tafseer_Surah_List chapters = Robolectric.buildActivity(Tafseer_Surah_List.class).setup().get();
		ListView topics = Screens.filledList(chapters);
		topics.performItemClick(Screens.row(topics, chapter), chapter, chapter);
		Tafseer_Ayyat_list entries = Screens.follow(chapters, Tafseer_Ayyat_list.class);
		Screens.filledList(entries);
		return entries;
	}

	@Test
	public void tappedChapterListsItsEntriesAndTappedEntryOpensInTheReader() throws Exception {
		// Row 2 is chapter 3, which lists five entries; its row 3 is numbered "004" and shows the
		// reshaped word for hadith with the open-book icon.
		Tafseer_Ayyat_list entries = openEntryList(2);
		ListView list = Screens.filledList(entries);
		assertEquals("كتاب الحيض والاستحاضة",
				((TextView) entries.findViewById(R.id.textView1)).getText().toString().trim());
		assertEquals(5, list.getAdapter().getCount());
		View row = Screens.row(list, 3);
		assertEquals("004", ((TextView) row.findViewById(R.id.ListItemNumber)).getText().toString());
		assertEquals(ArabicUtilities.reshape("الحديث"),
				((TextView) row.findViewById(R.id.ListItemText)).getText().toString());
		assertEquals(R.drawable.bookopenicon, shadowOf(((ImageView) row.findViewById(R.id.ListItemImg))
				.getDrawable()).getCreatedFromResId());

		// Tapping row 3 opens hadith 4 as a single page, and the reader's title joins the book
		// name, chapter and hadith.
		list.performItemClick(row, 3, 3);
		displaydata reader = Screens.waitForPages(Screens.follow(entries, displaydata.class));
		assertTrue(Screens.page(reader).contains("Sample entry: chapter 3, hadith 4."));
		assertEquals("1/1", Screens.pageIndicator(reader));
		assertEquals("Sunan Nasai Chapter 3  Hadith  4", reader.getTitle().toString());
	}

	@Test
	public void anEntryListLoadedFromAChapterFileWithoutSeparatorsStillOpens() throws Exception {
		// Chapter 2 is loaded from its saved file "2" and lists three entries, the hadith count
		// the table gives chapter 2.
		Screens.saveChapterFileOnSdCard("2");
		Tafseer_MyApp.whichChapter = 1;
		// The chapter list's rows leave loadDataFromNet set when they are drawn.
		Tafseer_MyApp.loadDataFromNet = true;
		Tafseer_Ayyat_list entries = Robolectric.buildActivity(Tafseer_Ayyat_list.class).setup().get();
		assertEquals("Sunan Nasai Chapter 2", entries.getTitle().toString());
		assertEquals(3, Screens.filledList(entries).getAdapter().getCount());
	}

	@Test
	public void eachEntryShowsItsOwnText() throws Exception {
		// Pairs are a 0-based chapter and hadith; each page is the reshaped two-line sample with
		// both numbers shown 1-based, so {4, 5} shows chapter 5, hadith 6.
		int[][] entries = { { 0, 0 }, { 0, 3 }, { 1, 1 }, { 4, 5 }, { 5, 6 } };
		for (int[] entry : entries) {
			String page = Screens.page(Screens.openReader(entry[0], entry[1]));
			assertEquals(ArabicUtilities.reshape("  نص تجريبي للكتاب " + (entry[0] + 1) + "، الحديث "
					+ (entry[1] + 1) + ".\n  Sample entry: chapter " + (entry[0] + 1) + ", hadith "
					+ (entry[1] + 1) + ".\n"), page);
		}
	}

	@Test
	public void swipesTurnTheLongEntrysPagesAndTheIndicatorFollows() throws Exception {
		// Hadith 2 of chapter 1 spans several pages; a rightward drag turns to the next page and a
		// leftward one turns back.
		displaydata reader = Screens.openReader(0, 1);
		String indicator = Screens.pageIndicator(reader);
		assertTrue(indicator, indicator.startsWith("1/") && !indicator.equals("1/1"));
		String first = Screens.page(reader);
		// The indicator reads page/total, so the text after "1/" is the total.
		String total = indicator.substring(2);

		Screens.drag(reader, 40, 200, 260, 210);
		assertEquals("2/" + total, Screens.pageIndicator(reader));
		assertFalse(first.equals(Screens.page(reader)));

		Screens.drag(reader, 260, 200, 40, 210);
		assertEquals("1/" + total, Screens.pageIndicator(reader));
		assertEquals(first, Screens.page(reader));

		// Mostly vertical: no page turns.
		Screens.drag(reader, 100, 100, 140, 300);
		assertEquals("1/" + total, Screens.pageIndicator(reader));
	}

	@Test
	public void menuKeyTogglesTheMenuOnEachScreenAndATapDoesInTheReader() throws Exception {
		// The Menu key opens the pop-up menu and a second press closes it, on each of the three
		// screens.
		Tafseer_Surah_List chapters = Robolectric.buildActivity(Tafseer_Surah_List.class).setup().get();
		Screens.pressKey(chapters, KeyEvent.KEYCODE_MENU);
		assertTrue(Screens.menuShowing());
		Screens.pressKey(chapters, KeyEvent.KEYCODE_MENU);
		assertFalse(Screens.menuShowing());

		Tafseer_Ayyat_list entries = openEntryList(0);
		Screens.pressKey(entries, KeyEvent.KEYCODE_MENU);
		assertTrue(Screens.menuShowing());
		Screens.pressKey(entries, KeyEvent.KEYCODE_MENU);
		assertFalse(Screens.menuShowing());

		displaydata reader = Screens.openReader(0, 0);
		// In the reader the header becomes visible with the menu and invisible when the menu
		// closes.
		View header = reader.findViewById(R.id.lLayoutHeader);
		Screens.pressKey(reader, KeyEvent.KEYCODE_MENU);
		assertTrue(Screens.menuShowing());
		assertEquals(View.VISIBLE, header.getVisibility());
		Screens.pressKey(reader, KeyEvent.KEYCODE_MENU);
		assertFalse(Screens.menuShowing());
		assertEquals(View.INVISIBLE, header.getVisibility());

		// A drag that does not move acts as a tap and toggles both the menu and the header.
		Screens.drag(reader, 150, 200, 150, 200);
		assertTrue(Screens.menuShowing());
		assertEquals(View.VISIBLE, header.getVisibility());
		Screens.drag(reader, 150, 200, 150, 200);
		assertFalse(Screens.menuShowing());
		assertEquals(View.INVISIBLE, header.getVisibility());
	}

	@Test
	public void nextAndPreviousStopAtTheChaptersEnds() throws Exception {
		// Chapter 4 holds two entries.
		displaydata reader = Screens.openReader(3, 0);
		// Previous on the first entry starts nothing and leaves the reader open.
		Screens.pressKey(reader, KeyEvent.KEYCODE_MENU);
		Screens.tapMenuItem("Previous");
		assertNull(shadowOf(reader).getNextStartedActivity());
		assertFalse(reader.isFinishing());

		Screens.pressKey(reader, KeyEvent.KEYCODE_MENU);
		// Next finishes this reader and starts a new one on hadith 2.
		Screens.tapMenuItem("Next");
		assertTrue(reader.isFinishing());
		reader = Screens.waitForPages(Screens.follow(reader, displaydata.class));
		assertTrue(Screens.page(reader).contains("chapter 4, hadith 2."));

		Screens.pressKey(reader, KeyEvent.KEYCODE_MENU);
		// Next on the last entry starts nothing; Previous then opens hadith 1 again.
		Screens.tapMenuItem("Next");
		assertNull(shadowOf(reader).getNextStartedActivity());

		Screens.pressKey(reader, KeyEvent.KEYCODE_MENU);
		Screens.tapMenuItem("Previous");
		reader = Screens.waitForPages(Screens.follow(reader, displaydata.class));
		assertTrue(Screens.page(reader).contains("chapter 4, hadith 1."));
	}
}
