/*
 * Fingerprint link on the PIN pad, built on the title-only LinkWidget. Its byte value and two icon
 * resources are read once from styled attributes. Toggling visibility does not hide the view: it
 * animates a change of the enabled state. setEnabled then swaps between the enabled and disabled
 * icon and shows the title only while enabled. Clicks report the byte value through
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

import com.torbelix.android.components.widgets.settings.LinkWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.pincode.KeypadButton;

/**
 * PinFingerprintLink must handle the enabled state between icon and text visibility. Also the mapping
 * between the mapped byte value and the link click action.
 */
public class PinFingerprintLink extends LinkWidget implements KeypadButton {

    final int enabledIconRes;
    final int disabledIconRes;
    final byte actionValue;

    public PinFingerprintLink(@NonNull final Context context) {this(context, null);}
    public PinFingerprintLink(@NonNull final Context context, @Nullable final AttributeSet attrs) {this(context, attrs, R.attr.settings_widget_style);}
    public PinFingerprintLink(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PinFingerprintLink, defStyleAttr, 0/*no default style*/);
        // Indices follow the styleable order: 2 holds the value, 1 the enabled icon and 0 the
        // disabled icon. An unset icon resolves to 0, and an unset value to -1.
        actionValue = (byte)ta.getInt(2, -1);
        enabledIconRes = ta.getResourceId(1, 0);
        disabledIconRes = ta.getResourceId(0, 0);
        ta.recycle();

    }

    @Override
    public byte getValue() { return actionValue; }

    @Override
    public void toggleVisibility(final boolean visible) {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup)parent, new AutoTransition());
        }
        // Visibility is expressed as the enabled state, so a hidden link stays in layout, showing
        // its disabled icon and no title.
        setEnabled(visible);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        setIcon(enabled ? enabledIconRes : disabledIconRes);
        // With GONE rather than INVISIBLE, the title takes no space while the link is disabled.
        titleView.setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener l) {
        /* clicks are only delivered through setClickHandler */
    }

    @Override
    public void setClickHandler(@Nullable final ClickHandler clickHandler) {
        super.setOnClickListener(clickHandler==null ? null : l -> clickHandler.onClick(getValue()));
    }

}
