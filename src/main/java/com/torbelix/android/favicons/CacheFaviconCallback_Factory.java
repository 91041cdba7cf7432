/*
 * Wraps a Dagger-supplied Kotlin function that takes a FaviconEntity into a CacheFaviconCallback.
 * Each get() reads the function from its provider and hands it to the constructor through
 * newInstance.
 */
package com.torbelix.android.favicons;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The scope and qualifier metadata are empty, so the binding is unscoped and unqualified. Nothing
 * is kept between calls, and each get() yields a new callback.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CacheFaviconCallback_Factory implements Factory<CacheFaviconCallback> {
  public final Provider<Function1<? super FaviconEntity, Unit>> functionProvider;

  public CacheFaviconCallback_Factory(
      Provider<Function1<? super FaviconEntity, Unit>> functionProvider) {
    this.functionProvider = functionProvider;
  }

  @Override
  public CacheFaviconCallback get() {
    return newInstance(functionProvider.get());
  }

  public static CacheFaviconCallback_Factory create(
      Provider<Function1<? super FaviconEntity, Unit>> functionProvider) {
    return new CacheFaviconCallback_Factory(functionProvider);
  }

  public static CacheFaviconCallback newInstance(
      Function1<? super FaviconEntity, Unit> function) {
    return new CacheFaviconCallback(function);
  }
}
