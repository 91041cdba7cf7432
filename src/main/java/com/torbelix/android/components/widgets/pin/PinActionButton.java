/*
 * Keypad action key built on a Material button: it reads a byte value from its styled attributes
 * once, at construction. When pressed, it hands that value to a click handler. Visibility changes
 * are animated through the parent layout, and clicks reach the handler only through
 * setClickHandler.
 */
package com.torbelix.android.components.widgets.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.torbelix.android.core.R;
import com.torbelix.android.pincode.KeypadButton;

/**
 * Action button offers a specific item in the keyboard.
 */
public class PinActionButton extends MaterialButton implements KeypadButton {

    final byte actionValue;

    public PinActionButton(@NonNull final Context context) {this(context, null);}
    public PinActionButton(@NonNull final Context context, @Nullable final AttributeSet attrs) {this(context, attrs, R.attr.materialButtonStyle);}
    public PinActionButton(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PinActionButton, defStyleAttr, 0/*no default style*/);
        // Index 0 is the first attribute of the PinActionButton styleable. An unset attribute
        // yields -1, and the byte cast keeps only the low 8 bits, so 300 becomes 44.
        actionValue = (byte)ta.getInt(0, -1);
        ta.recycle();
    }

    @Override
    public byte getValue() { return actionValue; }

    @Override
    public void toggleVisibility(final boolean visible) {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            // An automatic transition on the parent animates the sibling reflow that GONE causes.
            // It is skipped when there is no ViewGroup parent, such as before the view is
            // attached.
            TransitionManager.beginDelayedTransition((ViewGroup)parent, new AutoTransition());
        }
        setVisibility(visible?VISIBLE:GONE);
    }

    /**
     * Listeners set from outside are dropped here, so setClickHandler installs its listener
     * through the superclass instead.
     */
    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener l) {
        /* clicks are only delivered through setClickHandler */
    }

    @Override
    public void setClickHandler(@Nullable final ClickHandler clickHandler) {
        super.setOnClickListener(clickHandler==null ? null : l -> clickHandler.onClick(getValue()));
    }
}
