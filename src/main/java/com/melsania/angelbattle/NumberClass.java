/*
 * Turns a twelve-key layout into a four-digit PIN entry. Each key listener may vibrate, stores its
 * key in value, raises count and calls counter. counter writes the digit into the field that count
 * selects, or clears a field on delete. On the fourth digit it compares the joined fields with the
 * stored keypad password. A match advances MainActivity.index and finishes the host Activity; a
 * mismatch shakes the pin row and resets entry. Delete with no digits entered sends
 * MainActivity.myPager back to page 0.
 */
package com.melsania.angelbattle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.angelbattle.constant.Constant;
import com.melsania.angelbattle.constant.PreferenceData;

/**
 * PIN pad with four masked digit fields. Each key press raises count before calling counter, so
 * count is the number of digits entered, counting the press being handled.
 */
public class NumberClass extends RelativeLayout {

    TextView onekey, twokey, threekey, fourkey, fivekey, sixkey, sevenkey, eightkey, ninekey, zerokey, delete, passcode;
    private Context context;
    /**
     * value is overwritten by each listener just before counter runs, so the field and counter's
     * parameter carry the same number.
     */
    int value, count = 0;
    /**
     * Static, so it is shared by every instance. It is raised on each mismatch and set to 0 on a
     * match.
     */
    static int wrongAttemptCount;

    private EditText password1, password2, password3, password4;
    private SharedPreferences sharedPreferences;
    private Vibrator vibe;
    RelativeLayout rlPins;
    public Animation bounce;

    public NumberClass(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        // Assigned after init, but it is read only when a fourth digit is entered, and no click
        // can happen during construction.
        sharedPreferences = context.getSharedPreferences(Constant.SHARE_PREFERENCE, Context.MODE_PRIVATE);

    }

    public NumberClass(Context context) {
        super(context);
        this.context = context;
        init();
        sharedPreferences = context.getSharedPreferences(Constant.SHARE_PREFERENCE, Context.MODE_PRIVATE);

    }

    private void init() {
        // The inflated layout is the single child of this view, so the findViewById calls that
        // follow must run after it.
        addView(View.inflate(getContext(), R.layout.twelve_key_entry, null));
        password1 = (EditText) findViewById(R.id.password01);
        password2 = (EditText) findViewById(R.id.password02);
        password3 = (EditText) findViewById(R.id.password03);
        password4 = (EditText) findViewById(R.id.password04);
        rlPins = (RelativeLayout) findViewById(R.id.rl_pin);
        // Played on rlPins when the four entered digits do not match the stored password.
        bounce = AnimationUtils.loadAnimation(context, R.anim.bounce);
        twelve_button();
        vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

    }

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
        delete = (TextView) findViewById(R.id.cancel);
        passcode = (TextView)findViewById(R.id.tv_passcode);


        Typeface fontface=Typeface.createFromAsset(context.getAssets(),"fonts/SF-Pro-Display-Ultralight.otf");
        // setTextSize takes sp units, so the ten digit keys draw their labels at zero size; only
        // delete and passcode show text, at 20 sp.
        onekey.setTextSize(0);
        onekey.setTypeface(fontface);
        twokey.setTypeface(fontface);
        twokey.setTextSize(0);
        threekey.setTypeface(fontface);
        threekey.setTextSize(0);
        fourkey.setTypeface(fontface);
        fourkey.setTextSize(0);
        fivekey.setTypeface(fontface);
        fivekey.setTextSize(0);
        sixkey.setTypeface(fontface);
        sixkey.setTextSize(0);
        sevenkey.setTypeface(fontface);
        sevenkey.setTextSize(0);
        eightkey.setTypeface(fontface);
        eightkey.setTextSize(0);
        ninekey.setTypeface(fontface);
        ninekey.setTextSize(0);
        zerokey.setTypeface(fontface);
        zerokey.setTextSize(0);
        delete.setTypeface(fontface);
        delete.setTextSize(20);
        passcode.setTypeface(fontface);
        passcode.setTextSize(20);
        // The ten digit listeners differ only in the value they set. The vibration lasts 100 ms
        // and happens only when PreferenceData.getVibrate is true.
        onekey.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PreferenceData.getVibrate(context)) {
                    vibe.vibrate(100);
                }
                value = 1;
                // Raising count first makes the first press go from 0 to 1, so counter writes that
                // digit into password1.
                count++;
                counter(value);
            }

        });
        twokey.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PreferenceData.getVibrate(context)) {
                    vibe.vibrate(100);
                }
                value = 2;
                count++;
                counter(value);
            }

        });

        threekey.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PreferenceData.getVibrate(context)) {
                    vibe.vibrate(100);
                }
                value = 3;
                count++;
                counter(value);
            }

        });

        fourkey.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PreferenceData.getVibrate(context)) {
                    vibe.vibrate(100);
                }
                value = 4;
                count++;
                counter(value);
            }

        });

        fivekey.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PreferenceData.getVibrate(context)) {
                    vibe.vibrate(100);
                }
                value = 5;
                count++;
                counter(value);

            }
        });

        sixkey.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PreferenceData.getVibrate(context)) {
                    vibe.vibrate(100);
                }
                value = 6;
                count++;
                counter(value);
            }

        });

        sevenkey.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PreferenceData.getVibrate(context)) {
                    vibe.vibrate(100);
                }
                value = 7;
                count++;
                counter(value);
            }

        });

        eightkey.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PreferenceData.getVibrate(context)) {
                    vibe.vibrate(100);
                }
                value = 8;
                count++;
                counter(value);
            }

        });

        ninekey.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PreferenceData.getVibrate(context)) {
                    vibe.vibrate(100);
                }
                value = 9;
                count++;
                counter(value);
            }

        });

        zerokey.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PreferenceData.getVibrate(context)) {
                    vibe.vibrate(100);
                }
                value = 0;
                count++;
                counter(value);
            }

        });

        delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PreferenceData.getVibrate(context)) {
                    vibe.vibrate(100);
                }
                // -1 marks a delete. count is still raised here; counter lowers it again before
                // acting on it.
                value = -1;
                count++;
                counter(value);
                // Logged after counter returns; value still holds -1 here.
                Log.e("Signal Value: ",value+"");

            }

        });

    }

    // value -2 clears all digits, -1 deletes the last one, anything else is a digit
    public void counter(int value) {
        // With count reset to 0, the digit switch below reaches default, so nothing else changes.
        // The field backgrounds are not touched on this path.
        if (value == -2) {
            password1.setText("");
            password2.setText("");
            password3.setText("");
            password4.setText("");
            count = 0;
        }
        // The first decrement undoes the click's increment, leaving count equal to the digits
        // entered. With none entered, the pager goes back to page 0. Otherwise the last filled
        // field is cleared and count drops by one more. A delete writes no digit.
        if (value == -1) {
            count--;
            Log.e("COUNT", count + "");
            // Example: two digits entered (count 2); the delete press raises count to 3, the
            // decrement brings it back to 2, case 2 clears password2, and count ends at 1.
            switch (count) {

                case 0:
                	// count stays 0 here, so a later digit press starts again at password1.
                	MainActivity.myPager.setCurrentItem(0);
                    break;

                case 1:
                    password1.setText("");
                    password1.setBackgroundResource(R.drawable.empty);
                    count--;
                    // Restores the label that case 1 of the digit switch replaces with "Delete"
                    // when the first digit goes in.
                    delete.setText("Cancel");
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
            // Returning here keeps -1 from reaching the digit switch, where it would be written
            // into a field.
            return;
        }

        // count picks which field takes the digit: 1 fills password1, and so on up to 4.
        switch (count) {
            case 1:
                delete.setText("Delete");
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
                break;
            case 4:
                password4.setText("" + value);
                password4.setBackgroundResource(R.drawable.dot);
                // The fields are joined in order password1 to password4. "1234" is compared when
                // no password has been stored under Constant.KEYPAD_PASSWORD.
                if ((password1.getText().toString() + password2.getText().toString() + password3.getText().toString() + password4.getText().toString())
                        .equals(sharedPreferences.getString(Constant.KEYPAD_PASSWORD, "1234"))) {

                    // The cast requires that this view was created with an Activity context; any
                    // other context throws ClassCastException.
                    MainActivity.index++;
                    ((Activity) context).finish();
                    // finish does not stop this method, so this reset still runs after the
                    // Activity is asked to close.
                    wrongAttemptCount = 0;

                } else {
                    // On a mismatch the pin row shakes, all fields are emptied and entry restarts
                    // at count 0.
                    wrongAttemptCount++;
                    rlPins.startAnimation(bounce);
                    password1.setText("");
                    password1.setBackgroundResource(R.drawable.empty);
                    password2.setText("");
                    password2.setBackgroundResource(R.drawable.empty);
                    password3.setText("");
                    password3.setBackgroundResource(R.drawable.empty);
                    password4.setText("");
                    password4.setBackgroundResource(R.drawable.empty);
                    // Returning count to 0 makes the next press fill password1 again.
                    count = 0;

                }
                break;
            // A count of 0 (after -2) or above 4 writes no digit.
            default:
                break;
        }
    }
}
