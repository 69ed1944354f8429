/*
 * Lists the hadith entries of the chapter selected in Tafseer_MyApp.whichChapter and opens the
 * tapped entry in displaydata. onCreate loads ads, builds the custom menu, optionally counts
 * sections in a chapter file on external storage, and records the display size. Each onResume
 * shows progress dialog 1 and sends message 1 from a background thread to the handler, which on
 * the main thread rebuilds the title and list through papulateList, NumberofHadith and
 * CustomListAdapter, then drops the dialog. Static fields of Tafseer_MyApp carry the shared state,
 * and onSaveInstanceState/onRestoreInstanceState carry menu and bookmark-dialog visibility across
 * recreation.
 */
package com.zalvedex.sunan.annisai.arabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View.Costummenu;
import com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View.custummenuitem;
import com.eAlim.utils.ArabicUtilities;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * MenuItem clicks are always declined; selections from the custom menu are handled in
 * MenuItemSelectedEvent.
 */
public class Tafseer_Ayyat_list extends Activity implements
		MenuItem.OnMenuItemClickListener, Costummenu.OnMenuItemSelectedListener {

	/**
	 * Menu.FIRST-based ids given to the Settings and Book Marks items in loadMenuItems and matched
	 * again in MenuItemSelectedEvent.
	 */
	public static final int MENU_ITEM_1 = Menu.FIRST;
	public static final int MENU_ITEM_2 = Menu.FIRST + 1;
	/**
	 * Set by loadData to one label per section; stays null when loadData is not called.
	 */
	String[] sessionListItems;

	ListView topiclist;
	/**
	 * Created in onCreate; the lifecycle, key and save methods all call isShowing on it, so
	 * onCreate must run before them.
	 */
	private Costummenu mMenu;
	private Activity act = this;
	/**
	 * Set by onSaveInstanceState, read back in onRestoreInstanceState, and used by onResume to
	 * reopen the menu; onPause clears it after hiding the menu.
	 */
	private boolean menuWasShowing = false;
	boolean dilogWasShowing = false;
	WindowManager windowManager;
	String[] TOPICS_NAMES_ARRAY; 
	String[] TOPICS_NAMES_ARRAY2 = new String[400];
	/**
	 * Display size in pixels, read once in onCreate, that picks the text-size tier in
	 * NumberofHadith and getView; it follows the orientation at creation time.
	 */
	int height;
	int width;
	ProgressDialog pDialog;
	InputStreamReader reader;
	Context context;
	String[] arrayForList;
	Typeface font;
	String[] PriousSearched;
	// Bookmarks
	public static int bookmarkSelection = 0;
	List<String> arrayList;
	List<String> mOriginalValues;
	AlertDialog deleteBookmarkDilog;
	String titleName = "Unable to load title!";
	BufferedReader br = null;
	AlertDialog allBookmarkDilog;
	/**
	 * Static marker for the bookmark dialog that was open when state was saved: 4 for the delete
	 * dialog, 2 for the all-bookmarks dialog.
	 */
	public static int DialogNo = 5;
	String bookmarkStr = "";
	ArrayAdapter<String> adapter = null;
	String[] arrBookmarks;
	String[] bookmarkInfo;
	int textlength = 0;
	/**
	 * Count of "#####" lines found by loadData, reset to 0 before each read.
	 */
	int x = 0;
	String forsearching = "";
	int numberofWords = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  setContentView(R.layout.tafseer_surah_index);
		  
		   AdView adView = (AdView)this.findViewById(R.id.adView);
		   AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		    .addTestDevice("")
		    .build();
		   adView.loadAd(adRequest);
		   
		   final String publisherId = "YOUR_HEYZAP_PUBLISHER_ID";
		      // The Heyzap SDK is started before an interstitial is displayed, and both happen on
		      // every creation of this activity.
		      HeyzapAds.start(publisherId, this);
		   InterstitialAd.display(this);
		   
		  // This activity is passed both as context and as selection listener, so menu choices
		  // arrive in MenuItemSelectedEvent.
		  mMenu = new Costummenu(this, this, getLayoutInflater());
		  mMenu.setHideOnSelect(true);

		  // Sets the max number of items per line in the case of
		  // portrait orientation
		   mMenu.setItemsPerLineInPortraitOrientation(5);

		   // Sets the max number of items per line in the case of
		  // landscape orientation
		  mMenu.setItemsPerLineInLandscapeOrientation(8);

		   // When the flag is off, loadData is skipped, so sessionListItems stays null and the
		   // title keeps its default text.
		   if (Tafseer_MyApp.loadDataFromNet) {		  
		   loadData();
		  }
		   // Must follow the creation of mMenu, because loadMenuItems checks mMenu.isShowing.
		   loadMenuItems();
		   
		   // The font is ready before onResume posts the list-building message, so NumberofHadith
		   // and getView can use it.
		   font = Typeface.createFromAsset(getAssets(), "Fonts/ARABICBOLD.TTF");
		   Tafseer_MyApp.flag = true;
		   context=this;
			Display display = getWindowManager().getDefaultDisplay(); 
			height = display.getHeight();
			width = display.getWidth();
			Tafseer_MyApp.bookmarkflag = true;
		   
	}
	
	
	
	
	 /**
	  * Id 1 is the indeterminate, cancelable progress dialog shown in onResume; it is kept in
	  * pDialog so the handler can also dismiss it. Any other id falls through to the default,
	  * which yields no dialog.
	  */
	 @Override
	    protected Dialog onCreateDialog(int id) {
	    	switch (id) {
	    	case 1:
	    		try {
	    			pDialog = new ProgressDialog(this);
	    	        pDialog.setMessage("Please wait...");
	    	        pDialog.setIndeterminate(true);
	    	        pDialog.setCancelable(true);
	    	        return pDialog;

	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
	    	}
	    	return super.onCreateDialog(id);
	    }
	 
		@Override
		protected void onPause() {
			// Cycles the shared counter through 1..6: for example 5 becomes 6, and 6 (or any
			// larger value) wraps to 1.
			if (Tafseer_Surah_List.CUR_AIR >= 6){
				Log.d("CUR_AIR", "true");
				Tafseer_Surah_List.CUR_AIR =1;
			}else{
				Tafseer_Surah_List.CUR_AIR++;
			}
			// The menu is hidden before pausing, and the flag is cleared afterwards, so a plain
			// pause and resume does not reopen it.
			if (mMenu.isShowing()) {
				mMenu.hide();
			}
			super.onPause();
			menuWasShowing = false;
		}
		@Override
		protected void onDestroy()
		{
			if (mMenu.isShowing() ) {
				mMenu.hide();				
			}
			super.onDestroy();
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The Menu key toggles the custom menu and consumes the event. Back with the menu open
			// hides it but still passes the event to super, so the default back handling also
			// runs.
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				doMenu();				
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_BACK && mMenu.isShowing()) {
				mMenu.hide();
			}

			return super.onKeyDown(keyCode, event);
		}
		public void onResume()
		{
			super.onResume();
			Tafseer_MyApp.checkbookmarks = false;
			// The dialog is shown synchronously, and the thread only posts message 1, so the list
			// is built on the main thread after onResume returns and is rebuilt on every resume,
			// which refreshes the bookmark icons.
			showDialog(1);
			Thread loding = new Thread(new Runnable() {

				public void run() {
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			});
			loding.start();

			if(menuWasShowing)
			{
				doMenu();
			}
			// When timeOutFlag is false the screen is kept on while this activity is visible;
			// otherwise the flag is cleared.
			if(!Tafseer_MyApp.timeOutFlag)
			{
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}else
			{
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	  	/**
	  	 * Sets the chapter title and fills TOPICS_NAMES_ARRAY with the same reshaped label in
	  	 * every row; row numbers come from the position in getView instead.
	  	 */
	  	public void NumberofHadith(){
	  		
	  		TextView txtViewTitle = (TextView) findViewById(R.id.textView1);
			txtViewTitle.setText(Tafseer_MyApp.Sunan_Nasai[Tafseer_MyApp.whichChapter].trim()
					+ " ");
			// The count array is read one index past the chapter index, so whichChapter 0 takes
			// element 1; the title array uses whichChapter directly.
			TOPICS_NAMES_ARRAY = new String[Tafseer_MyApp.numberOfHadithInChapter_Nasai[Tafseer_MyApp.whichChapter + 1]];
			for (int l = 0; l < Tafseer_MyApp.numberOfHadithInChapter_Nasai[Tafseer_MyApp.whichChapter + 1]; l++) {
				TOPICS_NAMES_ARRAY[l] = ArabicUtilities.reshape(" \u0627\u0644\u062d\u062f\u064a\u062b ").trim();
			}

			// Each size tier is tested in both orientations and the first match wins. For example,
			// 720x1280 fails the 750/1200 checks and matches width >= 600 and height >= 1024,
			// giving size 25. Below 240x320 the layout's own size is kept.
			if (width >= 750 && height >= 1200) {
				txtViewTitle.setTextSize(30);
			}else if (height >= 750 && width >= 1200) {
				txtViewTitle.setTextSize(30);
			}else if (width >= 600 && height >= 1024) {
				txtViewTitle.setTextSize(25);
			}else if (height >= 600 && width >= 1024) {
				txtViewTitle.setTextSize(25);
			}else if (width >= 480 && height >= 800) {
				txtViewTitle.setTextSize(22);
			}else if (height >= 480 && width >= 800) {
				txtViewTitle.setTextSize(22);
			}
			else if (width >= 240 && height >= 400) {
				txtViewTitle.setTextSize(20);
			}else if (height >= 240 && width >= 400) {
				txtViewTitle.setTextSize(20);
			}
			else if (width >= 240 && height >= 320) {
				txtViewTitle.setTextSize(16);
			}else if (height >= 240 && width >= 320) {
				txtViewTitle.setTextSize(16);
			}
	  		txtViewTitle.setTypeface(font);
	  		txtViewTitle.setTextColor(Color.parseColor("#FFF6B1"));
	  	}
	  	
	  
	  	/**
	  	 * Created during field initialisation on the main thread, so handleMessage runs on the UI
	  	 * thread and may touch views.
	  	 */
	  	public Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					papulateList(Tafseer_Ayyat_list.this);	
						// removeDialog dismisses dialog 1 and discards it, so the next
						// showDialog(1) builds a fresh one through onCreateDialog.
						removeDialog(1);
						if (pDialog != null) {
							pDialog.dismiss();
						}
				}

			}
		};
		/**
		 * NumberofHadith must run first, because the adapter wraps the TOPICS_NAMES_ARRAY it
		 * allocates.
		 */
		private void papulateList(Tafseer_Ayyat_list tafseer_Ayyat_list) {
			NumberofHadith();
			topiclist = (ListView) findViewById(R.id.TopicsListsurahmain);
			
			topiclist.isTextFilterEnabled();
			adapter = new CustomListAdapter(this, R.layout.tafseer_listitem, TOPICS_NAMES_ARRAY);
			topiclist.setAdapter(adapter);
			topiclist.setScrollingCacheEnabled(false);
			topiclist.setOnItemClickListener( listItemClick );
		}
		private android.widget.AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
					// A row whose text equals "NO Results", ignoring case, opens nothing.
					if (!parent.getItemAtPosition(position).toString().equalsIgnoreCase("NO Results")) {
						if (adapter != null) 
							Tafseer_MyApp.whichHadith = position;
							
							Tafseer_MyApp.previousReadingPageNumber = 0;
						
						// The chosen position and the reset page number are left in Tafseer_MyApp
						// for displaydata to read.
						Intent intentbook = new Intent(Tafseer_Ayyat_list.this, displaydata.class);
						intentbook.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intentbook);
					}
				}
		};
		
		/**
		 * An inner class, so rows use the activity's font, display size and layout inflater.
		 */
		class CustomListAdapter extends ArrayAdapter<String> implements Filterable{
			
			String[] arrayOfList = null;
			View.OnClickListener mObjKItemClickListner = null;
			

			CustomListAdapter(Context context, int textViewResourceId,String[] objects) {
				super(context, textViewResourceId, objects);
				arrayOfList = objects;
				
			}
			
			public  String getItem(int position) {
				return super.getItem(position);
			}
			
			public int getCount() {
				return super.getCount();
			}

			/**
			 * A new row is inflated on every call, and convertView is not reused.
			 */
			public View getView(final int position, View convertView, ViewGroup parent) {
				View RowItem = getLayoutInflater().inflate(R.layout.tafseer_listitem, parent, false);
				TextView txV = (TextView) RowItem.findViewById(R.id.ListItemText);
				TextView txV1 = (TextView) RowItem.findViewById(R.id.ListItemNumber);
				ImageView imgV = (ImageView) RowItem.findViewById(R.id.ListItemImg);
				// Numbers are zero-padded to three digits: position 0 gives "001", 41 gives "042",
				// and 149 gives "150"; numbers of 1000 and up print unpadded.
				int num = position + 1;
				if (num < 10)
					txV1.setText("00" + num);
				else if(num < 100)
					txV1.setText("0"+num);
				else
					txV1.setText(""+ num);
					
                // These tiers use 800 where the title tiers use 750, so the same screen can fall
                // into different tiers for title and rows.
                if (width >= 800 && height >= 1200) {
    				txV.setTextSize(25);
    				txV1.setTextSize(20);
    			}else if (height >= 800 && width >= 1200) {
    				txV.setTextSize(25);
    				txV1.setTextSize(20);
    			}else if (width >= 600 && height >= 1024) {
    				txV.setTextSize(20);
    				txV1.setTextSize(20);
    			}else if (height >= 600 && width >= 1024) {
    				txV.setTextSize(20);
    				txV1.setTextSize(20);
    			}else if (width >= 480 && height >= 800) {
    				txV.setTextSize(15);
    				txV1.setTextSize(15);
    			}else if (height >= 480 && width >= 800) {
    				txV.setTextSize(15);
    				txV1.setTextSize(15);
    			}
    			else if (width >= 240 && height >= 400) {
    				txV.setTextSize(13);
    				txV1.setTextSize(13);
    			}else if (height >= 240 && width >= 400) {
    				txV.setTextSize(13);
    				txV1.setTextSize(13);
    			}
    			else if (width >= 240 && height >= 320) {
    				txV.setTextSize(12);
    				txV1.setTextSize(12);
    			}else if (height >= 240 && width >= 320) {
    				txV.setTextSize(12);
    				txV1.setTextSize(12);
    			}
                
				
				
				
				txV.setTextColor(Color.parseColor("#7B3E14"));
				txV1.setTextColor(Color.parseColor("#7B3E14"));
				txV.setText(arrayOfList[position]);
				txV.setGravity(Gravity.RIGHT);
				txV.setTypeface(font);
				if (bookMarked(position)) {
					imgV.setImageResource(R.drawable.bookmarkedicon);
				} else {
					imgV.setImageResource(R.drawable.bookopenicon);
				}
				return RowItem;


			}
			/**
			 * Each bookmark is read as colon-separated fields: book, chapter, item. It matches
			 * when the book is 5, the chapter is whichChapter+1, and the item is position+1. For
			 * example, "5:3:12" marks position 11 while whichChapter is 2. A field that is not a
			 * number throws NumberFormatException, and fewer than three fields throws
			 * ArrayIndexOutOfBoundsException.
			 */
			private boolean bookMarked(int position) {
				arrBookmarks = Tafseer_MyApp.bookmarkList.toArray(new String[0]);
				boolean found = false;
				for (int i = 0; i < arrBookmarks.length; i++) {
					bookmarkInfo = arrBookmarks[i].split(":");
					if (Integer.parseInt(bookmarkInfo[2]) == (position+ 1)
							&& Integer.parseInt(bookmarkInfo[1]) == (Tafseer_MyApp.whichChapter + 1)
							&&Integer.parseInt(bookmarkInfo[0]) == 5) {
						found = true;
						break;
					}
				}
				return found;
			}	

		}

		/**
		 * Reads the chapter file for book index 5 from external storage and counts its section
		 * separators. If the file is missing, a toast is shown and the method returns before the
		 * title is set and before the count is reset.
		 */
		public void loadData()
		{
			//Read Data HERE FROM SD card	
			try {
				File sdcard = Environment.getExternalStorageDirectory();
				File file = new File(sdcard +"/Hadith/Arabic/"+Tafseer_MyApp.HADITH_BOOK_ARRAY[5]+"/"+Tafseer_MyApp.CHAPTER_NAMES_ARRAY_BOK[Tafseer_MyApp.whichChapter]+".bok" );
				if(!file.exists()){
					Toast.makeText(getApplicationContext(), "No Data Fond in SDcard", Toast.LENGTH_SHORT).show();
					return;	
				}
				titleName = Tafseer_MyApp.Books_title[5] +" Chapter " + (Tafseer_MyApp.whichChapter+1);
				setTitle(titleName);
				String content ;
				br = new BufferedReader(new FileReader(file));
				x=0;
				if (br != null) {
					while ((content = br.readLine()) != null) {
						String lineContent = content;
						// Spaces are removed before comparing, so a line such as "## ###" also
						// counts as a separator.
						lineContent = lineContent.replace(" ", "");
						lineContent = lineContent.replace("\n", "");
						if(lineContent.equalsIgnoreCase("#####")){
							x++;
						}
					}
					br.close();
				}
				
				// The separator count is stored as is; the labels below hold one fewer entry.
				Tafseer_MyApp.Total_section = x ;
				
			}catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			

			// There is one section fewer than the number of "#####" lines. A file with no
			// separator, or one that could not be read (x is 0), gives no sections.
			String[] tempArry = new String[Math.max(x-1, 0)];
			
			// When Tafseer_MyApp.flag is false, labels are the number, a dot and a reshaped word;
			// otherwise they read "Section  n", for example "Section  3".
			for (int a = 0; a < x-1; a++) {
				if (!Tafseer_MyApp.flag) {
					tempArry[a] = (a + 1) + ".";
					tempArry[a] += ArabicUtilities.reshape("\u062d\u062f\u06cc\u062b");
				} else
					tempArry[a] = "Section  " + (a + 1);

			}

			sessionListItems = tempArry;
		}
		/**
		 * Runs after onCreate and before onResume. It resets the layout and builds the list right
		 * away, then restores the saved flags. Dialogs 2 to 4 are removed, and only a saved
		 * DialogNo other than 2 is shown again.
		 */
		@Override
		public void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
			
			setContentView(R.layout.tafseer_surah_index);
			papulateList(Tafseer_Ayyat_list.this);	
			
			// getInt returns 0 when the key is missing.
			DialogNo = savedInstanceState.getInt("DialogNo");

			dilogWasShowing = savedInstanceState.getBoolean("dilogWasShowing");

			menuWasShowing = savedInstanceState.getBoolean("menuWasShowing");

			if (dilogWasShowing ) {
				for (int i = 2; i < 5; i++)
					removeDialog(i);
				if (DialogNo != 2){
					showDialog(DialogNo);					
				}
			}
		}
		/**
		 * Whichever bookmark dialog is open gets dismissed and recorded. The all-bookmarks check
		 * runs second, so if both are open DialogNo ends as 2.
		 */
		@Override
		public void onSaveInstanceState(Bundle savedInstanceState) {
			dilogWasShowing = false;
			if (deleteBookmarkDilog != null) {
				if (deleteBookmarkDilog.isShowing()) {
					deleteBookmarkDilog.dismiss();
					DialogNo = 4;
					dilogWasShowing = true;
				}
			}
			
			if (allBookmarkDilog != null) {
				if (allBookmarkDilog.isShowing()) {
					allBookmarkDilog.dismiss();
					DialogNo = 2;
					dilogWasShowing = true;
				}
			}
			
			
			// Dialogs 2 to 4 are removed before super saves state, so the framework does not
			// restore them itself; onRestoreInstanceState decides which one to show.
			for (int i = 2; i < 5; i++)
				removeDialog(i);

			if (mMenu.isShowing() ) {
				mMenu.hide();
				menuWasShowing = true;
			} else {
				menuWasShowing = false;
			}
			savedInstanceState.putBoolean("menuWasShowing", menuWasShowing);
			savedInstanceState.putInt("DialogNo", DialogNo);
			savedInstanceState.putBoolean("dilogWasShowing", dilogWasShowing);
			
			super.onSaveInstanceState(savedInstanceState);
		}
		
		/**
		 * Maps each ASCII digit to its Arabic-Indic form; a minus sign is dropped, so -12 gives "١٢".
		 */
		public String ArabicNumber(int num) {
		    String str = Integer.toString(num);
		    char arrNum[] = str.toCharArray();
		    StringBuilder sBuilder = new StringBuilder();
		    for (int i = 0; i < arrNum.length; i++) {

		        if (arrNum[i] == '0') {
		            sBuilder.append("٠");
		        } else if (arrNum[i] == '1') {
		            sBuilder.append("١");
		        } else if (arrNum[i] == '2') {
		            sBuilder.append("٢");
		        } else if (arrNum[i] == '3') {
		            sBuilder.append("٣");
		        } else if (arrNum[i] == '4') {
		            sBuilder.append("٤");
		        } else if (arrNum[i] == '5') {
		            sBuilder.append("٥");
		        } else if (arrNum[i] == '6') {
		            sBuilder.append("٦");
		        } else if (arrNum[i] == '7') {
		            sBuilder.append("٧");
		        } else if (arrNum[i] == '8') {
		            sBuilder.append("٨");
		        } else if (arrNum[i] == '9') {
		            sBuilder.append("٩");
		        }
		    }
		    return sBuilder.toString();

		}

		/**
		 * Builds the two menu entries whose ids MenuItemSelectedEvent switches on. The list is
		 * only applied while the menu is hidden, and any exception is shown in an alert with its
		 * message.
		 */
		private void loadMenuItems() {
			ArrayList<custummenuitem> menuItems = new ArrayList<custummenuitem>();
			custummenuitem cmi;

			cmi = new custummenuitem();
			cmi.setCaption("Settings");
			cmi.setImageResourceId(R.drawable.settingiconmenu);
			cmi.setId(MENU_ITEM_1);
			menuItems.add(cmi);
			cmi = new custummenuitem();
			cmi.setCaption("Book Marks");
			cmi.setImageResourceId(R.drawable.bookmarkforcustummenu);
			cmi.setId(MENU_ITEM_2);
			menuItems.add(cmi);

			cmi = new custummenuitem();
			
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

		/**
		 * Toggles the menu, anchored to the html_linearsurah view.
		 */
		private void doMenu() {
			if (mMenu.isShowing()) {
				mMenu.hide();
			} else {
				mMenu.show(findViewById(R.id.html_linearsurah));
			}

		}
		
		

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			return false;
		}

		/**
		 * With no bookmarks, Tafseer_Surah_List.NoneBookMark is called with the context stored in
		 * onCreate; otherwise BookMarks_List is opened.
		 */
		@Override
		public void MenuItemSelectedEvent(custummenuitem selection) {
			Intent intent;
			switch (selection.getId()) {

			case MENU_ITEM_1:
				intent = new Intent(getApplicationContext(), Tafseer_Settings.class);
				startActivity(intent);
				break;
			case MENU_ITEM_2:
				
				if(Tafseer_MyApp.bookmarkList.isEmpty()){
					Tafseer_Surah_List.NoneBookMark(context);
					}else
					{
						final Intent intent_bookmark = new Intent(this,BookMarks_List.class);
						startActivity(intent_bookmark);	
					}
	    			
				   		
				break;
			

			}

		}
}
