package com.torbelix.android.components.widgets.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ListPopupWindow;

import com.torbelix.android.core.R;

/**
 * Menu actions with title and description labels and end icon. A popup of choices is anchored to the popup button
 * and is presented when that button is clicked.
 */

public class ActionPopupWidget extends SettingsWidget<ActionWidget.TextData> {

    public interface OnPopupActionItemSelectedListener {
        /** Notifies which of the actions in the popup is selected, using their index. */
        void onPopupActionItemSelected(final int position);
    }

    private final ListPopupWindow dropdown;
    private final AppCompatImageButton popupButton;
    private OnPopupActionItemSelectedListener listener;

    public ActionPopupWidget(@NonNull final Context context) {
        this(context, null);
    }

    public ActionPopupWidget(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, R.attr.settings_widget_style);
    }

    public ActionPopupWidget(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // No adapter is set here; one must be supplied through getDropdown() for the popup to list
        // anything.
        dropdown = new ListPopupWindow(context);

        popupButton = findViewById(R.id.menu_popup);
        popupButton.setOnClickListener(v -> {
            // popup width: two thirds of the title width
            dropdown.setContentWidth(titleView.getWidth() / 3 * 2);
            dropdown.show();
        });

        dropdown.setAnchorView(popupButton);
        // Modal, so the popup takes focus until an item is picked or it is dismissed.
        dropdown.setModal(true);
        dropdown.setOnItemClickListener((parent, view, position, id) -> {
            // The popup is always dismissed after a pick, even if the listener throws.
            try {
                if (listener != null) {
                    listener.onPopupActionItemSelected(position);
                }
            } finally {
                dropdown.dismiss();
            }
        });
    }

    /**
     * Retrieve the icon ImageView.
     */
    @Nullable
    public AppCompatImageView getIconView() {
        // May be null, depending on the inflated layout.
        return iconView;
    }

    public void setPopupIcon(final int id) {
        popupButton.setImageResource(id);
    }

    public ListPopupWindow getDropdown() {
        return dropdown;
    }

    public void setListener(final OnPopupActionItemSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    public CharSequence trimToDesc(@NonNull final String str) {
        // This only makes sense after the description view is measured; before that its width is
        // 0, which leaves no room for any text.
        return TextUtils.ellipsize(str, descriptionView.getPaint(), descriptionView.getMeasuredWidth(), TextUtils.TruncateAt.END).toString();
    }

    @Override
    int getLayout() {
        return R.layout.settings_widget_action_popup;
    }

    @Override
    int getTitleId() {
        return R.id.menu_action_title;
    }
}
