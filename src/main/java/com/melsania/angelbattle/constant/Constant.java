package com.melsania.angelbattle.constant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melsania.angelbattle.R;

public class Constant {

	/** The preference file that holds the PIN and the settings. */
	public static final String SHARE_PREFERENCE = "angelbattle";
	/**
	 * The PIN is stored as its digits in a string, e.g. "1111".
	 */
	public static final String KEYPAD_PASSWORD = "keypad_password";
	/** The bundled wallpapers, picked by index when the background setting is 1. */
	public static final int[] bgimages = { R.drawable.wp_1, R.drawable.wp_2 };

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline.
		return info != null && info.isConnected();
	}

	public static void requestNewInterstitial(Context context, String packageName,
			InterstitialAd interstitialAd) {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
