package com.avast.android.utils.android;

import android.view.View;
import android.view.WindowInsets;

/** Reports the bottom system window inset (the navigation bar height) to a {@link SizeProvider}. */
final class NavigationBarInsetsListener implements View.OnApplyWindowInsetsListener {
    private final SizeProvider result;

    NavigationBarInsetsListener(SizeProvider result) {
        this.result = result;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        result.onSizeObtained(insets.getSystemWindowInsetBottom());
        return insets;
    }
}
