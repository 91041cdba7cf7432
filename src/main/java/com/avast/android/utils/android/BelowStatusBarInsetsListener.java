package com.avast.android.utils.android;

import android.view.View;

/** Moves a view below the status bar from its original height and top padding. */
final class BelowStatusBarInsetsListener implements SizeProvider {
    private final View view;
    private final int layoutHeight;
    private final int topPadding;

    BelowStatusBarInsetsListener(View view, int layoutHeight, int topPadding) {
        this.view = view;
        this.layoutHeight = layoutHeight;
        this.topPadding = topPadding;
    }

    @Override
    public void onSizeObtained(int size) {
        StatusBarUtils.applyStatusBarOffset(view, size, layoutHeight, topPadding);
    }
}
