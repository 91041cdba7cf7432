package com.torbelix.android.fragments;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import com.torbelix.android.foreground.LifecycleTracker;

/**
 * Base class for fragments that needs to be registed in LifecycleTracker.
 */
public abstract class TrackedFragment extends Fragment {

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
}
