/*
 * Builds a MainActivity and clicks PIN pad keys by their view ids. It then checks the four PIN
 * fields, the pad's animation, whether the activity finishes, the static unlock counter, the pager
 * page and the vibrator. press and fields are public and static so that SettingKeyboardTest can
 * reuse them on its own screen, which uses the same ids.
 */
package com.melsania.angelbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import com.melsania.angelbattle.constant.Constant;
import com.melsania.angelbattle.constant.PreferenceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Unlocking on the lock screen's PIN pad, clicking its keys as a user would. */
@RunWith(RobolectricTestRunner.class)
public class NumberClassTest {

	/**
	 * JUnit creates one instance per test method, so each test gets a fresh activity with empty
	 * fields, and myPager points to that activity's pager.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/** Clicks the keys of either PIN layout, in order. */
	public static void press(Activity activity, int... keys) {
		for (int key : keys) {
			activity.findViewById(key).performClick();
		}
	}

	/** What the four PIN fields of either PIN layout hold. */
	public static String fields(Activity activity) {
		String entered = "";
		for (int id : new int[] { R.id.password01, R.id.password02, R.id.password03, R.id.password04 }) {
			// Empty fields add nothing, so the length of the result equals the number of digits
			// entered.
			entered += ((TextView) activity.findViewById(id)).getText();
		}
		return entered;
	}

	@Test
	public void wrongPinShakesAndClearsTheRow() {
		press(activity, R.id.five, R.id.six, R.id.seven, R.id.eight);
		assertEquals("", fields(activity));
		assertNotNull(activity.findViewById(R.id.rl_pin).getAnimation());
		// A wrong PIN leaves the lock screen open.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void deleteRemovesOnlyTheLastDigitAndTheDefaultPinUnlocks() {
		// index is static and outlives each activity, so the check is made against its value
		// before this test.
		int unlocked = MainActivity.index;
		press(activity, R.id.one, R.id.nine);
		assertEquals("Delete", ((TextView) activity.findViewById(R.id.cancel)).getText().toString());
		// With at least one digit, the key reads Delete and removes only the last digit: 1, 9 and
		// then Delete leaves 1.
		press(activity, R.id.cancel);
		assertEquals("1", fields(activity));
		// 1 followed by 2, 3, 4 makes 1234, which finishes the activity when no PIN has been
		// saved.
		press(activity, R.id.two, R.id.three, R.id.four);
		assertTrue(activity.isFinishing());
		assertEquals(unlocked + 1, MainActivity.index);
	}

	@Test
	public void cancelWithNoDigitGoesBackToTheClock() {
		// Starting on the PIN pad makes the return to page 0 observable.
		MainActivity.myPager.setCurrentItem(1);
		press(activity, R.id.one, R.id.cancel);
		assertEquals("", fields(activity));
		assertEquals("Cancel", ((TextView) activity.findViewById(R.id.cancel)).getText().toString());
		assertEquals(1, MainActivity.myPager.getCurrentItem());
		// Once the fields are empty, the key reads Cancel, and a click shows page 0.
		press(activity, R.id.cancel);
		assertEquals(0, MainActivity.myPager.getCurrentItem());
	}

	@Test
	public void keysVibrateOnlyWithTheSetting() {
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		press(activity, R.id.one);
		assertFalse(shadowOf(vibrator).isVibrating());
		activity.getSharedPreferences(Constant.SHARE_PREFERENCE, Context.MODE_PRIVATE).edit()
				.putBoolean(PreferenceData.VIBRATE, true).commit();
		// The setting is changed after the activity was built and the next key vibrates, so the
		// preference is read on each press.
		press(activity, R.id.two);
		assertTrue(shadowOf(vibrator).isVibrating());
	}
}
