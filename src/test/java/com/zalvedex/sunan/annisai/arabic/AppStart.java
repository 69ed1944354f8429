package com.zalvedex.sunan.annisai.arabic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host: the launcher's splash, then the chapter list it opens, printed.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		mainSplash splash = Robolectric.buildActivity(mainSplash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
		Tafseer_Surah_List list = Screens.follow(splash, Tafseer_Surah_List.class);
		ListView topics = Screens.filledList(list);
		System.out.println(((TextView) list.findViewById(R.id.textView1)).getText());
		for (int i = 0; i < topics.getAdapter().getCount(); i++) {
			TextView number = (TextView) Screens.row(topics, i).findViewById(R.id.ListItemNumber);
			TextView name = (TextView) Screens.row(topics, i).findViewById(R.id.ListItemText);
			System.out.println(number.getText() + "  " + name.getText());
		}
	}
}
