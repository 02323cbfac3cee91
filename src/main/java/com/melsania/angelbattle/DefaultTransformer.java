package com.melsania.angelbattle;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cancels the pager's horizontal slide of each page and moves it vertically by as much.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View view, float position) {
		// At position 1 the pager lays the page one width right; shifting it left one width and
		// down one height puts it directly below.
		view.setTranslationX(-position * view.getWidth());
		view.setTranslationY(position * view.getHeight());
	}
}
