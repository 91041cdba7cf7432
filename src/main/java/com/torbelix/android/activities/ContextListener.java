package com.torbelix.android.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs Hilt injection of an activity once its context is available; kind 1 is Hilt_ATentaActivity.
 */
final class ContextListener implements OnContextAvailableListener {

    private final Object target;
    private final int kind;

    ContextListener(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(final Context context) {
        if (kind == 1) {
            ((Hilt_ATentaActivity) target).inject();
        }
    }
}
