/*
 * Base of the application class; it builds the singleton component on demand and injects the
 * application before the parent's onCreate() runs. The component manager calls the supplier once,
 * with this application as the context module, and returns that same component on later
 * generatedComponent() calls.
 */
package com.torbelix.android;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TentaApplication extends ATentaApplication implements GeneratedComponentManagerHolder {
  /**
   * Set on the first onCreate() and never cleared, so a repeated onCreate() on the same object
   * does not inject twice.
   */
  public boolean injected = false;

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerTentaApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_TentaApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((TentaApplication_GeneratedInjector) generatedComponent()).injectTentaApplication(UnsafeCasts.unsafeCast(this));
    }
    // Injection comes before super.onCreate(), so the parent's onCreate() already finds its Lazy
    // fields set.
    super.onCreate();
  }
}
