/*
 * Turns each stored bookmark string into a list row and, on a tap, splits that same entry again,
 * sets the shared chapter and hadith to its 0-based position and opens the reader.
 */
package com.zalvedex.sunan.annisai.arabic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the bookmarks, a row each with its chapter, hadith and description; a tap opens the
 * reader there.
 */
public class BookMarks_List extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String[] rows = new String[Tafseer_MyApp.bookmarkList.size()];
		for (int i = 0; i < rows.length; i++) {
			// The limit of 4 keeps any colons inside the description, so "5:4:2:ghusl" shows as
			// "Chapter 4  Hadith 2 : ghusl".
			String[] bookmarkInfo = Tafseer_MyApp.bookmarkList.get(i).split(":", 4);
			rows[i] = "Chapter " + bookmarkInfo[1] + "  Hadith " + bookmarkInfo[2]
					+ " : " + bookmarkInfo[3];
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String[] bookmarkInfo = Tafseer_MyApp.bookmarkList.get(position).split(":");
				// Stored numbers are 1-based and the shared reading state is 0-based, so hadith 2
				// becomes index 1; the saved page number is reset to 0 before the reader starts.
				Tafseer_MyApp.whichChapter = Integer.parseInt(bookmarkInfo[1]) - 1;
				Tafseer_MyApp.whichHadith = Integer.parseInt(bookmarkInfo[2]) - 1;
				Tafseer_MyApp.previousReadingPageNumber = 0;
				startActivity(new Intent(BookMarks_List.this, displaydata.class));
			}
		});
		setContentView(list);
	}
}
