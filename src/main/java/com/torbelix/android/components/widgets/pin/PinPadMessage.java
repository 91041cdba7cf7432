package com.torbelix.android.components.widgets.pin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Message element with public API contract:
 * - text, status: error or regular
 * - based on status, will disable (error) or enable (regular) the widget; the enabled state can't be set otherwise
 */
public class PinPadMessage extends AppCompatTextView {

    public PinPadMessage(@NonNull final Context context) { this(context, null); }
    public PinPadMessage(@NonNull final Context context, @Nullable final AttributeSet attrs) { this(context, attrs, 0); }
    public PinPadMessage(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignored, so only setText(text, error) can change the enabled state.
     */
    @Override
    public void setEnabled(final boolean enabled) { }

    /** Convenience method: set the (optional) text and as well the mode (error, or regular). **/
    public void setText(@Nullable final CharSequence text, final boolean error) {
        // Plain setText(CharSequence) leaves the enabled state unchanged; this overload always
        // sets it.
        super.setText(text);
        // error state is shown as disabled
        super.setEnabled(!error);
    }
}
