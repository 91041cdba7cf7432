/*
 * Dagger factory for the singleton-scoped AmpSuggestionFetcher: get delegates to the static
 * provide method, which asks AmpModule.INSTANCE for the fetcher, and create returns the one shared
 * factory held in SuggestionFetcherProvider.INSTANCE.
 */
package com.torbelix.android.amp;

import com.torbelix.android.amp.suggestions.logic.AmpSuggestionFetcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.amp.SuggestionFetcherProvider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class AmpModule_ProvideAmpSuggestionFetcherFactory implements Factory<AmpSuggestionFetcher> {
  @Override
  public AmpSuggestionFetcher get() {
    return provideAmpSuggestionFetcher();
  }

  public static AmpModule_ProvideAmpSuggestionFetcherFactory create() {
    return SuggestionFetcherProvider.INSTANCE;
  }

  public static AmpSuggestionFetcher provideAmpSuggestionFetcher() {
    // A null from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AmpModule.INSTANCE.provideAmpSuggestionFetcher());
  }
}
