package com.avast.android.utils.android;

import android.view.View;
import android.view.ViewGroup;

/** Sets a view's top margin to its original margin plus the status bar height. */
final class SystemWindowsInsetsListener implements SizeProvider {
    private final View view;
    private final int topMargin;
    private final ViewGroup.LayoutParams layoutParams;

    SystemWindowsInsetsListener(View view, int topMargin, ViewGroup.LayoutParams layoutParams) {
        this.view = view;
        this.topMargin = topMargin;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onSizeObtained(int size) {
        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin + size;
        view.setLayoutParams(layoutParams);
    }
}
