package com.zalvedex.sunan.annisai.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashOpensTheChapterListWithTheBooksSixChapters() throws Exception {
		mainSplash splash = Robolectric.buildActivity(mainSplash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
		assertTrue(splash.isFinishing());
		final Tafseer_Surah_List list = Screens.follow(splash, Tafseer_Surah_List.class);
		ListView topics = Screens.filledList(list);

		assertEquals("سنن النسائي",
				((TextView) list.findViewById(R.id.textView1)).getText().toString());
		assertEquals(6, topics.getAdapter().getCount());
		TextView number = (TextView) Screens.row(topics, 0).findViewById(R.id.ListItemNumber);
		TextView name = (TextView) Screens.row(topics, 0).findViewById(R.id.ListItemText);
		assertEquals("001", number.getText().toString());
		assertEquals("كتاب الطهارة", name.getText().toString());
		name = (TextView) Screens.row(topics, 2).findViewById(R.id.ListItemText);
		assertEquals("كتاب الحيض وال ...", name.getText().toString());
	}
}
