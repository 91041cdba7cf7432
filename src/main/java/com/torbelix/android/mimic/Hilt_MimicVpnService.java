/*
 * Injects dependencies into a VPN service on its first onCreate, before the platform's own
 * onCreate runs. The service component manager is built lazily under a lock, and its component is
 * cast to the injector interface for this service.
 */
package com.torbelix.android.mimic;

import android.net.VpnService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MimicVpnService extends VpnService implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked null check sees a manager that another thread published; the second
   * check under the lock stops a second manager from being built.
   */
  public volatile ServiceComponentManager serviceComponentManager;
  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    if (serviceComponentManager == null) {
      synchronized (lock) {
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
    // This guard keeps a repeated onCreate from injecting a second time.
    if (!injected) {
      injected = true;
      ((MimicVpnService_GeneratedInjector) generatedComponent()).injectMimicVpnService(UnsafeCasts.<MimicVpnService>unsafeCast(this));
    }
    super.onCreate();
  }
}
