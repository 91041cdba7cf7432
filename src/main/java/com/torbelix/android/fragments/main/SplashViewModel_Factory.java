/*
 * Builds SplashViewModel instances from three providers. get pulls the saved-state handle, the
 * client model and a context, then hands them to newInstance, which calls the constructor. The
 * class's qualifier metadata marks the Context as the application context.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.client.model.ClientVM;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  public final Provider<SavedStateHandle> handleProvider;

  public final Provider<ClientVM> clientVmProvider;

  // Supplies the application-qualified context, not an activity context.
  public final Provider<Context> contextProvider;

  public SplashViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<ClientVM> clientVmProvider, Provider<Context> contextProvider) {
    this.handleProvider = handleProvider;
    this.clientVmProvider = clientVmProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each get call queries all three providers again in argument order, so a new view model is
    // built per call and the factory caches nothing.
    return newInstance(handleProvider.get(), clientVmProvider.get(), contextProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
      Provider<ClientVM> clientVmProvider, Provider<Context> contextProvider) {
    return new SplashViewModel_Factory(handleProvider, clientVmProvider, contextProvider);
  }

  public static SplashViewModel newInstance(SavedStateHandle handle, ClientVM clientVM,
      Context context) {
    return new SplashViewModel(handle, clientVM, context);
  }
}
