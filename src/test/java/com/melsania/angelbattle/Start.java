package com.melsania.angelbattle;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app under Robolectric, its host here, and prints what the screen shows.
 * The lock screen by default, another activity by -Dactivity=its class name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Robolectric's clock starts at 1970: the clock page is to show this machine's time.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// Takes a fully qualified Activity class name; anything else throws.
		String name = System.getProperty("activity", MainActivity.class.getName());
		// setup() drives it to resumed, so the layout and texts are in place.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class))
				.setup().get();
		System.out.println("== " + name);
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Invisible and gone views are skipped with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Text views with empty text print nothing but are still walked.
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			// A view without an id prints under its class name, e.g. "AdView".
			String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
					: view.getResources().getResourceEntryName(view.getId());
			StringBuilder text = new StringBuilder();
			// FontAwesome glyphs are private-use characters: they are printed by code point.
			for (char c : ((TextView) view).getText().toString().toCharArray()) {
				// A char such as 0xE000 prints as "U+E000".
				text.append(Character.getType(c) == Character.PRIVATE_USE
						? String.format("U+%04X", (int) c) : String.valueOf(c));
			}
			System.out.println(name + ": " + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Depth-first in child order, so the lines follow the view tree.
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
