/*
 * Builds MainActivity under Robolectric and checks the clock page's first text, its redraw on a
 * time-tick broadcast, the page order and vertical layout of the pager, and the receiver's removal
 * on destroy. It also checks that the ad area depends on connectivity and that a vertical drag
 * changes the page. The helpers set the clock and the time-format preference before an activity is
 * built. tick delivers the broadcast before the caller asserts.
 */
package com.melsania.angelbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melsania.angelbattle.constant.Constant;
import com.melsania.angelbattle.constant.PreferenceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

/** The lock screen as MainActivity joins it: clock page, its ticking, the pager and the ad area. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Sets Robolectric's clock, which the clock page reads, to that time of the test's day. */
	private static void setClock(int hour, int minute) {
		// The wall time is built in the system zone, so the 24-hour text is exactly hour:minute;
		// for example, setClock(13, 5) reads 13:05.
		SystemClock.setCurrentTimeMillis(LocalDateTime.of(2026, 12, 12, hour, minute)
				.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
	}

	private void setTimeFormat(int format) {
		app.getSharedPreferences(Constant.SHARE_PREFERENCE, Context.MODE_PRIVATE).edit()
				.putInt(PreferenceData.TIME_FORMAT, format).commit();
	}

	private void tick() {
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// sendBroadcast only queues delivery, and idling the main looper runs onReceive before the
		// assertions that follow.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The pager's page that holds the view. */
	private static View pageOf(View view) {
		// The view must be inside the pager, because the loop stops only at a direct child of the
		// pager.
		while (view.getParent() != MainActivity.myPager) {
			view = (View) view.getParent();
		}
		return view;
	}

	@Test
	public void startsOnTheClockPageAboveThePinPad() {
		setClock(13, 5);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();

		assertEquals("13:05", text(activity, R.id.tvTime));
		assertEquals(View.GONE, activity.findViewById(R.id.tv_time_format).getVisibility());
		assertEquals(new SimpleDateFormat("EEEE, MMM dd", Locale.US).format(new Date()),
				text(activity, R.id.tvDate));
		// The unlock icon is expected while no PIN-active flag has been written to preferences.
		assertEquals(activity.getString(R.string.fa_icon_unlock), text(activity, R.id.tvLock));

		assertEquals(0, MainActivity.myPager.getCurrentItem());
		View clock = pageOf(activity.findViewById(R.id.tvTime));
		View pinPad = pageOf(activity.findViewById(R.id.rl_pin));
		assertTrue(clock instanceof SliderClass);
		assertTrue(pinPad instanceof NumberClass);
		// DefaultTransformer puts the second page below the first, not beside it.
		assertEquals(0f, pinPad.getLeft() + pinPad.getTranslationX(), 0f);
		// At position 1 the transformer shifts X by minus one width and Y by plus one height;
		// these two sums check the net result.
		assertEquals(MainActivity.myPager.getHeight(), pinPad.getTop() + pinPad.getTranslationY(), 0f);

		setClock(13, 6);
		tick();
		assertEquals("13:06", text(activity, R.id.tvTime));

		controller.destroy();
		// An empty list means unregisterReceiver was given the same instance that onCreate
		// registered.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).isEmpty());
	}

	@Test
	public void twelveHourClockKeepsItsFormOnEachTick() {
		// This is written before setup, so the first text uses the 12-hour form as well as the
		// later ticks.
		setTimeFormat(1);
		setClock(0, 7);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Hour 0 in 12-hour form prints as 12, with the AM label visible.
		assertEquals("12:07", text(activity, R.id.tvTime));
		assertEquals(" AM", text(activity, R.id.tv_time_format));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_time_format).getVisibility());

		setClock(13, 5);
		tick();
		assertEquals("01:05", text(activity, R.id.tvTime));
		assertEquals(" PM", text(activity, R.id.tv_time_format));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_time_format).getVisibility());
	}

	@Test
	public void adAreaShowsOnlyWithANetwork() {
		MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, online.findViewById(R.id.adLayout).getVisibility());

		// With a null active network, isNetworkConnected returns false for activities built from
		// here on.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, offline.findViewById(R.id.adLayout).getVisibility());
	}

	@Test
	public void verticalDragMovesToThePinPad() {
		Robolectric.buildActivity(MainActivity.class).setup();
		VerticalViewPager pager = MainActivity.myPager;
		float x = pager.getWidth() / 2f;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			// Over five events spaced 20 ms apart, y falls from 90% to 10% of the height, which
			// makes an upward drag of 80% of the pager.
			float y = pager.getHeight() * (0.9f - 0.2f * i);
			pager.dispatchTouchEvent(MotionEvent.obtain(0, 20 * i, actions[i], x, y, 0));
		}
		assertEquals(1, pager.getCurrentItem());
	}
}
