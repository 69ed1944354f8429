/*
 * Checks that launching reaches the chapter list with the book's title and its six chapters.
 */
package com.zalvedex.sunan.annisai.arabic;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashOpensTheChapterListWithTheBooksSixChapters() throws Exception {
		Tafseer_Surah_List list = Screens.launch();
		ListView topics = Screens.filledList(list);

		// The header shows the title without its line break; rows are numbered from "001", and
		// long names are cut and end with " ...".
		assertEquals("سنن النسائي",
				((TextView) list.findViewById(R.id.textView1)).getText().toString());
		// Six rows, one for each entry of the book's chapter-name array.
		assertEquals(6, topics.getAdapter().getCount());
		View row = Screens.row(topics, 0);
		TextView number = (TextView) row.findViewById(R.id.ListItemNumber);
		TextView name = (TextView) row.findViewById(R.id.ListItemText);
		assertEquals("001", number.getText().toString());
		assertEquals("كتاب الطهارة", name.getText().toString());
		name = (TextView) Screens.row(topics, 2).findViewById(R.id.ListItemText);
		assertEquals("كتاب الحيض وال ...", name.getText().toString());
	}
}
