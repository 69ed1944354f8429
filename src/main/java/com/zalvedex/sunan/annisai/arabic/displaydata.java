/*
 * Shows one hadith of a book as right-aligned, reshaped Arabic text split into screen-sized pages
 * held in a ViewFlipper. Each onResume starts a worker thread that reads the hadith into the
 * shared Tafseer_MyApp.strData and cuts it into strings in the static listPages. A main-thread
 * Handler then builds one TextView per page and jumps back to the saved reading page. Chapter,
 * hadith and page numbers live in static Tafseer_MyApp fields, so moving to another hadith sets
 * them, finishes this activity and starts a fresh instance. Taps toggle a custom menu, horizontal
 * swipes flip pages, and downward drags in select mode highlight text to share.
 */
package com.zalvedex.sunan.annisai.arabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View.AnimationHelper;
import com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View.Costummenu;
import com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View.Item;
import com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View.custummenuitem;
import com.eAlim.utils.ArabicUtilities;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class displaydata extends Activity implements MenuItem.OnMenuItemClickListener,Costummenu.OnMenuItemSelectedListener {

	/**
	 * Index of the displayed flipper child. It is reset to 0 on every resume, is read by
	 * DisplayTextPages for the page label and is refreshed after each swipe; it is static, so all
	 * instances share it.
	 */
	public static int mScreenIndex = 0;
	/**
	 * Set by TextPages as it counts pages, then overwritten with the flipper's child count in
	 * DisplayTextPages; it is the denominator of the "n/total" page label.
	 */
	private static int totalPages = 0;		
	/**
	 * Custom menu toggled by the menu key and by taps; onKeyDown, onDestroy and
	 * onSaveInstanceState hide it together with layoutHeader.
	 */
	private Costummenu mMenu;
	/**
	 * Set in onSaveInstanceState and restored in onRestoreInstanceState; the load handler reopens
	 * the menu when it is true.
	 */
	private boolean menuWasShowing;
	ImageView nextpage;
	ImageView prepage;
	TextView showData;
	ViewFlipper vFlipper;	
	/**
	 * Description field of the bookmark dialog, read by that dialog's OK button.
	 */
	private EditText editBookMark;		
	/**
	 * Kept so onSaveInstanceState can tell which dialog is on screen, dismiss it and record its id
	 * for re-creation.
	 */
	AlertDialog alertDialogForGoto, alertDialogForBookmark,alertDialogForSurahSelection,alertDialogForShare, alertDialogForTextSelection;
	AlertDialog gotoDialog;
	ProgressDialog pDialog;
	
	TextView textSurahName, txtpageNo,textAyahNo;
	SeekBar seekBarkAyah;
	ImageView bookmark;
	// for Bookmark Screen
	ImageView bookMarkIt;
	static final int DIALOG_BOOKMARK_ID = 3;
	public static int bookmarkSelection = 0;
	/**
	 * Book index written as the first field of a "book:chapter:hadith:description" bookmark
	 * string; onCreate fixes it to 5.
	 */
	public static int bookmarkbook = 0;
	/**
	 * 1-based chapter and hadith of the page being read, taken from the 0-based Tafseer_MyApp
	 * indexes in onCreate.
	 */
	public static int chapterbookmark = 0;
	public static int hadithbookmark=0;
	static final int DIALOG_GOTO_ID = 2;
	TextView textSectionNo;		
	private static final int DILOG_SHRE_ID = 4;
	private static final int DILOG_SURAH_SELECTION_ID=5;	
	private static final int DIALOG_TEXT_SELECTION_PROMT=6;
	/**
	 * Turned on by the OK button of the text-selection prompt. While it is true, downward drags
	 * call selectText; it is cleared when the selected text is sent.
	 */
	Boolean selectWithMove =false;
	/**
	 * True when the last selectText produced a non-empty range; the next finger lift then opens
	 * the share dialog and clears it.
	 */
	Boolean textSelected=false;
	/**
	 * Text cut from the page by selectText and sent as EXTRA_TEXT; it is also kept across rotation
	 * through the saved-state bundle.
	 */
	String DataToBeShare="~";
	/**
	 * 0-based chapter indexes used by the chapter-selection dialog: OldSelected is the chapter
	 * when the dialog opened, surahTempIndex follows each radio tap, and chapterName takes the
	 * tapped index only when OK is pressed.
	 */
	int chapterName=0;
	int surahTempIndex=0,OldSelected=0;
	int lastPointerIndex=0;
	/**
	 * Count of "#####" marker lines seen so far by loadData.
	 */
	int hadithCount = 0;
	
	/**
	 * Result of the last CheckExistingBookmark call. It is static and onResume resets it to false,
	 * so an empty bookmark list reads as "no bookmark".
	 */
	public static boolean checkbookmark = false;	
	AlertDialog.Builder builderForShare;
	String decmsg;
	
	final int MAX_POINT_CNT = 2;
	float[] pointX = new float[MAX_POINT_CNT];
	float[] pointY = new float[MAX_POINT_CNT];
	/**
	 * Reshaped text of each page in display order. TextPages fills it on the worker thread while
	 * holding its lock, and DisplayTextPages and selectText read it by page index. It is static,
	 * so navigation code clears it before starting a new instance.
	 */
	public static List<String> listPages=new ArrayList<String>();
	/**
	 * Raw display size read in onCreate; it only chooses the title's text size.
	 */
	int height,width;
	/**
	 * Ids given to the custom menu items; MenuItemSelectedEvent picks the action by id, not by the
	 * item's position.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	public static final int MENU_ITEM_5 = 5;
	RelativeLayout layoutHeader;	
	private static final int DIALOG_CHAPTER_LOADING_ID =1;

	
	/**
	 * Pixels taken off the screen height in TextPages before the number of lines per page is
	 * worked out.
	 */
	final int BANNER_SIZE=55;
	int preDistance;
	
	final Item[] items = {new Item("Settings", R.drawable.settingiconmenu),new Item("Goto", R.drawable.gotoicon)};
	/**
	 * Rows of the share dialog. Row 0 is Share and row 1 is Cancel, which matches the item index
	 * tested in that dialog's click handler.
	 */
	final Item[] itemsForSharing = {new Item("Share", R.drawable.share),new Item("Cancel", android.R.drawable.ic_menu_close_clear_cancel)};
	
	/**
	 * 1-based chapter chosen in the goto dialog; the chapter-selection dialog changes it and the
	 * Goto button commits it to Tafseer_MyApp.whichChapter.
	 */
	int gotoChapter =0;
	int gotoSection =0;
	/**
	 * Together with DialogNo, records in onSaveInstanceState whether a dialog was open and which
	 * id to show again after the activity is re-created.
	 */
	Boolean dilogWasShowing = false;
	int DialogNo = 0;
	/**
	 * 1-based hadith number picked on the goto seek bar: progress p maps to p+1.
	 */
	int gotoHadith =0;
	/**
	 * Text size in sp and page padding in pixels, loaded by getSettings with defaults 20 and 10;
	 * TextPages and DisplayTextPages must use the same values or pages will not fit.
	 */
	int size=20;
	int margin=10;
	/**
	 * Extra height reserved for the page-number label when pages are measured; at 0 it reserves
	 * nothing.
	 */
	private final int HEIGHT_PAGENO=0;
	
	/**
	 * ARGB colours for page text and background loaded by getSettings.
	 */
	private int textColor = 0;
	private int textBackColor = 0;
	/**
	 * Coordinates of the last ACTION_DOWN. Finger-up and move events compare against them to tell
	 * taps, swipes and drags apart, and they mark where a text selection starts.
	 */
	float oldTouchValueX=0;
	float oldTouchValueY=0;
	/**
	 * Typeface built by getSettings from an asset; it stays null until getSettings runs.
	 */
	Typeface font=null;
	
	/**
	 * Sets up the ad banner, the title, the custom menu and the bookmark button. Page content is
	 * not loaded here but in onResume, which always follows.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.flipperview);		
		AdView mAdView = (AdView) this.findViewById(R.id.adView);
		// The request also registers the emulator as a test device.
		AdRequest adRequest = new AdRequest.Builder().
				  addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
				  addTestDevice("").
				  build();
				mAdView.loadAd(adRequest);
	      
	       
		layoutHeader =(RelativeLayout) findViewById(R.id.lLayoutHeader);
		TextView txtBookTitle = (TextView) findViewById(R.id.textbookTitle);
		// Purchase state is copied from shared preferences into a static field that other screens
		// can read.
		Tafseer_MyApp.purchaseFlag=getSharedPreferences("PAYPAL_PREF", 0).getBoolean("purcahse", false);
		Display display = getWindowManager().getDefaultDisplay(); 		
		 height = display.getHeight();
		 width = display.getWidth();  // deprecated
		 
		 // The switch is on the constant 5, so only case 5 runs. The title is the book title with
		 // newlines turned into " ,  ", then a reshaped word, then the 1-based hadith number in
		 // Arabic-Indic digits; for whichHadith 11, ArabicNumber(12) gives U+0661 U+0662.
		 switch(5)
			{
				case 0:
				{
					String strTitle=Tafseer_MyApp.title.replace("\n", " ,  ") +ArabicUtilities.reshape(" الحديث ").trim()+ "  "+ ArabicNumber(Tafseer_MyApp.whichHadith+1);
					txtBookTitle.setText(strTitle);
				}
				break;
				case 1:
				{
					txtBookTitle.setText(Tafseer_MyApp.title.replace("\n", " ,  ") +ArabicUtilities.reshape(" الحديث ").trim()+ "  "+ ArabicNumber(Tafseer_MyApp.whichHadith+1));
				}
				break;
				case 2:
				{
					txtBookTitle.setText(Tafseer_MyApp.title + ",  "+ArabicUtilities.reshape(" الحديث ").trim()+ "  "+ ArabicNumber(Tafseer_MyApp.whichHadith+1));
				}
				break;
				case 3:
				{ 
					// Qudsi Hadith
					txtBookTitle.setText(Tafseer_MyApp.title.replace("\n", " ,  ") +ArabicUtilities.reshape(" الحديث ").trim()+ "  "+ ArabicNumber(Tafseer_MyApp.whichHadith+1));
				}
				break;

				case 4:
				{
					txtBookTitle.setText(Tafseer_MyApp.title.replace("\n", " ,  ") +ArabicUtilities.reshape(" الحديث ").trim()+ "  "+ ArabicNumber(Tafseer_MyApp.whichHadith+1));
				}
				break;
				case 5:
				{
					txtBookTitle.setText(Tafseer_MyApp.title.replace("\n", " ,  ") +ArabicUtilities.reshape(" الحديث ").trim()+ "  "+ ArabicNumber(Tafseer_MyApp.whichHadith+1));
					
				}
				break;
				case 6:
				{
					txtBookTitle.setText(Tafseer_MyApp.title.replace("\n", " ,  ") +ArabicUtilities.reshape(" الحديث ").trim()+ "  "+ ArabicNumber(Tafseer_MyApp.whichHadith+1));					
				}
				break;
			}
		 txtBookTitle.setGravity(Gravity.CENTER);
		 // title text size by screen resolution
		 if(width>=750 && height >=1200)
			{
				txtBookTitle.setTextSize(20);
			}		
			 	else if(height>=750 && width >=1200)
				{
					txtBookTitle.setTextSize(20);
				}
			else if(width>=600 && height >=1024)
			{
				txtBookTitle.setTextSize(15);
			}					 	
		 else if(height>=600 && width >=1024)
			{
				txtBookTitle.setTextSize(15);
			}
			else if(width>=480 && height >=800)
			{
				txtBookTitle.setTextSize(12);
			}
		 else if(height>=480 && width >=800)
			{
				txtBookTitle.setTextSize(12);
			}
		 else if(width >=240 && height>=400) 
		 	{
				 txtBookTitle.setTextSize(10);
		 	}
		 else if(height >=240 && width>=400) 
		 	{
				 txtBookTitle.setTextSize(10);
		 	}
		 else if(width >=240 && height>=320) 
			{
			 txtBookTitle.setTextSize(10);
		 	}
		 else if(height >=240 && width>=320) 	 	
		 	{
			 txtBookTitle.setTextSize(10);
		 	}
		 		 
		 // Bookmark fields are 1-based, hence the +1 on the 0-based app indexes.
		 bookmarkbook = 5;
		 
		 chapterbookmark = Tafseer_MyApp.whichChapter+1;
		 hadithbookmark = Tafseer_MyApp.whichHadith+1;
		 // This activity is passed as the context and also as the listener that receives
		 // MenuItemSelectedEvent; portrait rows hold 5 items and landscape rows 8.
		 mMenu = new Costummenu(this, this, getLayoutInflater());
			mMenu.setHideOnSelect(true);
			mMenu.setItemsPerLineInPortraitOrientation(5);
			mMenu.setItemsPerLineInLandscapeOrientation(8);
			loadMenuItems();
			bookMarkIt = (ImageView) findViewById(R.id.bookmarkbutton);
			bookMarkIt.setOnClickListener(bookmarkthisAyat);			
			vFlipper = (ViewFlipper) findViewById(R.id.viewFlipper1);
			txtpageNo =(TextView) findViewById(R.id.textCurrPage)	;	
			// getSettings must run before the title typeface is set, because font stays null until
			// then.
			getSettings();
			txtBookTitle.setTypeface(font);	
	}			
		
	
	// for loading menu items
	private void loadMenuItems()
	{
		// Builds the five custom menu entries. The order here is the order shown, while each id
		// decides what MenuItemSelectedEvent does with it.
		ArrayList<custummenuitem> menuItems = new ArrayList<custummenuitem>();
		custummenuitem cmi = new custummenuitem();
		cmi.setCaption("Next");
		cmi.setImageResourceId(R.drawable.btn_prev_normal);
		cmi.setId(MENU_ITEM_5);
		menuItems.add(cmi);
		 cmi = new custummenuitem();
		cmi.setCaption("Settings");
		cmi.setImageResourceId(R.drawable.settingiconmenu);
		cmi.setId(MENU_ITEM_2);
		menuItems.add(cmi);
		 cmi = new custummenuitem();
		cmi.setCaption("Goto");
		cmi.setImageResourceId(R.drawable.gotoicon);
		cmi.setId(MENU_ITEM_3);
		menuItems.add(cmi);
		
		cmi = new custummenuitem();
		cmi.setCaption("Share");
		cmi.setImageResourceId(R.drawable.share);
		cmi.setId(MENU_ITEM_4);
		menuItems.add(cmi);
		
		cmi = new custummenuitem();
		cmi.setCaption("Previous");
		cmi.setImageResourceId(R.drawable.btn_next_normal);
		cmi.setId(MENU_ITEM_1);
		menuItems.add(cmi);
		
		
		
		cmi = new custummenuitem();

		// Items are only replaced while the menu is hidden. A failure is shown to the user in an
		// alert with the exception message rather than thrown.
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
	 * The menu key toggles the custom menu and returns true so the system takes no further action.
	 * Back hides the menu and header first and then still falls through to the default back
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{		
		boolean r = false;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			r = true;
			doMenu();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && mMenu.isShowing()) 
		{
			layoutHeader.setVisibility(View.INVISIBLE);
			mMenu.hide();
			r = super.onKeyDown(keyCode, event);
		}else
			r = super.onKeyDown(keyCode, event);
		return r;
	}
	
	/**
	 * Hides the custom menu and header before the activity goes away if either is visible.
	 */
	protected void onDestroy() {
		if(mMenu.isShowing() || layoutHeader.getVisibility()==View.VISIBLE)
		{
			layoutHeader.setVisibility(View.INVISIBLE);
			mMenu.hide();			
		}
		super.onDestroy();
		
	}
	/**
	 * Toggles the menu and header together. If either one is visible, both are hidden; otherwise
	 * both are shown, with the menu anchored to the html_linearWEB view.
	 */
	private void doMenu() {
	
		if (mMenu.isShowing() || layoutHeader.getVisibility()==View.VISIBLE) 
		{
			layoutHeader.setVisibility(View.INVISIBLE);
			mMenu.hide();
		} else
		{	
			layoutHeader.setVisibility(View.VISIBLE);
			mMenu.show(findViewById(R.id.html_linearWEB));
		}
	}
	
	/**
	 * Runs the action for a chosen custom menu item by its id. Hadith changes all follow the same
	 * order: finish, clear the static text and pages, change the index, reset the page to 0, then
	 * start a new instance.
	 */
	public void MenuItemSelectedEvent(custummenuitem selection) {			
		
		switch (selection.getId())
		{
			// Only moves back when there is a previous hadith in this chapter (whichHadith > 0);
			// on the first hadith only the header is hidden.
			case MENU_ITEM_1:
			{
				layoutHeader.setVisibility(View.INVISIBLE);
				//Previous Hadith
				if(Tafseer_MyApp.whichHadith>0)
				{
					finish();
					Tafseer_MyApp.strData ="";
					listPages.clear();					
					Tafseer_MyApp.whichHadith= Tafseer_MyApp.whichHadith-1;
					Tafseer_MyApp.previousReadingPageNumber=0;
					Intent callinghimself = new Intent(getApplicationContext(),displaydata.class);
					startActivity(callinghimself);
				}							
			}
			break;

		case MENU_ITEM_2:			
			{ 
				//Setting
				if(layoutHeader.getVisibility()==View.VISIBLE)
					layoutHeader.setVisibility(View.INVISIBLE);
				// The reading page is reset because onResume re-pages the text on return, and new
				// size or margin settings change where pages break.
				Tafseer_MyApp.previousReadingPageNumber=0;
				Intent callingSettings = new Intent(this,Tafseer_Settings.class);					
				startActivity(callingSettings);
			}				
			break;
			
		case MENU_ITEM_3:	
		{ 
			//goto
			if(layoutHeader.getVisibility()==View.VISIBLE)
				layoutHeader.setVisibility(View.INVISIBLE);
			// Removing first forces onCreateDialog to rebuild the goto dialog from the current
			// chapter and hadith instead of reusing the cached one.
			removeDialog(DIALOG_GOTO_ID);
			showDialog(DIALOG_GOTO_ID);
		}	
		break;
		
		case MENU_ITEM_4:	
		{
			layoutHeader.setVisibility(View.INVISIBLE);
			// With select mode on, the selected text goes straight to the system chooser.
			// Otherwise the prompt is shown; its OK button turns select mode on for the next drag.
			if(selectWithMove)
			{
				selectWithMove=false;
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, DataToBeShare );
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "A great Book " + getString(R.string.app_name)+" Chapter "+ (Tafseer_MyApp.whichChapter+1) + " Hadith "+ (Tafseer_MyApp.whichHadith+1));
				startActivity(Intent.createChooser(intent, "Select an Action"));
			}
			else
			{
				// share Hadiths
				removeDialog(DIALOG_TEXT_SELECTION_PROMT);
				showDialog(DIALOG_TEXT_SELECTION_PROMT);			
			}
		}	
		break;
		
		

		case MENU_ITEM_5:	
		{
			//Next Hadith	
			layoutHeader.setVisibility(View.INVISIBLE);
			// This local shadows the text-size field; it holds the last 0-based hadith index of
			// the chapter.
			int size=0;			
			// Only case 5 runs. The count arrays are indexed by 1-based chapter, so the last index
			// is count-1. For example, with 10 hadiths size is 9: indexes 0 to 8 move forward, and
			// at 9 nothing happens.
			switch(5)
			{
				case 0:
				{
					size = Tafseer_MyApp.numberOfHadithInChapter_Bukhari[Tafseer_MyApp.whichChapter+1]-1;
				}
				break;
				case 1:
				{
					size = Tafseer_MyApp.numberOfHadithInChapter_Malik[Tafseer_MyApp.whichChapter+1]-1;
				}
				break;
				case 2:
				{
					size = Tafseer_MyApp.numberOfHadithInChapter_Nawawi[Tafseer_MyApp.whichChapter+1]-1;
				}
				break;
				case 3:
				{
					size = Tafseer_MyApp.numberOfHadithInChapter_Qudsi[Tafseer_MyApp.whichChapter+1]-1;
				}
				break;
				case 4:
				{
					size = Tafseer_MyApp.numberOfHadithInChapter_Maja[Tafseer_MyApp.whichChapter+1]-1;
				}
				break;
				case 5:
				{
					size = Tafseer_MyApp.numberOfHadithInChapter_Nasai[Tafseer_MyApp.whichChapter+1]-1;
				}
				break;
				case 6:
				{ 
					size = Tafseer_MyApp.numberOfHadithInChapter_Dawood[Tafseer_MyApp.whichChapter+1]-1;
				}
				break;
			}
				
			if(Tafseer_MyApp.whichHadith<size)
				{
					finish();
					Tafseer_MyApp.strData ="";
					listPages.clear();					
					Tafseer_MyApp.whichHadith=Tafseer_MyApp.whichHadith+1;
					Tafseer_MyApp.previousReadingPageNumber=0;
					Intent callinghimself = new Intent(getApplicationContext(),displaydata.class);					
					startActivity(callinghimself);
				}	
		}
		break;
		
		
		default: 
			layoutHeader.setVisibility(View.INVISIBLE);
		break;
		}
	}

	/**
	 * Standard option-menu items are not consumed; navigation goes through the custom menu
	 * instead.
	 */
	public boolean onMenuItemClick(MenuItem item) {
		return false;
	}
	
	/**
	 * Opens the chapter list from the goto dialog's title text or drop-down icon. It is rebuilt
	 * each time so the current chapter is preselected.
	 */
	private View.OnClickListener SurahNameClickLstner = new View.OnClickListener() {
		
		public void onClick(View v) {
			removeDialog(DILOG_SURAH_SELECTION_ID);
			showDialog(DILOG_SURAH_SELECTION_ID);
		}
	};
	
	/**
	 * Hides the menu and shows a toast when this book, chapter and hadith is already bookmarked;
	 * otherwise it opens a freshly built bookmark dialog.
	 */
	private View.OnClickListener bookmarkthisAyat = new View.OnClickListener() {
		
		public void onClick(View v) {
			mMenu.hide();
			layoutHeader.setVisibility(View.INVISIBLE);
			if (CheckExistingBookmark(bookmarkbook, chapterbookmark, hadithbookmark) == true) {
				Toast.makeText(displaydata.this, "Book Mark Already Exists.",Toast.LENGTH_LONG).show();
			} else {
			removeDialog(DIALOG_BOOKMARK_ID);
			showDialog(DIALOG_BOOKMARK_ID);
			}
		}
	};
	
	/**
	 * Each resume reloads from scratch: it clears the shared text, reloads settings, resets to the
	 * first flipper child and shows the loading dialog. The worker thread then reads and pages the
	 * text, and the handler builds the views and restores the saved page.
	 */
	protected void onResume() {			
		super.onResume();		
		Tafseer_MyApp.strData="";		
		checkbookmark = false;		
		getSettings();		
		mScreenIndex = 0;		
		showDialog(DIALOG_CHAPTER_LOADING_ID);
		
		Thread t = new Thread (new Runnable() {
		 
            public void run()
            {            	
            	// One load at a time: a resume while an earlier load still runs waits for it,
            	// so the two do not fill the shared text and pages together.
            	synchronized (listPages) {
            	readData();
            	TextPages(Tafseer_MyApp.strData);                    
            	}
               // The message is sent after the lock is released, so the UI thread can build views
               // from listPages without waiting on the worker.
               Message msg = new Message();
               msg.what= 1;               
               handler.sendMessage(msg);
            }
        });
        t.start();
       
		// The keep-screen-on flag is set when timeOutFlag is false and cleared otherwise, so a
		// change made in settings takes effect on the next resume.
		if (Tafseer_MyApp.timeOutFlag == false)
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	
	/**
	 * Created while the activity is being constructed on the main thread, so it runs there and may
	 * touch views. Message 1 means the pages are ready.
	 */
	public Handler handler = new Handler()
    {
    	@Override
    	public void handleMessage(Message msg)
    	{
    		super.handleMessage(msg);
    		if(msg.what==1)
    		{
    			// The loading dialog is removed and also dismissed through pDialog, which points
    			// at the same ProgressDialog built by onCreateDialog.
    			removeDialog(DIALOG_CHAPTER_LOADING_ID);
    			if(pDialog!= null)
    				pDialog.dismiss();
    			
    			DisplayTextPages();
    			// Must come after DisplayTextPages because it flips through the children that call
    			// just added.
    			gotoPreviousBeforeOrentationChange();
				if (menuWasShowing == true) {		
				doMenu();			
				}
			}
    	}    	
    };
    
    
    /**
     * Reads display settings from MY_SHARED_PREF. The font name is upper-cased into an asset path,
     * so a stored "arabicbold" loads "Fonts/ARABICBOLD.TTF".
     */
    void getSettings()
    {
		SharedPreferences sharedPreferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
				
		size = sharedPreferences.getInt("fontSize", 20);
		margin= sharedPreferences.getInt("Margin", 10);
		String fontstr = sharedPreferences.getString("fontFace", "ARABICBOLD");
		font = Typeface.createFromAsset(getAssets(), "Fonts/"+ fontstr.toUpperCase(Locale.ENGLISH)+ ".TTF");
				
		textColor = sharedPreferences.getInt("fontColorNew", 0xFF722D15);
		textBackColor = sharedPreferences.getInt("BackGroundColorNew", 0xFFF3E8CF);    	
	
    }
	
	/**
	 * The framework calls this the first time each id is shown and again after removeDialog for
	 * that id; an unknown id yields null.
	 */
	public Dialog onCreateDialog(int id) 
	{
		AlertDialog createdDialog;
		switch (id) {
		case DIALOG_CHAPTER_LOADING_ID:
		{
			 // Kept in pDialog so the load handler can dismiss it; it cannot be cancelled by the
			 // user, so it stays until the pages are built.
			 pDialog = new ProgressDialog(this);
		        pDialog.setMessage("Please wait...");
		        pDialog.setIndeterminate(true);
		        pDialog.setCancelable(false);
		        createdDialog=pDialog;
		}
			break;
		
		case DIALOG_GOTO_ID:
			{
			    // Hadith Goto
				        
				LayoutInflater li = LayoutInflater.from(this);
		        View gotoView = li.inflate(R.layout.tafseer_custom_goto_dialog, null);
		        AlertDialog.Builder gotoBuilder = new AlertDialog.Builder(this);
		        gotoBuilder.setTitle("Goto   Hadith");
		        gotoBuilder.setView(gotoView);
		        gotoDialog = gotoBuilder.create();			        
				
		        // for auto highlighted selection
		        gotoChapter = Tafseer_MyApp.whichChapter+1;
		        textSurahName = (TextView) gotoView.findViewById(R.id.txtSurahName);				
				seekBarkAyah = (SeekBar) gotoView.findViewById( R.id.AyahSeekBar );
				ImageView imgSurahList = (ImageView) gotoView.findViewById( R.id.imgSurahDropDown);
				textSurahName.setOnClickListener(SurahNameClickLstner);
				imgSurahList.setOnClickListener(SurahNameClickLstner);
				
				
				int xx=0;
				gotoHadith = Tafseer_MyApp.whichHadith+1;
				// Only case 5 runs. Names of 10 or more characters are cut to 10 plus "...". The
				// seek bar's maximum is the chapter's hadith count, and its starting progress is
				// the 1-based hadith number; the listener is attached afterwards, so this
				// setProgress does not rewrite the label.
				switch(5)
				{
					case 0:
					{
						int sizeSubString = Tafseer_MyApp.Sahih_Bukhari[gotoChapter-1].length();
						if(sizeSubString<10)
							textSurahName.setText(Tafseer_MyApp.Sahih_Bukhari[gotoChapter-1]+" ");
						else
							textSurahName.setText(Tafseer_MyApp.Sahih_Bukhari[gotoChapter-1].substring(0,10)+"...");		
				        
						seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Bukhari[gotoChapter]);
						xx=gotoHadith;
					}
					break;
					case 1:
					{
						int sizeSubString = Tafseer_MyApp.Imam_Malik[gotoChapter-1].length();
						if(sizeSubString<10)
							textSurahName.setText(Tafseer_MyApp.Imam_Malik[gotoChapter-1]+" ");
						else
							textSurahName.setText(Tafseer_MyApp.Imam_Malik[gotoChapter-1].substring(0,10)+"...");							
						seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Malik[gotoChapter]);
						xx=gotoHadith;
					}
					break;
					case 2:
					{
						int sizeSubString = Tafseer_MyApp.Arbaeen_Nawawi[gotoChapter-1].length();
						if(sizeSubString<10)
							textSurahName.setText(Tafseer_MyApp.Arbaeen_Nawawi[gotoChapter-1]+" ");
						else
							textSurahName.setText(Tafseer_MyApp.Arbaeen_Nawawi[gotoChapter-1].substring(0,10)+"...");	
						seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Nawawi[gotoChapter]);
						xx=gotoHadith;
					}
					break;
					case 3:
					{
						// Hadits_Qudsi
						int sizeSubString = Tafseer_MyApp.Hadits_Qudsi[gotoChapter-1].length();
						if(sizeSubString<10)
							textSurahName.setText(Tafseer_MyApp.Hadits_Qudsi[gotoChapter-1]+" ");
						else
							textSurahName.setText(Tafseer_MyApp.Hadits_Qudsi[gotoChapter-1].substring(0,10)+"...");	
				        seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Qudsi[gotoChapter]);
				        xx=gotoHadith;
					}
					break;

					case 4:
					{
						int sizeSubString = Tafseer_MyApp.Sunan_Ibne_Maja[gotoChapter-1].length();
						if(sizeSubString<10)
							textSurahName.setText(Tafseer_MyApp.Sunan_Ibne_Maja[gotoChapter-1]+" ");
						else
							textSurahName.setText(Tafseer_MyApp.Sunan_Ibne_Maja[gotoChapter-1].substring(0,10)+"...");	
						seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Maja[gotoChapter]);
						xx=gotoHadith;
					}
					break;
					case 5:
					{
						int sizeSubString = Tafseer_MyApp.Sunan_Nasai[gotoChapter-1].length();
						if(sizeSubString<10)
							textSurahName.setText(Tafseer_MyApp.Sunan_Nasai[gotoChapter-1]+" ");
						else
							textSurahName.setText(Tafseer_MyApp.Sunan_Nasai[gotoChapter-1].substring(0,10)+"...");	
						seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Nasai[gotoChapter]);
						xx=gotoHadith;
					}
					break;
					case 6:
					{ 
						int sizeSubString = Tafseer_MyApp.Sunan_Abu_Dawood[gotoChapter-1].length();
						if(sizeSubString<10)
							textSurahName.setText(Tafseer_MyApp.Sunan_Abu_Dawood[gotoChapter-1]+" ");
						else
							textSurahName.setText(Tafseer_MyApp.Sunan_Abu_Dawood[gotoChapter-1].substring(0,10)+"...");	
				        seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Dawood[gotoChapter]);
				        xx=gotoHadith;
				        
					}
					break;
					default: 
					{
						 textSurahName.setText("Title");
						 
						 seekBarkAyah.setMax(1);
						 xx=0;
					}
						
					break;
				}		      
		        textAyahNo = (TextView) gotoView.findViewById(R.id.txtAyah);
		        //preocess for empty hadtiths numbers		        
		        if (gotoHadith==0)
		        	gotoHadith=1;		        			
		        textAyahNo.setText(ArabicUtilities.reshape("الحديث").trim()+gotoHadith+"");						
				seekBarkAyah.setProgress(xx);
				seekBarkAyah.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
					
					public void onStopTrackingTouch(SeekBar seekBar) 
					{
						
					}
					
					public void onStartTrackingTouch(SeekBar seekBar) 
					{
				
					}
					
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser)
					{					
						// Progress p stands for hadith p+1, so progress 0 is the first hadith.
						gotoHadith = progress+1;						
						if (gotoHadith==0)
				        	gotoHadith=1;
						textAyahNo.setText(ArabicUtilities.reshape(" الحديث").trim() + "  " + gotoHadith);															
					}
				});			

				Button btGoto = (Button) gotoView.findViewById(R.id.ButtonGoto);
				// Goto commits the picked chapter. In case 5 the index is gotoHadith-1, except
				// when gotoHadith-1 equals the chapter's count, where it is gotoHadith-2. With 10
				// hadiths and the seek bar at its maximum of 10, gotoHadith is 11, so whichHadith
				// becomes 9, the last one. A gotoHadith of 0 selects index 0. The activity is then
				// restarted on page 0.
				btGoto.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						
						Tafseer_MyApp.whichChapter = gotoChapter-1;
						int  simpleHadithNo = gotoHadith-1;
						int chapterNumber = Tafseer_MyApp.whichChapter+1;
						switch(5)
						{
							case 0:
							{
								if(gotoHadith>0 && gotoHadith!= Tafseer_MyApp.numberOfHadithInChapter_Nawawi[gotoChapter])
								{
									if(simpleHadithNo==Tafseer_MyApp.numberOfHadithInChapter_Bukhari[chapterNumber])
										Tafseer_MyApp.whichHadith = gotoHadith-2;
									else
										Tafseer_MyApp.whichHadith = gotoHadith-1;
									
								}
								else
								Tafseer_MyApp.whichHadith=1;
							}
							break;
							
							case 1:
							{
								if(gotoHadith>0 && gotoHadith!= Tafseer_MyApp.numberOfHadithInChapter_Nawawi[gotoChapter])
								{
									if(simpleHadithNo==Tafseer_MyApp.numberOfHadithInChapter_Malik[chapterNumber])
										Tafseer_MyApp.whichHadith = gotoHadith-2;
									else
										Tafseer_MyApp.whichHadith = gotoHadith-1;
								}
								else
								Tafseer_MyApp.whichHadith=1;
							}
							break;	
							
							case 2:
							{
								if(gotoHadith>0 && gotoHadith!= Tafseer_MyApp.numberOfHadithInChapter_Nawawi[gotoChapter])
								{
									if(simpleHadithNo==Tafseer_MyApp.numberOfHadithInChapter_Nawawi[chapterNumber])
										Tafseer_MyApp.whichHadith = gotoHadith-2;
									else
										Tafseer_MyApp.whichHadith = gotoHadith-1;
								}
								else
								Tafseer_MyApp.whichHadith=1;
							}
							break;
							case 3:
							{
								if(gotoHadith>0 && gotoHadith!= Tafseer_MyApp.numberOfHadithInChapter_Nawawi[gotoChapter])
								{
									if(simpleHadithNo==Tafseer_MyApp.numberOfHadithInChapter_Qudsi[chapterNumber])
										Tafseer_MyApp.whichHadith = gotoHadith-2;
									else
										Tafseer_MyApp.whichHadith = gotoHadith-1;
								}
								else
								Tafseer_MyApp.whichHadith=1;
							}
							break;
							case 4:
							{
								if(gotoHadith>0 && gotoHadith!= Tafseer_MyApp.numberOfHadithInChapter_Nawawi[gotoChapter])
								{
									if(simpleHadithNo==Tafseer_MyApp.numberOfHadithInChapter_Maja[chapterNumber])
										Tafseer_MyApp.whichHadith = gotoHadith-2;
									else
										Tafseer_MyApp.whichHadith = gotoHadith-1;
								}
								else
								Tafseer_MyApp.whichHadith=1;
							}
							break;
							case 5:
							{
								if(gotoHadith>0)
								{
									if(simpleHadithNo==Tafseer_MyApp.numberOfHadithInChapter_Nasai[chapterNumber])
										Tafseer_MyApp.whichHadith = gotoHadith-2;
									else
										Tafseer_MyApp.whichHadith = gotoHadith-1;
								}
								else
								Tafseer_MyApp.whichHadith=0;
							}
							break;
							case 6:
							{
								if(gotoHadith>0 && gotoHadith!= Tafseer_MyApp.numberOfHadithInChapter_Nawawi[gotoChapter])
								{
									if(simpleHadithNo==Tafseer_MyApp.numberOfHadithInChapter_Dawood[chapterNumber])
										Tafseer_MyApp.whichHadith = gotoHadith-2;
									else
										Tafseer_MyApp.whichHadith = gotoHadith-1;
								}
								else
								Tafseer_MyApp.whichHadith=1;
							}
							break;
						}						
						finish();
						Tafseer_MyApp.previousReadingPageNumber = 0;
						Intent quranRead = new Intent(getApplicationContext(), displaydata.class);
						gotoDialog.dismiss();
						// CLEAR_TOP drops any instance of this activity above an existing one in
						// the task before the new one starts.
						quranRead.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(quranRead);
					}
				});				
				Button buttonCancel = (Button) gotoView.findViewById(R.id.ButtonCancel);
				buttonCancel.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {						
						gotoDialog.cancel();
					}
				});					
				// Stored so onSaveInstanceState can detect that the goto dialog is open.
				alertDialogForGoto = gotoDialog;
				createdDialog = alertDialogForGoto;								
			}
			break;

		// Bookmark dialog for the current book, chapter and hadith. OK appends
		// "book:chapter:hadith:description" to the in-memory list, for example "5:3:12:BookMark"
		// when the description is left empty.
		case DIALOG_BOOKMARK_ID:
		{
			LayoutInflater li = LayoutInflater.from(this);
			View bookmarkView = li.inflate(R.layout.bookmark, null);
			AlertDialog.Builder bookmarkDetailBuilder = new AlertDialog.Builder(this);

				bookmarkDetailBuilder.setTitle("Book : "
						+ Tafseer_MyApp.Books_title[bookmarkbook]
						+ " Chapter " + chapterbookmark
						+ ", Hadith " + hadithbookmark);
			bookmarkDetailBuilder.setView(bookmarkView);
			final AlertDialog bookmarkDetail = bookmarkDetailBuilder.create();
			TextView txtBookmark = (TextView) bookmarkView
					.findViewById(R.id.textBookmark);
			// The title above is built before this line, so it still shows a hadith value of 0
			// when that is the value. The saved bookmark never holds 0.
			if (hadithbookmark == 0)
				hadithbookmark = 1;
			
			txtBookmark.setText("Enter the description of Bookmark");
			editBookMark = (EditText) bookmarkView
					.findViewById(R.id.EditText01);
			Button buttonOK = (Button) bookmarkView
					.findViewById(R.id.ButtonOk);
			buttonOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (hadithbookmark == 0)
						hadithbookmark = 1;
					if (editBookMark.getText().length() <= 0) {
						SaveBookmark(bookmarkbook + ":"
								+ chapterbookmark + ":" + hadithbookmark
								+ ":" + "BookMark");
					} else {
						SaveBookmark(bookmarkbook + ":"
								+ chapterbookmark + ":" + hadithbookmark
								+ ":" + editBookMark.getText());
					}
					bookmarkDetail.cancel();
				}
			});
			Button buttonCancel = (Button) bookmarkView.findViewById(R.id.ButtonCancel);
			buttonCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					bookmarkDetail.cancel();
				}
			});
			alertDialogForBookmark = bookmarkDetail;
			createdDialog = alertDialogForBookmark;			
			break;}

		
		case DILOG_SHRE_ID:			
		{
							
			// Each row shows the item's icon left of its text. The gap is 5dp rounded to pixels:
			// density 2.0 gives 10 px, and density 1.5 gives 8 px.
			ListAdapter adapter = new ArrayAdapter<Item>(
					this,
					android.R.layout.select_dialog_item,
					android.R.id.text1,
					itemsForSharing){
				public View getView(int position, View convertView, ViewGroup parent)
				{			        
					View v = super.getView(position, convertView, parent);
					TextView tv = (TextView)v.findViewById(android.R.id.text1);
					
					//put the image on the text view
					tv.setCompoundDrawablesWithIntrinsicBounds(itemsForSharing[position].icon, 0, 0, 0);
					
					//add margin between image and text (support various screen densities)					
					int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
					tv.setCompoundDrawablePadding(dp5);
					
					return v;
				}
			};
			
			

			builderForShare=new AlertDialog.Builder(this)
			.setTitle("Share Options")
			.setAdapter(adapter,new DialogInterface.OnClickListener() 
			{

				// Share sends the selection only while select mode is on. Cancel restarts this
				// activity on page 0 with the text cleared, which drops the yellow highlight.
				public void onClick(DialogInterface dialog, int item) 
				{
					if(item==0)
					{
						//Share
						if(selectWithMove)
						{
							selectWithMove=false;
							Intent intent = new Intent(android.content.Intent.ACTION_SEND);
							intent.setType("text/plain");
							intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "A great Book " + getString(R.string.app_name)+" Chapter "+ (Tafseer_MyApp.whichChapter+1) + " Hadith "+ (Tafseer_MyApp.whichHadith+1));
							intent.putExtra(android.content.Intent.EXTRA_TEXT, DataToBeShare);
							startActivity(Intent.createChooser(intent, "Select an Action"));
						}
					}
					else
					{
						finish();
						Tafseer_MyApp.strData ="";
						listPages.clear();					
						Tafseer_MyApp.previousReadingPageNumber=0;
						Intent callinghimself = new Intent(getApplicationContext(),displaydata.class);
						startActivity(callinghimself);

					}
				}

			
			});
			
			// show() both builds and displays the dialog, and the same dialog is returned to the
			// framework and kept for onSaveInstanceState.
			createdDialog=alertDialogForShare=builderForShare.show();
		}
						
		break;
		case DILOG_SURAH_SELECTION_ID:
		{
			// Opens the list with the current 0-based chapter preselected. OldSelected,
			// chapterName and surahTempIndex all start from it, so Cancel can restore the previous
			// state.
			chapterName=0;
			surahTempIndex=0;
			OldSelected=0;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Chapter Names");
			OldSelected=Tafseer_MyApp.whichChapter;			
			int selectedPos=OldSelected;
			chapterName=OldSelected;
			surahTempIndex = OldSelected;
			String[] array=null;
			switch(5)
			{
				case 0:
				{ 
					array = Tafseer_MyApp.Sahih_Bukhari;					 
				}
				break;
				
				case 1:
				{
					array = Tafseer_MyApp.Imam_Malik;					 
				}			
				break;
				case 2:
				{
					array = Tafseer_MyApp.Arbaeen_Nawawi;					 
				}						
				break;
				case 3:
				{
					array = Tafseer_MyApp.Hadits_Qudsi;					 
				}
				break;
				case 4:
				{
					array = Tafseer_MyApp.Sunan_Ibne_Maja;					 
				}
				break;
				
				case 5:
				{
					array = Tafseer_MyApp.Sunan_Nasai;					 
				}
				break;
				case 6:
				{ 
					array = Tafseer_MyApp.Sunan_Abu_Dawood;					 
				}
				break;
				default: 
				{
					 textSurahName.setText("Title");					 
					 seekBarkAyah.setMax(1);
				}
					
				break;
			}						
						
			// A tap only records the index; nothing changes until OK is pressed.
			builder.setSingleChoiceItems(array, selectedPos, new DialogInterface.OnClickListener() {
					
				public void onClick(DialogInterface dialog, int item) {
					surahTempIndex = item;
				}
			});					
			// OK turns the picked index into a 1-based gotoChapter and updates the goto dialog's
			// label and seek bar, which this dialog shares with it.
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	
				public void onClick(DialogInterface dialog,
						int which) {					
					DialogNo = 0;								
					chapterName = surahTempIndex;								
					gotoChapter = chapterName + 1;
					
					 // Chapters after 5 need availableBooks[5]. Otherwise the user is sent to
					 // GetFullVersion and the dialog keeps the chapter it had.
					 if(gotoChapter >5 && Tafseer_MyApp.availableBooks[5] == false)	
					{
						 GetFullVersion();											 
						 gotoChapter = OldSelected+1;
					}
					else
					{
						// The chapter file is looked for on external storage under
						// Hadith/Arabic/<book>/<chapter name>.bok. When it is missing for any
						// chapter other than 1, a download alert is shown and gotoChapter falls
						// back to 1.
						File sdcard = Environment.getExternalStorageDirectory();
						File file = new File(sdcard + "/Hadith/Arabic/"+Tafseer_MyApp.HADITH_BOOK_ARRAY[5] +"/" + Tafseer_MyApp.CHAPTER_NAMES_ARRAY_BOK[chapterName]+ ".bok");
							if (file.exists()==false && gotoChapter != 1)
							{
								// Download Books
								DownloadChapters();
								gotoChapter = 1;
							}
							else
							{
						 switch(5)
						 {
						 	case 0:
						 	{
						 		 textSurahName.setText(Tafseer_MyApp.Sahih_Bukhari[chapterName]);	   	
						 		 // The maximum here is count-1, one below the maximum used when
						 		 // the goto dialog first opens.
						 		 seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Bukhari[gotoChapter]-1);
						 	}
						 	break;
						 	case 1:
						 	{
						 		 textSurahName.setText(Tafseer_MyApp.Imam_Malik[chapterName]); 						 	   	
						 		 seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Malik[gotoChapter]-1);
						 	}
						 	break;
						 	
						 	case 2:
						 	{
						 		 textSurahName.setText(Tafseer_MyApp.Arbaeen_Nawawi[chapterName]);	   	
						 		seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Nawawi[gotoChapter]-1);
						 	}
						 	break;
	
						 	case 3:
						 	{ 
				        		textSurahName.setText(Tafseer_MyApp.Hadits_Qudsi[chapterName]);
						 	  	seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Qudsi[gotoChapter]-1);
						 	}
						 	break;
						 	
						 	case 4:
						 	{ 
						 		textSurahName.setText(Tafseer_MyApp.Sunan_Ibne_Maja[chapterName]);	   	
						 	  	seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Maja[gotoChapter]-1);
						 	}
						 	break;
						 	case 5:
						 	{ 
						 		textSurahName.setText(Tafseer_MyApp.Sunan_Nasai[chapterName]);	   	
						 	  	seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Nasai[gotoChapter]-1);
						 	}
						 	break;
						 	
						 	case 6:
						 	{ 
						 		textSurahName.setText(Tafseer_MyApp.Sunan_Abu_Dawood[chapterName]);	   	
						 	  	seekBarkAyah.setMax(Tafseer_MyApp.numberOfHadithInChapter_Dawood[gotoChapter]-1);
						 	}
						 	break;
						 	
						 	default: 
							{
								 textSurahName.setText("Title");								 
								 seekBarkAyah.setMax(1);
							}
								
							break;
						 }
							}
					}
					// setProgress(0) only calls onProgressChanged when the progress actually
					// changes, which then sets gotoHadith to 1. If the bar was already at 0,
					// gotoHadith stays 0; Goto treats both cases as the first hadith.
					gotoHadith = 0;
					seekBarkAyah.setProgress(gotoHadith);
				}
			});
			// Cancel restores gotoChapter and puts the full name of the chapter that was current
			// when the dialog opened back on the label.
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									
				public void onClick(DialogInterface dialog,int which) {
					DialogNo = 0;
					gotoChapter=OldSelected+1;
					switch(5)
				 	{
				 		case 0:
				 		{
				 			textSurahName.setText(Tafseer_MyApp.Sahih_Bukhari[chapterName]);
				 		}
				 		break;
				 		case 1:
				 		{
				 			textSurahName.setText(Tafseer_MyApp.Imam_Malik[chapterName]);  							 		
				 		}
				 		break;
				 		case 2:
				 		{
				 			textSurahName.setText(Tafseer_MyApp.Arbaeen_Nawawi[chapterName]);								 				 		
				 		}
				 		break;
				 		case 3:
				 		{
				 			textSurahName.setText(Tafseer_MyApp.Hadits_Qudsi[chapterName]);  								 		
				 		}
				 		break;
				 		case 4:
				 		{
				 			textSurahName.setText(Tafseer_MyApp.Sunan_Ibne_Maja[chapterName]);	
				 		}
				 		break;
				 		case 5:
				 		{
				 			textSurahName.setText(Tafseer_MyApp.Sunan_Nasai[chapterName]);	
				 		}
				 		break;
				 		case 6:
				 		{
				 			textSurahName.setText(Tafseer_MyApp.Sunan_Abu_Dawood[chapterName]);	
				 		}
				 		break;
				 		default: 
						{
							 textSurahName.setText("Title");
						}							
						break;
				 	}	      				
				}
				});			
			createdDialog=alertDialogForSurahSelection=builder.show();									
			}
		
			break;
			
		// Prompt whose OK turns on drag selection. The message is centred after show(), because
		// its view only exists once the dialog is shown.
		case DIALOG_TEXT_SELECTION_PROMT:
		{
			AlertDialog.Builder alertDialogForTextSelectionBuilder = new AlertDialog.Builder(this);
			alertDialogForTextSelectionBuilder.setTitle("Select Text");
			alertDialogForTextSelectionBuilder.setMessage("Drag finger on text to select.");
			alertDialogForTextSelectionBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
		
					selectWithMove = true;	
				}
			});		
			createdDialog = alertDialogForTextSelection = alertDialogForTextSelectionBuilder.show();
			TextView messageView = (TextView)alertDialogForTextSelection.findViewById(android.R.id.message);
			messageView.setGravity(Gravity.CENTER);
		}
			break;
		default:
			createdDialog=null;
			break;
		}
		
		return createdDialog;
	}

/**
 * Returns false only for a tap, after toggling the menu; every other case returns true. Exceptions
 * from the handlers are printed and swallowed.
 */
public boolean onTouchEvent(MotionEvent touchevent) {
// The switch compares the raw action, so secondary-pointer events match no case.
try {
	switch (touchevent.getAction()) { // Getting the event type
	case MotionEvent.ACTION_DOWN: // pressed
	{
				oldTouchValueX = touchevent.getX();
				oldTouchValueY = touchevent.getY();			
		break;
	}
	// A lift at exactly the down X counts as a tap. A pending selection opens the share dialog
	// instead of flipping.
	case MotionEvent.ACTION_UP: // lifted
	{
		final float currentX = touchevent.getX();
		final float currentY = touchevent.getY();
		if (oldTouchValueX == currentX) {
			doMenu();
			return false;
		} else if(textSelected==true)
		{
			removeDialog(DILOG_SHRE_ID);
			showDialog(DILOG_SHRE_ID);
			Toast.makeText(getApplicationContext(), "Selected text copied for shearing.",Toast.LENGTH_SHORT).show();
			textSelected =false;
		}
		else{
			// A lift is a swipe only when the horizontal distance is at least twice the vertical
			// one: dx 100 with dy 40 flips (100 ≥ 80), but dy 60 does not (100 < 120). Nothing
			// flips when there is a single page.
			if ((Math.abs(currentX - oldTouchValueX)) < (Math.abs(currentY - oldTouchValueY)*2))
			{
				//Do nothing
			}
			else if (vFlipper.getChildCount()>1)
			{
				// Left-to-right shows the next child and right-to-left the previous one. The
				// reading-page counter moves by one each time, while mScreenIndex is taken from
				// the flipper's actual child.
				if (oldTouchValueX < currentX) {				
					vFlipper.setInAnimation(AnimationHelper.inFromLeftAnimation());
					vFlipper.setOutAnimation(AnimationHelper.outToRightAnimation());
					vFlipper.showNext();
					Tafseer_MyApp.previousReadingPageNumber=Tafseer_MyApp.previousReadingPageNumber+1;
				} 
				if (oldTouchValueX > currentX) {
					vFlipper.setInAnimation(AnimationHelper.inFromRightAnimation());
					vFlipper.setOutAnimation(AnimationHelper.outToLeftAnimation());
					vFlipper.showPrevious();		
					Tafseer_MyApp.previousReadingPageNumber=Tafseer_MyApp.previousReadingPageNumber-1;
				}
				mScreenIndex = vFlipper.indexOfChild(vFlipper.getCurrentView());
				txtpageNo.setVisibility(View.VISIBLE);
				txtpageNo.setText((mScreenIndex + 1) + "/" + totalPages);								
			}
			}		
			break;
	}
	// Upward moves are ignored. A downward move steep enough to fail the swipe test extends the
	// selection while select mode is on.
	case MotionEvent.ACTION_MOVE:
	{		
		final float currentX = touchevent.getX();
		final float currentY = touchevent.getY();
		
		if (currentY < oldTouchValueY)
		{
			//Do nothing
		}
		else if ((Math.abs(currentX - oldTouchValueX)) < (Math.abs(currentY - oldTouchValueY) * 2.0f)) 
		{
			// vertical movement
			if(selectWithMove==true)
			{
				selectText(oldTouchValueX,oldTouchValueY,currentX,currentY, vFlipper.getDisplayedChild(), vFlipper.getChildAt(vFlipper.getDisplayedChild()));
			}	
		}
		else {
				//Horizental Movment do nothing	
			}				
		break;
	}
	}
	} catch (Exception e) {
	   e.printStackTrace();
	}
	return true;
	}	
	
	
/**
 * Maps the down point and the current point to character offsets on the displayed page's layout,
 * with the end point nudged 2 px up and left. Resetting the text from listPages clears the
 * previous highlight before the new yellow span is added. With no layout yet, both offsets are 0,
 * so nothing is selected and textSelected stays false.
 */
private void selectText(float oldTouchValueX, float oldTouchValueY, float currentX, float currentY, int pageIndex, View view) 
{			
		String selectFrom = listPages.get(pageIndex);				
		TextView tv = ((TextView) vFlipper.getChildAt(vFlipper.getDisplayedChild()));						
		    Layout layout = ((TextView) view).getLayout();
		    
		    int intX = (int) currentX;
		    int intY = (int) currentY;
		    int p = 0, startp = 0;
		    int intStartX = (int) oldTouchValueX;
		    int intStartY = (int) oldTouchValueY;
		    if (layout != null) {
		        int line = layout.getLineForVertical(intY-2);
		        p = layout.getOffsetForHorizontal(line, intX-2);
		        line = layout.getLineForVertical(intStartY);
		        startp = layout.getOffsetForHorizontal(line, intStartX);
		        
		       
		    }
		    		    
		    tv.setText(selectFrom, TextView.BufferType.SPANNABLE);
		    String DataToBeShareTemp=tv.getText().toString();
		    
		    Spannable WordtoSpan = (Spannable) tv.getText();
		    WordtoSpan.setSpan(new BackgroundColorSpan(Color.YELLOW), startp, p, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);		        
		    tv.setText(WordtoSpan);
		    DataToBeShare = DataToBeShareTemp.substring(startp, p);
		    if(DataToBeShare.length()==0)
		    {
		    	textSelected=false;
		    }else
		    	textSelected=true;
	
	}
	
	  
	/**
	 * Reads chapter whichChapter+1 from the bundled asset. Lines containing "#####" start a new
	 * hadith. Lines are kept only while the marker count equals whichHadith+1, with both markers
	 * stripped, blanks dropped, and each line trimmed, indented by two spaces and ended with a
	 * newline. For whichHadith 0, lines before the first marker are skipped, and reading stops on
	 * the line after the second marker. On an I/O error the text stays empty, so no pages are
	 * produced.
	 */
	private void readData()
    {
		Tafseer_MyApp.strData="";
		try 
		{
			String filepath ="data/Nasai_Arabic/";
			setTitle("Sunan Nasai Chapter "+ (Tafseer_MyApp.whichChapter+1) +"  Hadith  "+ (Tafseer_MyApp.whichHadith+1));
			
			String path=filepath+ (Tafseer_MyApp.whichChapter+1) + ".bok";
			InputStreamReader is = new InputStreamReader(getAssets().open(path)); 
			BufferedReader br = new BufferedReader(is);
			
			String strLine ="";
	    	
			if (br != null) {
				Tafseer_MyApp.strData="";
				int hadithCount =0;
				while ((strLine = br.readLine()) != null && hadithCount <= Tafseer_MyApp.whichHadith+1 ) {
					if (strLine.contains("#####"))
					{
						hadithCount += 1;
					}
					if (hadithCount == Tafseer_MyApp.whichHadith+1)
						{
						strLine = strLine.replace("#####", "");
						strLine = strLine.replace("$$$$$", "");
							if(strLine.trim().equalsIgnoreCase("")==false)
								Tafseer_MyApp.strData += "  "+strLine.trim() +"\n";
						}					
				}
				br.close();
			}
			
			} 
		catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}    	
    }
	
	/**
	 * Same marker counting as readData, but it reads the chapter file from external storage. Kept
	 * lines are not trimmed one by one; only the whole result is trimmed at the end. The
	 * non-short-circuit & means readLine still runs on the pass that ends the loop.
	 */
	private void loadData()
    {
		 String names = " ";
		try 
		{
			setTitle(Tafseer_MyApp.Books_title[5] + " Chapter "+ (Tafseer_MyApp.whichChapter+1) +"  Section  "+ (Tafseer_MyApp.whichHadith+1));
			File sdcard = Environment.getExternalStorageDirectory();
			File file = new File(sdcard + "/Hadith/Arabic/"+Tafseer_MyApp.HADITH_BOOK_ARRAY[5] +"/" + Tafseer_MyApp.CHAPTER_NAMES_ARRAY_BOK[Tafseer_MyApp.whichChapter]+ ".bok");
			BufferedReader br = new BufferedReader(new FileReader(file));
			String strLine ="";	    	
			if (br != null) {
				hadithCount =0;
				while ((strLine = br.readLine()) != null & hadithCount <= Tafseer_MyApp.whichHadith +1) {
					if (strLine.contains("#####"))
					{
						hadithCount += 1;
					}
					if (hadithCount == Tafseer_MyApp.whichHadith +1)
						{
						strLine = strLine.replace("#####", "");
						strLine = strLine.replace("$$$$$", "");
						names += strLine +"\n";
						Tafseer_MyApp.strData = names;
					}
				}
				Tafseer_MyApp.strData = Tafseer_MyApp.strData.trim();
			}
		} 
		catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		
    }

	

	// Text Wrapping for Pader, Margin and text size problems.
	private void TextPages(String text)
	{
		// Splits text into page strings that fit the screen. The area is the screen minus
		// BANNER_SIZE and the margin on each side, and lines per page are that height divided by
		// the line height, minus one. On a 1080x1920 screen with margin 10 and a 60 px line
		// height, the area is 1060 by 1845, which gives 30-1 = 29 lines per page.
		listPages.clear();
		DisplayMetrics dm = new DisplayMetrics();		
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
    	int screenHeight =dm.heightPixels;
    	int viewWidth =screenWidth;
    	int viewHeight =screenHeight - BANNER_SIZE;
    	int paderLeft=margin;
    	int paderRight=margin;
    	int paderTop=margin;
    	int paderBottom=margin;
    	totalPages =0;		
		
		// Carriage returns are removed so that only "\n" marks a line break when lines are cut.
		String s = text.replace("\r","");
		
		// calculating No of Lines in View
		TextView t = new TextView(this);
		t.setFocusable(true); 				
		t.setMaxHeight(viewHeight);
		t.setMaxWidth(viewWidth);
    	t.setPadding(margin, margin,margin, margin);
		t.setTextSize(size); 
		t.setGravity(Gravity.RIGHT);  
		t.setTypeface(font);
		
		viewWidth -= (paderLeft+paderRight);
        viewHeight -= ((paderTop+paderBottom) + HEIGHT_PAGENO);
		
		int nmbLinesInPage = (viewHeight / t.getLineHeight()) - 1;
        
		while (s != null && s.length() != 0) 
		{
			 totalPages++;
			
			 TextView tv = new TextView(this);
			 tv.setMaxHeight(viewHeight);
			 tv.setMaxWidth(viewWidth);
			 tv.setPadding(margin, margin, margin, margin);
			 tv.setTextSize(size);
			 tv.setGravity(Gravity.RIGHT); 
			 tv.setTypeface(font);
		     Paint paint = tv.getPaint();			 
		     int start = 0;	       
		     int nmbCharacters;
		     float measuredTextWidth;
		     int nmbLines = 0;		     
		     tv.setLines(nmbLinesInPage);
		     Rect bounds = new Rect();		     
			 while (nmbLines < nmbLinesInPage && start < s.length()) 
			 {
				 // breakText gives how many characters fit in one line width. An embedded newline
				 // ends the line just after it; otherwise the line is cut after its last space.
				 // For a 10-character chunk whose last space is at index 7, 8 characters are kept.
				 nmbCharacters = paint.breakText(s.substring(start), true, viewWidth, null);				 
	        	 String line = s.substring(start, start+nmbCharacters);
	        	 paint.getTextBounds(line, 0, line.length(), bounds);
	        	 measuredTextWidth = paint.measureText(line);
	        	
	           	 int breakIndex = line.indexOf("\n");		        	
		        if (breakIndex != -1)
		        {
		           nmbCharacters = breakIndex + 1;	 	          
		        } 
		        else 
		        {
		            breakIndex = line.lastIndexOf(" ");
		            if (breakIndex != -1 && breakIndex < nmbCharacters)
		            {
		                nmbCharacters -= (nmbCharacters - (breakIndex+1));
		            }		          
		        }
	        	start += nmbCharacters;		         
		        nmbLines++;		        
			 }
			 
				// Reshaping is applied to each finished page, so pages are measured on the text
				// before it is reshaped.
				String toBeDisplayed = s.substring(0, start);
				toBeDisplayed = ArabicUtilities.reshape(toBeDisplayed);			
			    s = s.substring(start);				
				listPages.add(toBeDisplayed);				
			}	       
	}
	
	// Text Display in Pages, Pages Grouped in FilpperForm.
	 private void DisplayTextPages()
	 {
		    // Rebuilds the flipper with one styled TextView per entry in listPages. removeAllViews
		    // first keeps a reload from adding to the old pages, and the label shows
		    // mScreenIndex+1 of the child count.
		    DisplayMetrics dm = new DisplayMetrics();		
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
	    	int screenHeight =dm.heightPixels;
	    	int viewWidth =screenWidth;
	    	int viewHeight =screenHeight;
	    	vFlipper.removeAllViews();		    			
	    	
		    for(int j=0;j<(listPages.size());j++)
		    {		     
			     TextView tv = new TextView(this);
			     tv.setMaxHeight(viewHeight);
				 tv.setMaxWidth(viewWidth);
				 tv.setPadding(margin, margin, margin, margin);
				 tv.setTextSize(size);			 
				 tv.setGravity(Gravity.RIGHT); 
				 tv.setTypeface(font);
				 // If applying the colour throws, fixed fallback colours are used instead.
				 try{
					 tv.setTextColor(textColor);
				 }catch (Exception e) {
					 tv.setTextColor(0xFF063247);
				}
				 try{
					 tv.setBackgroundColor(textBackColor);
				 }catch (Exception e) {
					 tv.setBackgroundColor(0xFFF3E8CF);
					 Log.i("setBGcolorEXP", "true");
				}
					     
			     vFlipper.addView(tv);			     
			     try{
			     
				     tv.setText(listPages.get(j),TextView.BufferType.SPANNABLE);
				     tv.setGravity(Gravity.RIGHT); 
			     
			     }catch (Exception e) {
					}
				 
			     
				 totalPages = vFlipper.getChildCount();			 
				 txtpageNo.setVisibility(View.VISIBLE);
				 txtpageNo.setText((mScreenIndex+1) + "/"+ totalPages);							
				}
		}
	
	/**
	 * Appends to the shared in-memory list that CheckExistingBookmark searches when checkbookmarks
	 * is false.
	 */
	void SaveBookmark(String bookmarktext) {

		Tafseer_MyApp.bookmarkList.add(bookmarktext);

	}
	
	/**
	 * Searches AllbookmarkList when Tafseer_MyApp.checkbookmarks is true and bookmarkList
	 * otherwise. Only the first three colon-separated fields are compared as integers, so
	 * "5:3:12:Note" matches book 5, chapter 3, hadith 12. An empty list leaves the static
	 * checkbookmark at its previous value.
	 */
	private boolean CheckExistingBookmark(int bookmarkbook, int chapterbookmark,
			int hadithbookmark) {
		String[] arrBookmrk;
		if (Tafseer_MyApp.checkbookmarks  == true) {
			if (Tafseer_MyApp.AllbookmarkList.size() != 0) {
				for (int i = 0; i < Tafseer_MyApp.AllbookmarkList.size(); i++) {
					arrBookmrk = Tafseer_MyApp.AllbookmarkList.get(i).split(
							":");
					if (Integer.parseInt(arrBookmrk[0]) == bookmarkbook
							&& Integer.parseInt(arrBookmrk[1]) == chapterbookmark
							&& Integer.parseInt(arrBookmrk[2]) == hadithbookmark) {
						checkbookmark = true;
						break;
					} else {
						checkbookmark = false;
					}
				}
			}

		} else {
			if (Tafseer_MyApp.bookmarkList.size() != 0) {
				for (int i = 0; i < Tafseer_MyApp.bookmarkList.size(); i++) {
					arrBookmrk = Tafseer_MyApp.bookmarkList.get(i).split(":");
					if (Integer.parseInt(arrBookmrk[0]) == bookmarkbook
							&& Integer.parseInt(arrBookmrk[1]) == chapterbookmark
							&& Integer.parseInt(arrBookmrk[2]) == hadithbookmark) {
						checkbookmark = true;
						break;
					} else {
						checkbookmark = false;
					}
				}
			}

		}
		return checkbookmark;
	}
	
	/**
	 * Maps each ASCII digit to the Arabic-Indic digit U+0660 to U+0669 and drops any other
	 * character, so 12 gives U+0661 U+0662 and -5 gives only U+0665.
	 */
	public String ArabicNumber(int num)
	{
		String str  = Integer.toString(num);
		char[] arrNum = str.toCharArray();
		StringBuilder sBuilder = new StringBuilder();
		for (int i = 0; i < arrNum.length; i++) {
			if (arrNum[i]=='0')
			{
				sBuilder.append("\u0660");
			}
			else if(arrNum[i] == '1')
			{
				sBuilder.append("\u0661");
			}
			else if(arrNum[i] ==  '2')
			{
				sBuilder.append("\u0662");
			}
			else if(arrNum[i] == '3')
			{
				sBuilder.append("\u0663");
			}
			else if(arrNum[i] == '4')
			{
				sBuilder.append("\u0664");
			}
			else if(arrNum[i] == '5')
			{
				sBuilder.append("\u0665");
			}
			else if(arrNum[i] == '6')
			{
				sBuilder.append("\u0666");
			}
			else if(arrNum[i] == '7')
			{
				sBuilder.append("\u0667");
			}
			else if(arrNum[i] == '8')
			{
				sBuilder.append("\u0668");
			}
			else if(arrNum[i] == '9')
			{
				sBuilder.append("\u0669");
			}
				
		}				
		
		return sBuilder.toString().trim();
	}
	
	
	/**
	 * Saves the reading page to the static field and records the first open dialog, checked in a
	 * fixed order, dismissing it. If no dialog is open but the menu is, it records menuWasShowing
	 * and leaves the header visible. Dialog ids 2 to 6 are removed so the framework does not
	 * restore them itself; the loading dialog (id 1) is excluded.
	 */
	public void onSaveInstanceState(Bundle savedInstanceState) {		
		Tafseer_MyApp.previousReadingPageNumber = vFlipper.indexOfChild(vFlipper.getCurrentView())	;
		dilogWasShowing = false;
		if (alertDialogForBookmark != null && alertDialogForBookmark.isShowing()) {
			alertDialogForBookmark.dismiss();			
			dilogWasShowing = true;
			DialogNo = DIALOG_BOOKMARK_ID;
		} 
		else if(alertDialogForSurahSelection != null && alertDialogForSurahSelection.isShowing())
		{
			alertDialogForSurahSelection.dismiss();			
			dilogWasShowing = true;
			DialogNo = DILOG_SURAH_SELECTION_ID;
		}
		else if (alertDialogForGoto != null && alertDialogForGoto.isShowing()) {
			alertDialogForGoto.dismiss();			
			DialogNo = DIALOG_GOTO_ID;
			dilogWasShowing = true;
		} 
		else if(alertDialogForShare != null && alertDialogForShare.isShowing()) {
			alertDialogForShare.dismiss();			
			dilogWasShowing = true;
			DialogNo = DILOG_SHRE_ID;
		} 
		else if(alertDialogForTextSelection != null && alertDialogForTextSelection.isShowing())
		{			
			alertDialogForTextSelection.dismiss();			
			dilogWasShowing = true;
			DialogNo = DIALOG_TEXT_SELECTION_PROMT;
		}
		else if(mMenu.isShowing() || layoutHeader.getVisibility()==View.VISIBLE)
		{
				mMenu.hide();					
				menuWasShowing = true;
				 layoutHeader.setVisibility(View.VISIBLE);
		}
		else
			menuWasShowing = false;
			
		savedInstanceState.putBoolean("menuWasShowing", menuWasShowing);		
		savedInstanceState.putInt("DialogNo",DialogNo);		
		savedInstanceState.putBoolean("dilogWasShowing",dilogWasShowing);
		savedInstanceState.putString("DataToBeShare", DataToBeShare);
		savedInstanceState.putBoolean("selectWithMove", selectWithMove);
		
		for (int i = DIALOG_GOTO_ID; i <= DIALOG_TEXT_SELECTION_PROMT; i++) {
			removeDialog(i);
		}					
		super.onSaveInstanceState(savedInstanceState);
		
	}
	/**
	 * Clears the shared text so it is reloaded, restores the dialog and selection state, and
	 * rebuilds the dialog that was open. The chapter list needs the goto dialog's label and seek
	 * bar, so the goto dialog is shown first in that case.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	super.onRestoreInstanceState(savedInstanceState);
	Tafseer_MyApp.strData = "";
	DialogNo = savedInstanceState.getInt("DialogNo");		
	dilogWasShowing = savedInstanceState.getBoolean("dilogWasShowing");
	menuWasShowing = savedInstanceState.getBoolean("menuWasShowing");
	DataToBeShare = savedInstanceState.getString("DataToBeShare");
	selectWithMove = savedInstanceState.getBoolean("selectWithMove");
	if (dilogWasShowing == true) {
		for (int i = DIALOG_GOTO_ID; i <= DIALOG_TEXT_SELECTION_PROMT; i++) {
			removeDialog(i);
		}
		if(DialogNo==DILOG_SURAH_SELECTION_ID)
		{
			showDialog(DIALOG_GOTO_ID);
		}
		showDialog(DialogNo);
	}
}	
	
	/**
	 * Flips forward to the saved reading page after a reload. A saved page past the end goes to
	 * the last page: with 5 pages, a saved 7 makes 4 flips and shows "5/5", while a saved 2 makes
	 * 2 flips and shows "3/5". A saved -1 makes no flips and is set to 0 for the label.
	 */
	private void gotoPreviousBeforeOrentationChange()
	{
		if(Tafseer_MyApp.previousReadingPageNumber > (totalPages-1))
		{
			
			for (int i = 0; i < (totalPages-1); i++) 
			{				
				vFlipper.showNext();
			}
			
			txtpageNo.setVisibility(View.VISIBLE);
			txtpageNo.setText((totalPages) + "/"+ totalPages);	
		}
		else
		{
		//Loading the Last page one readed.
		for (int i = 0; i < Tafseer_MyApp.previousReadingPageNumber; i++) 
		{				
			vFlipper.showNext();
		}
		
		txtpageNo.setVisibility(View.VISIBLE);
		if(Tafseer_MyApp.previousReadingPageNumber==-1)
			Tafseer_MyApp.previousReadingPageNumber=0;
		txtpageNo.setText((Tafseer_MyApp.previousReadingPageNumber+1) + "/"+ totalPages);					
		}
	}
	/**
	 * Hands the full-version prompt to Tafseer_Surah_List, passing this activity.
	 */
	public void GetFullVersion()
	{
		Tafseer_Surah_List.GetFullVersion(this);
	}
	
	
	/**
	 * Shows an alert whose only button dismisses it.
	 */
	public  void DownloadChapters()
	{ 
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Download");
		alertDialog.setMessage(
				"Download this Chapter");
		alertDialog.setButton("Ok",  new DialogInterface.OnClickListener(){  
		public void onClick(DialogInterface dialog, int which) 
		{
		    	dialog.dismiss();	        	 
		    }
		}
		     );
		alertDialog.show();
		
	}
}
