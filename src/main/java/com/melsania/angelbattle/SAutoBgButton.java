/*
 * Button that wraps every background drawable it is given in a one-layer stateful LayerDrawable.
 * On each state change the wrapper resets alpha to 255. It then tints the background through a
 * lighting filter while enabled and pressed. While disabled it clears the filter and drops alpha
 * to 100 of 255.
 */
package com.melsania.angelbattle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SAutoBgButton extends Button {

    public SAutoBgButton(Context context) {
        super(context);
    }

    public SAutoBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SAutoBgButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        // Every background set through this method is wrapped, so the state tinting applies
        // whichever drawable is passed in.
        super.setBackgroundDrawable(new SAutoBgButtonBackgroundDrawable(d));
    }

    /**
     * 			Handles background state changes
     * 		
     */
    protected class SAutoBgButtonBackgroundDrawable extends LayerDrawable {

        protected int _disabledAlpha = 100;
        /**
         * LightingColorFilter multiplies each colour channel by LTGRAY and adds 1, darkening the
         * pressed background.
         */
        protected ColorFilter _pressedFilter = new LightingColorFilter(Color.LTGRAY, 1);

        public SAutoBgButtonBackgroundDrawable(Drawable d) {
            super(new Drawable[] { d });
        }

        @Override
        protected boolean onStateChange(int[] states) {
            boolean enabled = false;
            boolean pressed = false;

            for (int state : states)
                if (state == android.R.attr.state_enabled)
                    enabled = true;
                else if (state == android.R.attr.state_pressed)
                    pressed = true;

            // mutate gives this drawable its own state, so the alpha and filter set below do not
            // change other drawables sharing the same constant state.
            mutate();
            // Resetting alpha on every change lets a button that becomes enabled again return to
            // full opacity.
            setAlpha(255);
            if (enabled && pressed)
                setColorFilter(_pressedFilter);
            else if (!enabled){
                setColorFilter(null);                
                setAlpha(_disabledAlpha);
            }
            else
                setColorFilter(null);

            invalidateSelf();

            return super.onStateChange(states);
        }

        @Override
        public boolean isStateful() {
            // Returning true makes the framework deliver state changes to onStateChange.
            return true;
        }
    }
}
