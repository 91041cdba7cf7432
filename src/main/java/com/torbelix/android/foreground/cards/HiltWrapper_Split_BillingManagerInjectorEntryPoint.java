package com.torbelix.android.foreground.cards;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Public face of the nested {@link Split.BillingManagerInjectorEntryPoint}, for the singleton component. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_Split_BillingManagerInjectorEntryPoint extends Split.BillingManagerInjectorEntryPoint {
}
