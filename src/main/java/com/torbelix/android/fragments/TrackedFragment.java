package com.torbelix.android.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.analytics.TrackedScreen;
import com.torbelix.android.foreground.LifecycleTracker;

import javax.inject.Inject;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base class for fragments that needs to be registed in LifecycleTracker.
 */
public abstract class TrackedFragment extends Fragment implements GeneratedComponentManagerHolder {

    @Inject @ApplicationContext public Context appContext;
    @Inject public AnalyticsManager analyticsManager;

    // The Hilt_ base of each entry point injects through the fragment component that this manager holds.
    private FragmentComponentManager componentManager;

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

    /** Injects the members; the Hilt_ base of each fragment that is an entry point does it on attach. */
    public void inject() {
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) componentManager = new FragmentComponentManager(this);
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** The fragments' ViewModels with injected constructors come from the Hilt component. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The screen this fragment reports to analytics; null when it reports none. */
    @Nullable
    public TrackedScreen getScreen() {
        return null;
    }
}
