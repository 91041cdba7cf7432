/*
 * Builds a PinViewModel from four dependencies: a SavedStateHandle, the PIN manager, the analytics
 * manager and a preferences DataStore. get() asks each provider for one value in constructor order
 * and passes them to newInstance, which calls the constructor. create only wraps the providers in
 * a factory. The qualifier metadata records that the DataStore dependency is bound under the
 * PreferencesDataStore qualifier.
 */
package com.torbelix.android.fragments.main.settings.pin;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.pincode.PinManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.torbelix.android.utils.datastore.PreferencesDataStore")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class PinViewModel_Factory implements Factory<PinViewModel> {
    public final Provider<SavedStateHandle> savedStateHandleProvider;

    public final Provider<PinManager> pinManagerProvider;

    public final Provider<AnalyticsManager> analyticsManagerProvider;

    // Must come from the DataStore binding under the PreferencesDataStore qualifier. An
    // unqualified DataStore<Preferences> binding is a different key in Dagger.
    public final Provider<DataStore<Preferences>> dataStoreProvider;

    public PinViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
                                Provider<PinManager> pinManagerProvider,
                                Provider<AnalyticsManager> analyticsManagerProvider,
                                Provider<DataStore<Preferences>> dataStoreProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.pinManagerProvider = pinManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public PinViewModel get() {
        // The providers are queried in constructor order, and each call yields a new view model;
        // nothing is cached here.
        return newInstance(savedStateHandleProvider.get(), pinManagerProvider.get(), analyticsManagerProvider.get(), dataStoreProvider.get());
    }

    public static PinViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
                                              Provider<PinManager> pinManagerProvider,
                                              Provider<AnalyticsManager> analyticsManagerProvider,
                                              Provider<DataStore<Preferences>> dataStoreProvider) {
        return new PinViewModel_Factory(savedStateHandleProvider, pinManagerProvider, analyticsManagerProvider, dataStoreProvider);
    }

    // Constructs the view model directly when all four values are already at hand, bypassing the
    // providers.
    public static PinViewModel newInstance(SavedStateHandle savedStateHandle,
                                           PinManager pinManager, AnalyticsManager analyticsManager,
                                           DataStore<Preferences> dataStore) {
        return new PinViewModel(savedStateHandle, pinManager, analyticsManager, dataStore);
    }
}
