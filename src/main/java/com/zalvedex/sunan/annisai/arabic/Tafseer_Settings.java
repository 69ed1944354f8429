/*
 * Shows a settings screen whose six rows show and edit reading preferences kept in the private
 * SharedPreferences file "MY_SHARED_PREF": text size, font face, text colour, background colour,
 * line margin and screen time-out. The list adapter rereads those preferences each time it draws a
 * row, so each dialog's OK handler only writes its key and then calls PopulateList to rebuild the
 * list. Tapping row n stores n in DialogNo, drops the cached managed dialogs 0 to 4 and calls
 * showDialog(n), which reaches onCreateDialog. The time-out row is edited through its own
 * checkbox. Across a configuration change, onSaveInstanceState dismisses whichever dialog is open
 * and records that, and onRestoreInstanceState rebuilds the screen and opens that dialog again.
 */
package com.zalvedex.sunan.annisai.arabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.zalvedex.sunan.annisai.arabic.Hadith_Books_Arabic_View.ColorPickerDialog;
import com.eAlim.utils.ArabicUtilities;
import com.google.android.gms.ads.AdRequest;

import java.util.Locale;

/**
 * Settings activity; the preference keys it writes are read back through the same file name by the
 * adapter and by onCreateDialog.
 */
public class Tafseer_Settings extends Activity {

	/**
	 * Row position of the last tapped setting, which is also the managed dialog id; it is saved in
	 * onSaveInstanceState so the same dialog can be reopened after a restore.
	 */
	int DialogNo = 0;
	/**
	 * Set in onSaveInstanceState when any of the five dialogs was open, and read back from the
	 * Bundle in onRestoreInstanceState.
	 */
	Boolean dilogWasShowing = false;
	/**
	 * Dialog ids equal row positions 0 to 4, so the tapped row position can be passed straight to
	 * showDialog.
	 */
	final int DIALOG_FONTSIZE = 0;
	final int DIALOG_FONT = 1;
	final int DIALOG_COLOR = 2;
	final int DIALOG_BGCOLOR = 3;
	final int DIALOG_MARGIN = 4;

	/**
	 * Mirrors the "EnableScrTimeOut" preference and drives the time-out checkbox; false means the
	 * window is kept on.
	 */
	boolean timeOutFlag = false;
	ColorPickerDialog colorPickerDilogTextColor;
	ColorPickerDialog colorPickerDilogTextBGcolor;
	AlertDialog.Builder menu;
	/**
	 * Margin choices offered as strings; the chosen one is parsed back to an int with
	 * Integer.parseInt before it is stored.
	 */
	String[] selectLineMargensize = { "2", "5", "8", "10", "15", "20", "25",
			"30" };
	/**
	 * Size chosen in the text size dialog, updated live by the seek bar and written to "fontSize"
	 * only when OK is pressed.
	 */
	int sizeArb = 0;
	Typeface font;
	public CheckBox checkbox1;
	ListView topiclist;
	int height;
	int width;
	WindowManager windowManager;
	/**
	 * Arabic row titles, reshaped for display; their order fixes which setting each list position
	 * edits.
	 */
	String[] listHeadings = {
			ArabicUtilities.reshape("نص الحجم").trim(),
			ArabicUtilities.reshape("نمط النص").trim(),
			ArabicUtilities.reshape("لون النص").trim(),
			ArabicUtilities.reshape("لون الخلية").trim(),
			ArabicUtilities.reshape("الجانبين على الهامش").trim(),
			ArabicUtilities.reshape("شاشة المهلة").trim() };

	/**
	 * Display strings per row; only positions 3 and 5 are read by the adapter, and position 5 is
	 * the checkbox caption.
	 */
	String[] listSubHeadings = { "Text Size", "Text Style", "Text Color",
			"Background Color", "Lines Margin", "[Enable Screen Time Out]" };

	String[] defultSettings = { "25", "ARABICBOLD", "Black" };
	String[] selectFontFace = { "ARABICBOLD", "PDMS_ISLAMICFONT" };
	String[] initialSettings = { "25", "ARABICBOLD", "Black" };
	/**
	 * Selected index shared by the font and margin dialogs; it is reset from the stored value when
	 * either dialog is built, and it keeps its old value if the stored value matches no entry.
	 */
	int index_ = 0;
	int size = 25;
	int margin = 5;

	String list_setting = "";

	/**
	 * Kept as fields so the OK and Cancel buttons can close the dialog and onSaveInstanceState can
	 * test whether it is showing.
	 */
	AlertDialog alertDialogForTextSize;
	AlertDialog alertDialogForFont;
	AlertDialog alertDialogForMargin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		windowManager = getWindowManager();
		// The font file is loaded from the app's assets folder.
		font = Typeface.createFromAsset(getAssets(), "Fonts/ARABICBOLD.TTF");
		setContentView(R.layout.tafseer_setting);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("")
				.build();
		// The raw display pixel size is stored once here and reused by every row for the
		// screen-size text scaling.
		Display display = getWindowManager().getDefaultDisplay();
		height = display.getHeight();
		width = display.getWidth();

		TextView txtViewTitle = (TextView) findViewById(R.id.SettingsText);
		txtViewTitle.setText("Settings");

		// The first matching branch wins, and each size is tested in both orientations. For
		// example, a 720x1280 screen fails the 750 and 1200 tests but passes width >= 600 &&
		// height >= 1024, so the title gets size 20. Screens smaller than 240x320 in both
		// orientations keep the layout's size.
		if (width >= 750 && height >= 1200) {
			txtViewTitle.setTextSize(25);
		} else if (height >= 750 && width >= 1200) {
			txtViewTitle.setTextSize(25);
		} else if (width >= 600 && height >= 1024) {
			txtViewTitle.setTextSize(20);

		} else if (height >= 600 && width >= 1024) {
			txtViewTitle.setTextSize(20);

		} else if (width >= 480 && height >= 800) {
			txtViewTitle.setTextSize(15);

		} else if (height >= 480 && width >= 800) {
			txtViewTitle.setTextSize(15);

		} else if (width >= 240 && height >= 400) {
			txtViewTitle.setTextSize(13);
		} else if (height >= 240 && width >= 400) {
			txtViewTitle.setTextSize(13);

		} else if (width >= 240 && height >= 320) {
			txtViewTitle.setTextSize(12);

		} else if (height >= 240 && width >= 320) {
			txtViewTitle.setTextSize(12);

		}

		SharedPreferences sharedPreferences = getSharedPreferences(
				"MY_SHARED_PREF", MODE_PRIVATE);

		// The fallback values here match the ones the Reset button writes: 20 for size, 10 for
		// margin and the two colour ints.
		listSubHeadings[0] = "" + sharedPreferences.getInt("fontSize", 20);
		listSubHeadings[1] = sharedPreferences.getString("fontFace",
				"ARABICBOLD");
		listSubHeadings[2] = ""
				+ sharedPreferences.getInt("fontColorNew", -9294571);
		listSubHeadings[3] = ""
				+ sharedPreferences.getInt("BackGroundColorNew", -792369);
		listSubHeadings[4] = "" + sharedPreferences.getInt("Margin", 10);
		// A missing key counts as time-out enabled, so the keep-screen-on flag below is only set
		// after the user turns time-out off.
		timeOutFlag = sharedPreferences.getBoolean("EnableScrTimeOut", true);
		PopulateList();
		// keep the screen on when the screen time-out is disabled
		Window win = getWindow();
		// The flag is only ever added here, never cleared, so re-enabling time-out takes effect
		// only for a later window.
		if (!timeOutFlag) {

			win.setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
					LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		// Reset writes every default key and then gives the list a fresh adapter; because rows
		// read SharedPreferences, the list shows the stored defaults, not the listSubHeadings
		// values set below.
		Button resetButton = (Button) findViewById(R.id.ButtonReset);
		resetButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences sharedPreferences = getSharedPreferences(
						"MY_SHARED_PREF", MODE_PRIVATE);

				// Each key is written with its own commit, so each write is saved to disk
				// synchronously before the next one.
				sharedPreferences.edit().putInt("fontSize", 20).commit();
				sharedPreferences.edit().putString("fontFace", "ARABICBOLD")
						.commit();
				sharedPreferences.edit().putInt("fontColorNew", -9294571)
						.commit();
				sharedPreferences.edit().putInt("Margin", 10).commit();
				sharedPreferences.edit().putInt("BackGroundColorNew", -792369)
						.commit();
				sharedPreferences.edit().putBoolean("EnableScrTimeOut", true)
						.commit();
				listSubHeadings[0] = "25";
				listSubHeadings[1] = "ARABICBOLD";
				listSubHeadings[2] = "-9294571";
				listSubHeadings[3] = "-792369";

				listSubHeadings[4] = "5";
				timeOutFlag = true;
				// Also updates the static flag in Tafseer_MyApp, which other screens can read
				// without going back to SharedPreferences.
				Tafseer_MyApp.timeOutFlag = true;

				ArrayAdapter<String> adp = new CustomListAdapter(
						Tafseer_Settings.this, R.layout.tafseer_itemsettings,
						listHeadings);
				ListView topiclist = (ListView) findViewById(R.id.SettingsList);
				topiclist.setAdapter(adp);

			}
		});

		// Done just closes the activity; every change has already been committed by the dialog
		// handlers.
		Button doneButton = (Button) findViewById(R.id.buttonDone);
		doneButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	/**
	 * Rebuilds the list with a new adapter so every row reloads its values from SharedPreferences.
	 * It also reinstalls the click handler, so it must run after setContentView whenever the
	 * layout is set again.
	 */
	public void PopulateList() {

		topiclist = (ListView) findViewById(R.id.SettingsList);

		final ArrayAdapter<String> adp = new CustomListAdapter(this,
				R.layout.tafseer_itemsettings, listHeadings);
		topiclist.setAdapter(adp);
		topiclist.setOnItemClickListener(new OnItemClickListener() {
			@SuppressWarnings("deprecation")
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Recorded before the dialog opens so onSaveInstanceState can reopen the same
				// dialog after a rotation.
				DialogNo = position;
				// discard cached dialogs so they are rebuilt with current values
				for (int i = 0; i < 5; i++) {
					removeDialog(i);
				}

				// Positions 0 to 4 get a dialog from onCreateDialog. Position 5 falls to the
				// superclass default there, because the time-out row is changed through its
				// checkbox.
				showDialog(position);

			}
		});
	}

	/**
	 * Row adapter that ignores the strings it is given except for their count; it builds every row
	 * from scratch using the outer activity's fields and preferences.
	 */
	class CustomListAdapter extends ArrayAdapter<String> {
		View.OnClickListener mObjKItemClickListner = null; // Object of
															// KeyItemClickListner
															// and assigning to
															// it as null

		CustomListAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		/**
		 * convertView is never reused: a new row is inflated on each call, so the current
		 * preference values always show, at the cost of an inflate per row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View RowItem = inflater.inflate(R.layout.tafseer_itemsettings,
					parent, false);
			TextView txV1 = (TextView) RowItem.findViewById(R.id.textView1);
			TextView txV2 = (TextView) RowItem
					.findViewById(R.id.textViewChanging);
			// Preferences are read on every row draw, which is what lets PopulateList refresh the
			// list after a dialog saves a value.
			SharedPreferences sharedPreferences = getSharedPreferences(
					"MY_SHARED_PREF", MODE_PRIVATE);
			String fontstr = sharedPreferences.getString("fontFace",
					"ARABICBOLD");
			// The stored face name is upper-cased with the English locale to build the asset path,
			// so "arabicbold" and "ARABICBOLD" load the same file. The loaded face also replaces
			// the activity's font field.
			font = Typeface.createFromAsset(getAssets(), "Fonts/"
					+ fontstr.toUpperCase(Locale.ENGLISH) + ".TTF");

			// Positions 0 to 4 fill the standard row layout; position 5 is handled after the
			// switch with its own layout.
			switch (position) {
			case 0:
				txV1.setGravity(Gravity.RIGHT);
				txV1.setText(listHeadings[position]);
				// Stores the size in the size field as well as showing it, e.g. "[20]" when no
				// size was saved.
				size = sharedPreferences.getInt("fontSize", 20);
				txV2.setText("[" + size + "]");

				if (width >= 750 && height >= 1200) {
					txV2.setTextSize(20);
					txV1.setTextSize(25);
				} else if (height >= 750 && width >= 1200) {
					txV2.setTextSize(20);
					txV1.setTextSize(25);
				} else if (width >= 600 && height >= 1024) {
					txV2.setTextSize(18);
					txV1.setTextSize(20);

				} else if (height >= 600 && width >= 1024) {
					txV2.setTextSize(18);
					txV1.setTextSize(20);

				} else if (width >= 480 && height >= 800) {
					txV2.setTextSize(13);
					txV1.setTextSize(15);

				} else if (height >= 480 && width >= 800) {
					txV2.setTextSize(13);
					txV1.setTextSize(15);

				} else if (width >= 240 && height >= 400) {
					txV2.setTextSize(12);
					txV1.setTextSize(13);
				} else if (height >= 240 && width >= 400) {
					txV2.setTextSize(12);
					txV1.setTextSize(13);

				} else if (width >= 240 && height >= 320) {
					txV2.setTextSize(10);
					txV1.setTextSize(12);

				} else if (height >= 240 && width >= 320) {
					txV2.setTextSize(10);
					txV1.setTextSize(12);

				}
				break;

			case 1:
				// Only the style row's title is drawn in the chosen face, so it previews that
				// face.
				txV1.setTypeface(font);
				txV1.setGravity(Gravity.RIGHT);
				txV1.setText(listHeadings[position]);
				txV2.setText("[" + fontstr + "]");
				if (width >= 750 && height >= 1200) {
					txV2.setTextSize(20);
					txV1.setTextSize(25);
				} else if (height >= 750 && width >= 1200) {
					txV2.setTextSize(20);
					txV1.setTextSize(25);
				} else if (width >= 600 && height >= 1024) {
					txV2.setTextSize(18);
					txV1.setTextSize(20);

				} else if (height >= 600 && width >= 1024) {
					txV2.setTextSize(18);
					txV1.setTextSize(20);

				} else if (width >= 480 && height >= 800) {
					txV2.setTextSize(13);
					txV1.setTextSize(15);

				} else if (height >= 480 && width >= 800) {
					txV2.setTextSize(13);
					txV1.setTextSize(15);

				} else if (width >= 240 && height >= 400) {
					txV2.setTextSize(12);
					txV1.setTextSize(13);
				} else if (height >= 240 && width >= 400) {
					txV2.setTextSize(12);
					txV1.setTextSize(13);

				} else if (width >= 240 && height >= 320) {
					txV2.setTextSize(10);
					txV1.setTextSize(12);

				} else if (height >= 240 && width >= 320) {
					txV2.setTextSize(10);
					txV1.setTextSize(12);

				}
				break;
			case 2:

				txV1.setGravity(Gravity.RIGHT);
				txV1.setText(listHeadings[position]);
				// The swatch is shown by giving the text the same colour as its background, so the
				// words vanish and only the colour block shows.
				int textColor = sharedPreferences.getInt("fontColorNew", -9294571);

				txV2.setText("Text     Color");
				txV2.setBackgroundColor(textColor);
				txV2.setTextColor(textColor);

				if (width >= 750 && height >= 1200) {
					txV2.setTextSize(20);
					txV1.setTextSize(25);
				} else if (height >= 750 && width >= 1200) {
					txV2.setTextSize(20);
					txV1.setTextSize(25);
				} else if (width >= 600 && height >= 1024) {
					txV2.setTextSize(18);
					txV1.setTextSize(20);

				} else if (height >= 600 && width >= 1024) {
					txV2.setTextSize(18);
					txV1.setTextSize(20);

				} else if (width >= 480 && height >= 800) {
					txV2.setTextSize(13);
					txV1.setTextSize(15);

				} else if (height >= 480 && width >= 800) {
					txV2.setTextSize(13);
					txV1.setTextSize(15);

				} else if (width >= 240 && height >= 400) {
					txV2.setTextSize(12);
					txV1.setTextSize(13);
				} else if (height >= 240 && width >= 400) {
					txV2.setTextSize(12);
					txV1.setTextSize(13);

				} else if (width >= 240 && height >= 320) {
					txV2.setTextSize(10);
					txV1.setTextSize(12);

				} else if (height >= 240 && width >= 320) {
					txV2.setTextSize(10);
					txV1.setTextSize(12);

				}
				break;
			case 3:

				txV1.setGravity(Gravity.RIGHT);
				txV1.setText(listHeadings[position]);
				txV2.setText("[" + listSubHeadings[position] + "]");
				int backgroundColor = sharedPreferences
						.getInt("BackGroundColorNew", -792369);
				// This overwrites the text set two lines above; the visible label is this one,
				// hidden again by matching text and background colours.
				txV2.setText("TextBGColor");

				txV2.setBackgroundColor(backgroundColor);
				txV2.setTextColor(backgroundColor);

				if (width >= 750 && height >= 1200) {
					txV2.setTextSize(20);
					txV1.setTextSize(25);
				} else if (height >= 750 && width >= 1200) {
					txV2.setTextSize(20);
					txV1.setTextSize(25);
				} else if (width >= 600 && height >= 1024) {
					txV2.setTextSize(18);
					txV1.setTextSize(20);

				} else if (height >= 600 && width >= 1024) {
					txV2.setTextSize(18);
					txV1.setTextSize(20);

				} else if (width >= 480 && height >= 800) {
					txV2.setTextSize(13);
					txV1.setTextSize(15);

				} else if (height >= 480 && width >= 800) {
					txV2.setTextSize(13);
					txV1.setTextSize(15);

				} else if (width >= 240 && height >= 400) {
					txV2.setTextSize(12);
					txV1.setTextSize(13);
				} else if (height >= 240 && width >= 400) {
					txV2.setTextSize(12);
					txV1.setTextSize(13);

				} else if (width >= 240 && height >= 320) {
					txV2.setTextSize(10);
					txV1.setTextSize(12);

				} else if (height >= 240 && width >= 320) {
					txV2.setTextSize(10);
					txV1.setTextSize(12);

				}
				break;

			case 4:

				txV1.setGravity(Gravity.RIGHT);
				txV1.setText(listHeadings[position]);

				// Stores the margin in the margin field as well as showing it, e.g. "[10]" by
				// default.
				margin = sharedPreferences.getInt("Margin", 10);

				txV2.setText("[" + margin + "]");

				if (width >= 750 && height >= 1200) {
					txV2.setTextSize(20);
					txV1.setTextSize(25);
				} else if (height >= 750 && width >= 1200) {
					txV2.setTextSize(20);
					txV1.setTextSize(25);
				} else if (width >= 600 && height >= 1024) {
					txV2.setTextSize(18);
					txV1.setTextSize(20);

				} else if (height >= 600 && width >= 1024) {
					txV2.setTextSize(18);
					txV1.setTextSize(20);

				} else if (width >= 480 && height >= 800) {
					txV2.setTextSize(13);
					txV1.setTextSize(15);

				} else if (height >= 480 && width >= 800) {
					txV2.setTextSize(13);
					txV1.setTextSize(15);

				} else if (width >= 240 && height >= 400) {
					txV2.setTextSize(12);
					txV1.setTextSize(13);
				} else if (height >= 240 && width >= 400) {
					txV2.setTextSize(12);
					txV1.setTextSize(13);

				} else if (width >= 240 && height >= 320) {
					txV2.setTextSize(10);
					txV1.setTextSize(12);

				} else if (height >= 240 && width >= 320) {
					txV2.setTextSize(10);
					txV1.setTextSize(12);

				}
				break;
			default:
			}

			// The time-out row swaps in a separate layout with a checkbox, replacing the row
			// inflated above.
			if (position == 5) {

				LayoutInflater inflater1 = getLayoutInflater();
				RowItem = inflater1.inflate(R.layout.timeoutcheck, parent,
						false);
				TextView txV11 = (TextView) RowItem
						.findViewById(R.id.arabicsupport);
				txV11.setText(listHeadings[position]);
				txV11.setGravity(Gravity.RIGHT);
				TextView txV12 = (TextView) RowItem
						.findViewById(R.id.textViewChanging);
				txV12.setText(listSubHeadings[position]);
				if (width >= 750 && height >= 1200) {
					txV12.setTextSize(20);
					txV11.setTextSize(25);
				} else if (height >= 750 && width >= 1200) {
					txV12.setTextSize(20);
					txV11.setTextSize(25);
				} else if (width >= 600 && height >= 1024) {
					txV12.setTextSize(18);
					txV11.setTextSize(20);

				} else if (height >= 600 && width >= 1024) {
					txV12.setTextSize(18);
					txV11.setTextSize(20);

				} else if (width >= 480 && height >= 800) {
					txV12.setTextSize(13);
					txV11.setTextSize(15);

				} else if (height >= 480 && width >= 800) {
					txV12.setTextSize(13);
					txV11.setTextSize(15);

				} else if (width >= 240 && height >= 400) {
					txV12.setTextSize(12);
					txV11.setTextSize(13);
				} else if (height >= 240 && width >= 400) {
					txV12.setTextSize(12);
					txV11.setTextSize(13);

				} else if (width >= 240 && height >= 320) {
					txV12.setTextSize(10);
					txV11.setTextSize(12);

				} else if (height >= 240 && width >= 320) {
					txV12.setTextSize(10);
					txV11.setTextSize(12);

				}
				checkbox1 = (CheckBox) RowItem.findViewById(R.id.checkBox1);
				// The checkbox is set from the field rather than from preferences; onCreate and
				// Reset keep the two in step.
				checkbox1.setChecked(timeOutFlag);

				checkbox1
						.setOnCheckedChangeListener(new OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {

								// Updates the field, the static app flag and the stored preference
								// together so they stay in step. The window flag is not changed
								// here.
								timeOutFlag = isChecked;
								Tafseer_MyApp.timeOutFlag = timeOutFlag;
								SharedPreferences sharedPreferences = getSharedPreferences(
										"MY_SHARED_PREF", MODE_PRIVATE);
								sharedPreferences.edit()
										.putBoolean("EnableScrTimeOut",
												timeOutFlag).commit();
							}
						});

			}
			return RowItem;
		}
	}

	/**
	 * Builds the dialog for a managed id equal to a row position. Callers remove the cached
	 * dialogs first, so this runs on each tap and each dialog reopens with the current stored
	 * value.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"MY_SHARED_PREF", MODE_PRIVATE);

		switch (id) {
		case DIALOG_FONTSIZE:
			// The same fallback of 20 as the list row, so the dialog and the row agree when
			// nothing is stored.
			int cur_size = sharedPreferences.getInt("fontSize", 20);
			LayoutInflater layout = LayoutInflater.from(Tafseer_Settings.this);
			final View view = layout.inflate(R.layout.custom_arb_size_dialog,
					null);
			AlertDialog.Builder builder = new AlertDialog.Builder(
					Tafseer_Settings.this);
			builder.setTitle("Text Size");
			builder.setView(view);

			SeekBar seekBarSize = (SeekBar) view
					.findViewById(R.id.ArbSizeSeekBar);
			final TextView textSize = (TextView) view
					.findViewById(R.id.txtArbSize);
			final TextView textArbView = (TextView) view
					.findViewById(R.id.txtArbView);
			textSize.setText("Size " + cur_size);
			// The seek bar runs 0 to 70 and is offset by 10, giving sizes 10 to 80.
			seekBarSize.setMax(70);
			Typeface font = Typeface.createFromAsset(getAssets(),
					"Fonts/PDMS_ISLAMICFONT.TTF");
			textArbView.setTypeface(font);
			textArbView.setText(ArabicUtilities.reshape("الحديث").trim());
			textArbView.setTextSize(cur_size);
			textArbView.setTextColor(Color.BLACK);
			textArbView.setGravity(Gravity.CENTER);

			sizeArb = cur_size;

			// Maps the size to seek bar progress: a stored size of 20 gives progress 10. A stored
			// size under 10 gives negative progress, which the seek bar's range handling governs.
			seekBarSize.setProgress(cur_size - 10);
			seekBarSize
					.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
						public void onStopTrackingTouch(SeekBar seekBar) {
						}

						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {

							// Reverses the offset: progress 45 gives size 55. The sample text is
							// resized live, but nothing is saved until OK.
							sizeArb = progress + 10;

							textSize.setText("Size " + sizeArb);
							textArbView.setTextSize(sizeArb);

						}
					});

			Button buttonOk = (Button) view.findViewById(R.id.ButtonOk);
			buttonOk.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// Saves the last size from the seek bar, closes the dialog and rebuilds the
					// list so the size row shows the new value.
					sharedPreferences.edit()
							.putInt("fontSize", sizeArb).commit();

					alertDialogForTextSize.dismiss();

					PopulateList();

				}
			});

			Button buttonCancel = (Button) view.findViewById(R.id.ButtonCancel);
			buttonCancel.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// Cancel leaves "fontSize" unchanged; the list shows the stored value, not the
					// previewed size.
					alertDialogForTextSize.cancel();

				}
			});

			// Stored in the field before it is returned, because the OK and Cancel handlers above
			// call this field to close the dialog.
			alertDialogForTextSize = builder.create();
			return alertDialogForTextSize;

		case DIALOG_FONT:

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, selectFontFace);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			menu = new AlertDialog.Builder(this);
			menu.setTitle("Select Style");
			String cur_font = sharedPreferences.getString("fontFace", "ARABICBOLD");
			// Preselects the stored face; if the stored name is in neither entry, index_ keeps
			// whatever value it had before.
			for (int i = 0; i < selectFontFace.length; i++) {
				if (selectFontFace[i].equals(cur_font)) {
					index_ = i;
				}
			}
			// Choosing an item only moves index_; the face is written to "fontFace" only when OK
			// is pressed.
			menu.setSingleChoiceItems(selectFontFace, index_,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							index_ = item;
						}
					})
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									sharedPreferences
											.edit()
											.putString(
													"fontFace",
													selectFontFace[index_])
											.commit();

									PopulateList();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
			// The builder's show() both creates and displays the dialog, and the same instance is
			// returned to the managed-dialog mechanism.
			alertDialogForFont = menu.show();
			return alertDialogForFont;

		case DIALOG_COLOR:
			int textColor = sharedPreferences.getInt("fontColorNew", -9294571);
			// The picker opens on the stored text colour and shows an alpha slider, so the saved
			// int can include transparency.
			colorPickerDilogTextColor = new ColorPickerDialog(this, textColor);
			colorPickerDilogTextColor.setAlphaSliderVisible(true);
			colorPickerDilogTextColor.setButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The colour is read from the picker only when OK is pressed, then
							// saved and the list rebuilt.
							int value = colorPickerDilogTextColor.getColor();
							sharedPreferences.edit()
									.putInt("fontColorNew", value).commit();
							PopulateList();
						}
					});
			colorPickerDilogTextColor.setButton2("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			return colorPickerDilogTextColor;
		case DIALOG_BGCOLOR:
			int backgroundColor = sharedPreferences.getInt("BackGroundColorNew", -792369);
			// Works like the text colour picker but reads and writes "BackGroundColorNew".
			colorPickerDilogTextBGcolor = new ColorPickerDialog(this, backgroundColor);
			colorPickerDilogTextBGcolor.setAlphaSliderVisible(true);
			colorPickerDilogTextBGcolor.setButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							int value = colorPickerDilogTextBGcolor.getColor();
							sharedPreferences.edit()
									.putInt("BackGroundColorNew", value)
									.commit();
							PopulateList();
						}
					});
			colorPickerDilogTextBGcolor.setButton2("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			return colorPickerDilogTextBGcolor;
		case DIALOG_MARGIN:

			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, selectLineMargensize);
			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			menu = new AlertDialog.Builder(this);
			menu.setTitle("Select Line margin");
			int cur_margin = sharedPreferences.getInt("Margin", 10);
			// Compares the choices as strings with the stored int: the default 10 matches "10" at
			// index 3. A margin not in the list leaves index_ at its previous value.
			for (int i = 0; i < selectLineMargensize.length; i++) {
				if (selectLineMargensize[i].equals("" + cur_margin)) {
					index_ = i;
				}
			}
			menu.setSingleChoiceItems(selectLineMargensize, index_,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							index_ = item;
						}
					})
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Parses the chosen string back to an int; every entry in the
									// array is numeric.
									sharedPreferences
											.edit()
											.putInt(
													"Margin",
													Integer.parseInt(
															selectLineMargensize[index_]))
											.commit();
									PopulateList();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
			alertDialogForMargin = menu.show();
			return alertDialogForMargin;

		// Ids outside 0 to 4 go to the framework's default handling.
		default:
			return super.onCreateDialog(id);
		}

	}

	/**
	 * Rebuilds the screen after a restore: it sets the layout and list again, reopens the dialog
	 * recorded in onSaveInstanceState, and rewires the Reset and Done buttons.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		setContentView(R.layout.tafseer_setting);
		setTitle("Settings");
		SharedPreferences sharedPreferences = getSharedPreferences(
				"MY_SHARED_PREF", MODE_PRIVATE);

		listSubHeadings[0] = "" + sharedPreferences.getInt("fontSize", 20);
		listSubHeadings[1] = sharedPreferences.getString("fontFace",
				"ARABICBOLD");
		listSubHeadings[2] = ""
				+ sharedPreferences.getInt("fontColorNew", -9294571);
		listSubHeadings[3] = ""
				+ sharedPreferences.getInt("BackGroundColorNew", -792369);
		listSubHeadings[4] = "" + sharedPreferences.getInt("Margin", 10);

		PopulateList();

		// Both values are read from the Bundle filled in onSaveInstanceState; a missing key reads
		// as 0 or false.
		DialogNo = savedInstanceState.getInt("DialogNo");
		dilogWasShowing = savedInstanceState.getBoolean("dilogWasShowing");
		if (dilogWasShowing) {
			// Drops every cached dialog first so onCreateDialog builds the reopened one again with
			// the current stored values.
			for (int i = 0; i < 5; i++) {
				removeDialog(i);

			}
			showDialog(DialogNo);
		}
		// Same reset as in onCreate: the stored defaults are what the rebuilt rows display.
		Button resetButton = (Button) findViewById(R.id.ButtonReset);
		resetButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences sharedPreferences = getSharedPreferences(
						"MY_SHARED_PREF", MODE_PRIVATE);

				sharedPreferences.edit().putInt("fontSize", 20).commit();
				sharedPreferences.edit().putString("fontFace", "ARABICBOLD")
						.commit();
				sharedPreferences.edit().putInt("fontColorNew", -9294571)
						.commit();
				sharedPreferences.edit().putInt("Margin", 10).commit();
				sharedPreferences.edit().putInt("BackGroundColorNew", -792369)
						.commit();
				sharedPreferences.edit().putBoolean("EnableScrTimeOut", true)
						.commit();
				listSubHeadings[0] = "25";
				listSubHeadings[1] = "ARIAL";
				listSubHeadings[2] = "-9294571";
				listSubHeadings[3] = "-792369";

				listSubHeadings[4] = "5";
				timeOutFlag = true;
				Tafseer_MyApp.timeOutFlag = true;

				ArrayAdapter<String> adp = new CustomListAdapter(
						Tafseer_Settings.this, R.layout.tafseer_itemsettings,
						listHeadings);
				topiclist = (ListView) findViewById(R.id.SettingsList);
				topiclist.setAdapter(adp);

			}
		});

		Button doneButton = (Button) findViewById(R.id.buttonDone);
		doneButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	/**
	 * Dismisses whichever dialog is open before the state is saved and records in the Bundle that
	 * one was open. Removing the managed dialog stops the framework from restoring its own copy,
	 * so onRestoreInstanceState alone decides what reopens.
	 */
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		// DialogNo is saved even when no dialog is open; the flag below decides whether it is
		// used.
		outState.putInt("DialogNo", DialogNo);
		// Reset to false first so a flag left over from an earlier save cannot reopen a dialog the
		// user already closed.
		dilogWasShowing = false;
		// Each dialog field stays null until its dialog has first been built, hence the null check
		// before isShowing.
		if (colorPickerDilogTextColor != null) {
			if (colorPickerDilogTextColor.isShowing()) {
				colorPickerDilogTextColor.dismiss();
				dilogWasShowing = true;

			}
		}
		if (colorPickerDilogTextBGcolor != null) {
			if (colorPickerDilogTextBGcolor.isShowing()) {
				colorPickerDilogTextBGcolor.dismiss();
				dilogWasShowing = true;

			}
		}
		if (alertDialogForTextSize != null) {
			if (alertDialogForTextSize.isShowing()) {
				alertDialogForTextSize.dismiss();
				dilogWasShowing = true;
			}
		}
		if (alertDialogForFont != null) {
			if (alertDialogForFont.isShowing()) {
				alertDialogForFont.dismiss();
				dilogWasShowing = true;
			}
		}
		if (alertDialogForMargin != null) {
			if (alertDialogForMargin.isShowing()) {
				alertDialogForMargin.dismiss();
				dilogWasShowing = true;
			}
		}

		outState.putBoolean("dilogWasShowing", dilogWasShowing);
		// Removes only the dialog for the last tapped row; the others were dismissed above if they
		// were showing.
		removeDialog(DialogNo);

	}

}
