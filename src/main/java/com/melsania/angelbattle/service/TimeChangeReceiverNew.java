/*
 * Rewrites the clock page's three views on each broadcast it receives: hour and minute, an AM/PM
 * label shown only in 12-hour mode, and the date. MainActivity registers it for ACTION_TIME_TICK
 * and unregisters it on destroy.
 */
package com.melsania.angelbattle.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import com.melsania.angelbattle.constant.PreferenceData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the clock page's time on each ACTION_TIME_TICK: time, AM/PM and date in the forms that
 * SliderClass first wrote them, from the same clocks.
 */
public class TimeChangeReceiverNew extends BroadcastReceiver {

	private final Context context;
	private final TextView tvTime, tvTimeFormat, tvDate;

	public TimeChangeReceiverNew(Context context, TextView tvTime, TextView tvTimeFormat,
			TextView tvDate) {
		this.context = context;
		this.tvTime = tvTime;
		this.tvTimeFormat = tvTimeFormat;
		this.tvDate = tvDate;
	}

	@Override
	public void onReceive(Context ignored, Intent intent) {
		Time time = new Time();
		time.setToNow();
		boolean twelveHour = PreferenceData.getTimeFormat(context) == 1;
		tvTime.setText(time.format(twelveHour ? "%I:%M" : "%H:%M"));
		// Hours 0 to 11 give AM and 12 to 23 give PM; the label is written even while hidden.
		tvTimeFormat.setText(time.hour < 12 ? " AM" : " PM");
		tvTimeFormat.setVisibility(twelveHour ? View.VISIBLE : View.GONE);
		Date date = new Date();
		// The weekday is in US English, followed by the short month and the two-digit day of the
		// same Date.
		tvDate.setText(new SimpleDateFormat("EEEE", Locale.US).format(date)
				+ String.format(", %tb %<td", date));
	}
}
