package com.melsania.angelbattle.constant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The lock screen's settings, each on one key of the preference file.
 */
public class PreferenceData {

	/**
	 * Unset reads as false.
	 */
	public static final String PIN_ACTIVE = "pin_active";
	/** 1 shows 12-hour time with AM/PM, anything else 24-hour time. */
	public static final String TIME_FORMAT = "time_format";
	public static final String VIBRATE = "vibrate";
	/** 0 the default wallpaper, 1 a bundled one, 2 an image file. */
	public static final String BG_TYPE = "bg_type";
	/** The bundled wallpaper's index, or the image file's path. */
	public static final String BG_IMAGE = "bg_image";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(Constant.SHARE_PREFERENCE, Context.MODE_PRIVATE);
	}

	public static boolean getPinActive(Context context) {
		return preferences(context).getBoolean(PIN_ACTIVE, false);
	}

	public static void setPin(Context context, boolean active) {
		// commit() writes synchronously, so the value is stored when this returns.
		preferences(context).edit().putBoolean(PIN_ACTIVE, active).commit();
	}

	public static int getTimeFormat(Context context) {
		// Unset reads as 0, which gives 24-hour time.
		return preferences(context).getInt(TIME_FORMAT, 0);
	}

	public static boolean getVibrate(Context context) {
		// Unset reads as false: keys do not vibrate.
		return preferences(context).getBoolean(VIBRATE, false);
	}

	public static int getBgType(Context context) {
		return preferences(context).getInt(BG_TYPE, 0);
	}

	public static String getBgImage(Context context) {
		// An index is kept as a string too, e.g. "1" with type 1 picks wp_2.
		return preferences(context).getString(BG_IMAGE, "0");
	}
}
