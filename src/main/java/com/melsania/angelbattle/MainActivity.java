package com.melsania.angelbattle;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.melsania.angelbattle.service.TimeChangeReceiverNew;

/**
 * The lock screen: the clock page above the PIN pad on a vertical pager.
 */
public class MainActivity extends Activity {

	/**
	 * Each onCreate replaces it, so it holds the newest lock screen's pager.
	 */
	public static VerticalViewPager myPager;
	/** Raised by NumberClass each time the right PIN unlocks the screen. */
	public static int index;
	/** This screen's receiver: SliderClass.receiver moves on to the newest clock page. */
	private TimeChangeReceiverNew receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both pages are built once, so the adapter re-adds these same views rather than new ones.
		final View[] pages = { new SliderClass(this), new NumberClass(this) };
		myPager = new VerticalViewPager(this);
		myPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page is its own key, as instantiateItem returns the view itself.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		setContentView(myPager);
		// The new SliderClass has just made the receiver that keeps its clock.
		receiver = SliderClass.receiver;
		// ACTION_TIME_TICK reaches only receivers registered in code, once a minute.
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so no tick receiver outlives the screen.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
