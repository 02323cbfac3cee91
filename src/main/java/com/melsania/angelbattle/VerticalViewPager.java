/*
 * ViewPager that rescales each touch event's coordinates across both axes, so vertical drags reach
 * the pager as horizontal ones. Intercept checks swap and then restore the event, and touch
 * handling swaps only.
 */
package com.melsania.angelbattle;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageTransformer(false, new DefaultTransformer());
	}

	// Swaps the touch axes so vertical swipes drive the horizontal pager
	private MotionEvent swapTouchEvent(MotionEvent event) {
		float width = getWidth();
		float height = getHeight();

		// Each position is scaled to the other axis. On a 1080×1920 view, a touch at y = 1920
		// becomes x = 1080, and one at x = 540 becomes y = 960.
		float swappedX = (event.getY() / height) * width;
		float swappedY = (event.getX() / width) * height;

		event.setLocation(swappedX, swappedY);

		return event;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercepted = super.onInterceptTouchEvent(swapTouchEvent(event));
		// Swapping a second time returns the event to its original coordinates, because each swap
		// scales back by the same ratios.
		swapTouchEvent(event);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The event is not swapped back here, so code reading it after this call sees the swapped
		// position.
		return super.onTouchEvent(swapTouchEvent(event));
	}
}
