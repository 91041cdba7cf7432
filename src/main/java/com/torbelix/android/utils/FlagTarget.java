/*
 * Glide target that routes a loaded drawable into a SettingsWidget's icon, with a placeholder
 * shown when the load fails or is cleared.
 */
package com.torbelix.android.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.torbelix.android.components.widgets.settings.SettingsWidget;
import com.torbelix.android.core.R;

/************************************************************************
 * A special utility to set an icon for a {@link SettingsWidget}
 * using Glide
 ***********************************************************************/
public class FlagTarget extends CustomTarget<Drawable> {

    private final SettingsWidget<?> locationWidget;
    private final int placeholder;

    public FlagTarget(@NonNull SettingsWidget<?> locationWidget) {
        // SIZE_ORIGINAL asks Glide for the image at its own dimensions.
        this(locationWidget, Target.SIZE_ORIGINAL);
    }

    public FlagTarget(@NonNull SettingsWidget<?> locationWidget, int specSize) {
        // Default fallback icon resource when none is given.
        this(locationWidget, specSize, R.drawable.ic_vpn_toggle);
    }

    public FlagTarget(@NonNull SettingsWidget<?> locationWidget, int specSize, int placeholder) {
        // The same value is used for width and height, so the requested size is square.
        super(specSize, specSize);
        this.locationWidget = locationWidget;
        this.placeholder = placeholder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        locationWidget.setIcon(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Uses the drawable Glide passes on clear, which may be null, not the placeholder field.
        locationWidget.setIcon(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Ignores errorDrawable and shows the resource id given at construction.
        locationWidget.setIcon(placeholder);
    }
}
