package com.zalvedex.sunan.annisai.arabic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: run the main looper until a screen's worker thread has handed its work over, and
 * follow the activity a screen starts.
 */
class Screens {

	/** The app's static state as a fresh start has it. */
	static void reset() {
		// Static fields outlive a single test, so each test sets them back to their start values
		// before it opens a screen.
		Tafseer_MyApp.whichChapter = 0;
		Tafseer_MyApp.whichHadith = 0;
		Tafseer_MyApp.previousReadingPageNumber = 0;
		Tafseer_MyApp.timeOutFlag = true;
		Tafseer_MyApp.loadDataFromNet = false;
		Tafseer_MyApp.bookmarkList.clear();
	}

	interface Condition {
		boolean holds();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most five seconds. */
	static void waitFor(Condition condition) throws InterruptedException {
		// 250 rounds of about 20 ms give the five-second limit. Idling comes before the check so
		// that work the worker thread posted runs first.
		for (int i = 0; i < 250; i++) {
			idle();
			if (condition.holds())
				return;
			// The main looper runs posted work only on idle(), so the sleep just gives the worker
			// thread time to post.
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * The app's start as the launcher runs it: the splash, its 2 s timer and fade, then the
	 * chapter list it opens, once filled.
	 */
	static Tafseer_Surah_List launch() throws InterruptedException {
		mainSplash splash = Robolectric.buildActivity(mainSplash.class).setup().get();
		// 2600 ms covers the 2000 ms timer and leaves 600 ms for the fade to end and the splash to
		// finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
		if (!splash.isFinishing())
			throw new AssertionError("the splash is still open");
		Tafseer_Surah_List list = follow(splash, Tafseer_Surah_List.class);
		filledList(list);
		return list;
	}

	/** Puts an empty chapter file where the app looks for downloaded chapters. */
	static void saveChapterFileOnSdCard(String name) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "/Hadith/Arabic/Nasai_Arabic");
		dir.mkdirs();
		new FileOutputStream(new File(dir, name + ".bok")).close();
	}

	/** Starts, in its host, the activity that the given screen started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		// Robolectric takes the intent off the queue, so a second call sees the activity started
		// after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent.getComponent() == null)
			throw new AssertionError("no activity started");
		if (!intent.getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("started " + intent.getComponent().getClassName());
		// The intent is passed on so the new screen gets the same extras as on a device.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The chapter or entry list of a screen, once its worker thread has filled it. */
	static ListView filledList(Activity screen) throws InterruptedException {
		final ListView list = (ListView) screen.findViewById(R.id.TopicsListsurahmain);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** The list's rows as laid out on the screen. */
	static View row(ListView list, int position) {
		// The rows exist as children only after a layout pass. The 4000 px height lets every row
		// of a short list be laid out at once.
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 4000);
		// Children are numbered from the first visible row, so the adapter position is shifted by
		// it.
		return ((ViewGroup) list).getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Opens the reader at a chapter and hadith (0-based) and waits for its pages. */
	static displaydata openReader(int chapter, int hadith) throws InterruptedException {
		Tafseer_MyApp.whichChapter = chapter;
		Tafseer_MyApp.whichHadith = hadith;
		return waitForPages(Robolectric.buildActivity(displaydata.class).setup().get());
	}

	static displaydata waitForPages(displaydata reader) throws InterruptedException {
		final ViewFlipper flipper = (ViewFlipper) reader.findViewById(R.id.viewFlipper1);
		waitFor(() -> flipper.getChildCount() > 0);
		return reader;
	}

	static String page(Activity reader) {
		ViewFlipper flipper = (ViewFlipper) reader.findViewById(R.id.viewFlipper1);
		return ((TextView) flipper.getCurrentView()).getText().toString();
	}

	static String pageIndicator(Activity reader) {
		return ((TextView) reader.findViewById(R.id.textCurrPage)).getText().toString();
	}

	static void pressKey(Activity activity, int keyCode) {
		// Both halves of the press are sent, since a screen may act on either the down or the up
		// event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle();
	}

	static boolean menuShowing() {
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return menu != null && menu.isShowing();
	}

	/** Taps the item with this caption in the pop-up menu that shows. */
	static void tapMenuItem(String caption) {
		if (!menuShowing())
			throw new AssertionError("no menu shows");
		View item = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
				caption);
		if (item == null)
			throw new AssertionError("no menu item " + caption);
		item.performClick();
		idle();
	}

	/**
	 * Depth-first search that returns the first view whose whole text equals the caption, or null
	 * if none does.
	 */
	static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** A finger put down at (x1, y1), moved and lifted at (x2, y2). */
	static void drag(Activity activity, float x1, float y1, float x2, float y2) {
		// All three events share one down time. The move jumps straight to the end point, 50 ms
		// after the down and 50 ms before the lift.
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x2, y2, 0));
		idle();
	}
}
