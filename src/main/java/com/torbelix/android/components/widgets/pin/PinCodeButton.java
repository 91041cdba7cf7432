/*
 * Digit key for the PIN keypad. It is a Material button whose byte value comes from styled
 * attributes, falling back to the pin key style, and whose label is that value as text. A press
 * reports the value through setClickHandler, and hiding removes the key from layout without
 * animation.
 */
package com.torbelix.android.components.widgets.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.torbelix.android.core.R;
import com.torbelix.android.pincode.KeypadButton;

/**
 * A pin button is a simple keyboard button. It takes care of emitting a user selected byte value.
 */
public class PinCodeButton extends MaterialButton implements KeypadButton {

    final byte codeValue;

    public PinCodeButton(@NonNull final Context context) {this(context, null);}
    public PinCodeButton(@NonNull final Context context, @Nullable final AttributeSet attrs) {this(context, attrs, R.attr.materialButtonStyle);}
    public PinCodeButton(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PinCodeButton, defStyleAttr, R.style.TentaWidget_Pin_Key);
        // An unset attribute yields -1, which then shows as the label "-1"; ints outside the byte
        // range keep only their low 8 bits.
        codeValue = (byte)ta.getInt(0, -1);
        ta.recycle();
        //
        setText(Byte.toString(codeValue));
    }

    @Override
    public byte getValue() { return codeValue; }

    @Override
    public void toggleVisibility(final boolean visible) { setVisibility(visible?VISIBLE:GONE); }

    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener l) {
        /* clicks are only delivered through setClickHandler */
    }

    @Override
    public void setClickHandler(@Nullable final ClickHandler clickHandler) {
        // Every click reports codeValue rather than the clicked view, and passing null clears the
        // listener.
        super.setOnClickListener(clickHandler==null ? null : l -> clickHandler.onClick(getValue()));
    }
}
