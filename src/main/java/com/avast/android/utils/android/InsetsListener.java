package com.avast.android.utils.android;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Reports the top system window inset (the status bar height) plus a fixed offset to a {@link SizeProvider}. */
final class InsetsListener implements OnApplyWindowInsetsListener {
    private final SizeProvider result;
    private final int offset;

    InsetsListener(SizeProvider result, int offset) {
        this.result = result;
        this.offset = offset;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        result.onSizeObtained(insets.getSystemWindowInsetTop() + offset);
        return insets;
    }
}
