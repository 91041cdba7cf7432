/*
 * Base class for MessagingService that injects its dependencies once when the service is created.
 * componentManager() lazily builds one ServiceComponentManager, and onCreate() uses its component
 * to inject the service before FirebaseMessagingService's own creation logic runs.
 */
package com.torbelix.android.messaging;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager serviceComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field plus the lock ensure at most one manager is built
    // even if two threads race on first use.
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
  @CallSuper
  public void onCreate() {
    // The injected flag keeps a repeated onCreate() from injecting twice; injection precedes
    // super.onCreate() so fields are set before the superclass runs.
    if (!injected) {
      injected = true;
      ((MessagingService_GeneratedInjector) generatedComponent()).injectMessagingService(UnsafeCasts.<MessagingService>unsafeCast(this));
    }
    super.onCreate();
  }
}
