/*
 * Checks a PIN key's background, a LayerDrawable whose first layer holds the key's art. Pressing
 * puts a color filter on that layer and releasing removes it. Disabling lowers the whole
 * background's alpha below 255, and enabling restores it.
 */
package com.melsania.angelbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PIN pad's keys show presses and disabled states on whatever background they have. */
@RunWith(RobolectricTestRunner.class)
public class SAutoBgButtonTest {

	@Test
	public void keyDarkensWhilePressedAndFadesWhileDisabled() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		SAutoBgButton key = (SAutoBgButton) activity.findViewById(R.id.one);
		LayerDrawable background = (LayerDrawable) key.getBackground();
		Drawable art = background.getDrawable(0);
		assertEquals(255, background.getAlpha());

		key.setPressed(true);
		assertNotNull(art.getColorFilter());
		key.setPressed(false);
		// Releasing has to clear the filter entirely, not just change it.
		assertNull(art.getColorFilter());

		key.setEnabled(false);
		assertTrue(background.getAlpha() < 255);
		key.setEnabled(true);
		assertEquals(255, background.getAlpha());
	}
}
