/*
 * Supplies the AntiTrackStatsFetcher binding without any injected inputs: get() calls the static
 * provideAntiTrackFetcher, which obtains the fetcher from AntiTrackModule.INSTANCE.
 */
package com.torbelix.android.antitrack;

import com.torbelix.android.antitrack.data.fetcher.AntiTrackStatsFetcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.antitrack.AntiTrackFetcherHolder;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AntiTrackModule_ProvideAntiTrackFetcherFactory implements Factory<AntiTrackStatsFetcher> {
  @Override
  public AntiTrackStatsFetcher get() {
    return provideAntiTrackFetcher();
  }

  public static AntiTrackModule_ProvideAntiTrackFetcherFactory create() {
    // Each call returns the factory stored in AntiTrackFetcherHolder.INSTANCE rather than a new
    // one.
    return AntiTrackFetcherHolder.INSTANCE;
  }

  public static AntiTrackStatsFetcher provideAntiTrackFetcher() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AntiTrackModule.INSTANCE.provideAntiTrackFetcher());
  }
}
