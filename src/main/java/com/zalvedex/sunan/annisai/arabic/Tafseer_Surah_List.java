/*
 * Lists the chapter names of one hadith book, opens the verse list for a tapped chapter, and can
 * fetch missing chapter files into external storage. onCreate builds the layout, the ad, the
 * custom menu and the bookmark list, and sizes the title for the screen. Each onResume posts
 * message 1 to handler, which fills the list through PopulateList on the main thread. Downloads
 * are handed to SyncedDownloaderUpdate, which reports back through downloadResponse. In "all
 * chapters" mode, the indices in listchpaterDownload are fetched one at a time, with
 * dwnLoadChapter as the cursor. Bookmarks live in Tafseer_MyApp.bookmarkList; they are read from a
 * private file at start and written back on the Back key.
 */
package com.zalvedex.sunan.annisai.arabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View.Costummenu;
import com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View.custummenuitem;
import com.eAlim.utils.DownloadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class Tafseer_Surah_List extends Activity implements DownloadCallback,
		MenuItem.OnMenuItemClickListener, Costummenu.OnMenuItemSelectedListener {

	
	/**
	 * Custom menu created in onCreate and toggled by doMenu. onPause, onDestroy and
	 * onSaveInstanceState hide it so it is not left open over a stopped screen.
	 */
	private Costummenu mMenu;
	/**
	 * Set by onSaveInstanceState when the menu was open and restored by onRestoreInstanceState, so
	 * onResume can reopen the menu after the activity is recreated.
	 */
	private boolean menuWasShowing = false;
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	/**
	 * Base folder for downloaded .bok chapter files; each book gets a subfolder named from
	 * Tafseer_MyApp.HADITH_BOOK_ARRAY.
	 */
	private String rootPath = "/sdcard/Hadith/Arabic/";
	int surahDownload;
	public static final int MAXAIR = 6;
	Typeface font;
	int height;
	int width;
	/**
	 * Indices of chapters whose .bok file is absent, in ascending order.
	 * CheckTotalDownloadChapters fills it and the download-all chain consumes it.
	 */
	public static List<Integer> listchpaterDownload = new ArrayList<Integer>();
	/**
	 * True only while a download-all chain is running; downloadResponse reads it to decide whether
	 * to start the next pending chapter.
	 */
	boolean isAllchpaterDwn = false;
	/**
	 * Name of the last tapped chapter, used as the title of the download dialog.
	 */
	public static String downlodetitle = "";
	/**
	 * Downloader for the current transfer, assigned just before each download starts;
	 * downloadResponse sets it back to null for statuses 2, 3 and 4.
	 */
	public static SyncedDownloaderUpdate dwn = null;
	/**
	 * Position in listchpaterDownload during download-all. It starts at 0 and moves up by one
	 * after each successful file.
	 */
	int dwnLoadChapter;
	/**
	 * Dialog id carried across recreation through the saved state bundle.
	 */
	int DilogeNo = 10;
	public static int bookmarkSelection = 0;
	public static int CUR_AIR = 4;
	/**
	 * Choice picked in the download dialog: 0 means this chapter and 1 means all chapters. It is
	 * reset to 0 on resume and after a finished download.
	 */
	public static int selectOption = 0;
	WindowManager windowManager;
	Display display;
	Display display1;
	AlertDialog BuyfullversionDiloge;
	AlertDialog deleteBookmarkDilog;
	ArrayAdapter<String> adp = null;
	AlertDialog allBookmarkDilog;
	public static boolean activityActivFlag;
	Boolean dilogWasShowing = false;
	ListView topiclist;
	SharedPreferences mPrefs;
	String[] bookmarkInfo;
	String bookmarkStr = "";
	String[] arrBookmarks;
	ProgressDialog pDialog;
	String[] arrTrackLinks;
	/**
	 * Destination paths of the files in the current download. downloadResponse walks them after
	 * the downloader reports back.
	 */
	static String[] arrDesFiles;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		windowManager = getWindowManager();
		
		setContentView(R.layout.tafseer_surah_index);
		Tafseer_MyApp.flag=true;
		AdView adView1 = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("").build();
		adView1.loadAd(adRequest);
		// A missing preference reads as true, which lets the screen time out; onResume turns this
		// flag into the window's keep-screen-on setting.
		Tafseer_MyApp.timeOutFlag = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE)
				.getBoolean("EnableScrTimeOut", true);
		
		// mMenu must exist before loadMenuItems runs, because that method checks isShowing and
		// calls setMenuItems on it.
		mMenu = new Costummenu(this, this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		// Five menu items per row in portrait and eight in landscape.
		mMenu.setItemsPerLineInPortraitOrientation(5);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems();
		
		// Starting from an empty list means the shared list holds only what ReadBookmarks loads
		// from the file.
		Tafseer_MyApp.bookmarkList.clear();
		ReadBookmarks();
		// Kept so the menu handler can pass this activity to the static NoneBookMark.
		context=this;
		Tafseer_MyApp.bookmarkflag = true;
	
		topiclist = (ListView) findViewById(R.id.TopicsListsurahmain);
		TextView txtViewTitle = (TextView) findViewById(R.id.textView1);
		font = Typeface.createFromAsset(getAssets(), "Fonts/ARABICBOLD.TTF");
		txtViewTitle.setTextColor(Color.parseColor("#FFF6B1"));
		// Entry 5 of Books_title1 is the heading; newlines are removed so it shows on one line.
		txtViewTitle
				.setText(Tafseer_MyApp.Books_title1[5].replace("\n", ""));
		// Setting OptimumSize (Display Wise)
		display1 = getWindowManager().getDefaultDisplay();
		height = display1.getHeight();
		width = display1.getWidth();
		
		// Each size bucket is tested first in portrait and then in landscape, and the first match
		// wins. Example: 720x1280 fails both 750/1200 checks, then width 720 >= 600 and height
		// 1280 >= 1024 match, so the size is 25. A screen below 240x320 in both orientations keeps
		// the layout's default size.
		if (width >= 750 && height >= 1200) {
			txtViewTitle.setTextSize(30);
		} else if (height >= 750 && width >= 1200) {
			txtViewTitle.setTextSize(30);
		}  else if (width >= 600 && height >= 1024) {
			txtViewTitle.setTextSize(25);
		} else if (height >= 600 && width >= 1024) {
			txtViewTitle.setTextSize(25);
		} else if (width >= 480 && height >= 800) {
			txtViewTitle.setTextSize(22);
		} else if (height >= 480 && width >= 800) {
			txtViewTitle.setTextSize(22);
		} else if (width >= 240 && height >= 400) {
			txtViewTitle.setTextSize(20);
		} else if (height >= 240 && width >= 400) {
			txtViewTitle.setTextSize(20);
		} else if (width >= 240 && height >= 320) {
			txtViewTitle.setTextSize(16);
		} else if (height >= 240 && width >= 320) {
			txtViewTitle.setTextSize(16);
		}
		txtViewTitle.setTypeface(font);

	}

	/**
	 * Builds the row adapter over the chapter names and attaches the tap handler. It is reached
	 * through handler, so it runs on the main thread and can touch views.
	 */
	public void PopulateList() {
	
		
		// The selector is the constant 5, so only the Sunan_Nasai case runs. The other cases pick
		// the other books' name arrays.
		switch (5) {
		case 0:
			adp = new CustomListAdapter(this, R.layout.tafseer_listitem,
					Tafseer_MyApp.Sahih_Bukhari);
			break;
			
		case 1:
			adp = new CustomListAdapter(this, R.layout.tafseer_listitem,
					Tafseer_MyApp.Imam_Malik);
			break;
		case 2:
			adp = new CustomListAdapter(this, R.layout.tafseer_listitem,
					Tafseer_MyApp.Arbaeen_Nawawi);
			break;
		case 3:
			adp = new CustomListAdapter(this, R.layout.tafseer_listitem,
					Tafseer_MyApp.Hadits_Qudsi);
			break;
		case 4:
			adp = new CustomListAdapter(this, R.layout.tafseer_listitem,
					Tafseer_MyApp.Sunan_Ibne_Maja);
			break;
		case 5:
			adp = new CustomListAdapter(this, R.layout.tafseer_listitem,
					Tafseer_MyApp.Sunan_Nasai);
			break;
		case 6:
			adp = new CustomListAdapter(this, R.layout.tafseer_listitem,
					Tafseer_MyApp.Sunan_Abu_Dawood);
			break;
		}
		topiclist.setAdapter(adp);
		topiclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				
				// ArrayAdapter reports an item's id as its position, so whichChapter is the row
				// index. Tafseer_Ayyat_list and the file-path code read it as a shared value.
				Tafseer_MyApp.whichChapter = (int) id;

				downlodetitle =Tafseer_MyApp.Sunan_Nasai[Tafseer_MyApp.whichChapter];
				Tafseer_MyApp.loadDataFromNet = false;
				// The loading dialog is closed by a background thread after about 1.5 seconds. The
				// verse list starts at once and does not wait for it.
				final ProgressDialog pd = ProgressDialog.show(Tafseer_Surah_List.this,
						"", "Loading...", true);
				Thread searchingThread = new Thread(new Runnable() {
					public void run() {
						try {

							Thread.sleep(1500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						pd.dismiss();
					}
				});
				searchingThread.start();
				Intent intent=new Intent(Tafseer_Surah_List.this,Tafseer_Ayyat_list.class);
				startActivity(intent);
				
			}

		});
	}
	
	
	@Override
	protected void onPause()
	{
		// The menu is hidden if it is open; CUR_AIR is incremented only on pauses where the menu
		// was closed.
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			CUR_AIR++;

		}
	
		super.onPause();
		// Cleared after the pause so a later onResume does not reopen the menu unless
		// onRestoreInstanceState sets this flag again.
		menuWasShowing = false;
		activityActivFlag = true;
	}

	@Override
	protected void onDestroy() {
		if (mMenu.isShowing())
			mMenu.hide();
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Tafseer_MyApp.checkbookmarks=false;
		isAllchpaterDwn=false;
		selectOption = 0;
		// A false timeOutFlag keeps the screen on while this activity is visible; a true one
		// clears that window flag.
		if (!Tafseer_MyApp.timeOutFlag)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
		// The list is rebuilt on every resume, so rows reflect files downloaded in the meantime.
		// The thread only posts message 1, and the rebuild happens on the main thread through
		// handler after onResume returns.
		Thread loding = new Thread(new Runnable() {
			@Override
			public void run() {
				
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
				
			}
		});
		loding.start();
		// Reopens the menu that was showing before the activity was recreated.
		if (menuWasShowing)
			doMenu();

	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware Menu key toggles the custom menu, and the event is consumed.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back saves bookmarks before the default handling runs. That handling leads to
			// onBackPressed, which shows the rate dialog instead of closing the screen.
			WriteBookmarks();
			if (mMenu.isShowing()) {
				mMenu.hide();
			}
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Created when the activity is constructed on the main thread, so handleMessage runs there.
	 * Only message 1 triggers work.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				PopulateList();
				// Drops managed dialog 12 and any progress dialog once the list is filled.
				removeDialog(12);
				if (pDialog != null)
					pDialog.dismiss();
			}
		}
	};

	
	/**
	 * Loads the bookmark file one line per entry into the shared bookmarkList. Any failure, such
	 * as the file not existing yet, is silently ignored and leaves whatever was read so far.
	 */
	void ReadBookmarks() {

		try {
			Tafseer_MyApp.bookmarkList.clear();
			// The int and the string concatenate, giving the file name 5_bookmarks.vm in the app's
			// private storage.
			FileInputStream in = openFileInput(5 + "_bookmarks.vm");
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			String textBookmark;
			BufferedReader buffReader = new BufferedReader(reader);

			if (reader != null)
				while (true) {
					textBookmark = buffReader.readLine();
					if (textBookmark == null)
						break;
					Tafseer_MyApp.bookmarkList.add(textBookmark);
				}
			System.gc();
			in.close();
			buffReader.close();
			reader.close();

		}

		catch (Exception e) {

		}
	}
	
	/**
	 * Rewrites the bookmark file from bookmarkList, ending each entry with the platform line
	 * separator so ReadBookmarks gets one entry per line. MODE_PRIVATE replaces the previous
	 * contents, and a failure shows a toast.
	 */
	void WriteBookmarks() {

		String eol = System.getProperty("line.separator");
		
		try {
			OutputStream out = openFileOutput(5 + "_bookmarks.vm",
					Context.MODE_PRIVATE);
			OutputStreamWriter writer = new OutputStreamWriter(out);

			for (int i = 0; i < Tafseer_MyApp.bookmarkList.size(); i++) {
				writer.write(Tafseer_MyApp.bookmarkList.get(i)
						+ eol);

			}
			writer.flush();
			writer.close();
			out.close();

		}

		catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Error in saving bookmarks", Toast.LENGTH_LONG).show();
		}
	}
	
	public String ArabicNumber(int number) {

		String temp = Integer.toString(number);
		char arrNum[] = temp.toCharArray();
		StringBuilder sBuilder = new StringBuilder();
		for (int i = 0; i < arrNum.length; i++) {
			if (arrNum[i] == '0') {
				sBuilder.append("\u0660");
			} else if (arrNum[i] == '1') {
				sBuilder.append("\u0661");
			} else if (arrNum[i] == '2') {
				sBuilder.append("\u0662");
			} else if (arrNum[i] == '3') {
				sBuilder.append("\u0663");
			} else if (arrNum[i] == '4') {
				sBuilder.append("\u0664");
			} else if (arrNum[i] == '5') {
				sBuilder.append("\u0665");
			} else if (arrNum[i] == '6') {
				sBuilder.append("\u0666");
			} else if (arrNum[i] == '7') {
				sBuilder.append("\u0667");
			} else if (arrNum[i] == '8') {
				sBuilder.append("\u0668");
			} else if (arrNum[i] == '9') {
				sBuilder.append("\u0669");
			}
		}

		return sBuilder.toString();
	}

	
	// Loading and Populating Menu
	private void loadMenuItems(){
		// Builds a single item captioned Book Marks with id MENU_ITEM_2, which
		// MenuItemSelectedEvent routes to the bookmarks screen.
		ArrayList<custummenuitem> menuItems = new ArrayList<custummenuitem>();
		custummenuitem cmi = new custummenuitem();
		
		cmi.setCaption("Book Marks");
		cmi.setImageResourceId(R.drawable.bookmarkforcustummenu);
		cmi.setId(MENU_ITEM_2);
		menuItems.add(cmi);
		cmi = new custummenuitem();
		
	
		// Items are replaced only while the menu is hidden. A failure from setMenuItems is shown
		// in an alert carrying the exception's message.
		if (!mMenu.isShowing()) {
			try {
				mMenu.setMenuItems(menuItems);
			} catch (Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());
				alert.show();
			}
		}
	}

	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {

			// The menu is anchored to the html_linearsurah view.
			mMenu.show(findViewById(R.id.html_linearsurah));
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		dilogWasShowing = savedInstanceState.getBoolean("dilogWasShowing");
		menuWasShowing = savedInstanceState.getBoolean("menuWasShowing");
		DilogeNo = savedInstanceState.getInt("DilogeNo");

		// The dialog is removed first so showDialog builds it again instead of reusing a stale
		// instance.
		if (dilogWasShowing) {

			removeDialog(DilogeNo);

			showDialog(DilogeNo);

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This flag is always saved as false, so the dialog branch in onRestoreInstanceState does
		// not run for state saved here.
		dilogWasShowing = false;
		// The menu is closed before the state is saved, and that it was open is recorded so
		// onResume can show it again.
		if (mMenu.isShowing()) {
			mMenu.hide();
			menuWasShowing = true;
		} else
			menuWasShowing = false;
		outState.putBoolean("menuWasShowing", menuWasShowing);
		outState.putBoolean("dilogWasShowing", dilogWasShowing);
		outState.putInt("DilogeNo", DilogeNo);

	}
	


	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Returning false leaves standard menu clicks unhandled; the custom menu reports through
		// MenuItemSelectedEvent instead.
		return false;
	}
	
	

	/**
	 * Draws each chapter row with a three-digit number, a shortened name and an icon. Text size
	 * follows the activity's width and height fields.
	 */
	class CustomListAdapter extends ArrayAdapter<String> {
		View.OnClickListener mObjKItemClickListner = null;

		CustomListAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			// A fresh row is inflated for every call; convertView is never reused.
			View RowItem = inflater.inflate(R.layout.tafseer_listitem, parent,
					false);
			RowItem.setId(position + 1000);
			TextView txV = (TextView) RowItem.findViewById(R.id.ListItemText);
			TextView txV1 = (TextView) RowItem
					.findViewById(R.id.ListItemNumber);
			// The number is one-based and zero-padded to three digits: position 6 shows 007,
			// position 41 shows 042, and position 122 shows 123.
			int num = position + 1;
			if (num < 10) {
				txV1.setText("00" + num);
			} else if (num < 100) {
				txV1.setText("0" + num);
			} else {
				txV1.setText(num + "");
			}
			// Setting OptimumSize (Display Wise)

			
			
			if (width >= 750 && height >= 1200) {
				txV.setTextSize(25);
				txV1.setTextSize(20);
			} else if (height >= 750 && width >= 1200) {
				txV.setTextSize(25);
				txV1.setTextSize(20);
			}  else if (width >= 600 && height >= 1024) {
				txV.setTextSize(20);
				txV1.setTextSize(20);
			} else if (height >= 600 && width >= 1024) {
				txV.setTextSize(20);
				txV1.setTextSize(20);
			} else if (width >= 480 && height >= 800) {
				txV.setTextSize(15);
				txV1.setTextSize(15);
			} else if (height >= 480 && width >= 800) {
				txV.setTextSize(15);
				txV1.setTextSize(15);
			} else if (width >= 240 && height >= 400) {
				txV.setTextSize(13);
				txV1.setTextSize(13);
			} else if (height >= 240 && width >= 400) {
				txV.setTextSize(13);
				txV1.setTextSize(13);
			} else if (width >= 240 && height >= 320) {
				txV.setTextSize(12);
				txV1.setTextSize(12);
			} else if (height >= 240 && width >= 320) {
				txV.setTextSize(12);
				txV1.setTextSize(12);
			}
			ImageView imgV = (ImageView) RowItem
					.findViewById(R.id.ListItemImg);
			txV.setTextColor(Color.parseColor("#7B3E14"));
			txV1.setTextColor(Color.parseColor("#7B3E14"));

			// A name of up to 15 characters is shown trimmed and whole. A longer one is trimmed
			// and cut to its first 14 characters plus " ...". The length test is on the untrimmed
			// string.
			switch (5) {

			case 0:
				if (Tafseer_MyApp.Sahih_Bukhari[position].length() <=15) {
					txV.setText(Tafseer_MyApp.Sahih_Bukhari[position].trim());
				} else {
					txV.setText(Tafseer_MyApp.Sahih_Bukhari[position].trim()
							.substring(0, 14)
							+ " ...");
				}
				break;
				
				case 1:
					if (Tafseer_MyApp.Imam_Malik[position].length() <=15) {
						txV.setText(Tafseer_MyApp.Imam_Malik[position].trim());
					} else {
						txV.setText(Tafseer_MyApp.Imam_Malik[position].trim()
								.substring(0, 14)
								+ " ...");
					}
					break;
			case 2:
				if (Tafseer_MyApp.Arbaeen_Nawawi[position].length() <=15) {
					txV.setText(Tafseer_MyApp.Arbaeen_Nawawi[position].trim());
				} else {
					txV.setText(Tafseer_MyApp.Arbaeen_Nawawi[position].trim()
							.substring(0, 14)
							+ " ...");
				}
				break;
			case 3:
				if (Tafseer_MyApp.Hadits_Qudsi[position].length() <=15) {
					txV.setText(Tafseer_MyApp.Hadits_Qudsi[position].trim());
				} else {
					txV.setText(Tafseer_MyApp.Hadits_Qudsi[position].trim()
							.substring(0, 14)
							+ " ...");
				}
				break;
			case 4:
				if (Tafseer_MyApp.Sunan_Ibne_Maja[position].length() <= 15) {
					txV.setText(Tafseer_MyApp.Sunan_Ibne_Maja[position].trim());
				} else {
					txV.setText(Tafseer_MyApp.Sunan_Ibne_Maja[position].trim()
							.substring(0, 14)
							+ " ...");
				}
				break;
			case 5:
				if (Tafseer_MyApp.Sunan_Nasai[position].length() <= 15) {
					txV.setText(Tafseer_MyApp.Sunan_Nasai[position].trim());
				} else {
					txV.setText(Tafseer_MyApp.Sunan_Nasai[position].trim()
							.substring(0, 14)
							+ " ...");
				}
				break;
			case 6:
				if (Tafseer_MyApp.Sunan_Abu_Dawood[position].length() <= 15) {
					txV.setText(Tafseer_MyApp.Sunan_Abu_Dawood[position].trim());
				} else {
					txV.setText(Tafseer_MyApp.Sunan_Abu_Dawood[position]
							.trim().substring(0, 14)
							+ " ...");
				}
				break;

			}
			
			txV.setGravity(Gravity.RIGHT);
			txV.setTypeface(font);
			// Both branches show the same icon. Drawing any row after the first also sets
			// Tafseer_MyApp.loadDataFromNet to true.
			if (position <= 0) {
				imgV.setImageResource(R.drawable.bookclosemarkedicon);
			} else {
				Tafseer_MyApp.loadDataFromNet = true;
				imgV.setImageResource(R.drawable.bookclosemarkedicon);

			}
			return RowItem;
		}
	}

	/**
	 * Returns true when the current chapter's .bok file is on storage. Otherwise it opens the
	 * download dialog and returns false. Any exception while building the path also yields false.
	 */
	public boolean isDataExist() {
		String strDir = "";
		boolean isExists = false;
		try {

			strDir = rootPath + Tafseer_MyApp.HADITH_BOOK_ARRAY[5]
					+ "/"
					+ Tafseer_MyApp.CHAPTER_NAMES_ARRAY_BOK[Tafseer_MyApp.whichChapter]
					+ ".bok";
			File file = new File(strDir);
			if (file.exists()) {

				isExists = true;
			} else {
				DownloadChapters();

			}
		} catch (Exception e) {

		}

		return isExists;
	}

	/**
	 * Offers to download this chapter or all missing ones. Choice 0 is preselected, and the tapped
	 * choice is kept in selectOption until the positive button reads it.
	 */
	private void DownloadChapters() {
		try {

			CharSequence[] choice = { "Download this chapter",
					"Download All Chapters" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(downlodetitle);
			builder.setIcon(R.drawable.bookcloseicon);
			builder.setSingleChoiceItems(choice, 0,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int item) {

							selectOption = item;
						}
					});
			builder.setPositiveButton("Server 1",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							if (selectOption == 0) {

								isAllchpaterDwn = false;
								MakeDownloadChapterLink();
								
								
							} else if (selectOption == 1) {

								// The missing list is rebuilt from scratch. The chain starts at
								// index 0 only when at least one chapter file is absent; otherwise
								// nothing happens.
								listchpaterDownload.clear();
								CheckTotalDownloadChapters();
								if (listchpaterDownload.size() > 0) {
									isAllchpaterDwn = true;
									dwnLoadChapter = 0;
									MakeDownloadAllchapterLink();
								}
								
							}

						}
					});
			
			
					
			builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					dialog.dismiss();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Checks for chapter i's file under the book's folder; i indexes CHAPTER_NAMES_ARRAY_BOK.
	 */
	public boolean isDataFileExist(int i) {

		File file = new File(rootPath + Tafseer_MyApp.HADITH_BOOK_ARRAY[5]
				+ "/" + Tafseer_MyApp.CHAPTER_NAMES_ARRAY_BOK[i] + ".bok");

		if (file.exists()) {
			return true;
		}

		return false;
	}

	/**
	 * Scans every row the adapter holds, so PopulateList must have set adp first. Example: with
	 * five chapters where files exist for 0 and 3, the list becomes [1, 2, 4].
	 */
	private void CheckTotalDownloadChapters() {
		for (int i = 0; i < adp.getCount(); i++) {
			if (!isDataFileExist(i)) {
				listchpaterDownload.add(i);
			}
		}
	}

	/**
	 * Starts the download of a single file, the chapter at listchpaterDownload[dwnLoadChapter].
	 * downloadResponse advances the cursor and calls this again for the next one.
	 */
	private void MakeDownloadAllchapterLink() {

		int dwnchpter;
		// The local folder and the remote base share the book folder name, so each chapter's file
		// name is the same on both sides.
		String strDes = rootPath + Tafseer_MyApp.HADITH_BOOK_ARRAY[5] + "/";
		String strDownloadLink = "http://files.example/hadithdata/"
				+ Tafseer_MyApp.HADITH_BOOK_ARRAY[5] + "/";
		String strTrackLinks = "";
		String strDesLinks = "";

		dwnchpter = listchpaterDownload.get(dwnLoadChapter);
		StringBuffer stbuf = new StringBuffer("" + Tafseer_MyApp.CHAPTER_NAMES_ARRAY_BOK[dwnchpter]);
		stbuf.append(".bok");
		String audFileName = strDes + stbuf.toString();
		File myfile = new File(audFileName);
		if (!myfile.exists()) {
			if (strTrackLinks != "") {
				strTrackLinks = strTrackLinks + ",";
				strDesLinks = strDesLinks + ",";
			}
			strTrackLinks = strTrackLinks + strDownloadLink + stbuf.toString();
			strDesLinks = strDesLinks + audFileName;
		}
		String[] arrTrackLinks = strTrackLinks.split(",");
		arrDesFiles = strDesLinks.split(",");
		File f = new File(strDes);

		// Creates the book folder on first use. If that fails, an error dialog is shown and no
		// download starts.
		if (!(f.exists())) {
			if (!f.mkdirs()) {
				AlertDialog dialog = new AlertDialog.Builder(this).create();
				dialog.setTitle("Directory Making Error");
				dialog.setMessage("Check your SD card properly inserted?");
				dialog.setButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						return;

					}
				});
				dialog.show();
				return;
			}
		}

		// This activity is passed as the callback, so the result of the transfer arrives in
		// downloadResponse.
		dwn = new SyncedDownloaderUpdate(this, strDes,
				"Downloading All Chapter Data ...  ");
		dwn.downloadfiles(arrTrackLinks);

		
	}

	/**
	 * Same steps as the download-all method, but for the single chapter in
	 * Tafseer_MyApp.whichChapter.
	 */
	private void MakeDownloadChapterLink() {
		String strDes = rootPath + Tafseer_MyApp.HADITH_BOOK_ARRAY[5] + "/";
		String strDownloadLink = "http://files.example/hadithdata/"
				+ Tafseer_MyApp.HADITH_BOOK_ARRAY[5] + "/";
		String strTrackLinks = "";
		String strDesLinks = "";

		StringBuffer stbuf = new StringBuffer("" + Tafseer_MyApp.CHAPTER_NAMES_ARRAY_BOK[Tafseer_MyApp.whichChapter]);
		stbuf.append(".bok");
		String audFileName = strDes + stbuf.toString();
		File myfile = new File(audFileName);
		if (!myfile.exists()) {
			if (strTrackLinks != "") {
				strTrackLinks = strTrackLinks + ",";
				strDesLinks = strDesLinks + ",";
			}
			strTrackLinks = strTrackLinks + strDownloadLink + stbuf.toString();
			strDesLinks = strDesLinks + audFileName;
		}
		String[] arrTrackLinks = strTrackLinks.split(",");
		arrDesFiles = strDesLinks.split(",");
		File f = new File(strDes);

		if (!(f.exists())) {
			if (!f.mkdirs()) {
				AlertDialog dialog = new AlertDialog.Builder(this).create();
				dialog.setTitle("Directory Making Error");
				dialog.setMessage("Check your SD card properly inserted?");
				dialog.setButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						return;

					}
				});
				dialog.show();
				return;
			}
		}

		dwn = new SyncedDownloaderUpdate(this, strDes,
				"Downloading Chapter : " + Tafseer_MyApp.CHAPTER_NAMES_ARRAY_BOK[Tafseer_MyApp.whichChapter] + " Data . ");
		dwn.downloadfiles(arrTrackLinks);

	}

	@Override
	public void downloadResponse(int status) {
		// Status 2 handles a completed file, status 4 reports a network error, and status 3 only
		// walks the file list and clears dwn.
		if (status == 2) {
			for (int i = 0; i < arrDesFiles.length; i++) {
				File from = new File(arrDesFiles[i]);
				File to = new File(arrDesFiles[i]);
				if (!from.renameTo(to)) {
					Toast.makeText(getApplicationContext(),
							"Error in renaming file", Toast.LENGTH_LONG)
							.show();
				}

			}

			// Setting the adapter again redraws the rows after the new file is present.
			topiclist.setAdapter(adp);
			// While downloading all chapters, continue with the next pending one
			if (isAllchpaterDwn == true
					&& dwnLoadChapter + 1 < listchpaterDownload.size()) {
				dwnLoadChapter++;

				MakeDownloadAllchapterLink();
				dwn = null;
				return;
			}

			// Reached after a single-chapter download or the last file of a chain. The mode is
			// reset and the verse list for whichChapter is opened.
			isAllchpaterDwn = false;
			dwn = null;
			final ProgressDialog pd = ProgressDialog.show(Tafseer_Surah_List.this, "",
					"Loading...", true);
			Thread searchingThread = new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					pd.dismiss();
				}
			});
			searchingThread.start();



			selectOption=0;
			Intent intent=new Intent(this,Tafseer_Ayyat_list.class);
			startActivity(intent);

		} else if (status == 4) {
			// Only paths that exist on storage are passed through renameTo. No further chapter is
			// started after a network error.
			for (int i = 0; i < arrDesFiles.length; i++) {

				File f = new File(arrDesFiles[i]);
				if (f.exists()) {
					File from = new File(arrDesFiles[i]);
					File to = new File(arrDesFiles[i]);
					if (!from.renameTo(to)) {
						Toast.makeText(getApplicationContext(),
								"Error in renaming file", Toast.LENGTH_LONG)
								.show();
					}
				}

			}

			dwn = null;
			Toast.makeText(this, "Error in Network Connection",
					Toast.LENGTH_LONG).show();

		} else if (status == 3) {
			for (int i = 0; i < arrDesFiles.length; i++) {
				File f = new File(arrDesFiles[i]);
				if (f.exists()) {
					File from = new File(arrDesFiles[i]);
					File to = new File(arrDesFiles[i]);
					if (!from.renameTo(to)) {
						Toast.makeText(getApplicationContext(),
								"Error in renaming file", Toast.LENGTH_LONG)
								.show();
					}
				}
			}
			dwn = null;

		}

	}

	@Override
	public void onBackPressed() {
		
		// Back shows the rate dialog instead of closing the screen; only its Exit button finishes
		// the activity.
		showRateDialog();
	}

	/**
	 * Builds the rate dialog in code: a message plus Rate and Exit buttons inside a scroll view.
	 */
	public void showRateDialog() {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		String APP_TITLE = getResources().getString(R.string.app_name);
		dialog.setTitle("Rate '" + APP_TITLE + "'");
		dialog.setCancelable(true);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ScrollView sv = new ScrollView(this);
		sv.setBackgroundColor(Color.parseColor("#321405"));
		TextView tv = new TextView(this);
		tv.setText("If you like \""
				+ APP_TITLE
				+ " \", please take a moment to rate it. Thanks for your support!");
		tv.setWidth(320);
		tv.setPadding(4, 0, 4, 10);
		tv.setTextSize(15);
		ll.addView(tv);

		Button b2 = new Button(this);
		b2.setText("Rate '" + APP_TITLE + "'");
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The store app's scheme is tried first. If no activity handles it, the web page
				// is tried, and if that also fails a toast is shown.
				try {
					Intent intent1 = new Intent(Intent.ACTION_VIEW);
					intent1.setData(Uri
							.parse("market://details?id=" + getPackageName()));
					startActivity(intent1);
				} catch (Exception e) {
					try {
						Intent intent1 = new Intent(Intent.ACTION_VIEW);
						intent1.setData(Uri
								.parse("https://market.android.com/details?id="
										+ getPackageName()));
						startActivity(intent1);
					} catch (Exception e1) {
						Toast.makeText(getApplicationContext(),
								"No Application Found to open link",
								Toast.LENGTH_SHORT).show();
					}
				}
				dialog.dismiss();

			}
		});
		ll.addView(b2);
		Button b3 = new Button(this);
		b3.setText("Exit");
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Exit closes the dialog and then the activity.
				finish();

			}
		});
		ll.addView(b3);
		
		sv.addView(ll);
		dialog.setContentView(sv);
		dialog.show();

	}

	/**
	 * Static so any screen can show it with its own context. It opens the store page through an
	 * app link first and falls back to a browser link.
	 */
	public static void GetFullVersion(final Context context) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setTitle("Buy Full version");
		dialog.setMessage("Do you want to buy the full version?");
		dialog.setButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferences sharedPreferences = context.getSharedPreferences(
						"PAYPAL_PREF", 0);
				// The purchase flag is written as soon as Yes is pressed, before and regardless of
				// whether a store page opens.
				sharedPreferences.edit().putBoolean("purcahse", true).commit();
				try {
					Intent mintent = new Intent(Intent.ACTION_VIEW);
					mintent.setData(Uri
							.parse("samsungapps://ProductDetail/YOUR_APP_PACKAGE_ID"));
					mintent.addFlags(335544352);
					context.startActivity(mintent);
				} catch (Exception e) {
					try {
						Uri uriUrl = Uri
								.parse("http://apps.samsung.com/venus/topApps/topAppsDetail.as?productId=YOUR_PRODUCT_ID#");
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
								uriUrl);
						context.startActivity(launchBrowser);
					} catch (Exception e1) {
						Toast.makeText(context, "No Application Found to open link",
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
		dialog.setButton2("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {


			}
		});
		dialog.show();
	}
	
	/**
	 * Static notice shown when the bookmark list is empty; the menu handler passes it the saved
	 * context.
	 */
	public static void NoneBookMark(Context context) {
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(
				context);
		builder.setTitle("Bookmarks");

		builder.setMessage("No Bookmarks made yet.Press Bookmark Icon to bookmark it.");
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();

					}
				});
		AlertDialog noBookMark = builder.show();
		noBookMark.show();

	}

	/**
	 * Routes custom menu picks. MENU_ITEM_1 opens AboutActivity. MENU_ITEM_2 opens BookMarks_List,
	 * or shows the empty notice when bookmarkList, loaded in onCreate, has no entries.
	 */
	@Override
	public void MenuItemSelectedEvent(custummenuitem selection) {
		switch (selection.getId()) {

		
		case MENU_ITEM_1:
			Intent intent = new Intent(getApplicationContext(),
					AboutActivity.class);
			startActivity(intent);
			break;

		

		case MENU_ITEM_2:
			
			if (Tafseer_MyApp.bookmarkList.isEmpty()) {
				Tafseer_Surah_List.NoneBookMark(context);

			} else {

				Intent intent_bookmark = new Intent(this,
						BookMarks_List.class);

				startActivity(intent_bookmark);

			}
			break;
		default:
			break;
		}

	}
}
