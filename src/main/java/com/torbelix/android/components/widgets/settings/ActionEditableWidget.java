/*
 * Settings row with an edit button whose clicks go to one optional listener.
 */
package com.torbelix.android.components.widgets.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.core.R;

/** Menu actions with title and description labels and an edit button. **/

public class ActionEditableWidget extends SettingsWidget<ActionWidget.TextData> {

    public interface OnEditClickedListener { void onEditClicked(); }

    private OnEditClickedListener listener;

    public ActionEditableWidget(@NonNull final Context context) { this(context, null); }

    public ActionEditableWidget(@NonNull final Context context, @Nullable final AttributeSet attrs) { this(context, attrs, R.attr.settings_widget_style); }

    public ActionEditableWidget(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // btn_edit must be findable once the superclass constructor has run, since a null result
        // makes this call throw NullPointerException. The listener is read at click time, so it
        // can be set or replaced later, and clicks are ignored while it is null.
        findViewById(R.id.btn_edit).setOnClickListener(v -> {
            if (listener != null)
                listener.onEditClicked();
        });
    }

    /**
     * This replaces any earlier listener, and null stops notifications.
     */
    public void setListener(final OnEditClickedListener listener) { this.listener = listener; }

    @Override
    int getLayout() { return R.layout.settings_widget_action_editable; }

    @Override
    int getTitleId() { return R.id.menu_action_title; }
}
