/*
 * Finds the navigation bar height, treating a device with a permanent menu key or a back key as
 * having no bar. The deprecated variant returns 0 for such devices, or reads the platform
 * dimension for the current orientation. The view variant instead registers a
 * NavigationBarInsetsListener, which later delivers the height through SizeProvider when insets
 * are applied.
 */
package com.avast.android.utils.android;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.avast.android.utils.android.NavigationBarInsetsListener;

public class NavigationBarUtils {
    @Deprecated
    public static int getNavigationBarHeight(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (hasMenuKey || hasBackKey) {
            // device has keys
            return 0;
        }

        Resources resources = context.getResources();
        int orientation = resources.getConfiguration().orientation;
        // getIdentifier returns 0 when no such dimension exists, and the check below turns that
        // into a height of 0.
        int resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "navigation_bar_height_landscape" : "navigation_bar_height", "dimen", "android");
        if (resourceId > 0)
            return resources.getDimensionPixelSize(resourceId);
        return 0;
    }

    public static void getNavigationBarHeight(@NonNull View view, @NonNull SizeProvider result) {
        boolean hasMenuKey = ViewConfiguration.get(view.getContext()).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (hasMenuKey || hasBackKey) {
            // device has keys
            return;
        }

        // Replaces any insets listener already set on the view, and on devices with keys the
        // SizeProvider is never called.
        view.setOnApplyWindowInsetsListener(new NavigationBarInsetsListener(result));
    }
}
