/*
 * Base for an Android Service that injects its own fields when it is created. The component
 * manager is built on first use and shared through the volatile field. onCreate uses it to run
 * MetaFsServiceBase_GeneratedInjector on this instance.
 */
package com.torbelix.android.metafs;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MetaFsServiceBase extends Service implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager serviceComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    // The unlocked check skips the lock once the field is set. The second check inside the lock
    // stops two threads from each building a manager, and volatile makes the finished object
    // visible to other threads.
    if (serviceComponentManager == null) {
      synchronized (componentManagerLock) {
        if (serviceComponentManager == null) {
          serviceComponentManager = new ServiceComponentManager(this);
        }
      }
    }
    return serviceComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The flag limits injection to at most one run per instance.
    if (!injected) {
      injected = true;
      ((MetaFsServiceBase_GeneratedInjector) generatedComponent()).injectMetaFsServiceBase(UnsafeCasts.unsafeCast(this));
    }
    // Injection comes before super.onCreate(). A subclass that calls super.onCreate() first
    // therefore finds its fields set when its own code continues.
    super.onCreate();
  }
}
