package com.zalvedex.sunan.annisai.arabic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.Robolectric;

/**
 * Test helpers: run the main looper until a screen's worker thread has handed its work over, and
 * follow the activity a screen starts.
 */
class Screens {

	interface Condition {
		boolean holds();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most five seconds. */
	static void waitFor(Condition condition) throws InterruptedException {
		for (int i = 0; i < 250; i++) {
			idle();
			if (condition.holds())
				return;
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** Starts, in its host, the activity that the given screen started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent.getComponent() == null)
			throw new AssertionError("no activity started");
		if (!intent.getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("started " + intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The list's rows as laid out on the screen. */
	static View row(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 4000);
		return ((ViewGroup) list).getChildAt(position - list.getFirstVisiblePosition());
	}
}
