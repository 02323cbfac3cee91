/*
 * Drives the PIN-setting screen under Robolectric: four digits and OK, then the same four digits
 * and OK, save the PIN, and a lock screen built later accepts only that PIN. It also covers a
 * mismatched confirmation, the cancel key, OK with too few digits, the background chosen by the
 * settings, and back with an interstitial. Keys are clicked with NumberClassTest's helpers.
 * Preferences live in the app's shared file, so values written here carry over to activities built
 * later in the same test.
 */
package com.melsania.angelbattle.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.melsania.angelbattle.NumberClassTest.fields;
import static com.melsania.angelbattle.NumberClassTest.press;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.melsania.angelbattle.MainActivity;
import com.melsania.angelbattle.R;
import com.melsania.angelbattle.constant.Constant;
import com.melsania.angelbattle.constant.PreferenceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Setting a PIN on Setting_Keyboard, clicking its keys as a user would, and its background. */
@RunWith(RobolectricTestRunner.class)
public class SettingKeyboardTest {

	/**
	 * This is the same file that PreferenceData reads, so tests can set the background keys here
	 * and read the saved PIN directly.
	 */
	private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
			.getSharedPreferences(Constant.SHARE_PREFERENCE, Context.MODE_PRIVATE);

	private static Setting_Keyboard start() {
		return Robolectric.buildActivity(Setting_Keyboard.class).setup().get();
	}

	@Test
	public void confirmedPinIsSavedAndUnlocksTheLockScreen() {
		Setting_Keyboard setting = start();
		press(setting, R.id.two, R.id.five, R.id.eight, R.id.zero, R.id.ok);
		// After four digits and OK, the title switches to asking for confirmation.
		assertEquals(setting.getString(R.string.confirm_pin),
				((TextView) setting.findViewById(R.id.password_title)).getText().toString());
		press(setting, R.id.two, R.id.five, R.id.eight, R.id.zero, R.id.ok);
		assertTrue(setting.isFinishing());

		// A lock screen built after saving shows the lock icon, and 1234 no longer finishes it.
		MainActivity lock = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(lock.getString(R.string.fa_icon_lock),
				((TextView) lock.findViewById(R.id.tvLock)).getText().toString());
		press(lock, R.id.one, R.id.two, R.id.three, R.id.four);
		assertFalse(lock.isFinishing());
		press(lock, R.id.two, R.id.five, R.id.eight, R.id.zero);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void differentConfirmationShakesAndSavesNothing() {
		Setting_Keyboard setting = start();
		press(setting, R.id.one, R.id.one, R.id.one, R.id.one, R.id.ok);
		press(setting, R.id.two, R.id.two, R.id.two, R.id.two, R.id.ok);
		assertFalse(setting.isFinishing());
		assertEquals("", fields(setting));
		assertNotNull(setting.findViewById(R.id.password_edittext_layout).getAnimation());
		// The null default separates a PIN that was never written from any saved string.
		assertNull(preferences.getString(Constant.KEYPAD_PASSWORD, null));
		assertFalse(PreferenceData.getPinActive(setting));
		// Still on the confirm step: the first PIN confirms.
		press(setting, R.id.one, R.id.one, R.id.one, R.id.one, R.id.ok);
		// The first entry, 1111, survives the failed confirmation, so entering it again saves it.
		assertEquals("1111", preferences.getString(Constant.KEYPAD_PASSWORD, null));
	}

	@Test
	public void cancelRemovesOnlyTheLastDigitAndUnlocksTheKeys() {
		Setting_Keyboard setting = start();
		press(setting, R.id.one, R.id.two, R.id.cancel, R.id.three, R.id.four, R.id.five);
		// 1, 2 and cancel leave 1, and 3, 4, 5 then give 1345; with four digits, the other keys
		// stop being clickable.
		assertEquals("1345", fields(setting));
		assertFalse(setting.findViewById(R.id.six).isClickable());
		press(setting, R.id.cancel);
		assertEquals("134", fields(setting));
		// Removing a digit makes the keys clickable again.
		assertTrue(setting.findViewById(R.id.six).isClickable());
		// Refill to 1345 and press OK, then confirm 1345 and press OK.
		press(setting, R.id.five, R.id.ok, R.id.one, R.id.three, R.id.four, R.id.five, R.id.ok);
		assertEquals("1345", preferences.getString(Constant.KEYPAD_PASSWORD, null));
	}

	@Test
	public void okWithFewerDigitsClearsAndTakesTheNextDigit() {
		Setting_Keyboard setting = start();
		// 1, 2 and cancel leave 1; OK with a single digit empties the fields, and the next four
		// digits fill them from the start.
		press(setting, R.id.one, R.id.two, R.id.cancel, R.id.ok);
		assertEquals("", fields(setting));
		press(setting, R.id.five, R.id.six, R.id.seven, R.id.eight);
		assertEquals("5678", fields(setting));
	}

	@Test
	public void backgroundFollowsTheSetting() throws Exception {
		// Type 1 with index "1" selects Constant.bgimages[1], which is wp_2.
		preferences.edit().putInt(PreferenceData.BG_TYPE, 1).putString(PreferenceData.BG_IMAGE, "1").commit();
		Drawable bundled = start().findViewById(R.id.backgroundLayout).getBackground();
		assertEquals(R.drawable.wp_2, shadowOf(bundled).getCreatedFromResId());

		File image = File.createTempFile("wallpaper", ".png");
		// The 7 by 5 size identifies this image once it has loaded.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", image);
		preferences.edit().putInt(PreferenceData.BG_TYPE, 2)
				.putString(PreferenceData.BG_IMAGE, image.getAbsolutePath()).commit();
		Setting_Keyboard setting = start();
		// Universal Image Loader decodes on its own thread and hands the image to the main looper.
		Drawable loaded = null;
		// Polls up to 100 times at 50 ms, about 5 seconds, until the background is the
		// 7-pixel-wide image; each idle runs any delivery posted to the main looper.
		for (int i = 0; i < 100 && (loaded == null || loaded.getIntrinsicWidth() != 7); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			loaded = setting.findViewById(R.id.backgroundLayout).getBackground();
		}
		assertEquals(5, ((BitmapDrawable) loaded).getBitmap().getHeight());
		assertEquals(7, ((BitmapDrawable) loaded).getBitmap().getWidth());
	}

	@Test
	public void backShowsTheLoadedInterstitialAndItsCloseRequestsTheNext() {
		Setting_Keyboard setting = start();
		setting.onBackPressed();
		assertTrue(setting.isFinishing());
		// show clears loaded and reports the close, so isLoaded being true here means the closing
		// listener loaded another ad.
		assertTrue(setting.mInterstitialAd.isLoaded());

		final boolean[] shown = { false };
		Setting_Keyboard other = start();
		// Replacing the listener shows that back calls show on a loaded ad, because show reports
		// the close to whichever listener is set.
		other.mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				shown[0] = true;
			}
		});
		other.onBackPressed();
		assertTrue(shown[0]);
	}
}
