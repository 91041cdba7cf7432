/*
 * Plain text heading for the settings UI. Unlike the other settings widgets, it extends a text
 * view directly and binds HeaderData by copying the id and title resource onto itself.
 */
package com.torbelix.android.components.widgets.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbelix.android.core.R;

/**
 * A header is a simple text heading.
 */
public class HeaderWidget extends AppCompatTextView implements ISettingsWidget<HeaderWidget.HeaderData> {

    public HeaderWidget(@NonNull final Context context) {
        this(context, null);
    }

    public HeaderWidget(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, R.attr.settings_header_style);
    }

    public HeaderWidget(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Full width and content height are set up front so a header created in code spans its
        // container.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(final HeaderData data) {
        // The view id is taken from the data, so findViewById with the data id returns this
        // header.
        setId(data.id);
        // titleRes must name a valid string resource, or setText throws
        // Resources.NotFoundException.
        setText(data.titleRes);
    }

    /**
     * Header widget binding between data and view.
     */
    public static class HeaderData extends SettingData<HeaderWidget> {

        /**
         * Headers have no description or icon, so both are passed as 0.
         */
        public HeaderData(final int id, final int titleRes) {
            super(id, titleRes, 0, 0);
        }

        /**
         * Type code 0 marks headers, while ActionWidget.TextData uses 1 and ListData uses 3.
         */
        @Override
        public byte getType() {
            return 0;
        }
    }
}
