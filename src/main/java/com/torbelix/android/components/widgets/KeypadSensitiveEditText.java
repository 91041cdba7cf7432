package com.torbelix.android.components.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

import org.xwalk.core.R;

/**
 * Description: alternative to the AppCompatEditText widget - it includes custom handling of the back key - it will
 * clear focus in addition to the default Android functionality
 */
public class KeypadSensitiveEditText extends TextInputEditText {

    public KeypadSensitiveEditText(final Context context) {
        this(context, null);
    }

    public KeypadSensitiveEditText(final Context context, final AttributeSet attrs) {
        // Uses the edit text style attribute when no style is given.
        this(context, attrs, R.attr.editTextStyle);
    }

    public KeypadSensitiveEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Back is consumed here, both down and up, before the input method sees it. Focus is cleared
     * instead.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

}
