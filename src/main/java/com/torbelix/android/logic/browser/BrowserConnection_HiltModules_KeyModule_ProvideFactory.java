/*
 * Supplies the String key, qualified as HiltViewModelMap.KeySet, taken from
 * BrowserConnection_HiltModules.KeyModule.provide(). The class holds no state, so create() hands
 * back the one instance kept in SingletonHolder.
 */
package com.torbelix.android.logic.browser;

import com.torbelix.android.logic.browser.SingletonHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BrowserConnection_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BrowserConnection_HiltModules_KeyModule_ProvideFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if provide() returns null, so a
    // missing key fails at injection time.
    return Preconditions.checkNotNullFromProvides(BrowserConnection_HiltModules.KeyModule.provide());
  }
}
