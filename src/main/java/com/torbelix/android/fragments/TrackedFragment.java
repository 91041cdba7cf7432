package com.torbelix.android.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.analytics.TrackedScreen;
import com.torbelix.android.foreground.LifecycleTracker;

import javax.inject.Inject;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Base class for fragments that needs to be registed in LifecycleTracker.
 */
public abstract class TrackedFragment extends Fragment {

    @Inject @ApplicationContext public Context appContext;
    @Inject public AnalyticsManager analyticsManager;

    // CONSTRUCTORS ===============================================================================

    public TrackedFragment() {
        // Every instance registers with LifecycleTracker as it is constructed, so subclasses are
        // tracked before any lifecycle callback runs.
        LifecycleTracker.startTracking(this);
    }


    // PUBLIC =====================================================================================

    @CallSuper
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /** The screen this fragment reports to analytics; null when it reports none. */
    @Nullable
    public TrackedScreen getScreen() {
        return null;
    }
}
