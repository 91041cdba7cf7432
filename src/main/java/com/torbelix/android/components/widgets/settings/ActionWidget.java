package com.torbelix.android.components.widgets.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.components.widgets.HotspotButton;
import com.torbelix.android.core.R;

/** Menu actions with title and description labels and end icon. **/

public class ActionWidget extends SettingsWidget<ActionWidget.TextData> {

    public ActionWidget(@NonNull final Context context) { this(context, null); }

    public ActionWidget(@NonNull final Context context, @Nullable final AttributeSet attrs) { this(context, attrs, R.attr.settings_widget_style); }

    public ActionWidget(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // TentaWidget_Menu_Item supplies defaults. Without an icon the id is 0, and tinting
        // defaults to on.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ActionWidget, defStyleAttr, R.style.TentaWidget_Menu_Item);
        int endIcon = a.getResourceId(0, 0);
        boolean useEndIconTint = a.getBoolean(1, true);
        a.recycle();
        setEndIcon(endIcon, useEndIconTint);
    }

    /** Sets the end icon and specifies whether the icon tint should be used with it or not.
     * Not using a tint is useful when the intrinsic colors of the icons should be shown.
     */
    public void setEndIcon(final int iconId, boolean useTint) {
        // The layout's title view must be a HotspotButton, or this cast throws.
        HotspotButton button = (HotspotButton) titleView;
        button.setUseIconTint(useTint);
        button.setIconResource(iconId);
        button.setIconGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    @Override
    int getLayout() { return R.layout.settings_widget_action; }

    @Override
    int getTitleId() { return R.id.menu_action_title; }

    /** Data type for Action widgets.
     */
    public static class TextData extends SettingData<ActionWidget> {

        public TextData(final int id, final int titleRes, final int descRes, final int iconRes) { super(id, titleRes, descRes, iconRes); }

        @Override
        public byte getType() { return 1; }
    }
}
