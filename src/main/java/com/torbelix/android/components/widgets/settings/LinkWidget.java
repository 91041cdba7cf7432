/*
 * Title-only settings row that adds nothing beyond choosing its layout and title view.
 * PinFingerprintLink extends it.
 */
package com.torbelix.android.components.widgets.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.core.R;

/** Menu actions with title label, without any other additional component. **/

public class LinkWidget extends SettingsWidget<ActionWidget.TextData> {

    public LinkWidget(@NonNull final Context context) { this(context, null); }

    public LinkWidget(@NonNull final Context context, @Nullable final AttributeSet attrs) { this(context, attrs, R.attr.settings_widget_style); }

    public LinkWidget(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /**
     * Supplies the link layout to the base class; the override below supplies the id of its title
     * view.
     */
    @Override
    int getLayout() { return R.layout.settings_widget_link; }

    @Override
    int getTitleId() { return R.id.menu_link_title; }
}
