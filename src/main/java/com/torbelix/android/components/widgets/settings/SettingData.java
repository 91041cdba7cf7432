package com.torbelix.android.components.widgets.settings;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.torbelix.android.utils.TentaUtils;

/**
 * Context data object for settings (dynamic) UI
 * Each view has a data counterpart which is used to decouple and to fetch dynamically desired layouts.
 */

public abstract class SettingData<G extends View> {

    /**
     * Shared by the widget and its data; HeaderWidget uses it as the view id.
     */
    public final int id;
    public final int titleRes;
    public final int descRes;
    public final int iconRes;

    /**
     * Resource ids use 0 for "none"; getTitle and getDescription throw on 0, because getString
     * cannot resolve it.
     */
    protected SettingData(final int id, final int titleRes, final int descRes, final int iconRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.iconRes = iconRes;
    }

    /** Utility method for fetching a title from the supplied resource. */
    public String getTitle(@NonNull final G view) { return view.getContext().getString(titleRes); }

    /** Utility method for fetching a description from the supplied resource. */
    public String getDescription(@NonNull final G view) { return view.getContext().getString(descRes); }

    /** Returns the data type of the view. */
    public abstract byte getType();

    /**
     * Uses the given context to turn each id into a readable name for logs; ids of 0 are passed
     * through as well.
     */
    public String toString(@NonNull final Context context) {
        return getClass().getSimpleName()
                + " [id: " + TentaUtils.getName(context, id)
                + ", title: " + TentaUtils.getName(context, titleRes)
                + ", desc: " + TentaUtils.getName(context, descRes)
                + ", icon: " + TentaUtils.getName(context, iconRes) + "]";
    }
}
