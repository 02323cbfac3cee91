/*
 * Runs a full-screen screen for setting a four-digit PIN, which the user types on a custom keypad
 * and then types again to confirm. Each tap goes through onClick, which maps the view id to a
 * digit, cancel (-1) or OK, then advances the shared count of filled fields and calls counter,
 * which fills the matching field or clears the last one. The first full OK keeps the digits in
 * firstVal and switches to confirmation. A later OK saves the PIN to shared preferences and sets
 * the PIN flag on a match, and otherwise clears the fields and shakes them. The background comes
 * from a stored preference, and an interstitial ad is kept loaded to show when the user presses
 * back.
 */
package com.melsania.angelbattle.setting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.angelbattle.R;
import com.melsania.angelbattle.constant.Constant;
import com.melsania.angelbattle.constant.PreferenceData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;

public class Setting_Keyboard extends Activity implements View.OnClickListener {
	private EditText password1, password2, password3, password4;
	private SharedPreferences sharedPreferences;
	/**
	 * firstVal holds the PIN from the first entry and stays set across failed confirmations.
	 * secondVal holds each confirmation attempt.
	 */
	private String firstVal, secondVal;
	/**
	 * The key just pressed: 0 to 9 for digits, -1 for cancel, and 0 for OK as well. OK is told
	 * apart by its own switch branch, not by this number.
	 */
	private int value;
	private Vibrator vibe;
	public Animation bounce;
	private TextView password_title;
	RelativeLayout rl_pins;
	TextView onekey, twokey, threekey, fourkey, fivekey, sixkey, sevenkey,
			eightkey, ninekey, zerokey, cancelkey, okay;

	/**
	 * Number of fields filled so far (0 to 4). onClick and counter both change it, so the two must
	 * stay in step.
	 */
	private int count = 0;
	/**
	 * True until the first full OK. After that, OK compares the entry against firstVal instead of
	 * storing it.
	 */
	private boolean firstTime = true;
	public String PACKAGE_NAME;
	/**
	 * Requested once in onCreate and again from onAdClosed, so a loaded ad is usually ready when
	 * onBackPressed checks isLoaded.
	 */
	InterstitialAd mInterstitialAd;
	String imageUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.setting_screen_password);
		PACKAGE_NAME = getApplicationContext().getPackageName();
		sharedPreferences = getSharedPreferences(Constant.SHARE_PREFERENCE, Context.MODE_PRIVATE);
		password1 = (EditText) findViewById(R.id.password01);
		password2 = (EditText) findViewById(R.id.password02);
		password3 = (EditText) findViewById(R.id.password03);
		password4 = (EditText) findViewById(R.id.password04);
		password_title = (TextView) findViewById(R.id.password_title);
		// backGround has to be assigned here, before setLockBg runs and draws into it.
		backGround = (LinearLayout) findViewById(R.id.backgroundLayout);
		Typeface font = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/SF-Pro-Display-Ultralight.otf");
		password_title.setTypeface(font);
		password_title.setTextSize(20);
		rl_pins = (RelativeLayout) findViewById(R.id.password_edittext_layout);
		bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
		vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Binds the keys before anything can call setDigitKeysClickable, which uses these fields.
		twelve_button();

		setLockBg();

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.adMobInterstitialId));
		Constant.requestNewInterstitial(Setting_Keyboard.this, PACKAGE_NAME,
				mInterstitialAd);
		// After an ad is closed, a fresh one is requested so a later back press can show an ad
		// again.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				Constant.requestNewInterstitial(Setting_Keyboard.this,
						PACKAGE_NAME, mInterstitialAd);
				super.onAdClosed();
			}
		});

	}

	/**
	 * Finds the ten digit keys plus cancel and OK, routes all of them to this activity's onClick,
	 * and sets their font. Their text size is 0, so any label text stays hidden and only the key's
	 * background shows.
	 */
	private void twelve_button() {
		onekey = (TextView) findViewById(R.id.one);
		twokey = (TextView) findViewById(R.id.two);
		threekey = (TextView) findViewById(R.id.three);
		fourkey = (TextView) findViewById(R.id.four);
		fivekey = (TextView) findViewById(R.id.five);
		sixkey = (TextView) findViewById(R.id.six);
		sevenkey = (TextView) findViewById(R.id.seven);
		eightkey = (TextView) findViewById(R.id.eight);
		ninekey = (TextView) findViewById(R.id.nine);
		zerokey = (TextView) findViewById(R.id.zero);
		cancelkey = (TextView) findViewById(R.id.cancel);
		okay = (TextView) findViewById(R.id.ok);
		onekey.setOnClickListener(this);
		twokey.setOnClickListener(this);
		threekey.setOnClickListener(this);
		fourkey.setOnClickListener(this);
		fivekey.setOnClickListener(this);
		sixkey.setOnClickListener(this);
		sevenkey.setOnClickListener(this);
		eightkey.setOnClickListener(this);
		ninekey.setOnClickListener(this);
		zerokey.setOnClickListener(this);
		cancelkey.setOnClickListener(this);
		okay.setOnClickListener(this);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/SF-Pro-Display-Ultralight.otf");

		onekey.setTextSize(0f);
		onekey.setTypeface(font);
		twokey.setTypeface(font);
		twokey.setTextSize(0f);
		threekey.setTypeface(font);
		threekey.setTextSize(0f);
		fourkey.setTypeface(font);
		fourkey.setTextSize(0f);
		fivekey.setTypeface(font);
		fivekey.setTextSize(0f);
		sixkey.setTypeface(font);
		sixkey.setTextSize(0f);
		sevenkey.setTypeface(font);
		sevenkey.setTextSize(0f);
		eightkey.setTypeface(font);
		eightkey.setTextSize(0f);
		ninekey.setTypeface(font);
		ninekey.setTextSize(0f);
		zerokey.setTypeface(font);
		zerokey.setTextSize(0f);
		cancelkey.setTypeface(font);
		cancelkey.setTextSize(0f);
		okay.setTypeface(font);
		okay.setTextSize(0f);
	}

	@Override
	public void onClick(View v) {

		if (PreferenceData.getVibrate(getApplicationContext())) {
			vibe.vibrate(100);
		}
		// The digit comes from the pressed view's id, never from the key's text. For example, with
		// count at 0, tapping the seven key sets value to 7, count becomes 1, and counter puts "7"
		// with a dot into password1.
		switch (v.getId()) {
		case R.id.cancel:
			value = -1;
			break;
		case R.id.eight:
			value = 8;
			break;
		case R.id.five:
			value = 5;
			break;
		case R.id.four:
			value = 4;
			break;
		case R.id.nine:
			value = 9;
			break;
		case R.id.ok:
			// OK only acts when all four fields hold a digit. Otherwise the fields are cleared,
			// and count is set to -1 so the shared count++ below brings it back to 0. OK is no
			// digit and no cancel, so counter() below writes and removes nothing.
			value = 0;
			if (password1.length() > 0 && password2.length() > 0
					&& password3.length() > 0 && password4.length() > 0) {

				if (firstTime) {
					firstTime = false;

					firstVal = password1.getText().toString()
							+ password2.getText().toString()
							+ password3.getText().toString()
							+ password4.getText().toString();

					// Four single-digit fields always give four characters once all are non-empty,
					// so this check passes whenever the branch is reached.
					if (firstVal.length() < 4)
						return;
					// Set to -1 because count++ after the switch runs even on this path, leaving
					// count at 0 and the next digit landing in password1. counter() then matches no
					// case for 0, so nothing is drawn.
					count = -1;
					password1.setText("");
					password2.setText("");
					password3.setText("");
					password4.setText("");
					password1.setBackgroundResource(R.drawable.empty);
					password2.setBackgroundResource(R.drawable.empty);
					password3.setBackgroundResource(R.drawable.empty);
					password4.setBackgroundResource(R.drawable.empty);
					// The title switches to the confirm prompt, and the next four digits are
					// compared against firstVal.
					password_title.setText(getString(R.string.confirm_pin));

					setDigitKeysClickable(true);

				} else {

					secondVal = password1.getText().toString()
							+ password2.getText().toString()
							+ password3.getText().toString()
							+ password4.getText().toString();

					if (secondVal.length() < 4)
						return;

					// Both values are four-character strings. For example, "1234" against "1243"
					// fails, so the fields clear and shake, and the next OK is compared against
					// "1234" again.
					if (firstVal.equals(secondVal)) {
						SharedPreferences.Editor editor = sharedPreferences.edit();
						// The PIN is stored as the plain four-digit string. commit writes it
						// synchronously, so the preference is saved before finish closes the
						// screen.
						editor.putString(Constant.KEYPAD_PASSWORD, firstVal);
						editor.commit();

						// Records that a PIN now exists, alongside the saved string.
						PreferenceData.setPin(Setting_Keyboard.this, true);

						finish();

					} else {
						count = -1;
						password1.setText("");
						password2.setText("");
						password3.setText("");
						password4.setText("");
						password1.setBackgroundResource(R.drawable.empty);
						password2.setBackgroundResource(R.drawable.empty);
						password3.setBackgroundResource(R.drawable.empty);
						password4.setBackgroundResource(R.drawable.empty);
						setDigitKeysClickable(true);

						// Shake the PIN fields on mismatch
						rl_pins.startAnimation(bounce);
					}

				}

			} else {
				count = -1;
				password1.setText("");
				password2.setText("");
				password3.setText("");
				password4.setText("");
				password1.setBackgroundResource(R.drawable.empty);
				password2.setBackgroundResource(R.drawable.empty);
				password3.setBackgroundResource(R.drawable.empty);
				password4.setBackgroundResource(R.drawable.empty);
			}

			break;
		case R.id.one:
			value = 1;
			break;
		case R.id.seven:
			value = 7;
			break;
		case R.id.six:
			value = 6;
			break;
		case R.id.three:
			value = 3;
			break;
		case R.id.two:
			value = 2;
			break;
		case R.id.zero:
			value = 0;
			break;
		}
		// Every key, including cancel and OK, advances count before counter() runs. Cancel undoes
		// this increment inside counter().
		count++;
		counter(value);
	}

	/**
	 * count is the number of filled fields, 1 to 4. A digit at position n fills field n and shows a
	 * dot. Cancel (value == -1) first undoes the increment from onClick, then clears the last
	 * filled field and steps count back by one. For example, with two digits entered, cancel clears
	 * password2 and leaves count at 1.
	 */
	public void counter(int value) {

		// With nothing entered, cancel takes count from 1 back to 0. No case matches 0, so count
		// stays at 0 and nothing is cleared.
		if (value == -1) {
			count--;
			switch (count) {
			case 1:
				password1.setText("");
				password1.setBackgroundResource(R.drawable.empty);
				count--;
				break;

			case 2:
				password2.setText("");
				password2.setBackgroundResource(R.drawable.empty);
				count--;
				break;
			case 3:
				password3.setText("");
				password3.setBackgroundResource(R.drawable.empty);
				count--;
				break;
			case 4:
				password4.setText("");
				password4.setBackgroundResource(R.drawable.empty);
				count--;
				break;
			}
			// With a digit removed, fewer than four remain, so the digit keys are usable again.
			setDigitKeysClickable(true);
			return;
		}
		// Filling the fourth field disables the digit keys so no fifth digit can be entered.
		switch (count) {
		case 1:
			password1.setText("" + value);
			password1.setBackgroundResource(R.drawable.dot);
			break;
		case 2:
			password2.setText("" + value);
			password2.setBackgroundResource(R.drawable.dot);
			break;
		case 3:
			password3.setText("" + value);
			password3.setBackgroundResource(R.drawable.dot);
			setDigitKeysClickable(true);
			break;
		case 4:
			password4.setText("" + value);
			password4.setBackgroundResource(R.drawable.dot);
			setDigitKeysClickable(false);
			break;
		}
	}

	/**
	 * Only the ten digit keys are switched. Cancel and OK always stay clickable, so the user can
	 * still delete or submit with four digits filled.
	 */
	public void setDigitKeysClickable(boolean clickable) {
		onekey.setClickable(clickable);
		twokey.setClickable(clickable);
		threekey.setClickable(clickable);
		fourkey.setClickable(clickable);
		fivekey.setClickable(clickable);
		sixkey.setClickable(clickable);
		sevenkey.setClickable(clickable);
		eightkey.setClickable(clickable);
		ninekey.setClickable(clickable);
		zerokey.setClickable(clickable);
	}

	/**
	 * The parent call finishes the activity first, and then the ad is shown if one is loaded. If
	 * none is loaded, back just closes the screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}


	private LinearLayout backGround;
	private ImageLoader imageLoader;

	private void setLockBg() {
		// Type 0 and any unknown type use the bundled wp_1 drawable. Type 1 uses the stored value
		// as an index into Constant.bgimages. Type 2 treats the stored value as a file path.
		switch (PreferenceData.getBgType(Setting_Keyboard.this)) {
			case 0:
				backGround.setBackgroundResource(R.drawable.wp_1);
				break;
			case 1:
				// The stored background value must parse as an integer index inside
				// Constant.bgimages for this case.
				backGround
						.setBackgroundResource(Constant.bgimages[Integer
								.parseInt(PreferenceData
										.getBgImage(Setting_Keyboard.this))]);
				break;
			case 2:
				// The loader is initialised here, only on the file-image path, and not in
				// onCreate.
				imageLoader = ImageLoader.getInstance();

				imageLoader.init(ImageLoaderConfiguration
						.createDefault(Setting_Keyboard.this));

				// wp_1 is shown while the image loads, and also when the path is empty or the load
				// fails. The image is cached in memory and on disk, and uses RGB_565 to save
				// memory.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.wp_1)
						.showImageForEmptyUri(R.drawable.wp_1)
						.showImageOnFail(R.drawable.wp_1)
						.cacheInMemory(true).cacheOnDisk(true)
						.considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build();

				Log.e("pATH",
						"file://"
								+ PreferenceData
								.getBgImage(Setting_Keyboard.this));

				imageLoader.displayImage(
						"file://"
								+ PreferenceData
								.getBgImage(Setting_Keyboard.this),
						new BgViewAware(backGround), options);
				break;
			default:
				backGround.setBackgroundResource(R.drawable.wp_1);
				break;
		}

	}

	/**
	 * Image loader target that sets the loaded image as the view's background.
	 */
	public class BgViewAware extends ViewAware {

		/**
		 * Passes the view straight to ViewAware, which keeps the reference the loader uses as its
		 * target.
		 */
		public BgViewAware(View imageView) {
			super(imageView);
		}

		public BgViewAware(View imageView, boolean checkActualViewSize) {
			super(imageView, checkActualViewSize);
		}

		@Override
		protected void setImageDrawableInto(Drawable drawable, View view) {
			// A LinearLayout has no image content, so the drawable goes in as the view's
			// background instead.
			view.setBackgroundDrawable(drawable);
		}

		@Override
		protected void setImageBitmapInto(Bitmap bitmap, View view) {
			// The bitmap is wrapped with the view's resources, so the drawable takes the display
			// density before it is set as the background.
			view.setBackgroundDrawable(new BitmapDrawable(view.getResources(),
					bitmap));
		}
	}
}
