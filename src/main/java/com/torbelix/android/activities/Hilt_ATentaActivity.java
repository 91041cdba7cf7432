/*
 * Base activity that lazily builds one Hilt activity component per instance and uses it to inject
 * the subclass only once. The constructor registers a ContextListener to run when a context
 * becomes available. ViewModel lookups go through Hilt's activity factory, which wraps the
 * framework default.
 */
package com.torbelix.android.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.torbelix.android.activities.ContextListener;

/** Generated Dagger - Hilt code */
public abstract class Hilt_ATentaActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked locking in componentManager() never lets another thread
     * see a partly built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // Rechecked under the lock so that two threads which both saw null build only one
                // manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public Hilt_ATentaActivity() {
        addOnContextAvailableListener(new ContextListener(this, 1));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Guard flag: any later call skips injection, so only the first call injects the subclass.
        if (!injected) {
            injected = true;
            ((ATentaActivity_GeneratedInjector) generatedComponent())
                    .injectATentaActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
