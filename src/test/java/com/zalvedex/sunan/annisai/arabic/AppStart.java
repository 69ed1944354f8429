package com.zalvedex.sunan.annisai.arabic;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host: the launcher's splash, then the chapter list it opens, printed.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// launch() goes through the splash and returns the chapter list it opens.
		Tafseer_Surah_List list = Screens.launch();
		ListView topics = Screens.filledList(list);
		System.out.println(((TextView) list.findViewById(R.id.textView1)).getText());
		for (int i = 0; i < topics.getAdapter().getCount(); i++) {
			View row = Screens.row(topics, i);
			TextView number = (TextView) row.findViewById(R.id.ListItemNumber);
			TextView name = (TextView) row.findViewById(R.id.ListItemText);
			// One line per chapter, with its number and then its name as the row shows them.
			System.out.println(number.getText() + "  " + name.getText());
		}
	}
}
