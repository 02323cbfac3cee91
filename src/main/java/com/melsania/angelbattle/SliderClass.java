/*
 * Builds a lock-screen page from slider_view. It sets fonts and picks a lock or unlock icon from
 * the PIN-active preference. A banner ad is added only when a network connection exists; otherwise
 * the ad area is hidden. A shimmering row of four arrow icons is started, and the clock and date
 * are filled once. A TimeChangeReceiverNew built over the same time and date views is published
 * through the static receiver field.
 */
package com.melsania.angelbattle;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.angelbattle.constant.Constant;
import com.melsania.angelbattle.constant.PreferenceData;
import com.melsania.angelbattle.service.TimeChangeReceiverNew;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SliderClass extends RelativeLayout {
	private TextView tvTime, tvDate, tvTimeFormat, tvLock;
	private LinearLayout adLayout;
	private AdView adview;
	private Context context;
	/**
	 * Static, so each new SliderClass replaces the receiver left by the previous one.
	 */
	public static TimeChangeReceiverNew receiver;
	ShimmerTextView myShimmerTextView;
	

	public SliderClass(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public SliderClass(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		addView(View.inflate(getContext(), R.layout.slider_view, null));
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvDate = (TextView) findViewById(R.id.tvDate);
		tvLock = (TextView) findViewById(R.id.tvLock);
		tvTimeFormat = (TextView)findViewById(R.id.tv_time_format);
		Typeface ultralightFont=Typeface.createFromAsset(context.getAssets(),"fonts/SF-Pro-Display-Ultralight.otf");
		Typeface lightFont=Typeface.createFromAsset(context.getAssets(),"fonts/SF-Pro-Display-Light.otf");
		Typeface iconFont=Typeface.createFromAsset(context.getAssets(),"fonts/FontAwesome.otf");
		tvTime.setTypeface(ultralightFont);
		tvTimeFormat.setTypeface(ultralightFont);
		tvDate.setTypeface(lightFont);
		tvLock.setTypeface(iconFont);
		// The icon is chosen only once, when the view is built, so a later preference change shows
		// after a new instance is created.
		if(!PreferenceData.getPinActive(context)){
			tvLock.setText(getResources().getString(R.string.fa_icon_unlock));
		} else {
			tvLock.setText(getResources().getString(R.string.fa_icon_lock));
		}


		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		// The AdView is created and loaded only in the connected case; otherwise adview stays null
		// and the ad layout is GONE.
		if (Constant.isNetworkConnected(context)) {
			adLayout.setVisibility(View.VISIBLE);
			adview = new AdView(context);
			adview.setAdSize(AdSize.SMART_BANNER);
			adview.setAdUnitId(context.getString(R.string.adMobId));

			adLayout.addView(adview);
			AdRequest adRequest = new AdRequest.Builder().build();
			adview.loadAd(adRequest);
		} else {
			adLayout.setVisibility(View.GONE);
		}

		myShimmerTextView = (ShimmerTextView)findViewById(R.id.shimmer_tv);
		myShimmerTextView.setTypeface(iconFont);
		myShimmerTextView.setText(getResources().getString(R.string.fa_icon_arrow)+" "+getResources().getString(R.string.fa_icon_arrow)+" "+getResources().getString(R.string.fa_icon_arrow)+" "+getResources().getString(R.string.fa_icon_arrow));
		Shimmer shimmer = new Shimmer();
		shimmer.start(myShimmerTextView);
		// Runs last because it writes into tvTime, tvTimeFormat and tvDate, which are looked up
		// above.
		initializeClock();

	}

	private void initializeClock() {
		receiver = new TimeChangeReceiverNew(context, tvTime, tvTimeFormat, tvDate);
		Time time = new Time();
		time.setToNow();
		// These defaults are overwritten in both branches below.
		int hour = 12, minute = 0;
		String timeFormat = "AM";
		Calendar c = Calendar.getInstance();
		NumberFormat f = NumberFormat.getInstance();
		f.setMinimumIntegerDigits(2);

		Date date = Calendar.getInstance().getTime();
		// Locale.US gives an English weekday name. String.format without a locale uses the default
		// locale, so the month name may differ in language.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.US);
		String day = sdf.format(date);

		String dayOfMonth = String.format("%td", c);
		String monthName = String.format("%tb", c);

		// A format of 1 selects the 12-hour clock. Examples: hour 0 gives 12 AM, hour 12 gives 12
		// % 12 = 0, shown as 12 PM, and hour 13 gives 1 PM.
		if (PreferenceData.getTimeFormat(context) == 1) {
			if (time.hour < 12) {
				hour = time.hour;
				minute = time.minute;
				if (hour == 0) {
					hour = 12;
				}
				timeFormat = "AM";
			} else {
				hour = time.hour % 12;
				minute = time.minute;
				if (hour == 0) {
					hour = 12;
				}
				timeFormat = "PM";
			}
			tvTimeFormat.setVisibility(View.VISIBLE);
		} else {
			// Any other value shows 24-hour time and hides the AM/PM label.
			hour = time.hour;
			minute = time.minute;
			tvTimeFormat.setVisibility(View.GONE);
		}

		// With at least two integer digits, hour 9 and minute 5 become "09:05"; 12-hour times are
		// padded the same way, as "01:05".
		tvTime.setText(new StringBuilder().append(f.format(hour)).append(":")
				.append(f.format(minute)));
		// The leading space separates AM or PM from the time when the views sit side by side.
		tvTimeFormat.setText(new StringBuilder().append(" ").append(timeFormat));
		tvDate.setText(day + ", " + monthName + " " + dayOfMonth);
	}

}
