/*
 * Checks how bookmarks are made in the reader, marked in a chapter's entry list, listed from the
 * menus of both list screens, and kept across a restart. Each test first calls the shared reset,
 * and stored entries take the form book:chapter:hadith:description with 1-based numbers.
 */
package com.zalvedex.sunan.annisai.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	/**
	 * Taps the reader's bookmark button and returns the newest alert dialog, which is the
	 * description prompt when the entry is new.
	 */
	private static AlertDialog tapBookmarkButton(displaydata reader) {
		reader.findViewById(R.id.bookmarkbutton).performClick();
		Screens.idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static Tafseer_Surah_List openChapterList() throws Exception {
		Tafseer_Surah_List chapters = Robolectric.buildActivity(Tafseer_Surah_List.class).setup().get();
		Screens.filledList(chapters);
		return chapters;
	}

	/**
	 * Gives the drawable resource that a list row's icon was created from, which tells bookmarked
	 * rows apart from plain ones.
	 */
	private static int rowIcon(ListView list, int position) {
		ImageView icon = (ImageView) Screens.row(list, position).findViewById(R.id.ListItemImg);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theReadersBookmarkButtonStoresTheEntryOnce() throws Exception {
		// The reader is at 0-based chapter 1, hadith 2, so the prompt names Chapter 2, Hadith 3;
		// pressing OK with the field left unchanged stores the description BookMark after book
		// index 5.
		displaydata reader = Screens.openReader(1, 2);
		AlertDialog dialog = tapBookmarkButton(reader);
		assertEquals("Book : Sunan Nasai Chapter 2, Hadith 3", shadowOf(dialog).getTitle().toString());
		dialog.findViewById(R.id.ButtonOk).performClick();
		assertEquals(Arrays.asList("5:2:3:BookMark"), Tafseer_MyApp.bookmarkList);

		// A second tap on the same entry only shows a notice and stores nothing.
		tapBookmarkButton(reader);
		assertEquals("Book Mark Already Exists.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Tafseer_MyApp.bookmarkList.size());

		// On another entry, Cancel stores nothing, while a typed description is kept and its entry
		// is added after the first.
		reader = Screens.openReader(1, 0);
		dialog = tapBookmarkButton(reader);
		dialog.findViewById(R.id.ButtonCancel).performClick();
		assertEquals(1, Tafseer_MyApp.bookmarkList.size());

		dialog = tapBookmarkButton(reader);
		((EditText) dialog.findViewById(R.id.EditText01)).setText("wudu");
		dialog.findViewById(R.id.ButtonOk).performClick();
		assertEquals(Arrays.asList("5:2:3:BookMark", "5:2:1:wudu"), Tafseer_MyApp.bookmarkList);
	}

	@Test
	public void theEntryListMarksBookmarkedEntriesOfItsChapterOnly() throws Exception {
		// The bookmark is chapter 2, hadith 3, so in 0-based chapter 1 only row 2 gets the
		// bookmarked icon, and row 2 of chapter 3 stays plain.
		Tafseer_MyApp.bookmarkList.add("5:2:3:BookMark");
		Tafseer_MyApp.whichChapter = 1;
		Tafseer_Ayyat_list entries = Robolectric.buildActivity(Tafseer_Ayyat_list.class).setup().get();
		ListView list = Screens.filledList(entries);
		assertEquals(R.drawable.bookmarkedicon, rowIcon(list, 2));
		assertEquals(R.drawable.bookopenicon, rowIcon(list, 1));

		Tafseer_MyApp.whichChapter = 2;
		entries = Robolectric.buildActivity(Tafseer_Ayyat_list.class).setup().get();
		ListView other = Screens.filledList(entries);
		assertEquals(R.drawable.bookopenicon, rowIcon(other, 2));
	}

	@Test
	public void bookMarksMenuShowsANoticeOrListsThemAndOpensTheTappedOne() throws Exception {
		// Both list screens run the same steps: an empty bookmark list gives a notice, two
		// bookmarks open the bookmark list, and tapping its second row opens chapter 4, hadith 2
		// in the reader.
		Activity[] screens = { openChapterList(),
				Robolectric.buildActivity(Tafseer_Ayyat_list.class).setup().get() };
		for (Activity screen : screens) {
			Tafseer_MyApp.bookmarkList.clear();
			Screens.pressKey(screen, KeyEvent.KEYCODE_MENU);
			Screens.tapMenuItem("Book Marks");
			AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Bookmarks", shadowOf(notice).getTitle().toString());
			assertTrue(shadowOf(notice).getMessage().toString().startsWith("No Bookmarks made yet."));

			Tafseer_MyApp.bookmarkList.add("5:3:2:BookMark");
			Tafseer_MyApp.bookmarkList.add("5:4:2:ghusl");
			Screens.pressKey(screen, KeyEvent.KEYCODE_MENU);
			Screens.tapMenuItem("Book Marks");
			BookMarks_List bookmarks = Screens.follow(screen, BookMarks_List.class);
			// The bookmark screen sets its ListView directly as its content, so the list is the
			// first child of the content frame.
			ListView list = (ListView) ((ViewGroup) bookmarks.findViewById(android.R.id.content))
					.getChildAt(0);
			assertEquals(2, list.getAdapter().getCount());
			assertEquals("Chapter 4  Hadith 2 : ghusl",
					((TextView) Screens.row(list, 1)).getText().toString());
			list.performItemClick(Screens.row(list, 1), 1, 1);
			displaydata reader = Screens.waitForPages(Screens.follow(bookmarks, displaydata.class));
			assertTrue(Screens.page(reader).contains("chapter 4, hadith 2."));
		}
	}

	@Test
	public void backOnTheChapterListKeepsTheBookmarksForTheNextStart() throws Exception {
		// Android 7 and later refuse a world-writable file to an app that targets them.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		// Back on the chapter list writes the bookmarks out; after memory is cleared, reopening
		// the list reads them back in order, the Arabic description included.
		Tafseer_Surah_List chapters = openChapterList();
		Tafseer_MyApp.bookmarkList.add("5:1:2:first");
		Tafseer_MyApp.bookmarkList.add("5:6:7:ماء");
		Screens.pressKey(chapters, KeyEvent.KEYCODE_BACK);
		Tafseer_MyApp.bookmarkList.clear();

		openChapterList();
		assertEquals(Arrays.asList("5:1:2:first", "5:6:7:ماء"), Tafseer_MyApp.bookmarkList);
	}
}
