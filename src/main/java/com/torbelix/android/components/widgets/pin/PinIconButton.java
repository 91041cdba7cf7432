package com.torbelix.android.components.widgets.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.torbelix.android.pincode.KeypadButton;

import org.xwalk.core.R;

/**
 * Image-only keypad key. Like the other keypad buttons, it keeps a byte value read from styled
 * attributes and reports it to the click handler. Hiding is immediate, with no transition. Its
 * default style attribute comes from the xwalk R class, while its styleable comes from the core R
 * class.
 */
public class PinIconButton extends AppCompatImageButton implements KeypadButton {

    final byte actionValue;

    public PinIconButton(@NonNull final Context context) {this(context, null);}
    public PinIconButton(@NonNull final Context context, @Nullable final AttributeSet attrs) {this(context, attrs, R.attr.imageButtonStyle);}
    public PinIconButton(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //
        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.torbelix.android.core.R.styleable.PinIconButton, defStyleAttr, 0/*no default style*/);
        // An unset attribute gives -1, and only the low 8 bits of the int are kept.
        actionValue = (byte)ta.getInt(0, -1);
        ta.recycle();
    }

    @Override
    public byte getValue() { return actionValue; }

    @Override
    public void toggleVisibility(final boolean visible) {
        setVisibility(visible?VISIBLE:GONE);
    }

    /**
     * Outside listeners are ignored; only setClickHandler sets one, through the superclass.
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
